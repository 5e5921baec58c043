package unnamed;

import android.content.Context;
import android.view.View;

import com.brirotec.ad.intent.ButtonLayout;
import com.brirotec.ad.intent.ProgressLayout;

/**
 * Stop while recording: ends the recording and shows the play, record-again and send buttons
 * (state 3) under a completed bar.
 */
public final class StopClickListener implements View.OnClickListener {
	final ButtonLayout layout;

	public StopClickListener(ButtonLayout layout) {
		this.layout = layout;
	}

	public final void onClick(View v) {
		Context context = layout.getContext();
		if (VoiceRecorder.isRecordingActive()) {
			VoiceRecorder.stopRecording();
		}
		VoiceRecorder.setLayouts(new ButtonLayout(context, 3), new ProgressLayout(context, 3));
	}
}
