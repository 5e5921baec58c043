/*
 * Processes a video picked in the group screen, running off the UI thread. It resolves the picked
 * URI to a file path and posts the size-limit toast if the file fails the limit check. Unlike the
 * image step, it makes no copy: the dialog activity receives the original path with ity_id 3.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import brirotec.ad.spring.app.DialogActivity_;
import brirotec.ad.spring.app.GroupSubActivity;

public final class GroupSubVideoProcessRunnable implements Runnable {

    final GroupSubActivity activity;
    private final Intent intent;
    
    public GroupSubVideoProcessRunnable(final GroupSubActivity activity, final Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void run() {
        try {
            final Uri originalUri = this.intent.getData();
            final String dest = MediaFileUtils.getFilePathFromUri(GroupSubActivity.getInstance(), originalUri);
            if (!MediaFileUtils.isFileWithinLimit(dest)) {
                // Posted to the handler because toasts and dialog changes belong on the UI thread;
                // the return stops further work.
                GroupSubActivity.getHandler(this.activity).post(new GroupSubVideoErrorToastRunnable(this));
                return;
            }
            // Nothing opens unless the progress dialog is still showing, and outer exceptions
            // dismiss progress and show an error toast.
            if (GroupSubActivity.getMediaProgress() != null && GroupSubActivity.getMediaProgress().isShowing()) {
                GroupSubActivity.getMediaProgress().dismiss();
                try {
                    final Intent webIntent = new Intent(GroupSubActivity.getInstance(), DialogActivity_.class);
                    webIntent.putExtra("type", 17);
                    // The original path is passed rather than a copy, so the file has to stay
                    // where the picker found it.
                    webIntent.putExtra("path", dest);
                    webIntent.putExtra("ity_id", 3);
                    this.activity.startActivityForResult(webIntent, 20);
                } catch (Exception ex) {
                    // Launch failures are only printed, and by then the progress dialog has
                    // already been dismissed.
                    ex.printStackTrace();
                }
            }
        } catch (Exception ex2) {
            ex2.printStackTrace();
            GroupSubActivity.getHandler(this.activity).post(new Runnable() {
                @Override
                public void run() {
                    // Unlike the image toasts, this checks for a missing or closed progress dialog
                    // before dismissing it.
                    if (GroupSubActivity.getMediaProgress() != null && GroupSubActivity.getMediaProgress().isShowing()) {
                        GroupSubActivity.getMediaProgress().dismiss();
                    }
                    Toast.makeText(activity, "Unable to process the selected video", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
