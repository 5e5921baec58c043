/*
 * Menu handler for private-group topics: only position 0 acts, showing the first confirm; any
 * other position does nothing.
 */
package unnamed;

import android.content.DialogInterface;

final class PrivateMenuListener implements DialogInterface.OnClickListener
{
    final TopicVisibilityButtonListener parent;
    
    PrivateMenuListener(TopicVisibilityButtonListener parent)
    {
        this.parent = parent;
    }
    
    @Override
    public void onClick(final DialogInterface dialog, final int which)
    {
        if (which == 0)
        {
            parent.activity.showFirstConfirm();
        }
    }
}
