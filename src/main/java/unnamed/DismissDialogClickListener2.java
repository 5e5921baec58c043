package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import brirotec.ad.spring.app.GroupContentActivity;

/**
 * Dismisses the dialog given at construction, which need not be the one that was clicked.
 */
public final class DismissDialogClickListener2 implements DialogInterface.OnClickListener {
	
	private final AlertDialog dialog;
	final GroupContentActivity activity;
	
	public DismissDialogClickListener2(GroupContentActivity activity, AlertDialog alertDialog) {
		this.activity = activity;
		this.dialog = alertDialog;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.dialog.dismiss();
	}
}
