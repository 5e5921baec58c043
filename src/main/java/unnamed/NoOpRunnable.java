/*
 * A Runnable whose run body is empty, so posting it has no effect.
 */
package unnamed;

import brirotec.ad.spring.app.ProfileActivity;

public final class NoOpRunnable implements Runnable {
	final ProfileActivity activity;

	public NoOpRunnable(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
	}
}
