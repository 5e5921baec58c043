/*
 * Listener contract through which ServiceConnector reports service events and binding changes.
 */
package unnamed;

public interface ServiceEventListener {
	void onEvent(int type, int seq, String message);
	void onConnected();
	void onDisconnected();
}
