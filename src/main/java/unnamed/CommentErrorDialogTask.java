/*
 * Runnable that dismisses the progress dialog and shows an alert titled with the success label.
 * The alert's OK button opens the feed's group through CommentErrorDialogClickListener.
 */
package unnamed;

import android.app.AlertDialog;

import brirotec.ad.spring.app.FeedCommentActivity;

public final class CommentErrorDialogTask implements Runnable
{
    final FeedCommentActivity activity;
    
    public CommentErrorDialogTask(final FeedCommentActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        this.activity.dismissProgressDialog();
        final AlertDialog create = new AlertDialog.Builder(this.activity).create();
        create.setTitle(SpriiingStrings.successLabel);
        create.setButton(SpriiingStrings.okLabel, new CommentErrorDialogClickListener(this));
        create.show();
    }
}
