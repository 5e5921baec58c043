package unnamed;

import org.apache.http.HttpHost;

/**
 * Where a RequestDispatcherThread sends its hits: the host it connects to, the same host for the
 * Host header, and the offline flag that RequestSender reads.
 */
final class RequestConfig
{
    final HttpHost connectionConfig;
    final HttpHost address;
    final boolean offline;

    RequestConfig(HttpHost host, boolean offline) {
        this.connectionConfig = host;
        this.address = host;
        this.offline = offline;
    }
}
