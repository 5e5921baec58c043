package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.WelcomeActivity;

/**
 * Listener that processes the field capturing the phone country code when its
 * content has changed, updating the country button label and the submit button
 * state.
 */
public final class CountryCodeWatcher implements TextWatcher {

    /**
     * Instantiates a CountryCodeWatcher.
     * 
     * @param act the host activity
     */
    public CountryCodeWatcher(final WelcomeActivity act) {
        this.activity = act;
    }

    /**
     * Called when the text has just been changed.
     * 
     * @param arg0 not used
     */
    @Override public final void afterTextChanged(final Editable arg0) {
        // An empty field skips the database lookup and shows the invalid country label directly.
        if (WelcomeActivity.getCountryCodeField().getText().toString().length() > 0) {
            WelcomeActivity.getDatabase();
            // The calling code is looked up exactly as typed. A null result means no country
            // matched, for example while a code is only partly entered.
            String countryName = SpringDatabase.getCountryNameByCallingCode(
                WelcomeActivity.getCountryCodeField().getText().toString());
            if (countryName != null) {
                WelcomeActivity.getCountryButton().setText(countryName);
            } else {
                WelcomeActivity.getCountryButton().setText(R.string.invalid_country_code);
            }
        } else {
            WelcomeActivity.getCountryButton().setText(R.string.invalid_country_code);
        }
        // Submit state is refreshed on every path, after the country label has been updated.
        WelcomeActivity.refreshSubmitState();
    }

    /**
     * Called when the text is about to be changed.  This implementation is a no
     * op.
     * 
     * @param arg0 not used
     * @param arg1 not used
     * @param arg2 not used
     * @param arg3 not used
     */
    @Override public final void beforeTextChanged(
            final CharSequence arg0, final int arg1, final int arg2, final int arg3) {
        // No implementation required.
    }

    /**
     * Called when the text is changing.  This implementation is a no op.
     * 
     * @param arg0 not used
     * @param arg1 not used
     * @param arg2 not used
     * @param arg3 not used
     */
    @Override public final void onTextChanged(
        final CharSequence arg0, final int arg1, final int arg2, final int arg3) {
        // No implementation required.
    }

    final WelcomeActivity activity;
}
