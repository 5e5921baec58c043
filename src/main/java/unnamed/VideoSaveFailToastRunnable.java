/*
 * Posted by SaveVideoRunnable when the picked video fails the size check; it dismisses the shared
 * progress dialog, which must be non-null, and shows the file-size notice.
 */
package unnamed;

import android.widget.Toast;

import brirotec.ad.spring.app.GroupContentActivity;

final class VideoSaveFailToastRunnable implements Runnable {
	
	 final SaveVideoRunnable owner;
	 
	 VideoSaveFailToastRunnable(SaveVideoRunnable runnable) {
	 this.owner = runnable;
	 }
	 
	 @Override
	 public final void run() {
	 GroupContentActivity.getProgressDialog().dismiss();
	 Toast.makeText(GroupContentActivity.getActivity(owner.activity), SpriiingStrings.fileSize2MbNotice, Toast.LENGTH_SHORT).show();
	 }
}
