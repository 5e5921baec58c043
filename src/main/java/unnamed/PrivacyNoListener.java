/*
 * NO button of the member-menu leave prompt; it dismisses the owner's dialog and sends nothing.
 */
package unnamed;

import android.content.DialogInterface;

final class PrivacyNoListener implements DialogInterface.OnClickListener
{
    final PrivacyMenuListener parent;
    
    PrivacyNoListener(PrivacyMenuListener parent)
    {
        this.parent = parent;
    }
    
    @Override
    public void onClick(final DialogInterface dialog, final int which)
    {
        parent.owner.dialog.dismiss();
    }
}
