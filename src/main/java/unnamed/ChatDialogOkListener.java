/*
 * Dialog button handler that clears the chat for any button index, unlike the choice listener,
 * which checks for 0.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.ChatActivity;

public final class ChatDialogOkListener implements DialogInterface.OnClickListener {
	
	final ChatActivity activity;
	
	public ChatDialogOkListener(ChatActivity a) {
		activity = a;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		ChatActivity.clearChat(activity);
	}
}
