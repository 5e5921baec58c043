/*
 * Checks the size of a video picked through the given intent. If it passes and the progress dialog
 * is still showing, the dialog is dismissed and DialogActivity_ is opened on the picked file's own
 * path with request code 20; if it fails, VideoSaveFailToastRunnable is posted to the activity's
 * handler.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import brirotec.ad.spring.app.DialogActivity_;
import brirotec.ad.spring.app.GroupContentActivity;

public final class SaveVideoRunnable implements Runnable {
	 
	 final GroupContentActivity activity;
	 private final Intent intent;
	 
	 public SaveVideoRunnable(GroupContentActivity activity, Intent intent) {
	 this.activity = activity;
	 this.intent = intent;
	 }
	 
	 @Override
	 public final void run() {
	 final Uri uri = this.intent.getData();
	 final String filePath = MediaFileUtils.getFilePathFromUri(GroupContentActivity.getActivity(activity), uri);
	 
	 if (MediaFileUtils.isFileWithinLimit(filePath)) {
	 // When the dialog was already dismissed, a passing file opens no screen.
	 if (GroupContentActivity.getProgressDialog() != null && GroupContentActivity.getProgressDialog().isShowing()) {
	 GroupContentActivity.getProgressDialog().dismiss();
	 
	 try {
	 final Intent intent = new Intent(GroupContentActivity.getActivity(this.activity), DialogActivity_.class);
	 intent.putExtra("type", 17);
	 // The video is not copied; the picked file's original path is passed on.
	 intent.putExtra("path", filePath);
	 intent.putExtra("ity_id", 3);
	 this.activity.startActivityForResult(intent, 20);
	 } catch (Exception e) {
	 final String errMsg = "onActivityResult error - " + e.toString();
	 MediaFileUtils.doNothing();
	 }
	 }
	 } else {
	 GroupContentActivity.getHandler(this.activity).post(new VideoSaveFailToastRunnable(this));
	 }
	 }
}
