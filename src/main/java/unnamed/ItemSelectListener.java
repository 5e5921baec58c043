/*
 * When a dialog list item is picked, starts the intent held by the ActivityLink at that position,
 * with request code 2.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.ArrayList;

import brirotec.ad.spring.app.ProfileActivity;

public final class ItemSelectListener implements
		DialogInterface.OnClickListener {
	final ProfileActivity activity;

	private final ArrayList list;

	public ItemSelectListener(ProfileActivity activity, ArrayList list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// which must be a valid index into list, and each element must be an ActivityLink, or get
		// or the cast throws.
		this.activity.startActivityForResult(
				((ActivityLink) this.list.get(which)).intent, 2);
	}
}
