package unnamed;

import android.view.View;

import brirotec.ad.spring.app.ChatActivity;

public final class ChatSaveLogDialogTask implements Runnable {
	final ChatActivity activity;
	private final View view;
	
	public ChatSaveLogDialogTask(ChatActivity a, View v) {
		activity = a;
		view = v;
	}
	
	/**
	 * Title and content view are set before show, so the dialog opens already populated.
	 */
	public final void run() {
		ChatActivity.getConfirmDialog(activity).setTitle("Save Chat Log");
		ChatActivity.getConfirmDialog(activity).setView(view);
		ChatActivity.getConfirmDialog(activity).show();
	}
}
