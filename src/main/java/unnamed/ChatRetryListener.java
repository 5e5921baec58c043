package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.ChatActivity;

public final class ChatRetryListener implements DialogInterface.OnClickListener {
	final ChatActivity activity;
	
	public ChatRetryListener(ChatActivity a) {
		activity = a;
	}
	
	/**
	 * OK of the save-log dialog: writes the chat log in the background.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		activity.showWaitDialog();
	}
}
