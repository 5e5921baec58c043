/*
 * Runnable that dismisses the comment activity's progress dialog and shows an alert titled with
 * the success label. Its OK button uses CommentConfirmClickListener, which takes no further
 * action.
 */
package unnamed;

import android.app.AlertDialog;

import brirotec.ad.spring.app.FeedCommentActivity;

public final class CommentConfirmDialogTask implements Runnable
{
    final FeedCommentActivity activity;
    
    public CommentConfirmDialogTask(final FeedCommentActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        this.activity.dismissProgressDialog();
        final AlertDialog create = new AlertDialog.Builder(this.activity).create();
        create.setTitle(SpriiingStrings.successLabel);
        create.setButton(SpriiingStrings.okLabel, new CommentConfirmClickListener(this));
        create.show();
    }
}
