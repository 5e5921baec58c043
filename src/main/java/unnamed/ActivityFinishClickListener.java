/*
 * Dialog button handler that finishes the activity held by its owning ActivityFinishDialogTask
 * whenever the dialog button it is attached to is pressed.
 */
package unnamed;

import android.content.DialogInterface;

final class ActivityFinishClickListener implements DialogInterface.OnClickListener
{
    final ActivityFinishDialogTask owner;
    
    ActivityFinishClickListener(final ActivityFinishDialogTask owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        this.owner.activity.finish();
    }
}
