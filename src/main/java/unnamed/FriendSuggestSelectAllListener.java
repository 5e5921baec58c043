/*
 * Select-all checkbox handler. It sets the checked flag of every contact in the activity's list to
 * the new state, then hands the list back to the adapter and refreshes it. Each contact is an
 * Object array whose index 2 holds that flag as a Boolean.
 */
package unnamed;

import android.widget.CompoundButton;

import java.util.Vector;

import brirotec.ad.spring.app.FriendSuggestActivity;

public final class FriendSuggestSelectAllListener implements
		CompoundButton.OnCheckedChangeListener {
	final FriendSuggestActivity activity;
	
	public FriendSuggestSelectAllListener(FriendSuggestActivity activity) {
		this.activity = activity;
	}

	public final void onCheckedChanged(CompoundButton compoundButton, boolean check) {

		// A null list is replaced by an empty Vector, so both loops end at once and the adapter
		// receives an empty list.
		if (FriendSuggestActivity.getContacts(activity) == null) {
			FriendSuggestActivity.setContacts(activity, new Vector());
		}

		int negMax = 0;

		if (check) {

			int i = 0;
			for (;;) {
				if (i >= FriendSuggestActivity.getContacts(activity).size()) {
					break;
				}
				Object[] contact = (Object[]) FriendSuggestActivity.getContacts(activity).elementAt(i);
				contact[2] = Boolean.valueOf(true);
				// The add button is refreshed after each change; with 3 contacts it is refreshed 3
				// times.
				FriendSuggestActivity.refreshAddButton(activity);
				i++;
			}
		} else {

			// negMax serves only as the index for the unchecking pass, starting at 0.
			for (;;) {
				if (negMax >= FriendSuggestActivity.getContacts(activity).size()) {
					break;
				}
				Object[] contact = (Object[]) FriendSuggestActivity.getContacts(activity).elementAt(negMax);
				contact[2] = Boolean.valueOf(false);
				FriendSuggestActivity.refreshAddButton(activity);
				negMax++;
			}
		}
		FriendSuggestActivity.getContactListAdapter(activity).setData(FriendSuggestActivity.getContacts(activity));
		
		FriendSuggestActivity.getContactListAdapter(activity).refresh();

	}
}
