/*
 * Runnable that, when run, shows the typing hint HTML in the shared typing view.
 */
package unnamed;

import brirotec.ad.spring.app.ChatActivity;

public final class ChatShowHtmlTask implements Runnable {
	final ChatActivity activity;
	
	public ChatShowHtmlTask(ChatActivity a) {
		activity = a;
	}
	
	public final void run() {
		ChatActivity.getTypingView().setHtmlText(SpriiingStrings.typingHint);
	}
}
