/*
 * Menu handler for public-group topics: position 0 opens add member, position 1 shows the first
 * confirm, and the alert item at 2 does nothing.
 */
package unnamed;

import android.content.DialogInterface;

final class PublicMenuListener implements DialogInterface.OnClickListener
{
    final TopicVisibilityButtonListener parent;
    
    PublicMenuListener(TopicVisibilityButtonListener parent)
    {
        this.parent = parent;
    }
    
    @Override
    public void onClick(final DialogInterface dialog, final int which)
    {
        if (which == 0)
        {
            parent.activity.openAddMember();
        }
        else if (which == 1)
        {
            parent.activity.showFirstConfirm();
        }
    }
}
