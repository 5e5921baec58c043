package unnamed;

import brirotec.ad.spring.app.ChatActivity;

public final class ChatSetModeTask implements Runnable {
	final ChatActivity activity;
	private final int index;
	
	public ChatSetModeTask(ChatActivity a, int i) {
		activity = a;
		index = i;
	}
	
	/**
	 * Stores the reported typing status as the activity's mode.
	 */
	public final void run() {
		ChatActivity.setMode(activity, index);
	}
}
