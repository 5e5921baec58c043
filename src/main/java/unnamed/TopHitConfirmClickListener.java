package unnamed;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import java.util.Vector;

import brirotec.ad.spring.app.GroupWizardTopHitActivity;

/**
 * Confirm button of the top-hit wizard: asks to join (group action 5) every ticked group. The
 * 6202 reply reaches the activity's onJsonMessage through requestId.
 */
public final class TopHitConfirmClickListener implements View.OnClickListener {
	final GroupWizardTopHitActivity activity;

	public TopHitConfirmClickListener(GroupWizardTopHitActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		Vector groups = GroupWizardTopHitActivity.getAdapter(activity).getItems();
		// Unticked groups keep id 0, which buildGroupAction skips.
		int[] groupIds = new int[groups.size()];
		for (int i = 0; i < groupIds.length; i++) {
			ChatGroup group = (ChatGroup) groups.elementAt(i);
			if (group.isJoined()) groupIds[i] = group.getId();
		}
		ProgressDialog dialog = ProgressDialog.show(activity, "", SpriiingStrings.pleaseWaitLabel, true);
		GroupWizardTopHitActivity.setProgressDialog(activity, dialog);
		try {
			GroupWizardTopHitActivity.setRequestId(activity, GroupWizardTopHitActivity.getService(activity)
					.sendGroupRequest(groupIds, null, null, 0, null, new int[1], 5));
		} catch (Exception e) {
			MediaFileUtils.doNothing();
			dialog.dismiss();
			Toast.makeText(activity, String.valueOf(e.getMessage()), Toast.LENGTH_LONG).show();
		}
	}
}
