/*
 * Confirm handler that deletes every stored file for the activity's current manager id and type,
 * along with the t and c copies and database records, then dismisses the prompt and reloads the
 * list.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.io.File;
import java.util.Vector;

import brirotec.ad.spring.app.GroupContentActivity;

public final class DeleteFilesClickListener implements DialogInterface.OnClickListener {
	 
	 private final AlertDialog dialog;
	 final GroupContentActivity activity;
	 
	 public DeleteFilesClickListener(GroupContentActivity activity, AlertDialog alertDialog) {
	 this.activity = activity;
	 this.dialog = alertDialog;
	 }
	 
	 @Override
	 public final void onClick(DialogInterface dialogInterface, int which) {
	 GroupContentActivity.getDatabase(activity);
	 Vector<Integer> bins = MemberDatabase.getFileIds(GroupContentActivity.getMgrId(this.activity), GroupContentActivity.getType(activity));
	 String path = "";
	 
	 for(int idx = 0; idx < bins.size(); ++idx) {
	 GroupContentActivity.getDatabase(activity);
	 path = MemberDatabase.getContentPath((Integer)bins.elementAt(idx));
	 
	 // Delete the file together with its "t" and "c" prefixed copies.
	 try {
	 File file = new File(path);
	 file.delete();
	 // The substring keeps the last slash, so path /x/y/abc gives dataDir + "t/abc_", and the copy
	 // path below gives dataDir + "c/abc_".
	 String thumbPath = SpringDatabase.dataDir + "t" + path.substring(path.lastIndexOf("/")) + "_";
	 File thumbFile = new File(thumbPath);
	 thumbFile.delete();
	 String copyPath = SpringDatabase.dataDir + "c" + path.substring(path.lastIndexOf("/")) + "_";
	 File copyFile = new File(copyPath);
	 copyFile.delete();
	 } catch (Exception e) {
	 }
	 
	 GroupContentActivity.getDatabase(activity);
	 // The record is deleted even when a file step threw, because the catch swallows the error; a
	 // path with no slash makes substring throw after the main file is deleted.
	 MemberDatabase.deleteContent((Integer)bins.elementAt(idx));
	 }
	 
	 // An empty id list skips the loop, so the prompt is just dismissed and the list reloaded.
	 this.dialog.dismiss();
	 GroupContentActivity.reload(activity);
	 }
}
