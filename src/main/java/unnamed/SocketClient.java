/*
 * Process-wide holder of one TCP connection's socket, streams, receive thread and state flags. The
 * connect runnables fill these package fields while locking this object, and ReceiveLoop reads
 * them. Each packet is one type byte, an optional payload and a trailing byte 10. Before
 * connecting, callers must add at least one port and set authToken; host defaults to a fixed name.
 * log writes only when debug is true.
 */
package unnamed;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;

public final class SocketClient
{
	private static SocketClient instance = null;
	public SocketListener listener = null;

	private SocketClient()
	{
		receiveThread = null;
		TYPE_AUTHEN_REQUEST = 0;
		TYPE_AUTHEN_RESPONSE = 1;
		TYPE_MESSAGE = 2;
		TYPE_ACKNOWLEDGE = 3;
		TYPE_PING = 4;
		TYPE_PONG = 5;
		connected = false;
		alive = true;

		debug = false;
		authToken = null;

		host = "chat-server.example";
		serverIndex = 0;
		clockFactor = 983;
		serverIndex = 0;
		ports = new ArrayList();
	}

	public static SocketClient getInstance()
	{
		if (instance == null) {
			instance = new SocketClient();
		}

		return instance;
	}

	/**
	 * Clears connected first so that ReceiveLoop's while test fails on its next pass. Each
	 * resource is nulled only after its close succeeds. A failure leaves that field set, which
	 * makes the next connect run call disconnect again.
	 */
	final void disconnect()
	{
		connected = false;
		if (socket != null)
			try {
				if (output != null)
					socket.shutdownOutput();
				if (input != null)
					socket.shutdownInput();

				socket.close();
				socket = null;
				log("socketconnection close");
			} catch (Exception e) {
				log((new StringBuilder("socket ")).append(e.toString()).toString());
			}
		if (output != null)
			try {
				output.close();
				output = null;
				log("outputstream close");
			} catch (Exception e) {
				log((new StringBuilder("output ")).append(e.toString()).toString());
			}
		if (input != null)
			try {
				input.close();
				input = null;
				log("inputstream close");
			} catch (Exception e) {
				log((new StringBuilder("input ")).append(e.toString()).toString());
			}
	}

	/**
	 * Null data, as buildPacket returns on failure, is logged rather than written. Write errors
	 * propagate to the caller.
	 */
	public final void sendPacket(OutputStream out, byte data[], String description) throws IOException
	{
		if (data != null) {
			out.write(data);
			out.flush();
		} else {
			log((new StringBuilder("12")).append(description).append(" : data is null").toString());
		}
	}

	public final void log(String message)
	{
		if (debug)
			Log.e("error", message);
	}

	/**
	 * Type 0 is byte 0, the base-90 text of currentTimeMillis times clockFactor, the authToken
	 * bytes in the platform charset, then byte 10. Types 3, 4 and 5 are just that byte and 10; a
	 * ping, for example, is {4, 10}. Types 1 and 2 yield null, and so does any failure, such as a
	 * null authToken.
	 */
	final byte[] buildPacket(int type)
	{
		byte data[] = null;
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		if (type == TYPE_AUTHEN_REQUEST) {
			try {
				stream.write(0);
				stream.write(Base90Encoder.encodeBase90((new StringBuilder()).append(System.currentTimeMillis() * (long)clockFactor).toString()).getBytes());
				stream.write(authToken.getBytes());
				stream.write(10);
				data = stream.toByteArray();
				stream.close();

				return data;
			} catch (Exception e) {
				log((new StringBuilder("13")).append(e.toString()).toString());
			}
		} else if (type == TYPE_ACKNOWLEDGE)
			try {
				stream.write(3);
				stream.write(10);
				data = stream.toByteArray();
				stream.close();

				return data;
			} catch (Exception e) {
				log((new StringBuilder("14")).append(e.toString()).toString());
			}
		else if (type == TYPE_PING)
			try {
				stream.write(4);
				stream.write(10);
				data = stream.toByteArray();
				stream.close();

				return data;
			} catch (Exception e) {
				log((new StringBuilder("15")).append(e.toString()).toString());
			}
		else if (type == TYPE_PONG)
			try {
				stream.write(5);
				stream.write(10);
				data = stream.toByteArray();
				stream.close();

				return data;
			} catch (Exception e) {
				log((new StringBuilder("16")).append(e.toString()).toString());
			}

		return data;
	}

	public final void onStop()
	{
		log("onstop");
		disconnect();
	}

	/**
	 * The field is cleared before the interrupt so that the connect runnables' null check starts a
	 * new loop. An interrupt alone does not unblock a read on a java.net socket stream, so the old
	 * loop may keep reading until its read fails or connected turns false.
	 */
	public final void stopReceiver()
	{
		try {
			if (receiveThread != null) {
				Thread thread = receiveThread;
				receiveThread = null;
				thread.interrupt();
				log("RecieveThread was destory");
			}
		} catch (Exception e) {
			log((new StringBuilder("4 ------- ")).append(e.toString()).toString());
		}
	}

	Socket socket;
	InputStream input;
	public OutputStream output;
	Thread receiveThread;
	private final int TYPE_AUTHEN_REQUEST;
	private final int TYPE_AUTHEN_RESPONSE;
	private final int TYPE_MESSAGE;
	private final int TYPE_ACKNOWLEDGE;
	private final int TYPE_PING;
	private final int TYPE_PONG;
	public boolean connected;
	public boolean alive;
	public boolean debug;
	public String authToken;
	public String host;
	/**
	 * Bumped on each connect attempt and taken modulo ports.size() to pick the port.
	 */
	int serverIndex;
	public ArrayList ports;
	protected final int clockFactor;
}
