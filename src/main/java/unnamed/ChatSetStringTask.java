package unnamed;

import brirotec.ad.spring.app.ChatActivity;

public final class ChatSetStringTask implements Runnable {
	final ChatActivity activity;
	private final String text;
	
	public ChatSetStringTask(ChatActivity a, String s) {
		activity = a;
		text = s;
	}
	
	/**
	 * Passes the stored text to the activity as its status text.
	 */
	public final void run() {
		ChatActivity.setStatusText(activity, text);
	}
}
