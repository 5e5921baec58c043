/*
 * Connects the shared SocketClient again under its lock, with the same steps as ConnectRunnable.
 * It tears down any prior socket and streams, tries the next port round-robin through serverIndex
 * and marks the link connected and alive. It then starts a new ReceiveLoop in place of the old
 * one. Any exception is logged and leaves the client disconnected.
 */
package unnamed;

import java.net.InetAddress;
import java.net.Socket;

public final class RetryConnectRunnable implements Runnable
{
	final SocketClient client;

	public RetryConnectRunnable(SocketClient socketClient) {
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
				// serverIndex moves on before the connect, so a failed attempt makes the next run
				// try the following port.
				int port = ((Integer)client.ports.get(client.serverIndex++ % client.ports.size())).intValue();
				client.socket = new Socket(inetAddress, port);
				client.output = client.socket.getOutputStream();
				client.input = client.socket.getInputStream();
				client.connected = true;
				client.alive = true;
				client.log("Connect to server");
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
