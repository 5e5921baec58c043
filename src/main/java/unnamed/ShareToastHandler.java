package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import brirotec.ad.spring.app.menuShareReceive;

/**
 * Handler that displays a toast telling whether the share was completed.
 */
public final class ShareToastHandler extends Handler {

    /**
     * Handles a message.  If the pending code is 4222, a toast is shown: the
     * completed text if the done count is non-zero, otherwise the not
     * completed text.
     * 
     * @param msg the message
     */
	@Override
	public final void handleMessage(final Message msg) {
		// A toast appears only when the pending count equals 4222. Every other value is ignored.
		switch (menuShareReceive.getPendingCount()) {
		case 4222:
		    // Any non-zero done count counts as completed. Zero shows the not completed text.
		    if (menuShareReceive.getDoneCount() != 0) {
		        final Context context = menuShareReceive.appContext;
		        Toast.makeText(
		            context,
		            SpriiingStrings.completedLabel, 
		            Toast.LENGTH_LONG).show();
		    } else {
                final Context context = menuShareReceive.appContext;
                Toast.makeText(
                    context,
                    SpriiingStrings.notCompletedLabel, 
                    Toast.LENGTH_LONG).show();
		    }
			break;
		default: // Do nothing.
		}
		// The base handler runs for every message, whether or not a toast was shown.
		super.handleMessage(msg);
	}
}
