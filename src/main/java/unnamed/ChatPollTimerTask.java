package unnamed;

import java.util.TimerTask;

import brirotec.ad.spring.app.ChatActivity;

public final class ChatPollTimerTask extends TimerTask {
	final ChatActivity activity;
	
	public ChatPollTimerTask(ChatActivity a) {
		activity = a;
	}
	
	/**
	 * Runs on the Timer's thread, not the UI thread; polls for messages.
	 */
	public final void run() {
		
		ChatActivity.pollMessages(activity);
	}
}
