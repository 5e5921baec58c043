package unnamed;

import android.view.View;
import android.widget.Toast;

import com.brirotec.ad.intent.ButtonLayout;

/**
 * Plays the recording back; a file that cannot be played only shows a toast.
 */
public final class PlayClickListener implements View.OnClickListener {
	final ButtonLayout layout;

	public PlayClickListener(ButtonLayout layout) {
		this.layout = layout;
	}

	public final void onClick(View v) {
		try {
			VoiceRecorder.play();
		} catch (Exception e) {
			Toast.makeText(layout.getContext(), e.toString(), Toast.LENGTH_SHORT).show();
		}
	}
}
