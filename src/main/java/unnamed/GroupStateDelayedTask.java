/*
 * Runnable that refreshes the list with code 10 on the second activity given to its constructor,
 * not on the one stored in activity.
 */
package unnamed;

import brirotec.ad.spring.app.GroupActivity;

public final class GroupStateDelayedTask implements Runnable {
	final GroupActivity activity;
	
	private final GroupActivity otherActivity;
	
	public GroupStateDelayedTask(GroupActivity activity, GroupActivity otherActivity) {
		super();
		this.activity = activity;
		this.otherActivity = otherActivity;
	}

	public final void run() {
		
		GroupActivity.refreshListAt(otherActivity, 10);
	}
}
