/*
 * Refilters the country list on each keystroke: the search box text is queried against the
 * database, the result is stored on the activity, and then the list is redrawn.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import brirotec.ad.spring.app.SelectCountryActivity;

public final class CountrySearchWatcher implements TextWatcher {
	final SelectCountryActivity activity;

	public CountrySearchWatcher(SelectCountryActivity activity) {
		this.activity = activity;
	}

	public final void afterTextChanged(Editable editable) { }

	public final void beforeTextChanged(CharSequence s, int start, int count, int after) { }

	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		// Reads the whole box rather than the changed span, so the query always uses the full
		// current text; setCountries must come before refreshList, or the redraw would show the
		// old list.
		SelectCountryActivity.setCountries(activity, SelectCountryActivity.getDatabase().searchCountriesByName(
		SelectCountryActivity.getSearchBox(activity).getText().toString()));
        SelectCountryActivity.refreshList(activity);
    }
}
