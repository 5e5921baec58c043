/*
 * Finishes the GroupDetailActivity when a dialog button is pressed, without setting any result of
 * its own.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.GroupDetailActivity;

public final class ExitClickListenerB implements DialogInterface.OnClickListener {
	
	final GroupDetailActivity activity;
	
	public ExitClickListenerB(GroupDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
