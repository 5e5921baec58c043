/*
 * A click listener tied to one GroupChatElement whose onClick does nothing, so clicks on the view
 * it is set on are ignored.
 */
package unnamed;

import android.view.View;

import brirotec.ad.spring.ui.GroupChatElement;

public final class GroupChatClickListener
    implements android.view.View.OnClickListener
{

    public GroupChatClickListener(GroupChatElement groupchatelement)
    {
        super();
        element = groupchatelement;
    }

    @Override
    public final void onClick(View view)
    {
    }

    final GroupChatElement element;
}
