/*
 * YES button of the member-menu leave prompt: dismisses, shows loading, sends the code 8 request
 * and keeps its id in lastResult.
 */
package unnamed;

import android.content.DialogInterface;

final class PrivacyYesListener implements DialogInterface.OnClickListener
{
    final PrivacyMenuListener parent;
    
    PrivacyYesListener(PrivacyMenuListener parent)
    {
        this.parent = parent;
    }
    
    @Override
    public void onClick(final DialogInterface dialog, final int which)
    {
        parent.owner.dialog.dismiss();
        parent.owner.activity.createLoadingDialog();
        
        parent.owner.lastResult = parent.owner.fetchDetails(parent.owner.groupIdArray);
    }
}
