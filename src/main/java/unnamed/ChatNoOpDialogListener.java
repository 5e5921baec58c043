/*
 * Dialog button handler with an empty body; pressing its button only brings the dialog's default
 * dismissal.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.ChatActivity;

public final class ChatNoOpDialogListener implements DialogInterface.OnClickListener {
	final ChatActivity activity;
	
	public ChatNoOpDialogListener(ChatActivity a) {
		activity = a;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
	}
}
