package unnamed;

import android.app.AlertDialog;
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
	 * Title and content view are set before show, so the dialog opens already populated. Each save
	 * has a dialog of its own, as one already shown keeps the view it was first shown with.
	 */
	public final void run() {
		AlertDialog dialog = new AlertDialog.Builder(activity).create();
		dialog.setButton(SpriiingStrings.okLabel, new ChatRetryListener(activity));
		dialog.setButton2(SpriiingStrings.cancelLabel, new ChatDismissListener(activity));
		dialog.setTitle("Save Chat Log");
		dialog.setView(view);
		dialog.show();
	}
}
