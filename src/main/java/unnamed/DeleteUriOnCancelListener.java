/*
 * When its dialog is cancelled, deletes the content at the given URI through the activity's
 * content resolver.
 */
package unnamed;

import android.content.DialogInterface;
import android.net.Uri;

import brirotec.ad.spring.app.ProfileActivity;

public final class DeleteUriOnCancelListener implements
		DialogInterface.OnCancelListener {
	final ProfileActivity activity;

	private final Uri uri;

	public DeleteUriOnCancelListener(ProfileActivity activity, Uri uri) {
		this.activity = activity;
		this.uri = uri;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		// With a null URI a cancel does nothing; delete gets no selection, so it targets the whole
		// URI.
		if (this.uri != null) {
			this.activity.getContentResolver().delete(this.uri, null, null);
		}

	}
}
