/*
 * Opens a new socket for the shared SocketClient and starts a ReceiveLoop on it. It holds the
 * client's monitor throughout, so it never overlaps another run that locks the same client. Any
 * open socket or stream is closed first. The next port is then taken round-robin, and connected
 * and alive are set only after both streams exist. Any failure is only logged.
 */
package unnamed;

import java.net.InetAddress;
import java.net.Socket;

public final class ConnectRunnable implements Runnable
{
	final SocketClient client;

	public ConnectRunnable(SocketClient socketClient) {
		client = socketClient;
	}

	@Override
	public final void run()
	{
		synchronized (client) {
			try {
				client.log("Try to connect server");
				if (client.socket != null || client.output != null || client.input != null)
					client.disconnect();

				InetAddress inetAddress = InetAddress.getByName(client.host);
				// rotate through the configured ports
				int port = ((Integer)client.ports.get(client.serverIndex++ % client.ports.size())).intValue();
				client.socket = new Socket(inetAddress, port);
				client.output = client.socket.getOutputStream();
				client.input = client.socket.getInputStream();
				client.connected = true;
				client.alive = true;
				client.log("Connect to server");
				// stopReceiver nulls receiveThread and interrupts the old loop, so the check below
				// finds null and starts a fresh ReceiveLoop.
				client.stopReceiver();

				if (client.receiveThread == null) {
					client.receiveThread = new Thread(new ReceiveLoop(client));
					client.receiveThread.start();
				}
			} catch (Exception exception) {
				client.log((new StringBuilder("1 ------- ")).append(exception.toString()).toString());
			}
		}
	}
}
