/*
 * Turns a tap on a chooser dialog's item into a launch of that item's ActivityLink intent, using
 * request code 2 for the result.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.ArrayList;

import brirotec.ad.spring.app.GroupDetailActivity;

public final class ChooseItemClickListener implements DialogInterface.OnClickListener {
	
	final GroupDetailActivity activity;
	private final ArrayList items;
	
	public ChooseItemClickListener(GroupDetailActivity activity, ArrayList arrayList) {
		this.activity = activity;
		items = arrayList;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The list must hold ActivityLink objects in the dialog's item order; any other element
		// type throws ClassCastException.
		activity.startActivityForResult(((ActivityLink)items.get(which)).intent, 2);
	}
}
