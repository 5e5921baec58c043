package unnamed;

import brirotec.ad.spring.app.ChatActivity;

public final class ChatAlertTask implements Runnable {
	final ChatActivity activity;
	
	public ChatAlertTask(ChatActivity a) {
		activity = a;
	}
	
	/**
	 * Fills the confirm dialog with the delete-all title and the are-you-sure message, then shows
	 * it.
	 */
	public final void run() {
		ChatActivity.getConfirmDialog(activity).setTitle(SpriiingStrings.deleteAllConversationsLabel);
		ChatActivity.getConfirmDialog(activity).setMessage(SpriiingStrings.areYouSureCaps);
		ChatActivity.getConfirmDialog(activity).show();
	}
}
