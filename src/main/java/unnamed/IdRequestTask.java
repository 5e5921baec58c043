package unnamed;

import org.json.JSONObject;

/**
 * Sends message type 6101 from sId and onIndex. picture is used only as the response key.
 */
final class IdRequestTask implements Runnable {

	final ServiceManager owner;
	private final int          sId;
	private final int          onIndex;
	private final String       picture;

	IdRequestTask(ServiceManager owner, final int sId, final int onIndex,
			final String picture) {

		this.owner = owner;
		this.sId = sId;
		this.onIndex = onIndex;
		this.picture = picture;
	}

	@Override
	public final void run() {

		ResponseHandler rh = null;
		try {
			// Set Handler
			final JSONObject registration = ProtocolRequestBuilder
					.buildGroupDeviceRequest(sId, onIndex);
			rh = new ResponseHandler();
			rh.owner = owner;
			// Registered before handle(). Exceptions are swallowed.
			owner.responses.put(picture, rh);
			rh.handle(picture, owner.getSessionId(),
					6101, registration);
		} catch (Exception e) {
			e.toString();
			if (rh != null) {
				owner.responses.remove(picture);
			}
			MediaFileUtils.doNothing();
		}
	}
}
