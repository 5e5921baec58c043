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
	 * Reloads the chat row whose message key is the stored text.
	 */
	public final void run() {
		ChatActivity.refreshMessage(activity, text);
	}
}
