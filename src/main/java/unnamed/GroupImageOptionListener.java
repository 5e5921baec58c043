package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

import brirotec.ad.spring.app.GroupDetailActivity;

/**
 * Group picture source, as ProfileActivity's PhotoSourceDialogListener: 0 takes a photo into the
 * crop file (request 5), 1 picks one from the gallery (request 4), 2 cancels.
 */
public final class GroupImageOptionListener implements DialogInterface.OnClickListener {
	final GroupDetailActivity activity;

	public GroupImageOptionListener(GroupDetailActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			GroupDetailActivity.setCropUri(activity, Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
					"tmp_group_" + System.currentTimeMillis() + ".jpg")));
			Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
			captureIntent.putExtra("output", GroupDetailActivity.getCropUri(activity));
			activity.startActivityForResult(captureIntent, 5);
		} else if (which == 1) {
			activity.startActivityForResult(new Intent("android.intent.action.PICK").setType("image/*"), 4);
		} else {
			GroupDetailActivity.getImageDialog(activity).dismiss();
		}
	}
}
