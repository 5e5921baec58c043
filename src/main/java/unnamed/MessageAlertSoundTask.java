package unnamed;

/**
 * Only plays sound 0 through SoundManager. No request is sent.
 */
final class MessageAlertSoundTask implements Runnable {

	final ServiceManager owner;

	MessageAlertSoundTask(ServiceManager owner) {

		this.owner = owner;
	}

	@Override
	public final void run() {

		SoundManager.getInstance(owner.context).playSound(0);
	}
}
