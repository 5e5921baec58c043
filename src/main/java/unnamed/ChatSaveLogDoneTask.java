/*
 * Runnable, posted to the UI thread after a chat log is written, that shows a message dialog whose
 * OK button is handled by the clear-log confirm listener.
 */
package unnamed;

import android.app.AlertDialog;

final class ChatSaveLogDoneTask

implements Runnable {
	
	final ChatSaveLogTask owner;
	
	ChatSaveLogDoneTask(ChatSaveLogTask c) {
		owner = c;
	}
	
	public final void run() {
		final AlertDialog alertDialog = new DialogBuilder(owner.activity).create();
		alertDialog.setMessage(SpriiingStrings.saveLabel);
		alertDialog.setButton(SpriiingStrings.okLabel,
		    new ChatClearLogConfirmListener(this, alertDialog));
		alertDialog.show();
	}
}
