/*
 * A thread that only sleeps for one second and then ends; an interrupt cuts the wait short and
 * prints the stack trace.
 */
package unnamed;

import brirotec.ad.spring.app.DialogImageActivity;

public final class DelayThread extends Thread {

	public DelayThread(DialogImageActivity dialogimageactivity) {
		super();
		this.this$0 = dialogimageactivity;
	}

	final DialogImageActivity this$0;
	
	public final void run() {
		try {
			sleep(1000L);
		} catch (InterruptedException interruptedexception) {
			interruptedexception.printStackTrace();
		}
	}
}
