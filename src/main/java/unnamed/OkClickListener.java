package unnamed;

import android.content.DialogInterface;

import com.brirotec.ad.intent.BrowserActivity;

/**
 * Ok and Cancel of the file browser's notices: nothing to do, the button closes the dialog.
 */
public final class OkClickListener implements DialogInterface.OnClickListener {
	final BrowserActivity activity;

	public OkClickListener(BrowserActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
