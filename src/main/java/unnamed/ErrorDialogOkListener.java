/*
 * Button handler for the dialog built by ErrorDialogRunnable; pressing it finishes the comment
 * activity.
 */
package unnamed;

import android.content.DialogInterface;

final class ErrorDialogOkListener implements DialogInterface.OnClickListener
{
    final ErrorDialogRunnable parent;
    
    ErrorDialogOkListener(ErrorDialogRunnable parent)
    {
        this.parent = parent;
    }
    
    @Override
    public void onClick(final DialogInterface dialog, final int which)
    {
        parent.activity.finish();
    }
}
