/*
 * Background HandlerThread that sends queued entries over an HttpPersistentConnection built from
 * the config's connectionConfig. enqueue posts a RequestSender onto this thread, and the
 * connection reports back through an installed SenderListener; static helpers adjust the backoff
 * and retry fields.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

final class RequestDispatcherThread extends HandlerThread {

	private RequestDispatcherThread(TickListener tasklistener, String s, RequestConfig requestconfig) {
		this(tasklistener, new HttpPersistentConnection(requestconfig.connectionConfig), s, requestconfig);
	}

	RequestDispatcherThread(TickListener tasklistener, String s, RequestConfig requestconfig, byte unused) {
		this(tasklistener, s, requestconfig);
	}

	private RequestDispatcherThread(TickListener tasklistener, HttpPersistentConnection queue, String s,
			RequestConfig requestconfig) {
		super("DispatcherThread");
		// retryLimit starts at 30; resetConnection later lowers it to 1.
		retryLimit = 30;
		pendingTask = null;
		this.owner = tasklistener;
		threadName = s;
		this.queue = queue;
		callback = new SenderListener(this, (byte) 0);
		// The listener is installed on the connection here, before the thread can run, so no
		// callback finds it missing.
		this.queue.mCallback = callback;
		config = requestconfig;
	}

	/**
	 * Doubles lastTime and returns the new value, for example 2, 4, 8. There is no cap here;
	 * connectIfNeeded resets it to 2.
	 */
	static long backOff(RequestDispatcherThread thread) {
		return thread.lastTime *= 2L;
	}

	/**
	 * Resets the backoff base to 2 and returns it, so later backOff calls yield 4, 8, 16.
	 */
	static long connectIfNeeded(RequestDispatcherThread thread) {
		thread.lastTime = 2L;
		return 2L;
	}

	static int resetConnection(RequestDispatcherThread thread) {
		thread.retryLimit = 1;
		return 1;
	}

	// Posts the entries to the dispatcher's handler once its looper is ready.
	public final void enqueue(KeyTimestamp[] entries) {
		if (handler != null) {
			handler.post(new RequestSender(this, entries));
		}
	}

	/**
	 * This runs on this thread once its looper exists, so the no-argument Handler binds here.
	 * Entries passed to enqueue before then are dropped because handler is still null.
	 */
	protected final void onLooperPrepared() {
		handler = new Handler();
	}

	long lastTime;
	final SenderListener callback;
	final RequestConfig config;
	/**
	 * Volatile because this thread writes it while enqueue callers read it from other threads.
	 */
	volatile Handler handler;
	final HttpPersistentConnection queue;
	int retryCount;
	int retryLimit;
	RequestSender pendingTask;
	final TickListener owner;
	final String threadName;
}
