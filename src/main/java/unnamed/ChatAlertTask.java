package unnamed;

import brirotec.ad.spring.app.ChatActivity;

public final class ChatAlertTask implements Runnable {
	final ChatActivity activity;
	
	public ChatAlertTask(ChatActivity a) {
		activity = a;
	}
	
	/**
	 * Fills the option dialog with the delete-all title and the are-you-sure message, then shows
	 * it.
	 */
	public final void run() {
		ChatActivity.getOptionDialog(activity).setTitle(SpriiingStrings.deleteAllConversationsLabel);
		ChatActivity.getOptionDialog(activity).setMessage(SpriiingStrings.areYouSureCaps);
		ChatActivity.getOptionDialog(activity).show();
	}
}
