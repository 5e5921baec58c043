/*
 * On a dialog button press, shows a cancelable progress dialog and asks the phone activity to
 * remove its number.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.PhoneActivity;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
	final PhoneActivity activity;

	public ConfirmClickListener(PhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The runnable also hooks a cancel listener that cancels the removal request.
		this.activity.runOnUiThread(new ShowProgressRunnable(this));
		this.activity.removeNumber();
	}
}
