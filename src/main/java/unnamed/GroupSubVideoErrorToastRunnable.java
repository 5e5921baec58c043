/*
 * Runs on the UI thread after the video step rejects a file at the size check, closing the media
 * progress dialog and showing the size-limit toast.
 */
package unnamed;

import android.widget.Toast;

import brirotec.ad.spring.app.GroupSubActivity;

final class GroupSubVideoErrorToastRunnable implements Runnable {

    final GroupSubVideoProcessRunnable outer;

    GroupSubVideoErrorToastRunnable(final GroupSubVideoProcessRunnable outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        GroupSubActivity.getMediaProgress().dismiss();
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(GroupSubActivity.getInstance(), SpriiingStrings.fileSize5MbNotice, 0).show();
    }
}
