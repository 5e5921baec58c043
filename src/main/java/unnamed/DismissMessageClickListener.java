/*
 * Button handler for the connection-error dialog; it dismisses whatever dialog the
 * GroupDetailActivity currently holds as its image dialog, which
 * GroupDetailConnectionErrorRunnable set to that error dialog.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.GroupDetailActivity;

final class DismissMessageClickListener implements DialogInterface.OnClickListener {
	
	final GroupDetailConnectionErrorRunnable owner;
	
	DismissMessageClickListener(GroupDetailConnectionErrorRunnable showMessageRunnable2) {
		owner = showMessageRunnable2;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		GroupDetailActivity.getImageDialog(owner.activity).dismiss();
	}
}
