/*
 * Runnable that reloads the chat list at once, then selects its last row so the newest entry is in
 * view.
 */
package unnamed;

import brirotec.ad.spring.app.ChatActivity;

public final class ChatRefreshTask

implements Runnable {

	final ChatActivity activity;
	
	public ChatRefreshTask(ChatActivity a) {
		activity = a;
	}
	
	public final void run() {
		
		ChatActivity.reloadChatNow(activity);
		ChatActivity.getChatList().setSelection(ChatActivity.getChatList().getCount() - 1);
	}
}
