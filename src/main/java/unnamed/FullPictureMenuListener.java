package unnamed;

import android.content.DialogInterface;
import android.widget.ImageView;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.CreateTopicActivity;

/**
 * Picture menu of a filled slot: as PictureMenuListener, with 2 removing the picture (empty path,
 * attachment id 0, placeholder shown) and 3 cancelling.
 */
public final class FullPictureMenuListener implements DialogInterface.OnClickListener {
	final CreateTopicActivity activity;

	public FullPictureMenuListener(CreateTopicActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		if (which != 2) {
			new PictureMenuListener(activity).onClick(dialog, which);
			return;
		}
		int slot = PictureMenuListener.activeSlot(activity);
		switch (slot) {
		case 1:
			CreateTopicActivity.setPicture1Path(activity, "");
			CreateTopicActivity.resetPicture1Id(activity);
			break;
		case 2:
			CreateTopicActivity.setPicture2Path(activity, "");
			CreateTopicActivity.resetPicture2Id(activity);
			break;
		case 3:
			CreateTopicActivity.setPicture3Path(activity, "");
			CreateTopicActivity.resetPicture3Id(activity);
			break;
		default:
			CreateTopicActivity.setPicture4Path(activity, "");
			CreateTopicActivity.resetPicture4Id(activity);
			break;
		}
		CreateTopicActivity.getStoryBitmaps()[slot - 1] = activity.placeholderBitmap;
		int[] views = { R.id.imStory1, R.id.imStory2, R.id.imStory3, R.id.imStory4 };
		((ImageView) activity.findViewById(views[slot - 1])).setImageBitmap(activity.placeholderBitmap);
	}
}
