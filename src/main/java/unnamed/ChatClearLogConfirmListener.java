/*
 * OK handler for the dialog shown after a chat log is saved: it sets the open chat member's last
 * message to empty with value 0, then dismisses that dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import brirotec.ad.spring.app.ChatActivity;

final class ChatClearLogConfirmListener implements DialogInterface.OnClickListener {
	
	final ChatSaveLogDoneTask owner;
	private final AlertDialog dialog;
	
	ChatClearLogConfirmListener(ChatSaveLogDoneTask c, AlertDialog d) {
		owner = c;
		dialog = d;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		ChatActivity.getDatabase();
		SpringDatabase.updateMemberLastMessage(ChatActivity.getMemberId(), "", 0);
		this.dialog.dismiss();
	}
}
