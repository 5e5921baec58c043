/*
 * Runnable that calls GroupCommentActivity.reloadContentHeader on the stored activity, so a header
 * refresh can be posted as a task.
 */
package unnamed;

import brirotec.ad.spring.app.GroupCommentActivity;

public final class RefreshRunnable implements Runnable {
	
	 final GroupCommentActivity activity;
	 
	 public RefreshRunnable(GroupCommentActivity activity) {
	 this.activity = activity;
	 }
	 
	 @Override
	 public final void run() {
	 GroupCommentActivity.reloadContentHeader(this.activity);
	 }
}
