/*
 * Runnable that, when run, shows the broadcast-completed notice as an alert on the activity it was
 * given.
 */
package unnamed;

import brirotec.ad.spring.app.BroadcastActivity;

public final class BroadcastStatusUpdater implements Runnable {
	final BroadcastActivity activity;
	
	public BroadcastStatusUpdater(BroadcastActivity a) {
		activity = a;
	}
	
	public final void run() {
		BroadcastActivity.showAlertOn(activity, SpriiingStrings.broadcastCompletedNotice);
	}
}
