package unnamed;

/**
 * Only plays sound 0 through SoundManager. No request is sent.
 */
final class SyncTask0 implements Runnable {

	final ServiceManager owner;

	SyncTask0(ServiceManager owner) {

		this.owner = owner;
	}

	@Override
	public final void run() {

		SoundManager.getInstance(owner.context).playSound(0);
	}
}
