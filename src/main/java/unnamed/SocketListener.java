package unnamed;

/**
 * Told by SocketClient's receive loop when the server pushes a MESSAGE frame.
 */
public interface SocketListener
{
	void onMessage();
}
