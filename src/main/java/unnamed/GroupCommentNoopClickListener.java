/*
 * Button handler for a GroupCommentActivity dialog that runs no code on click, so the button only
 * does what the dialog itself does.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.GroupCommentActivity;

public final class GroupCommentNoopClickListener implements DialogInterface.OnClickListener {
	
	final GroupCommentActivity activity;
	
	public GroupCommentNoopClickListener(GroupCommentActivity groupCommentActivity) {
		activity = groupCommentActivity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// No operation.
	}
}
