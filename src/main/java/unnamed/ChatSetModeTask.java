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
	 * Applies the stored index to the activity when this task runs.
	 */
	public final void run() {
		ChatActivity.applyIndex(activity, index);
	}
}
