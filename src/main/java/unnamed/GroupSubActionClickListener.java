/*
 * Handles the confirm button of the group sub-activity's options dialog, choosing its effect by
 * tab mode and the dialog's message. In tab mode 0, or when the dialog shows the alternative
 * are-you-sure message, it deletes content through the member database and reloads the group chat.
 * Otherwise, in tab mode 3 with a selected member, it opens a cancelable wait dialog and sends a
 * member action for that single member, recording the returned request id as pending.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import brirotec.ad.spring.app.GroupSubActivity;

public final class GroupSubActionClickListener implements DialogInterface.OnClickListener {

    final GroupSubActivity activity;

    public GroupSubActionClickListener(final GroupSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int id) {
        if (GroupSubActivity.getTabMode(this.activity) == 0) {
            MemberDatabase.deleteContent(-1, 3);
            GroupSubActivity.reloadGroupChat(this.activity);
        } else if (((MessageTitleDialog) GroupSubActivity.getOptionsDialog(this.activity)).getMessage().equals(SpriiingStrings.areYouSureAlt)) {
            MemberDatabase.deleteContent(-1, 3);
            GroupSubActivity.reloadGroupChat(this.activity);
        } else if (GroupSubActivity.getTabMode(this.activity) == 3 && GroupSubActivity.getSelectedMemberId(this.activity) != -1) {
            GroupSubActivity.setMediaProgress(ProgressDialog.show(this.activity, SpriiingStrings.pleaseWaitLabel, SpriiingStrings.pleaseWaitLabel, true));
            GroupSubActivity.getMediaProgress().setCancelable(true);
            try {
                // The returned id is stored on the activity and also put into the pending map
                // keyed by itself, so the response can later be looked up by that id.
                GroupSubActivity.setPendingRequestId(this.activity, GroupSubActivity.manager.sendMemberAction(null, new int[]{GroupSubActivity.getSelectedMemberId(this.activity)}, 1));
                GroupSubActivity.getPendingRequests(this.activity).put(GroupSubActivity.getPendingRequestId(this.activity), GroupSubActivity.getPendingRequestId(this.activity));
            } catch (Exception ex) {
                final String message = "getRemote Error - " + ex.toString();
                MediaFileUtils.doNothing();
                // On failure the wait dialog is closed here so it does not stay open with no
                // request behind it.
                GroupSubActivity.getMediaProgress().dismiss();
            }
        }
    }
}
