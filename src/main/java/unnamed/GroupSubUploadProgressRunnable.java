/*
 * Shows an indeterminate wait dialog with the photo upload message, stores it as the shared media
 * progress dialog, and makes it cancelable so back press closes it.
 */
package unnamed;

import android.app.ProgressDialog;

import brirotec.ad.spring.app.GroupSubActivity;

public final class GroupSubUploadProgressRunnable implements Runnable {

    final GroupSubActivity activity;

    public GroupSubUploadProgressRunnable(final GroupSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        GroupSubActivity.setMediaProgress(ProgressDialog.show(this.activity, SpriiingStrings.pleaseWaitLabel, SpriiingStrings.uploadingSharePhoto, true));
        GroupSubActivity.getMediaProgress().setCancelable(true);
    }
}
