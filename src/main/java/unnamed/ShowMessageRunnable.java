/*
 * Shows an alert on the given activity with the message passed in and a done button that dismisses
 * it through DismissMessageListener.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

public final class ShowMessageRunnable implements Runnable {
	
	public ShowMessageRunnable(Activity activity, String message){
		this.activity = activity;
		this.message = message;
	}

	public final void run() {
		AlertDialog alert = new DialogBuilder(this.activity).create();
		alert.setMessage(this.message);
		alert.setButton(
				SpriiingStrings.doneLabel,
					new DismissMessageListener(this, alert));
		alert.show();
	}
	
	final Activity activity;
	private final String message;
}
