/*
 * Runnable that advances the activity state by one per run, wrapping past 2.
 */
package unnamed;

import brirotec.ad.spring.app.ChatActivity;

public final class ChatMessageCounter

implements Runnable {

	final ChatActivity owner;
	
	public ChatMessageCounter(ChatActivity a) {
		owner = a;
	}
	
	public final void run() {
		
		ChatActivity.setState(owner, ChatActivity.getState(owner) + 1);
		
		// From state 2 the increment gives 3, so state goes back to 1 and a typing-view clear is
		// posted to the UI thread.
		if (ChatActivity.getState(owner) > 2) {
			ChatActivity.setState(owner, 1);
			owner.runOnUiThread(new ChatClearInputTask(this));
		}
	}
}
