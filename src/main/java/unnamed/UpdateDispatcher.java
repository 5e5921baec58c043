/*
 * Adapts AppConfig to TickListener. scheduleUpdate posts a ConnectionCloseRunnable on its main
 * handler, and dispatchTime forwards the time to owner.dispatcher.setId.
 */
package unnamed;

final class UpdateDispatcher implements TickListener
{
	final AppConfig owner;

	UpdateDispatcher(AppConfig owner) {
		this.owner = owner;
	}

	@Override
	public final void scheduleUpdate() {
		owner.mainHandler.post(new ConnectionCloseRunnable(this));
	}

	@Override
	public final void dispatchTime(long time) {
		owner.dispatcher.setId(time);
	}
}
