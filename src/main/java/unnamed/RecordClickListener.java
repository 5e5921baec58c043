package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.brirotec.ad.intent.ButtonLayout;
import com.brirotec.ad.intent.ProgressLayout;

/**
 * Record (state 1) and record again (state 3): starts a new recording and shows the recording
 * buttons (state 2). A recorder that cannot start only shows a toast.
 */
public final class RecordClickListener implements View.OnClickListener {
	final ButtonLayout layout;

	public RecordClickListener(ButtonLayout layout) {
		this.layout = layout;
	}

	public final void onClick(View v) {
		Context context = layout.getContext();
		try {
			VoiceRecorder.startRecording();
		} catch (Exception e) {
			Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
			return;
		}
		VoiceRecorder.setLayouts(new ButtonLayout(context, 2), new ProgressLayout(context, 2));
	}
}
