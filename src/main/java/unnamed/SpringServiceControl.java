/*
 * Service-side implementation of the remote interface, bound to one SpringService. Callback
 * registration and removal go to the service's listener list, and null is ignored. shutdownService
 * reapplies the location setting through LocationUpdater.refreshUpdates on the shared tracker.
 * startService either starts the connection or resends the stored status.
 */
package unnamed;

import brirotec.ad.spring.app.SpringApp;
import brirotec.ad.spring.service.SpringService;

public final class SpringServiceControl extends SpringServiceRemoteStub {

	final SpringService service;

	public SpringServiceControl(SpringService springservice) {
		this.service = springservice;
	}

	@Override
	public final void registerCallback(SpringServiceCallback springservicecallback) {
		// Null is dropped here, so the listener list never receives it.
		if (springservicecallback != null)
			SpringService.getListeners(service).register(springservicecallback);
	}

	@Override
	public final void shutdownService() {
		// Does not stop the service; it only rereads the auto-detect location setting and starts
		// or stops tracking to match.
		LocationUpdater.refreshUpdates(SpringService.locationTracker);
	}

	@Override
	public final void startService() {
		// When a start is needed, the server is picked from the "306" flag (default true) before
		// startConnection. Otherwise the stored "103" status (default 2) is resent, and any failure is
		// swallowed.
		if (SpringService.getAccount(service).needsStart())
		{
			SpringService.selectServer(PreferenceStore.getBoolean(SpringApp.getAppContext(), "306", true));
			service.startConnection();
		}
		else
		{
			try
			{
				SpringService.sendStatus(service, PreferenceStore.getInt(service.getBaseContext(), "103", 2));
			}
			catch(Exception exception)
			{
				String s = (new StringBuilder("startSpringService error - ")).append(exception.toString()).toString();
				MediaFileUtils.doNothing();
			}
		}
	}

	@Override
	public final void stopService() {
	}

	@Override
	public final void unregisterCallback(SpringServiceCallback springservicecallback) {
		if (springservicecallback != null)
			SpringService.getListeners(service)
					.unregister(springservicecallback);
	}

}
