/*
 * Dialog button handler with an empty body; the alert dialog's own button handling still closes
 * the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.ChatActivity;

public final class ChatDismissListener implements DialogInterface.OnClickListener {
	final ChatActivity activity;
	
	public ChatDismissListener(ChatActivity a) {
		activity = a;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
	}
}
