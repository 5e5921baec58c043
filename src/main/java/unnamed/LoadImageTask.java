package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;

import com.brirotec.ad.intent.ImageViewActivity;

/**
 * Shows the viewer's picture: the file at the image path when it is on disk, otherwise the one at
 * the image URL, fetched on a worker thread and then shown back on the UI thread. A failed fetch
 * leaves the view empty.
 */
public final class LoadImageTask implements Runnable {
	final ImageViewActivity activity;
	private Bitmap bitmap;
	private boolean fetching;

	public LoadImageTask(ImageViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (!fetching) {
			bitmap = BitmapFactory.decodeFile(ImageViewActivity.getImagePath(activity));
			if (bitmap == null && ImageViewActivity.getImageUrl(activity).length() > 0) {
				fetching = true;
				new Thread(this).start();
				return;
			}
		} else if (Looper.myLooper() != Looper.getMainLooper()) {
			try {
				InputStream in = new URL(ImageViewActivity.getImageUrl(activity)).openStream();
				try {
					bitmap = BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			activity.runOnUiThread(this);
			return;
		}
		ImageViewActivity.setBitmap(activity, bitmap);
		ImageViewActivity.showBitmap(activity, bitmap);
	}
}
