/*
 * Hands a loaded bitmap to a DialogImageActivity, then sends empty message 0 to its UI handler.
 * ImageUpdateHandler answers that message by displaying the stored bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

import brirotec.ad.spring.app.DialogImageActivity;

public final class BitmapShowRunnable implements Runnable {

	public BitmapShowRunnable(DialogImageActivity dialogimageactivity, Bitmap bitmap) {
		super();
		this.this$0 = dialogimageactivity;
		this.bitmap = bitmap;
	}
	private final Bitmap bitmap;
	final DialogImageActivity this$0;

	public final void run() {
		DialogImageActivity.setBitmap(this$0, bitmap);
		DialogImageActivity.getUiHandler(this$0).sendEmptyMessage(0);
	}
}
