/*
 * Runnable that drains a queue of key/timestamp entries by sending each key as an HTTP request
 * over the owner's persistent connection. It registers itself as the owner's pending task so
 * SenderListener can pop one entry for each response reported. Each pass may wait, sends up to
 * retryLimit entries and then reads the responses. At most 5 passes run while entries remain; on
 * exit the connection is closed, an update is scheduled and the pending task is cleared.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.util.Collections;
import java.util.LinkedList;

import org.apache.http.Header;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpException;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHttpEntityEnclosingRequest;
import org.apache.http.params.BasicHttpParams;

final class RequestSender implements Runnable
{
    /**
     * Entries leave this list only through takeNext, called from the response callback; the send
     * loop reads them by index without removing them.
     */
    private final LinkedList pending;
    final RequestDispatcherThread owner;
    
    public RequestSender(final RequestDispatcherThread requestDispatcherThread, final KeyTimestamp[] array) {
        this.owner = requestDispatcherThread;
        this.pending = new LinkedList();
        Collections.addAll(this.pending, array);
    }
    
    public final KeyTimestamp takeNext() {
        // poll returns null on an empty list, and SenderListener checks for that.
        return (KeyTimestamp)this.pending.poll();
    }
    
    @Override
    public final void run() {
        // Registered before sending so responses arriving during this run can reach takeNext.
        this.owner.pendingTask = this;
        int i = 0;
        while (i < 5 && this.pending.size() > 0) {
            try {
                long n;
                // On a 500/503 status wait a random delay before sending again
                if (this.owner.retryCount != 500 && this.owner.retryCount != 503) {
                    RequestDispatcherThread.connectIfNeeded(this.owner);
                    n = 0L;
                }
                else {
                    // The delay is a random whole number below lastTime, in seconds; for example,
                    // lastTime 20 gives 0 to 19. backOff is called only while lastTime is under
                    // 256.
                    n = (long)(Math.random() * this.owner.lastTime);
                    if (this.owner.lastTime < 256L) {
                        RequestDispatcherThread.backOff(this.owner);
                    }
                }
                Thread.sleep(n * 1000L);
                final boolean b = this.owner.config.offline;
                Logger.getInstance().isEnabled();
                // Only the first retryLimit entries are sent per pass; for example, 8 pending with
                // a limit of 3 sends entries 0 to 2.
                for (int j = 0; j < this.pending.size() && j < this.owner.retryLimit; ++j) {
                    final String appendQueryTime = AnalyticsUrlHelper.appendQueryTime(((KeyTimestamp)this.pending.get(j)).key, System.currentTimeMillis());
                    // 63 is the character '?', which splits the URL into the path s and the query
                    // s2.
                    final int index = appendQueryTime.indexOf(63);
                    String s;
                    String s2;
                    if (index < 0) {
                        s = appendQueryTime;
                        s2 = "";
                    }
                    else {
                        if (index > 0) {
                            s = appendQueryTime.substring(0, index);
                        }
                        else {
                            s = "";
                        }
                        // The query is kept only when at least two characters follow the '?':
                        // "a?x" gives "", while "a?xy" gives "xy".
                        if (index < appendQueryTime.length() - 2) {
                            s2 = appendQueryTime.substring(index + 1);
                        }
                        else {
                            s2 = "";
                        }
                    }
                    BasicHttpEntityEnclosingRequest basicHttpEntityEnclosingRequest;
                    // Long query strings are sent as a POST body instead
                    if (s2.length() < 2036) {
                        basicHttpEntityEnclosingRequest = new BasicHttpEntityEnclosingRequest("GET", appendQueryTime);
                    }
                    else {
                        // The POST goes to the path prefixed with "/p" and carries the query as a
                        // plain-text body with a matching length header.
                        basicHttpEntityEnclosingRequest = new BasicHttpEntityEnclosingRequest("POST", "/p" + s);
                        ((HttpEntityEnclosingRequest) basicHttpEntityEnclosingRequest).addHeader("Content-Length", Integer.toString(s2.length()));
                        ((HttpEntityEnclosingRequest) basicHttpEntityEnclosingRequest).addHeader("Content-Type", "text/plain");
                        ((HttpEntityEnclosingRequest) basicHttpEntityEnclosingRequest).setEntity(new StringEntity(s2));
                    }
                    String logMessage2 = this.owner.config.address.getHostName();
                    // The port is added to the Host header only when it is not 80.
                    if (this.owner.config.address.getPort() != 80) {
                        logMessage2 = logMessage2 + ":" + this.owner.config.address.getPort();
                    }
                    ((HttpEntityEnclosingRequest) basicHttpEntityEnclosingRequest).addHeader("Host", logMessage2);
                    ((HttpEntityEnclosingRequest) basicHttpEntityEnclosingRequest).addHeader("User-Agent", this.owner.threadName);
                    if (Logger.getInstance().isEnabled()) {
                        final StringBuffer sb = new StringBuffer();
                        final Header[] allHeaders = ((HttpEntityEnclosingRequest) basicHttpEntityEnclosingRequest).getAllHeaders();
                        for (int length = allHeaders.length, k = 0; k < length; ++k) {
                            sb.append(allHeaders[k].toString()).append("\n");
                        }
                        sb.append(((HttpEntityEnclosingRequest) basicHttpEntityEnclosingRequest).getRequestLine().toString()).append("\n");
                        sb.toString();
                    }
                    // Queries over 8192 characters, and every entry in offline mode, are not
                    // written; onResponseReceived is called directly instead, which still pops one
                    // entry.
                    if (s2.length() > 8192) {
                        this.owner.callback.onResponseReceived();
                    }
                    else if (b) {
                        this.owner.callback.onResponseReceived();
                    }
                    else {
                        final HttpPersistentConnection queue = this.owner.queue;
                        // A socket is opened and bound only when there is no connection or it is
                        // closed, so one connection carries all requests of a pass.
                        if (queue.mDefaultHttpClientConnection == null || !queue.mDefaultHttpClientConnection.isOpen()) {
                            final BasicHttpParams basicHttpParams = new BasicHttpParams();
                            final Socket socket = queue.mSocketFactory.createSocket();
                            final Socket connectSocket = queue.mSocketFactory.connectSocket(socket, queue.mHost.getHostName(), queue.mHost.getPort(), null, 0, basicHttpParams);
                            connectSocket.setReceiveBufferSize(8192);
                            queue.mDefaultHttpClientConnection.bind(connectSocket, basicHttpParams);
                        }
                        queue.mDefaultHttpClientConnection.sendRequestHeader(basicHttpEntityEnclosingRequest);
                        queue.mDefaultHttpClientConnection.sendRequestEntity(basicHttpEntityEnclosingRequest);
                    }
                }
                if (!b) {
                    // Responses are read only after every request of the pass has been written to
                    // the connection.
                    this.owner.queue.receiveResponses();
                }
                ++i;
                continue;
            }
            catch (InterruptedException ex) {}
            catch (IOException ex2) {}
            catch (HttpException ex3) {}
            // An interrupt, I/O or HTTP failure ends the loop at once, but the cleanup below still
            // runs.
            break;
        }
        this.owner.queue.closeConnection();
        this.owner.owner.scheduleUpdate();
        this.owner.pendingTask = null;
    }
}
