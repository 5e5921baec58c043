/*
 * Builds a message dialog with the success label and a done button, stores it as the activity's
 * current dialog and shows it; the button closes the activity through ErrorDialogOkListener.
 */
package unnamed;

import android.app.AlertDialog;

import brirotec.ad.spring.app.GroupTopicCommentActivity;

public final class ErrorDialogRunnable implements Runnable
{
    final GroupTopicCommentActivity activity;
    
    public ErrorDialogRunnable(GroupTopicCommentActivity activity)
    {
        super();
        this.activity = activity;
    }
    
    public void run()
    {
        GroupTopicCommentActivity.setDialog(activity, new AlertDialog.Builder(activity).create());
        GroupTopicCommentActivity.getDialog(activity).setMessage(SpriiingStrings.successLabel);
        GroupTopicCommentActivity.getDialog(activity).setButton(SpriiingStrings.doneLabel, new ErrorDialogOkListener(this));
        GroupTopicCommentActivity.getDialog(activity).show();
    }
}
