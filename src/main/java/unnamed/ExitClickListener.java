/*
 * Dialog button handler that finishes the GroupDetailActivity and closes the screen; it does not
 * call setResult itself.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.GroupDetailActivity;

public final class ExitClickListener implements DialogInterface.OnClickListener {
	
	final GroupDetailActivity activity;
	
	public ExitClickListener(GroupDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
