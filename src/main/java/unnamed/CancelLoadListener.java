/*
 * When the loading message shown by GroupCommentClickListener is cancelled, this clears the
 * activity's video-requested flag so a later tap can request the file again.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.GroupCommentActivity;

final class CancelLoadListener implements DialogInterface.OnCancelListener {
	
	 final GroupCommentClickListener owner;
	 
	 CancelLoadListener(GroupCommentClickListener listener) {
	 this.owner = listener;
	 }

	 @Override
	 public final void onCancel(DialogInterface dialog) {
	 GroupCommentActivity.setVideoRequested(owner.activity, false);
	 }

}
