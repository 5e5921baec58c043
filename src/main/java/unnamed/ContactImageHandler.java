/*
 * Takes a Bitmap from a message, wraps it in a new square ImageView whose sides are
 * DisplayResources.cellWidth with 5-pixel padding, makes a tap open the encode screen, and appends
 * it to the contact activity's header layout. The no-argument Handler constructor ties it to the
 * Looper of the thread that creates it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.LinearLayout;

import brirotec.ad.spring.app.ProfileContactActivity;

public final class ContactImageHandler extends Handler {
	final ProfileContactActivity activity;

	public ContactImageHandler(ProfileContactActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		// message.obj must hold a Bitmap; any other type throws ClassCastException.
		Bitmap bitmap = (Bitmap) message.obj;
		ProfileContactActivity.setImageView(this.activity,
				new ImageView(ProfileContactActivity.getContext(this.activity)));
		ProfileContactActivity.getImageView(this.activity).setImageBitmap(bitmap);
		ProfileContactActivity.getImageView(this.activity).setLayoutParams(
				new LinearLayout.LayoutParams(DisplayResources.cellWidth, DisplayResources.cellWidth));
		ProfileContactActivity.getImageView(this.activity).setPadding(5, 5, 5, 5);
		ProfileContactActivity.getImageView(this.activity).setOnClickListener(
				new ContactImageClickListener(this));
		// Each message adds one more view, so two messages show two images.
		ProfileContactActivity.getHeaderLayout(this.activity).addView(
				ProfileContactActivity.getImageView(this.activity));
	}
}
