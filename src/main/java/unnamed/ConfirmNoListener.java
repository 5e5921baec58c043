/*
 * NO button of the delete-group prompt: it only dismisses the owner's shared dialog and sends
 * nothing.
 */
package unnamed;

import android.content.DialogInterface;

final class ConfirmNoListener implements DialogInterface.OnClickListener
{
    final MoreMenuClickListener parent;
    
    ConfirmNoListener(MoreMenuClickListener parent)
    {
        this.parent = parent;
    }
    
    @Override
    public void onClick(final DialogInterface dialog, final int which)
    {
        parent.owner.dialog.dismiss();
    }
}
