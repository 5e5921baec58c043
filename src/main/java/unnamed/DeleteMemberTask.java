package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.DeleteMemberActivity;

/**
 * YES on "kick selected member": ProgressRunnable shows the wait and sends the removal of memberId.
 */
public final class DeleteMemberTask implements DialogInterface.OnClickListener {
	public DeleteMemberTask(DeleteMemberActivity activity, int memberId) {
		this.activity = activity;
		this.memberId = memberId;
	}

	final DeleteMemberActivity activity;
	private final int memberId;

	public final void onClick(DialogInterface dialog, int which) {
		activity.runOnUiThread(new ProgressRunnable(this, memberId));
	}
}
