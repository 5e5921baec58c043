/*
 * OK button handler that returns the shared SessionDialog.errorCode as the activity result and
 * then closes the dialog.
 */
package unnamed;

import android.view.View;

import brirotec.ad.spring.app.SessionDialog;

public final class SessionDialogOkListener implements View.OnClickListener {
	final SessionDialog dialog;
	
	public SessionDialogOkListener(SessionDialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(View v) {
		dialog.setResult(SessionDialog.errorCode);
        dialog.finish();
    }
}
