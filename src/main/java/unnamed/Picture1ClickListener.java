package unnamed;

import android.view.View;

import brirotec.ad.spring.app.CreateTopicActivity;

/**
 * Tap on a picture slot (1 here, 2 to 4 in the subclasses): marks the slot as the target of the
 * camera result (22) and shows the full menu, with Remove, when the slot holds a picture.
 */
public class Picture1ClickListener implements View.OnClickListener {
	final CreateTopicActivity activity;
	final int slot;

	public Picture1ClickListener(CreateTopicActivity activity) {
		this(activity, 1);
	}

	Picture1ClickListener(CreateTopicActivity activity, int slot) {
		this.activity = activity;
		this.slot = slot;
	}

	public final void onClick(View v) {
		CreateTopicActivity.clearCameraFlags(activity);
		String path;
		switch (slot) {
		case 1:
			CreateTopicActivity.setCameraForPicture1(activity, true);
			path = CreateTopicActivity.getPicture1Path(activity);
			break;
		case 2:
			CreateTopicActivity.setCameraForPicture2(activity, true);
			path = CreateTopicActivity.getPicture2Path(activity);
			break;
		case 3:
			CreateTopicActivity.setCameraForPicture3(activity, true);
			path = CreateTopicActivity.getPicture3Path(activity);
			break;
		default:
			CreateTopicActivity.setCameraForPicture4(activity, true);
			path = CreateTopicActivity.getPicture4Path(activity);
			break;
		}
		if (path != null && path.length() > 0) {
			CreateTopicActivity.getFullPictureMenu(activity).show();
		} else {
			CreateTopicActivity.getPictureMenu(activity).show();
		}
	}
}
