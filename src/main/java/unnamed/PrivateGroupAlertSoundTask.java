package unnamed;

/**
 * Only plays sound 4 through SoundManager. No request is sent.
 */
final class PrivateGroupAlertSoundTask implements Runnable {

	final ServiceManager owner;

	PrivateGroupAlertSoundTask(ServiceManager owner) {

		this.owner = owner;
	}

	@Override
	public final void run() {

		SoundManager.getInstance(owner.context).playSound(4);
	}
}
