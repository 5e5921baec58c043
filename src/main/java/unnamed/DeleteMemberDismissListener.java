/*
 * Dialog button handler that closes the confirm dialog of a DeleteMemberActivity. It fetches that
 * dialog through the activity's static accessor at click time instead of keeping it here.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.DeleteMemberActivity;

public final class DeleteMemberDismissListener implements DialogInterface.OnClickListener {

	public DeleteMemberDismissListener(DeleteMemberActivity deletemembersact) { 
		this.deletemembersact = deletemembersact;
	}

	final DeleteMemberActivity deletemembersact;

	public final void onClick(DialogInterface dialog, int which) {
		DeleteMemberActivity.getConfirmDialog(deletemembersact).dismiss();
	}
}
