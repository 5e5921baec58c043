package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One pending request of ServiceManager. JsonPostThread and FileUploadThread report through its
 * listener and stop early once it is cancelled.
 */
final class ResponseHandler
{
	ServiceManager owner;
	DownloadListener listener;
	volatile boolean cancelled;
	String requestId;
	String sessionId;
	int tag;

	/**
	 * Posts the JSON request on its own thread. The reply comes back to the owner under key.
	 */
	void handle(String key, String session, int pID, JSONObject json) throws JSONException
	{
		prepare(key, session, pID);
		new JsonPostThread(this, key, session, pID, json).start();
	}

	/**
	 * Uploads the file at path to url on its own thread; type is the content type (1 image, 2-4 file).
	 */
	void upload(String key, String session, int type, String url, String path)
	{
		prepare(key, session, type);
		new FileUploadThread(this, url, type, path).start();
	}

	private void prepare(String key, String session, int type)
	{
		requestId = key;
		sessionId = session;
		tag = type;
		listener = owner;
	}
}
