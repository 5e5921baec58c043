/*
 * OK handler for the error dialog built by FeedErrorDialogRunnable. It dismisses the activity's
 * text dialog, which it reads back through FeedActivity at click time.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.FeedActivity;

final class FeedErrorClickListener implements DialogInterface.OnClickListener {
	
	FeedErrorClickListener(FeedErrorDialogRunnable feederrordialogrunnable) {
		super();
		task = feederrordialogrunnable;
	}

	final FeedErrorDialogRunnable task;
	
	public final void onClick(DialogInterface dialoginterface, int i) {
		FeedActivity.getTextDialog(task.this$0).dismiss();
	}
}
