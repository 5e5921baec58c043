package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.ChatActivity;

public final class ChatRetryListener implements DialogInterface.OnClickListener {
	final ChatActivity activity;
	
	public ChatRetryListener(ChatActivity a) {
		activity = a;
	}
	
	/**
	 * Retries the activity's load when the dialog button is pressed.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		activity.retryLoad();
	}
}
