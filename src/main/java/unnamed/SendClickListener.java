package unnamed;

import android.view.View;

import com.brirotec.ad.intent.ButtonLayout;

/**
 * Returns the recording to the chat and closes the recorder screen.
 */
public final class SendClickListener implements View.OnClickListener {
	final ButtonLayout layout;

	public SendClickListener(ButtonLayout layout) {
		this.layout = layout;
	}

	public final void onClick(View v) {
		VoiceRecorder.send();
	}
}
