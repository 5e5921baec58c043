package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.ProfileContactActivity;

public final class ProfileContactDialogClickListener implements DialogInterface.OnClickListener {
	final ProfileContactActivity activity;

	public ProfileContactDialogClickListener(ProfileContactActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Pending action 201 runs requestBlockDelete and 21 runs requestDelete; any other value makes
	 * the click do nothing.
	 */
	public final void onClick(DialogInterface dialog, int which){
		// run the action that was pending when the dialog was opened
    	if (ProfileContactActivity.getPendingAction() == 201) {
    		activity.requestBlockDelete();
    	} else if (ProfileContactActivity.getPendingAction() == 21) {
    		activity.requestDelete();
    	}
    }
}
