/*
 * YES button of the delete-group prompt: dismisses the dialog, shows a loading dialog, then sends
 * the code 3 request for the group and keeps its id in lastResult.
 */
package unnamed;

import android.content.DialogInterface;

final class ConfirmYesListener implements DialogInterface.OnClickListener
{
    final MoreMenuClickListener parent;
    
    ConfirmYesListener(MoreMenuClickListener parent)
    {
        this.parent = parent;
    }
    
    @Override
    public void onClick(final DialogInterface dialog, final int which)
    {
        parent.owner.dialog.dismiss();
        parent.owner.activity.createLoadingDialog();
        
        parent.owner.lastResult = parent.owner.fetchMembers(parent.owner.groupIdArray);
    }
}
