/*
 * YES button of the public-menu leave prompt: dismisses the dialog, shows loading, then sends the
 * code 8 request for groupIdArray and stores its id in lastResult.
 */
package unnamed;

import android.content.DialogInterface;

final class PrivacyFullYesListener implements DialogInterface.OnClickListener
{
    final PrivacyFullMenuListener parent;
    
    PrivacyFullYesListener(PrivacyFullMenuListener parent)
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
