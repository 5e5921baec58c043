/*
 * Runs on the client's receive thread. It sends the authentication request, then reads the socket
 * while connected is true and answers by packet type. A message gets an acknowledgement and a
 * listener callback, a ping gets a pong, and a pong marks the link alive. An authentication reply
 * is only logged, and any other first byte is ignored. Any exception is logged and ends the
 * thread.
 */
package unnamed;

import java.io.InterruptedIOException;

final class ReceiveLoop implements Runnable
{
  final SocketClient client;

  ReceiveLoop(SocketClient client)
  {
    this.client = client;
  }

  @Override
  public final void run()
  {
    try {
      // If authToken is null, buildPacket returns null and sendPacket only logs, so no request
      // goes out but the loop still starts.
      this.client.sendPacket(this.client.output, this.client.buildPacket(0), "Send AUTHEN_REQUEST");
      this.client.log("Send authen request");
      while (this.client.connected)
      {
        byte[] server = new byte[256];
        // Each read is handled as one whole packet of at most 256 bytes. When two packets arrive
        // in one read, only the first byte decides. When a packet is split across reads, the
        // second piece is classified by its own first byte.
        int bytesRead = this.client.input.read(server, 0, server.length);
        if (bytesRead < 0) {
          // The link is closed: the loop waits for a reconnect to give it a new stream, without
          // spinning.
          Thread.sleep(100);
          continue;
        }
        // the first byte carries the packet type
        int packetType;
        // These values match SocketClient's TYPE_ constants: 1 is the authentication reply, 2 a
        // message, 4 a ping and 5 a pong.
        if (server[0] == 2) {
          packetType = 2;
        } else if (server[0] == 5) {
          packetType = 5;
        } else if (server[0] == 1) {
          packetType = 1;
        } else if (server[0] == 4) {
          packetType = 4;
        } else {
          packetType = 0;
        }
        if (packetType == 2)
        {
          String msgType = new String(server, 1, bytesRead - 1);
          this.client.log("Recieve message recieve");
          this.client.sendPacket(this.client.output, this.client.buildPacket(3), "Send MESSAGE_ACKNOWLEDGE");
          if (this.client.listener != null) {
            this.client.listener.onMessage();
          }
        } else if (packetType == 5) {
          this.client.alive = true;
          this.client.log("Recieve pong from server");
        } else if (packetType == 1) {
          this.client.log("Server response authen");
        }
        else if (packetType == 4) {
          this.client.sendPacket(this.client.output, this.client.buildPacket(5), "client send PONG to server");
          this.client.log("client send PONG to server");
        }
      }
      this.client.log("out of loop"); 
      
    } catch (InterruptedIOException e) {
    	this.client.log(new StringBuilder("6").append(e.toString()).toString()); 
    } catch (Exception e) {
    	this.client.log(new StringBuilder("7").append(e.toString()).toString());
    }
  }
}
