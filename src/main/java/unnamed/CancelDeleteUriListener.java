/*
 * Removes the row at the given Uri through the GroupDetailActivity's content resolver when the
 * dialog this listens to is cancelled; a null Uri makes cancelling do nothing.
 */
package unnamed;

import android.content.DialogInterface;
import android.net.Uri;

import brirotec.ad.spring.app.GroupDetailActivity;

public final class CancelDeleteUriListener implements DialogInterface.OnCancelListener {
	
	private final Uri uri;
	final GroupDetailActivity activity;
	
	public CancelDeleteUriListener(GroupDetailActivity activity, Uri uri) {
		this.activity = activity;
		this.uri = uri;
	}
	
	@Override
	public final void onCancel(DialogInterface dialog) {
		// Delete the Uri entry when the dialog is cancelled.
		//
		if (uri != null) {
			// Null selection and arguments delete whatever the Uri itself addresses.
			activity.getContentResolver().delete(uri, null, null);
		}
	}
}
