/*
 * Dialog button handler for the feed screen whose onClick does nothing. Pressing the button
 * therefore only closes the dialog, as AlertDialog buttons do by default.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.FeedActivity;

public final class NoopClickListener implements DialogInterface.OnClickListener {
	
	public NoopClickListener(FeedActivity feedactivity) {
		super();
		this.this$0 = feedactivity;
	}

	final FeedActivity this$0;
	
	public final void onClick(DialogInterface dialoginterface, int i) {
	}
}
