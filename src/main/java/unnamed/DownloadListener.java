package unnamed;

/**
 * Receives what the HTTP threads fetch: JsonPostThread and FileUploadThread (through their
 * ResponseHandler), DownloadQueue and MessageListener. Codes 401 to 403 of onError are a non-200
 * status, a failure while sending and a failure while reading.
 */
public interface DownloadListener
{
	void onData(String source, String key, int type, byte[] data);

	void onResponse(String source, String key, int type, byte[] data);

	void onError(String key, int type, int code, String message);

	void onComplete(String key);
}
