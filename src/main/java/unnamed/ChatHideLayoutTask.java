package unnamed;

import brirotec.ad.spring.app.ChatActivity;

public final class ChatHideLayoutTask implements Runnable {
	final ChatActivity activity;
	
	public ChatHideLayoutTask(ChatActivity a) {
		activity = a;
	}
	
	public final void run() {
		// Does nothing while messages are being selected; otherwise slides the option panel out.
		if (! ChatActivity.getChatList().isSelecting()) {
			activity.hideOptions();
		}
	}
}
