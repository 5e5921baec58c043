/*
 * Writes downloaded image bytes to the image directory and shows them. This happens only if
 * filename still matches the attachment the DialogImageTopicActivity is showing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import brirotec.ad.spring.app.DialogImageTopicActivity;

public final class SaveAndDecodeBitmapTask implements Runnable {

	public SaveAndDecodeBitmapTask(DialogImageTopicActivity dialogimagetopicactivity, String filename,
			byte[] bitmapdata) {
		super();
		this.this$0 = dialogimagetopicactivity;
		this.filename = filename;
		this.bitmapdata = bitmapdata;
	}
	private final byte[] bitmapdata;
	private final String filename;
	final DialogImageTopicActivity this$0;
	
	public final void run() {
		// A download whose name differs is dropped: nothing is written, and the progress dialog
		// stays open.
		if (filename.equals(DialogImageTopicActivity.getAttachmentPath(this$0))) {
			MediaFileUtils.writeBytes(SpringDatabase.imageDir, filename, bitmapdata);
			// The path is imageDir followed directly by filename, with no separator added between
			// them.
			Bitmap bitmap = BitmapFactory.decodeFile((new StringBuilder(String.valueOf(SpringDatabase.imageDir)))
					.append(filename).toString());
			DialogImageTopicActivity.getImageView(this$0).setImageBitmap(bitmap);
			this$0.dismissProgressDialog();
		}
	}
}
