package unnamed;

import java.util.TimerTask;

import brirotec.ad.spring.app.ChatActivity;

public final class ChatPollTimerTask extends TimerTask {
	final ChatActivity activity;
	
	public ChatPollTimerTask(ChatActivity a) {
		activity = a;
	}
	
	/**
	 * Runs on the Timer's thread, not the UI thread; posts the typing-counter tick to the UI thread.
	 */
	public final void run() {
		
		ChatActivity.refreshList(activity);
	}
}
