/*
 * When run, schedules DelayedDialogTask 800 ms later on a Handler bound to the calling thread's
 * Looper, so it must run on a thread that has one.
 */
package unnamed;

import android.os.Handler;

import brirotec.ad.spring.app.GroupDetailActivity;

public final class DelayedDialogRunnable implements Runnable {
	 
	 final GroupDetailActivity activity;
	 
	 public DelayedDialogRunnable(GroupDetailActivity activity2) {
	 this.activity = activity2;
	 }
	 
	 @Override
	 public final void run() {
	 new Handler().postDelayed(new DelayedDialogTask(this), 800L);
	 }
}
