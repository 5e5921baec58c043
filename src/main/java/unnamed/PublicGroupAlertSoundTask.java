package unnamed;

/**
 * Only plays sound 3 through SoundManager. No request is sent.
 */
final class PublicGroupAlertSoundTask implements Runnable {

	final ServiceManager owner;

	PublicGroupAlertSoundTask(ServiceManager owner) {

		this.owner = owner;
	}

	@Override
	public final void run() {

		SoundManager.getInstance(owner.context).playSound(3);
	}
}
