package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

import brirotec.ad.spring.app.SpringApp;

/**
 * Single worker thread that downloads queued URLs one at a time and passes the bytes to the
 * listener. The thread starts in the constructor.
 */
public final class DownloadQueue implements Runnable {
	private String  header;
	private volatile boolean     running;
	private volatile boolean     flushing;
	private volatile boolean     processing;
	private Vector        queue;
	private Hashtable pendingByKey;
	private DownloadListener listener;
	private Thread            worker;

	public DownloadQueue() {
		running = true;
		flushing = false;
		processing = false;
		queue = new Vector<Object>();
		pendingByKey = new Hashtable();
		listener = null;
		worker = new Thread(this);
		worker.start();
	}

	public final void setHeader(final String header) {
		this.header = header;
	}

	public final synchronized void enqueue(final String mediaId,
			final String url) {
		// Once the worker has ended, enqueue fails at once instead of queuing work that nothing
		// will run.
		if (!worker.isAlive()) {
			throw sneakyThrow(new Exception("Connection is destroyed."));
		}
		// Locks are taken in the order this, queue, pendingByKey, the same order run() uses for
		// queue and pendingByKey, so the two threads cannot deadlock on them.
		synchronized (queue) {
			synchronized (pendingByKey) {
				// A mediaId that is already waiting is ignored, so duplicate requests collapse
				// into one download until the worker takes it.
				if (pendingByKey.get(mediaId) == null) {
					// Request layout: { key, message type, url }
					final String req[] = new String[] { mediaId,
							Integer.toString(3121),
							url };
					pendingByKey.put(mediaId, req);
					queue.addElement(req);
					// This is legal only because enqueue holds the monitor of this, which run()
					// waits on.
					notify();
				}
			}
		}
	}

	public final void setListener(final DownloadListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		while (running) {
			synchronized (this) {
				// This is a loop, not an if: an interrupt or spurious wakeup re-checks the queue
				// and never ends the worker.
				while (queue.isEmpty()) {
					try {
						wait();
					} catch (InterruptedException ex) {
					}
				}
			}
			String req[];
			synchronized (queue) {
				synchronized (pendingByKey) {
					req = (String[]) queue.elementAt(0);
					queue.removeElementAt(0);
					// Removing the key on dequeue lets the same mediaId be queued again while this
					// copy downloads.
					pendingByKey.remove(req[0]);
				}
			}
			processing = true;
			final String mediaId = req[0];
			final String type = req[1];
			final String url = req[2];

			HttpURLConnection conn = null;
			InputStream is = null;
			try {
				final URL server = new URL(url);
				conn = (HttpURLConnection) server.openConnection();
				conn.setConnectTimeout(60000);
				conn.setReadTimeout(60000);
				conn.setAllowUserInteraction(false);
				conn.setInstanceFollowRedirects(true);
				conn.setUseCaches(false);
				conn.setDoInput(true);
				conn.setRequestMethod("GET");
				conn.setRequestProperty("Content-Type", "application/octet-stream");
				conn.setRequestProperty("Connection", "close");
				conn.setRequestProperty("Spriiing-Header", HttpUtil.buildHeader());
				if (AppSettings.getInstance(SpringApp.getAppContext()).getSessionKey() != null) {
					conn.setRequestProperty("Spriiing-SessID",
							AppSettings
							.getInstance(SpringApp.getAppContext())
							.getSessionKey());
				}

				try {

					final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
					int read = 0;
					if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
						is = conn.getInputStream();
						while ((read = is.read()) != -1) {
							byteArrayOutputStream.write(read);
						}
						final byte[] downloadData = byteArrayOutputStream
								.toByteArray();
						try {
							byteArrayOutputStream.close();
						} catch (Exception e) {
						}
						if (listener != null) {
							// Zip
							final java.lang.String contentEncoding = conn
									.getHeaderField("Content-Encoding");
							// Only an exact "gzip" value is inflated. Any other encoding is passed
							// on as received.
							if ((contentEncoding != null) && contentEncoding.equals("gzip")) {
								final java.util.zip.GZIPInputStream gzipStream = new java.util.zip.GZIPInputStream(
										new java.io.ByteArrayInputStream(
												downloadData));
								final ByteArrayOutputStream unzipped = new ByteArrayOutputStream();
								final byte buffer[] = new byte[4096];
								try {
									while ((read = gzipStream.read(buffer)) != -1) {
										unzipped.write(buffer, 0, read);
									}
								} finally {
									gzipStream.close();
								}
								final byte rawData[] = unzipped.toByteArray();
								if (listener != null) {
									listener.onData("queue", mediaId,
											Integer.parseInt(type), rawData);
								}
							} else {
								if (listener != null) {
									listener.onData("queue", mediaId,
											Integer.parseInt(type), downloadData);
								}
							}
						}
					} else {
						// Any non-200 status is reported as 401. IOExceptions while setting up the
						// request become 402, and those while reading become 403.
						if (listener != null) {
							listener.onError(mediaId,
									Integer.parseInt(type), 401,
									"HTTP Status " + conn.getResponseCode()
									+ "\ndescription : The requested resource ("
									+ url + ") is not available.");
						}
					}
				} catch (IOException ie) {
					if (listener != null) {
						listener.onError(mediaId, Integer.parseInt(type), 403,
								ie.toString());
					}
				} finally {
					HttpUtil.closeQuietly(conn, is, null);
				}
			} catch (IOException io) {
				if (listener != null) {
					listener.onError(mediaId, Integer.parseInt(type), 402,
							io.toString());
				}
			} finally {
				HttpUtil.closeQuietly(conn, is, null);
			}
			processing = false;
			// flushing is cleared after every finished item, whatever its outcome.
			if (flushing) {
				flushing = false;
			}
		}
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(
			final Throwable thrown) throws T {
		throw (T) thrown;
	}
}
