package unnamed;

import org.json.JSONObject;

/**
 * Sends message type 6001 from mType and mId. mValue is used only as the response key.
 */
final class StringRequestTask implements Runnable {

	final ServiceManager owner;
	private final int          mType;
	private final String       mId;
	private final String       mValue;

	StringRequestTask(final ServiceManager owner, final int mType,
			final String mId, final String mValue) {

		this.owner = owner;
		this.mType = mType;
		this.mId = mId;
		this.mValue = mValue;
	}

	@Override
	public final void run() {

		try {
			// Set Handler
			final JSONObject registration = ProtocolRequestBuilder
					.buildGroupSearch(mType, mId);
			final ResponseHandler rh = new ResponseHandler();
			rh.owner = owner;
			// Registered before handle(). Exceptions are swallowed.
			owner.responses.put(mValue, rh);
			rh.handle(mValue, owner.getSessionId(),
					6001, registration);
		} catch (Exception e) {
			owner.responses.remove(mValue);
			e.toString();
			MediaFileUtils.doNothing();
		}
	}
}
