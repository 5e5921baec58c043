package unnamed;

import android.app.AlertDialog;

import brirotec.ad.spring.app.FeedCommentActivity;

public final class ActivityFinishDialogTask implements Runnable
{
    final FeedCommentActivity activity;
    
    public ActivityFinishDialogTask(final FeedCommentActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Dismisses progress first, then shows a content-missing dialog. Its OK button closes the
     * activity.
     */
    @Override
    public final void run() {
        this.activity.dismissProgressDialog();
        final AlertDialog create = new DialogBuilder(this.activity).create();
        create.setTitle(AppStrings.contentMissingLabel);
        create.setButton(AppStrings.okLabel, new ActivityFinishClickListener(this));
        create.show();
    }
}
