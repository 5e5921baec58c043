/*
 * Reads pipelined HTTP responses on one DefaultHttpClientConnection and reports each to a
 * ConnectionCallback. Requests must already be sent and the callback assigned before
 * receiveResponses runs; the connection's request and response counts drive the read loop.
 * Keep-alive holds until a pre-1.1 response or a Connection: close header, after which the
 * connection is closed once that response is read.
 */
package unnamed;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpConnectionMetrics;
import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.impl.DefaultHttpClientConnection;

/*
 * The following class is a wrapper of DefaultHttpClientConnection which allows reusing an HTTP
 * pipeline of requests.
 */
final class HttpPersistentConnection {
    DefaultHttpClientConnection mDefaultHttpClientConnection;
    /**
     * Must be set before receiveResponses; it is called for responses without a null check.
     */
    ConnectionCallback mCallback;
    HttpHost mHost;
    SocketFactory mSocketFactory;
    /**
     * Status of the last response read; 200 is the only status treated as success.
     */
    int mStatusCode;
    /**
     * Starts true and is only ever set to false afterwards.
     */
    boolean mKeepAlive;

    public HttpPersistentConnection(HttpHost host) {
        this(host, new PlainSocketFactory());
    }

    private HttpPersistentConnection(HttpHost host, SocketFactory socketFactory) {
        mDefaultHttpClientConnection = new DefaultHttpClientConnection();
        mKeepAlive = true;
        mHost = host;
        mSocketFactory = socketFactory;
    }

    public final void receiveResponses() throws IOException, HttpException {
        mDefaultHttpClientConnection.flush();
        HttpConnectionMetrics metrics = mDefaultHttpClientConnection.getMetrics();
        // Example: three requests sent and one response read, so two more are read unless an error
        // status or a close stops the loop early.
        while (metrics.getResponseCount() < metrics.getRequestCount()) {
            HttpResponse response = mDefaultHttpClientConnection.receiveResponseHeader();
            if (response.getStatusLine().getProtocolVersion().greaterEquals(HttpVersion.HTTP_1_1) == false) {
                // A response older than HTTP/1.1 is not taken to keep the connection alive.
                mCallback.onKeepAliveClosed();
                mKeepAlive = false;
            }
            Header headers[] = response.getHeaders("Connection");
            if (headers != null) {
                for (Header header : headers) {
                    // Each close header fires the callback, so it can fire more than once for a
                    // single response.
                    if ("close".equalsIgnoreCase(header.getValue())) {
                        mCallback.onKeepAliveClosed();
                        mKeepAlive = false;
                    }
                }
            }
            mStatusCode = response.getStatusLine().getStatusCode();
            // A non-200 status stops the pipeline at once: its body is not read, the connection
            // closes and the remaining responses are abandoned.
            if (mStatusCode != 200) {
                mCallback.onErrorStatus(mStatusCode);
                closeConnection();
                break;
            }
            mDefaultHttpClientConnection.receiveResponseEntity(response);
            HttpEntity entity = response.getEntity();
            // The body is discarded; it must be consumed so the next response header is read from
            // the right place in the stream.
            entity.consumeContent();
            mCallback.onResponseReceived();
            if (Logger.getInstance().isDebugEnabled()) {
                String message = "HTTP Response Code: " + response.getStatusLine().getStatusCode();
            }
            // The keep-alive check comes after the body is read, so the last response before a
            // close is still delivered.
            if (!mKeepAlive) {
                closeConnection();
                break;
            }
        }
    }

    /**
     * Closes only an open connection and swallows an IOException from close, so a second call or a
     * call on a closed connection has no further effect.
     */
    final void closeConnection() {
        if (mDefaultHttpClientConnection != null && mDefaultHttpClientConnection.isOpen()) {
            try {
                mDefaultHttpClientConnection.close();
                return;
            }
            catch (IOException ioexception) {
                return;
            }
        } else {
            return;
        }
    }
}
