/*
 * Runnable that replaces the activity's progress dialog with an alert titled with the
 * content-missing label. The alert's OK button finishes that same activity through
 * ActivityFinishClickListener.
 */
package unnamed;

import android.app.AlertDialog;

import brirotec.ad.spring.app.SpriiingActivity;

public final class ActivityFinishDialogTask implements Runnable
{
    final SpriiingActivity activity;
    
    public ActivityFinishDialogTask(final SpriiingActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        this.activity.dismissProgressDialog();
        final AlertDialog create = new DialogBuilder(this.activity).create();
        create.setTitle(SpriiingStrings.contentMissingLabel);
        create.setButton(SpriiingStrings.okLabel, new ActivityFinishClickListener(this));
        create.show();
    }
}
