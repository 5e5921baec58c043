package unnamed;

import org.json.JSONObject;

/**
 * Sends message type 6201 built by buildGroupAction. images is used only as the response key and
 * is not part of the request.
 */
final class PostCreateTask implements Runnable {

	final ServiceManager      owner;
	private final int         toType;
	private final int[]       toId;
	private final String      modifiedAt;
	private final String      message;
	private final int         from;
	private final int         mix;
	private final String      action;
	private final int[]       id;
	private final int         to;
	private final String      images;

	PostCreateTask(final ServiceManager owner, final int toType,
			final int[] toId, final String modifiedAt, final String message,
			final int from, final String action, final int[] id, final int to,
			final String images) {

		this.owner = owner;
		this.toType = toType;
		this.toId = toId;
		this.modifiedAt = modifiedAt;
		this.message = message;
		this.from = from;
		// mix is always 0. The constructor takes no value for it.
		mix = 0;
		this.action = action;
		this.id = id;
		this.to = to;
		this.images = images;
	}

	@Override
	public final void run() {

		final ResponseHandler rh = new ResponseHandler();
		try {
			// Set Handler
			final JSONObject createGroup = ProtocolRequestBuilder
					.buildGroupAction(toType, toId, modifiedAt, message, from,
							mix, action, id, to);
			rh.owner = owner;
			// The handler is registered under images before handle() runs. On an exception it
			// is unregistered and the exception is rethrown.
			owner.responses.put(images, rh);
			rh.handle(images, owner.getSessionId(),
					6201, createGroup);
		} catch (Exception e) {
			e.toString();
			MediaFileUtils.doNothing();
			if (owner.responses.get(images) == rh) {
				owner.responses.remove(images);
			}
			throw new RuntimeException(e);
		}
	}
}
