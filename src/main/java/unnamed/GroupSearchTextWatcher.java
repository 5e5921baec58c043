/*
 * Text watcher for the group search field. On every change it copies the field's whole text into
 * the activity's keyword and refreshes the list with code 1. The before and after callbacks do
 * nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import brirotec.ad.spring.app.GroupActivity;

public final class GroupSearchTextWatcher implements TextWatcher {
	final GroupActivity activity;
	public GroupSearchTextWatcher(GroupActivity activity) {
		this.activity = activity;
	}

	public final void afterTextChanged(Editable editable) {
	}

	public final void beforeTextChanged(CharSequence text,
			int start, int count, int after) {
	}

	public final void onTextChanged(CharSequence text,
			int start, int before, int count) {
		// The text is read from the field itself rather than from the callback argument.
		GroupActivity.setKeyword(activity, GroupActivity.getSearchField(activity).getText()
				.toString());

		GroupActivity.refreshListAt(activity, 1);
	}
}
