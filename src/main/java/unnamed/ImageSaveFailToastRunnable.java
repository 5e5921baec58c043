/*
 * Posted to the activity's handler by SaveImageRunnable when the picked image fails the size
 * check; it dismisses the shared progress dialog and shows the file-size notice.
 */
package unnamed;

import android.widget.Toast;

import brirotec.ad.spring.app.GroupContentActivity;

final class ImageSaveFailToastRunnable implements Runnable {
	
	final SaveImageRunnable owner;
	
	ImageSaveFailToastRunnable(SaveImageRunnable privateImageSaveRunnable) {
		this.owner = privateImageSaveRunnable;
	}
	
	@Override
	public final void run() {
		// The static progress dialog must be non-null when this runs.
		GroupContentActivity.getProgressDialog().dismiss();
		Toast.makeText(GroupContentActivity.getActivity(owner.activity), SpriiingStrings.fileSize2MbNotice, Toast.LENGTH_SHORT).show();
	}
}
