package unnamed;

import android.os.AsyncTask;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.net.URL;

import com.brirotec.ad.intent.DownloadFileActivity;

/**
 * Downloads the URL given to execute into the activity's download path, showing the percentage in
 * the activity's dialog 0, and closes the activity when done. A failed download leaves a partial
 * or no file.
 */
public final class DownloadTask extends AsyncTask<String, Integer, String> {
	final DownloadFileActivity activity;

	public DownloadTask(DownloadFileActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final void onPreExecute() {
		activity.showDialog(0);
	}

	@Override
	protected final String doInBackground(String... urls) {
		try {
			URLConnection connection = new URL(urls[0]).openConnection();
			int length = connection.getContentLength();
			InputStream in = connection.getInputStream();
			OutputStream out = null;
			try {
				out = new FileOutputStream(DownloadFileActivity.getDownloadPath(activity));
				byte[] buffer = new byte[4096];
				long total = 0;
				for (int n; (n = in.read(buffer)) != -1; ) {
					out.write(buffer, 0, n);
					total += n;
					if (length > 0) {
						publishProgress((int) (total * 100 / length));
					}
				}
			} finally {
				if (out != null) {
					out.close();
				}
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return DownloadFileActivity.getDownloadPath(activity);
	}

	@Override
	protected final void onProgressUpdate(Integer... values) {
		DownloadFileActivity.getProgressDialog(activity).setProgress(values[0]);
	}

	@Override
	protected final void onPostExecute(String path) {
		activity.dismissDialog(0);
		activity.finish();
	}
}
