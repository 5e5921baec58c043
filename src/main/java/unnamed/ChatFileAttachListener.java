/*
 * Click handler that starts picking a file to attach: it marks the activity as launching another
 * screen and sets mode 3, then, if external storage is readable, opens a chooser for content of
 * any type with request code 4; otherwise it shows a short storage-required toast.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import brirotec.ad.spring.app.ChatActivity;

public final class ChatFileAttachListener implements View.OnClickListener {
	final ChatActivity activity;
	
	public ChatFileAttachListener(ChatActivity a) {
		activity = a;
	}
	
	public final void onClick(View v) {
		ChatActivity.setLaunchingActivity(activity);
		ChatActivity.setMode(activity, 3);
		
		if (MediaFileUtils.isExternalStorageReadable()) {
			final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		    intent.setType("*/*");
		    activity.startActivityForResult(Intent.createChooser(intent,
		    		SpriiingStrings.optionsLabel), 4);
		}
		else {
			Toast.makeText(activity, SpriiingStrings.sdCardRequiredAlt4, Toast.LENGTH_SHORT).show();
		}
	}
}
