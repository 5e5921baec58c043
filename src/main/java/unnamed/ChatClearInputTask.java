/*
 * Runnable that blanks the shared typing view with a space and invalidates it; the message counter
 * posts it.
 */
package unnamed;

import brirotec.ad.spring.app.ChatActivity;

final class ChatClearInputTask implements Runnable {
	final ChatMessageCounter owner;
	
	ChatClearInputTask(ChatMessageCounter c) {
		owner = c;
	}
	
	public final void run() {
		ChatActivity.getTypingView().setText(" ");
		ChatActivity.getTypingView().invalidate();
	}
}
