/*
 * Runnable that blanks the shared typing view with a single space and resets the activity state to
 * 1.
 */
package unnamed;

import brirotec.ad.spring.app.ChatActivity;

public final class ChatClearAndResetTask implements Runnable {
	final ChatActivity activity;
	
	public ChatClearAndResetTask(ChatActivity a) {
		activity = a;
	}
	
	public final void run() {
		ChatActivity.getTypingView().setText(" ");
		ChatActivity.setState(activity, 1);
	}
}
