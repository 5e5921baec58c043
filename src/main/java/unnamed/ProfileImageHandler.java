/*
 * Takes a Bitmap from message.obj, puts it in a new square ImageView with cellWidth sides and
 * 5-pixel padding, stores that view on the profile activity as its cropped image, makes a tap open
 * the encode screen, and adds the view to the header layout.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.LinearLayout;

import brirotec.ad.spring.app.ProfileActivity;

public final class ProfileImageHandler extends Handler {
	final ProfileActivity activity;
	
	public ProfileImageHandler(ProfileActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		// obj must be a Bitmap or the cast throws.
		Bitmap bitmap = (Bitmap) message.obj;
		// Each message replaces the stored reference with a fresh view, while earlier views stay
		// in the header, so repeated messages add more images.
		ProfileActivity.setCroppedImage(this.activity,
				new ImageView(ProfileActivity.getActivityContext(this.activity)));
		
		ProfileActivity.getCroppedImage(this.activity).setImageBitmap(bitmap);
		ProfileActivity.getCroppedImage(this.activity).setLayoutParams(
				new LinearLayout.LayoutParams(DisplayResources.cellWidth, DisplayResources.cellWidth));
		ProfileActivity.getCroppedImage(this.activity).setPadding(5, 5, 5, 5);
		ProfileActivity.getCroppedImage(this.activity).setOnClickListener(
				new ProfileImageClickListener(this));
		ProfileActivity.getHeaderLayout(this.activity).addView(
				ProfileActivity.getCroppedImage(this.activity));
	}
}
