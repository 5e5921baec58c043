/*
 * Makes a fresh connection for the shared SocketClient, with the same steps as ConnectRunnable. It
 * locks the client, closes any existing socket or stream, and connects to the next port in ports.
 * It sets connected and alive, then replaces the receive thread with a new ReceiveLoop. Failures,
 * including an empty port list or an unknown host, are only logged.
 */
package unnamed;

import java.net.InetAddress;
import java.net.Socket;

public final class ReconnectRunnable implements Runnable
{
	final SocketClient client;

	public ReconnectRunnable(SocketClient socketClient) {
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
				int port = ((Integer)client.ports.get(client.serverIndex++ % client.ports.size())).intValue();
				client.socket = new Socket(inetAddress, port);
				client.output = client.socket.getOutputStream();
				client.input = client.socket.getInputStream();
				client.connected = true;
				client.alive = true;
				client.log("Connect to server");
				// Clears receiveThread so the null check below always starts a new loop for the
				// new streams.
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
