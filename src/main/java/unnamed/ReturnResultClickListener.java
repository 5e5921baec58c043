/*
 * Done button of DelayedDialogTask's dialog: it closes the dialog, returns the group's name and
 * description under the keys Name and Desc, and finishes the activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import brirotec.ad.spring.app.GroupDetailActivity;

final class ReturnResultClickListener implements android.content.DialogInterface.OnClickListener {
	 
	 final DelayedDialogTask owner;
	 private final AlertDialog dialog;
	 
	 ReturnResultClickListener(DelayedDialogTask task, AlertDialog alertDialog) {
	 this.owner = task;
	 this.dialog = alertDialog;
	 }
	 
	 @Override
	 public final void onClick(DialogInterface dialogInterface, int which) {
	 this.dialog.dismiss();
	 Intent i = new Intent();
	 // The activity is reached through the task and then its DelayedDialogRunnable.
	 i.putExtra("Name", GroupDetailActivity.getGroupName(owner.owner.activity));
	 i.putExtra("Desc", GroupDetailActivity.getGroupDesc(owner.owner.activity));
	 // -1 is Activity.RESULT_OK, so the caller's onActivityResult sees success with this intent.
	 owner.owner.activity.setResult(-1, i);
	 owner.owner.activity.finish();
	 }

}
