/*
 * When the delete-member progress dialog is cancelled, asks the activity's spring service to
 * cancel a request. The request id is the one ProgressRunnable stored after sending the group
 * request.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.DeleteMemberActivity;

final class DeleteMemberProgressCancelListener implements DialogInterface.OnCancelListener {

	DeleteMemberProgressCancelListener(ProgressRunnable my$this) {
		this.my$this = my$this;
	}

	final ProgressRunnable my$this;

	public final void onCancel(DialogInterface dialog) {
		DeleteMemberActivity.getSpringService(my$this.this$0.activity).cancelRequest(DeleteMemberActivity.getPendingRequestId(my$this.this$0.activity));
	}
}
