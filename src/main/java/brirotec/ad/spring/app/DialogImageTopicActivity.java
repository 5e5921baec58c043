/*
 * Displays one image attachment of a story full screen. If the attachment's file already exists
 * under the image directory, it is decoded at once. Otherwise a loading message is shown and the
 * inherited manager downloads the file under the item key. Every packet delivered to this listener
 * is passed, with its message and bytes, to a save-and-decode task on the UI thread. The listener
 * is added in onCreate and removed both in finish and in onDestroy.
 */
package brirotec.ad.spring.app;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import org.json.JSONObject;

import unnamed.ConnectionListener;
import unnamed.MediaFileUtils;
import unnamed.PreferenceStore;
import unnamed.SaveAndDecodeBitmapTask;
import unnamed.SpriiingStrings;
import unnamed.SpringDatabase;
import unnamed.StoryContent;

public class DialogImageTopicActivity extends SpriiingActivity implements
		ConnectionListener {

	private ImageView imageView;
	/**
	 * Item key of the attachment being downloaded; it stays null when the file was already cached.
	 */
	private String attachmentPath;
	public static ImageView getImageView(DialogImageTopicActivity activity) {
		return activity.imageView;
	}

	public static String getAttachmentPath(DialogImageTopicActivity activity) {
		return activity.attachmentPath;
	}
	
	@Override
	public void finish() {
		manager.removeConnectionListener(this);
		super.finish();
	}

	@Override
	protected void onDestroy() {
		manager.removeConnectionListener(this);
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Added before any download is requested, so onPacket can receive the reply.
		manager.addConnectionListener(this);

		// orientation setting: 1 = landscape, 2 = portrait, otherwise follow the sensor
		if (PreferenceStore.getInt(this, "304", 0) == 1)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		else if (PreferenceStore.getInt(this, "304", 0) == 2)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		else
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

		this.imageView = new ImageView(this);
		imageView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		imageView.setPadding(10, 10, 10, 10);
		imageView.setBackgroundColor(Color.BLACK);
		// With WRAP_CONTENT the view takes the bitmap's size plus 10 pixels of padding per side,
		// and CENTER_CROP fills that area.
		imageView.setScaleType(ScaleType.CENTER_CROP);

		LinearLayout l = new LinearLayout(DialogImageTopicActivity.this);
		l.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		l.setGravity(Gravity.CENTER);
		l.addView(imageView);
		setContentView(l);
		final Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			StoryContent story = (StoryContent) bundle
					.getSerializable("story");
			int itemIndex = bundle.getInt("attachementIndex");
			// The story's item key at attachementIndex serves both as the cached file name and as
			// the key passed to downloadBinary.
			String path = SpringDatabase.imageDir + story.getItemKey(itemIndex);
			if (MediaFileUtils.isExistingPath(path)) {
				Bitmap tempBitmap = BitmapFactory.decodeFile(path);
				imageView.setImageBitmap(tempBitmap);
			} else {
				showTitledMessage(SpriiingStrings.loadingLabel,
						SpriiingStrings.pleaseWaitLabel);
				// The request names the current member, the story's type code, the attachment id
				// and the story's group id.
				String strURL = "http://service.example/cgi/app/getSharedBinary.ashx?"
						+ "memID=" + database.getMyMemberId() + "&" + "contentId="
						+ story.getTypeCode() + "&"
						+ "attachmentID=" + story.getItemId(itemIndex) + "&"
						+ "type=21"
						+ "&" + "contentType=8"
						+ "&" + "groupID="
						+ story.getGroupId() + "&" + "mode=1";
				attachmentPath = story.getItemKey(itemIndex);

				manager.downloadBinary(attachmentPath, strURL);
			}
		}
	}

	@Override
	public final void onJsonMessage(String reqId, JSONObject json) {
	}

	@Override
	public final void onPacket(String conversationIds, String message,
			int messageType, final byte[] binary) {
            // Every packet is passed on whatever its type, so any filtering is left to the task.
            runOnUiThread(new SaveAndDecodeBitmapTask(this, message, binary));
	}
}
