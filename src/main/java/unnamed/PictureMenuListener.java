package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

import brirotec.ad.spring.app.CreateTopicActivity;

/**
 * Picture menu of a slot: 0 takes a photo (request 22, served to the slot whose camera flag is
 * set), 1 picks one from the library (request = slot number), anything else cancels.
 */
public final class PictureMenuListener implements DialogInterface.OnClickListener {
	final CreateTopicActivity activity;

	public PictureMenuListener(CreateTopicActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 22);
		} else if (which == 1) {
			activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
					activeSlot(activity));
		} else {
			dialog.dismiss();
		}
	}

	/** The slot whose camera flag the last slot tap set, 1 to 4. */
	static int activeSlot(CreateTopicActivity activity) {
		if (CreateTopicActivity.isCameraForPicture1(activity)) return 1;
		if (CreateTopicActivity.isCameraForPicture2(activity)) return 2;
		if (CreateTopicActivity.isCameraForPicture3(activity)) return 3;
		return 4;
	}
}
