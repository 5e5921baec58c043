package unnamed;

import brirotec.ad.spring.app.ChatActivity;

public final class ChatMessageCounter

implements Runnable {

	final ChatActivity owner;
	
	public ChatMessageCounter(ChatActivity a) {
		owner = a;
	}
	
	public final void run() {
		
		ChatActivity.setCounter(owner, ChatActivity.getCounter(owner) + 1);
		
		// Starting from 1, every second run goes to 3, resets to 1 and clears input on the UI
		// thread.
		if (ChatActivity.getCounter(owner) > 2) {
			ChatActivity.setCounter(owner, 1);
			owner.runOnUiThread(new ChatClearInputTask(this));
		}
	}
}
