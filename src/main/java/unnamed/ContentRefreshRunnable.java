/*
 * Runnable that calls GroupContentActivity's static reload on the stored activity, so a refresh
 * can be posted or scheduled as a task.
 */
package unnamed;

import brirotec.ad.spring.app.GroupContentActivity;

public final class ContentRefreshRunnable implements Runnable {
	 final GroupContentActivity activity;
	 
	 public ContentRefreshRunnable(GroupContentActivity activity) {
	 this.activity = activity;
	 }
	 
	 @Override
	 public final void run() {
	 GroupContentActivity.reload(activity);
	 }
}
