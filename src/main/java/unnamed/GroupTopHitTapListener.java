/*
 * A click listener for a GroupTopHitElement that fetches the element's view event listener and, if
 * one is set, sends it code 92 with the element and the clicked view.
 */
package unnamed;

import android.view.View;

import brirotec.ad.spring.ui.GroupTopHitElement;

public final class GroupTopHitTapListener
    implements android.view.View.OnClickListener
{

    public GroupTopHitTapListener(GroupTopHitElement groupTopHitelement)
    {
        super();
        element = groupTopHitelement;
    }

    @Override
    public final void onClick(View view)
    {
        if (GroupTopHitElement.getOnViewEventListener(element) != null)
            GroupTopHitElement.getOnViewEventListener(element).onEvent(element, view, 92);
    }

    final GroupTopHitElement element;
}
