/*
 * Handles the choice in a photo source dialog. Item 0 starts the camera, writing to a new file on
 * external storage; item 1 opens the image picker; item 2 restores the bundled cover image, but
 * only when the dialog was opened for the cover view. Camera and picker results return to the
 * profile activity under request codes 5 and 4.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.ProfileActivity;

public final class PhotoSourceDialogListener implements DialogInterface.OnClickListener {
	final ProfileActivity activity;

	private final View view;

	public PhotoSourceDialogListener(ProfileActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
			// cropAvatar chooses the file prefix, tmp_avatar_ or tmp_cover_, and the millisecond
			// timestamp gives each capture a distinct name such as tmp_cover_ plus the current
			// time plus .jpg.
			if (this.activity.cropAvatar) {
				ProfileActivity.setCropUri(this.activity,
						Uri.fromFile(new File(Environment
								.getExternalStorageDirectory(), "tmp_avatar_"
								+ String.valueOf(System.currentTimeMillis())
								+ ".jpg")));
			} else {
				ProfileActivity.setCropUri(this.activity,
						Uri.fromFile(new File(Environment
								.getExternalStorageDirectory(), "tmp_cover_"
								+ String.valueOf(System.currentTimeMillis())
								+ ".jpg")));
			}

			// The same URI is kept on the activity and passed as the output extra, so the camera
			// and the activity refer to one file.
			captureIntent.putExtra("output", ProfileActivity.getCropUri(this.activity));

			// Only ActivityNotFoundException is caught, for when no app handles the capture
			// intent; it is logged and nothing else happens.
			try {
				captureIntent.putExtra("return-data", true);
				this.activity.startActivityForResult(captureIntent, 5);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		} else if (which == 1) {
			Intent pickIntent;
			(pickIntent = new Intent("android.intent.action.PICK")).setType("image/*");
			this.activity.startActivityForResult(pickIntent, 4);
		} else if (which == 2 && this.view == ProfileActivity.getCoverImage(this.activity)) {
			ProfileActivity.setCoverBitmap(this.activity,
					BitmapFactory.decodeResource(
							this.activity.getResources(),
							R.drawable.cover));
			ProfileActivity.getCoverImage(this.activity).setImageBitmap(
					ProfileActivity.getCoverBitmap(this.activity));
		}

	}
}
