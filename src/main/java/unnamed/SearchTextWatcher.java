/*
 * Text watcher that reacts only after each edit, calling ContactActivity.onSearchTextChanged for
 * the activity. The before and during callbacks are empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import brirotec.ad.spring.app.ContactActivity;

public final class SearchTextWatcher implements TextWatcher {

	final ContactActivity activity;

	public SearchTextWatcher( ContactActivity activity )
	{
		super();

		this.activity = activity;
	}

	public final void afterTextChanged(Editable search)
	{
		ContactActivity.onSearchTextChanged( activity );
	}

	public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
	{
	}

	public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
	{
	}
};
