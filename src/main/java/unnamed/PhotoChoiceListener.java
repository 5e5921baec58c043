package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

import brirotec.ad.spring.app.WelcomeActivity;

/**
 * Profile photo source: 0 takes a photo into a temporary file (request 22, then cropped), 1 picks
 * one from the gallery (request 1, cropped in onActivityResult), anything else cancels.
 */
public final class PhotoChoiceListener implements DialogInterface.OnClickListener {
	final WelcomeActivity activity;

	public PhotoChoiceListener(WelcomeActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			WelcomeActivity.setImageUri(activity, Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
					"tmp_avatar_" + System.currentTimeMillis() + ".jpg")));
			Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
			captureIntent.putExtra("output", WelcomeActivity.getImageUri(activity));
			activity.startActivityForResult(captureIntent, 22);
		} else if (which == 1) {
			activity.startActivityForResult(new Intent("android.intent.action.PICK").setType("image/*"), 1);
		} else {
			dialog.dismiss();
		}
	}
}
