package unnamed;

import java.util.Hashtable;

import org.json.JSONObject;

/**
 * Sends message type 3501 from mGroupId and groupBuffer. groupName is used only as the response
 * key.
 */
final class ParamsSubmitTask implements Runnable {

	final ServiceManager     owner;
	private final int              mGroupId;
	private final Hashtable        groupBuffer;
	private final String           groupName;

	ParamsSubmitTask(final ServiceManager owner, final int groupId,
			final Hashtable groupBuffer, final String groupName) {

		this.owner = owner;
		mGroupId = groupId;
		this.groupBuffer = groupBuffer;
		this.groupName = groupName;
	}

	@Override
	public final void run() {

		try {
			// Set Handler
			final JSONObject buddy = ProtocolRequestBuilder
					.buildContactSyncWithEmails(mGroupId, groupBuffer);
			final ResponseHandler rh = new ResponseHandler();
			rh.owner = owner;
			// Registered before handle(). Exceptions are swallowed.
			owner.responses.put(groupName, rh);
			rh.handle(groupName, owner.getSessionId(),
					3501, buddy);
		} catch (Exception e) {
			owner.responses.remove(groupName);
			e.toString();
			MediaFileUtils.doNothing();
		}
	}
}
