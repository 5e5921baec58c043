/*
 * Dialog button handler that removes the user from a group in the member database, then refreshes
 * the activity's list with code 4. The delete flag picks the second argument to
 * deleteGroupContacts: 3 when set, 8 otherwise. In both cases the id array holds only the user's
 * own member id from the group manager.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;

import brirotec.ad.spring.app.GroupActivity;

public final class GroupRemoteActionListener implements
		DialogInterface.OnClickListener {

	final GroupActivity activity;
	private final boolean delete;
	private final ChatGroup item;

	public GroupRemoteActionListener(GroupActivity activity,
			boolean delete, ChatGroup item) {
		this.activity = activity;
		this.delete = delete;
		this.item = item;
	}

	public final void onClick(DialogInterface dialogInterface, int which) {
		

		// Any exception is logged with its text. The refresh below still runs, so the list is
		// redrawn even when the database change failed.
		try {
			if (delete) {
				GroupActivity.getGroupManager(activity);
				MemberDatabase
						.deleteGroupContacts(
								this.item.getId(),
								3,
								new int[] { GroupActivity.getGroupManager(activity)
										.getMyMemberId() });
			} else {
				GroupActivity.getGroupManager(activity);
				MemberDatabase
						.deleteGroupContacts(
								this.item.getId(),
								8,
								new int[] { GroupActivity.getGroupManager(activity)
										.getMyMemberId() });
			}
		
		
		} catch (Exception e) {
			
			String errStr="getRemote Error - " + e.toString();
			MediaFileUtils.doNothing();
			Log.e("GroupRemoteAction", errStr, e);
		}
		

		GroupActivity.refreshListAt(activity, 4);
	}
}
