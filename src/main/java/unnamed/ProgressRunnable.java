package unnamed;

import android.app.ProgressDialog;

import brirotec.ad.spring.app.DeleteMemberActivity;

/**
 * Shows a cancelable progress dialog, then sends the delete request for groupId. The request id is
 * stored so that cancelling can abort it.
 */
final class ProgressRunnable implements Runnable {

	private final int groupId;
	
	ProgressRunnable(DeleteMemberTask this$0, int groupId) {
		this.this$0 = this$0;
		this.groupId = groupId;
	}

	final DeleteMemberTask this$0;
	public final void run() {
		DeleteMemberActivity.setProgressDialog(ProgressDialog.show(this$0.activity, SpriiingStrings.pleaseWaitLabel, SpriiingStrings.loadingLabel, true));
		DeleteMemberActivity.getProgressDialog().setCancelable(true);
		DeleteMemberActivity.getProgressDialog().setOnCancelListener(new DeleteMemberProgressCancelListener(this));
		
		try {
			// Stores the request id that DeleteMemberProgressCancelListener later passes to cancelRequest. If
			// sending throws, the exception is logged and the progress dialog is dismissed.
			DeleteMemberActivity.setPendingRequestId(this$0.activity, DeleteMemberActivity.getSpringService(this$0.activity)
					.sendGroupRequest(DeleteMemberActivity.getGroupIds(this$0.activity), null, null, 0, null, new int[] { groupId },
					9));
		} catch (Exception e) {
			e.printStackTrace();
			DeleteMemberActivity.getProgressDialog().dismiss();
		}
	}
}
