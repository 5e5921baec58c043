/*
 * Checks the phone form after each text change and enables the next button only when the phone,
 * country and calling code fields all hold text. In every other case it disables the button and
 * swaps in the disabled background.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.PhoneActivity;

public final class FormFieldWatcher implements TextWatcher {

	final PhoneActivity activity;

	public FormFieldWatcher(PhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		if (PhoneActivity.getPhoneField(activity).getText().toString().length() > 0
				&& PhoneActivity.getCountryButton().getText().toString().length() > 0
				&& PhoneActivity.getCountryCodeField().getText().toString()
						.length() > 0) {
			// Background and enabled state are set together, so the button's look always matches
			// whether it accepts taps.
			PhoneActivity.getNextButton(activity).setBackgroundResource(R.layout.bggroups);
			PhoneActivity.getNextButton(activity).setEnabled(true);
		} else {
			PhoneActivity.getNextButton(activity).setBackgroundResource(R.layout.bgdisable);
			PhoneActivity.getNextButton(activity).setEnabled(false);
		}

	}

	/**
	 * Only afterTextChanged reacts; TextWatcher requires the other two callbacks, and both are
	 * empty here.
	 */
	@Override
	public final void beforeTextChanged(CharSequence sequence, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence sequence, int start, int before,
			int count) {
	}
}
