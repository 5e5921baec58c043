/*
 * Select-all checkbox handler for BroadcastActivity: it writes the checkbox state into slot 2 of
 * every contact row, then gives the vector back to the contact list and refreshes it.
 */
package unnamed;

import android.widget.CompoundButton;

import java.util.Vector;

import brirotec.ad.spring.app.BroadcastActivity;

public final class SelectAllCheckListener implements CompoundButton.OnCheckedChangeListener {
	
	public SelectAllCheckListener(BroadcastActivity activity){
		this.activity = activity;
	}
	
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Vector items = BroadcastActivity.getContactList(this.activity).getItems();
		if (isChecked) {
			// Each element must be an Object[] of length at least 3; an empty vector changes
			// nothing but is still refreshed.
			for (int i = 0; i < items.size(); i++) {
				((Object[]) items.elementAt(i))[2] = true;
			}
		} else {
			for (int i = 0; i < items.size(); i++) {
				((Object[]) items.elementAt(i))[2] = false;
			}
		}
		BroadcastActivity.getContactList(this.activity).setData(items);
		BroadcastActivity.getContactList(this.activity).refresh();
	}
	
	final BroadcastActivity activity;
	
}
