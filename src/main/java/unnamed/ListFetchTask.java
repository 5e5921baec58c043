package unnamed;

import org.json.JSONObject;

/**
 * Sends message type 3211 from buildContactRemove. gid is used only as the response key and is not
 * sent.
 */
final class ListFetchTask implements Runnable {

	final ServiceManager owner;
	private final int          id;
	private final String       type;
	private final int[]        mid;
	private final int          cid;
	private final String       gid;

	ListFetchTask(final ServiceManager owner, final int id, final String type,
			final int[] mid, final int cid, final String gid) {

		this.owner = owner;
		this.id = id;
		this.type = type;
		this.mid = mid;
		this.cid = cid;
		this.gid = gid;
	}

	@Override
	public final void run() {

		try {
			// Set Handler
			final JSONObject contact = ProtocolRequestBuilder.buildContactRemove(
					this.id, this.type, this.mid, this.cid);
			final ResponseHandler rh = new ResponseHandler();
			rh.owner = owner;
			// Registered before handle(). Exceptions are swallowed.
			owner.responses.put(gid, rh);
			rh.handle(gid, owner.getSessionId(), 3211,
					contact);
		} catch (Exception e) {
			owner.responses.remove(gid);
			e.toString();
			MediaFileUtils.doNothing();
		}
	}
}
