/*
 * Reloads the group chat rows from the database, rebuilds the activity's map from message key to
 * row index, and passes the rows and the user's own member id to the chat panel. Each row is an
 * Object array, and element 8 of the first row becomes the activity's chat sequence. The panel is
 * redrawn only when the chat is visible, and where allowed it also scrolls smoothly to the end.
 */
package unnamed;

import android.os.Build;

import java.util.Vector;

import brirotec.ad.spring.app.GroupSubActivity;
import brirotec.ad.spring.service.SpringService;

public final class GroupSubListUpdateRunnable implements Runnable {

    final GroupSubActivity activity;

    public GroupSubListUpdateRunnable(final GroupSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final Vector _groupChat = GroupSubActivity.database.loadGroupChat(GroupSubActivity.getGroupId());
        String message = "" + _groupChat.size();
        // Cleared before refilling so indices from an earlier load cannot remain.
        GroupSubActivity.getMessageIndexMap().clear();
        for (int i = 0; i < _groupChat.size(); ++i) {
            final Object[] chatItem = (Object[]) _groupChat.elementAt(i);
            if (i == 0) {
                // Taken from row 0 only; an empty result leaves chatSequence unchanged.
                this.activity.chatSequence = (int) chatItem[8];
            }
            // A row whose element 7 equals 7 is keyed by element 0, and any other row by element
            // 5. For example, such a row with element 0 "m1" at index 4 maps "m1" to 4, and a
            // later row with the same key overwrites that index.
            if ((int) chatItem[7] == 7) {
                GroupSubActivity.getMessageIndexMap().put((String) chatItem[0], i);
            } else {
                GroupSubActivity.getMessageIndexMap().put((String) chatItem[5], i);
            }
        }
        GroupSubActivity.getChatPanel().setData(_groupChat, GroupSubActivity.database.getMyMemberId());
        if (GroupSubActivity.isChatVisible()) {
            // smooth scrolling is skipped on flagged devices and on API levels 5 to 7
            if (!SpringService.specialDevice && Build.VERSION.SDK_INT != 5 && Build.VERSION.SDK_INT != 6 && Build.VERSION.SDK_INT != 7) {
                GroupSubActivity.getChatPanel().refresh();
                try {
                    GroupSubActivity.getChatPanel().setSmoothScrollbarEnabled(true);
                    // Scrolls to size(), one past the last index; scrolling exceptions are
                    // swallowed, so the refresh above still takes effect.
                    GroupSubActivity.getChatPanel().smoothScrollToPosition(_groupChat.size());
                } catch (Exception ex) {
                }
            } else {
                GroupSubActivity.getChatPanel().refresh();
            }
        }
    }
}
