package unnamed;

import org.json.JSONObject;

/**
 * Sends message type 1253 with device info built from owner.context, keyed by mid.
 */
final class ProfileFetchTask implements Runnable {

	final ServiceManager owner;
	private final String     mid;

	ProfileFetchTask(ServiceManager owner, final String meId) {

		this.owner = owner;
		mid = meId;
	}

	@Override
	public final void run() {

		try {
			// Set Handler
			final JSONObject deviceInfo = ProtocolRequestBuilder
					.buildDeviceInfo(owner.context);
			final ResponseHandler rh = new ResponseHandler();
			rh.owner = owner;
			// The handler is put into owner.responses before handle() runs. Any exception is
			// swallowed.
			owner.responses.put(mid, rh);
			rh.handle(mid, owner.getSessionId(), 1253,
					deviceInfo);
		} catch (Exception e) {
			owner.responses.remove(mid);
			e.toString();
			MediaFileUtils.doNothing();
		}
	}
}
