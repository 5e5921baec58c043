package unnamed;

/**
 * Only triggers a vibration of 300. No request is sent.
 */
final class ServiceRefreshTask implements Runnable {

	final ServiceManager owner;

	ServiceRefreshTask(ServiceManager owner) {

		this.owner = owner;
	}

	@Override
	public final void run() {

		VibratorHelper.getInstance(owner.context).vibrate(300);
	}
}
