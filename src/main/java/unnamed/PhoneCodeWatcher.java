/*
 * Reacts to edits of the calling code field by storing the typed code, looking up the matching
 * country name and ISO code in SpringDatabase, and updating the country button and next button. A
 * known code shows its country name and may enable next; an empty or unknown code shows Invalid
 * country code and disables next.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.PhoneActivity;

public final class PhoneCodeWatcher implements TextWatcher {

	final PhoneActivity activity;

	public PhoneCodeWatcher(PhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		if (PhoneActivity.getCountryCodeField().getText().toString().length() > 0) {
			// The code is read from editable, the text after the change.
			PhoneActivity.setCallingCode(editable.toString());
			PhoneActivity.getDatabase();
			String countryName = SpringDatabase.getCountryNameByCallingCode(
					PhoneActivity.getCallingCode());
			if (countryName != null) {
				PhoneActivity.getCountryButton().setText(countryName);
				PhoneActivity.getDatabase();
				// The ISO code is stored only when the name lookup succeeded, so an unknown code
				// leaves the earlier ISO value in place.
				PhoneActivity
						.setCountryIso(SpringDatabase
								.getCountryCodeByCallingCode(
										PhoneActivity.getCallingCode()));
				// Next is enabled only when the phone field also has text; with a known code and
				// an empty phone field the button keeps its earlier state.
				if (PhoneActivity.getPhoneField(this.activity).getText()
						.length() > 0) {
					PhoneActivity.getNextButton(this.activity).setBackgroundResource(R.layout.bggroups);
					PhoneActivity.getNextButton(this.activity).setEnabled(true);
				}
			} else {
				PhoneActivity.getCountryButton().setText("Invalid country code");
				PhoneActivity.getNextButton(this.activity).setBackgroundResource(R.layout.bgdisable);
				PhoneActivity.getNextButton(this.activity).setEnabled(false);
			}
		} else {
			PhoneActivity.getCountryButton().setText("Invalid country code");
			PhoneActivity.getNextButton(this.activity).setBackgroundResource(R.layout.bgdisable);
			PhoneActivity.getNextButton(this.activity).setEnabled(false);
		}

	}

	@Override
	public final void beforeTextChanged(CharSequence sequence, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence sequence, int start, int before,
			int count) {
	}
}
