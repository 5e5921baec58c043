/*
 * Owner menu handler for topics: position 0 opens add member, 1 opens member deletion, 2 shows the
 * second confirm, and the alert item at 3 does nothing.
 */
package unnamed;

import android.content.DialogInterface;

final class VisibilityFullMenuListener implements DialogInterface.OnClickListener
{
    final TopicVisibilityButtonListener parent;
    
    VisibilityFullMenuListener(TopicVisibilityButtonListener parent)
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
            parent.activity.openMemberDeletion();
        }
        else if (which == 2)
        {
            parent.activity.showSecondConfirm();
        }
    }
}
