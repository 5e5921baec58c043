package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

import brirotec.ad.spring.app.CreateGroupActivity;

/**
 * Group picture source: 0 takes a photo into a temporary file (request 22, then cropped), 1 picks
 * one from the gallery (request 3, any code other than name, description, 22 and 2 crops the
 * picked image), anything else cancels.
 */
public final class ImageSourceClickListener implements DialogInterface.OnClickListener {
	final CreateGroupActivity activity;

	public ImageSourceClickListener(CreateGroupActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			CreateGroupActivity.setImageUri(activity, Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
					"tmp_group_" + System.currentTimeMillis() + ".jpg")));
			Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
			captureIntent.putExtra("output", CreateGroupActivity.getImageUri(activity));
			activity.startActivityForResult(captureIntent, 22);
		} else if (which == 1) {
			activity.startActivityForResult(new Intent("android.intent.action.PICK").setType("image/*"), 3);
		} else {
			dialog.dismiss();
		}
	}
}
