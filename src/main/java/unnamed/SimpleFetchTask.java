package unnamed;

import org.json.JSONObject;

/**
 * Sends message type 1223 with an email check. p is used only as the response key.
 */
final class SimpleFetchTask implements Runnable {

	final ServiceManager owner;
	private final String       email;
	private final String       p;

	SimpleFetchTask(final ServiceManager owner, final String email, final String p) {

		this.owner = owner;
		this.email = email;
		this.p = p;
	}

	@Override
	public final void run() {

		try {
			// Set Handler
			final JSONObject registration = ProtocolRequestBuilder
					.buildEmailCheck(email);
			final ResponseHandler rh = new ResponseHandler();
			rh.owner = owner;
			// Registered before handle(). Exceptions are swallowed.
			owner.responses.put(p, rh);
			rh.handle(p, owner.getSessionId(), 1223,
					registration);
		} catch (Exception e) {
			owner.responses.remove(p);
			e.toString();
			MediaFileUtils.doNothing();
		}
	}
}
