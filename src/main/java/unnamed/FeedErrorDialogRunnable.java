/*
 * Ends a feed request on the UI by dismissing the busy dialog if it is showing. If the code is
 * nonzero, it then shows s in the text dialog with an OK button.
 */
package unnamed;

import brirotec.ad.spring.app.FeedActivity;

public final class FeedErrorDialogRunnable implements Runnable {

	public FeedErrorDialogRunnable(FeedActivity feedactivity, int i, String s1) {
		super();
		this.this$0 = feedactivity;
		s = s1;
		code = i;
	}

	private final String s;
	final FeedActivity this$0;
	private final int code;
	
	public final void run() {
		// When the busy dialog is null or hidden, nothing happens, not even for a nonzero code.
		if (FeedActivity.getBusyDialog(this$0) != null && FeedActivity.getBusyDialog(this$0).isShowing()) {
			FeedActivity.getBusyDialog(this$0).dismiss();
			if (code != 0) {
				FeedActivity.createTextDialog(this$0);
				FeedActivity.getMessageView(this$0).setText(s);
				FeedActivity.getTextDialog(this$0).setButton(SpriiingStrings.okLabel,
						new FeedErrorClickListener(this));
				FeedActivity.getTextDialog(this$0).show();
			}
		}
	}
}
