/*
 * Click handler that sets mode 2, then, if external storage is readable, starts the voice record
 * activity with request code 2; otherwise it shows a short storage-required toast. The mode is set
 * even when recording cannot start.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.brirotec.ad.intent.VoiceRecordActivity;

import brirotec.ad.spring.app.ChatActivity;

public final class ChatVoiceRecordListener implements View.OnClickListener {
	final ChatActivity activity;
	
	public ChatVoiceRecordListener(ChatActivity a) {
		activity = a;
	}
	
	public final void onClick(View v) {
		ChatActivity.setMode(activity, 2);
		
		if (MediaFileUtils.isExternalStorageReadable()) {
			Intent intent = new Intent(activity, VoiceRecordActivity.class);
			activity.startActivityForResult(intent, 2);
		}
		else {
			Toast.makeText(activity, SpriiingStrings.sdCardRequiredAlt3, Toast.LENGTH_SHORT).show();
		}
	}
}
