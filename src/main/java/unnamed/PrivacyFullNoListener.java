/*
 * NO button of the public-menu leave prompt; it dismisses the owner's dialog and sends nothing.
 */
package unnamed;

import android.content.DialogInterface;

final class PrivacyFullNoListener implements DialogInterface.OnClickListener
{
    final PrivacyFullMenuListener parent;
    
    PrivacyFullNoListener(PrivacyFullMenuListener parent)
    {
        this.parent = parent;
    }
    
    @Override
    public void onClick(final DialogInterface dialog, final int which)
    {
        parent.owner.dialog.dismiss();
    }
}
