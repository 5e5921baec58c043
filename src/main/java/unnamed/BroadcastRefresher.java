/*
 * Runnable that, when run, calls the activity's static storage getter and then toggles the message
 * dialog.
 */
package unnamed;

import brirotec.ad.spring.app.BroadcastActivity;

public final class BroadcastRefresher implements Runnable {
	final BroadcastActivity activity;
	
	public BroadcastRefresher(BroadcastActivity a) {
		activity = a;
	}
	
	public final void run() {
		
		BroadcastActivity.getStorage(activity);
		MessageDialog.toggle();
	}
}
