package unnamed;

import android.app.AlertDialog;

import brirotec.ad.spring.app.GroupSubActivity;

/**
 * This Runnable creates a simple dialog and displays the message: "Poked"
 */
public final class PokeDialogRunnable implements Runnable {
	final GroupSubActivity activity;

	public PokeDialogRunnable(GroupSubActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// A new dialog is built on each run, so the activity's shared default dialog is left
		// untouched.
		final AlertDialog ad = new DialogBuilder(activity).create();
		ad.setMessage("Poked");
		ad.setButton(SpriiingStrings.doneLabel, new PokeDialogDismissListener(this, ad));
		ad.show();
	}
}
