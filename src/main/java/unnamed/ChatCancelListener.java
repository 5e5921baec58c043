package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.ChatActivity;

public final class ChatCancelListener implements DialogInterface.OnCancelListener {
	final ChatActivity activity;
	
	public ChatCancelListener(ChatActivity a) {
		activity = a;
	}
	
	/**
	 * Runs when the dialog is cancelled by back or an outside touch; clears the pending media request flag.
	 */
	public final void onCancel(DialogInterface dialog) {
		ChatActivity.clearPendingAudio(activity);
	}
}
