/*
 * Callback object that ServiceConnector registers with the remote service; every onEvent is
 * forwarded to each listener in the connector's callbacks.
 */
package unnamed;

final class ServiceCallbackAdapter
extends SpringServiceCallbackStub {
	@Override
	public final void onEvent(final int type,
			            final int seq,
					    final String message) {
		String className = "";
		className = this.getClass().getSimpleName();
		MediaFileUtils.doNothing();
		
		// Copying to an array first lets a listener add or remove itself during dispatch without
		// disturbing this loop.
		final Object[] snapshot = this.outer.callbacks.toArray();
		for (int i = 0; i < snapshot.length; i++) {
			((ServiceEventListener) snapshot[i])
			.onEvent(type, seq, message);
		}
		return;
	}

	ServiceCallbackAdapter(ServiceConnector outer) { super(); this.outer = outer; }
	final ServiceConnector outer;
}
