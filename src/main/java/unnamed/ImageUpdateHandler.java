/*
 * Handler that shows the bitmap stored in DialogImageActivity, whatever the message. It closes the
 * progress dialog, puts the bitmap into the image view, sizes and pads the view, and makes it the
 * layout's only child.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

import brirotec.ad.spring.app.DialogImageActivity;

public final class ImageUpdateHandler extends Handler {

	public ImageUpdateHandler(DialogImageActivity dialogimageactivity) {
		super();
		this.this$0 = dialogimageactivity;
	}

	final DialogImageActivity this$0;

	public final void handleMessage(Message message) {
		super.handleMessage(message);
		DialogImageActivity.getProgressDialog(this$0).dismiss();
		DialogImageActivity.getImageView(this$0).setImageBitmap(DialogImageActivity.getBitmap(this$0));
		// Both dimensions are the bitmap width plus the image size; for example, width 100 and
		// size 20 give a 120 by 120 view.
		ViewGroup.LayoutParams layoutparams = new android.view.ViewGroup.LayoutParams(
				DialogImageActivity.getBitmap(this$0).getWidth() + DialogImageActivity.getImageSize(this$0),
				DialogImageActivity.getBitmap(this$0).getWidth() + DialogImageActivity.getImageSize(this$0));
		DialogImageActivity.getImageView(this$0).setLayoutParams(layoutparams);
		DialogImageActivity.getImageView(this$0).setPadding(10, 10, 10, 10);
		// Removing all views first clears whatever the layout held before, such as a placeholder.
		DialogImageActivity.getLayout(this$0).removeAllViews();
		DialogImageActivity.getLayout(this$0).addView(DialogImageActivity.getImageView(this$0));
	}
}
