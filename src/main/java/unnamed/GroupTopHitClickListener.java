/*
 * Reports a click on a GroupTopHitElement to that element's view event listener as code 92, with
 * the element and the clicked view. The listener is fetched through a static accessor, and nothing
 * happens when it is null.
 */
package unnamed;

import android.view.View;

import brirotec.ad.spring.ui.GroupTopHitElement;

public final class GroupTopHitClickListener
    implements android.view.View.OnClickListener
{

    public GroupTopHitClickListener(GroupTopHitElement grouptophitelement)
    {
        super();
        element = grouptophitelement;
    }

    @Override
    public final void onClick(View view)
    {
        if (GroupTopHitElement.getOnViewEventListener(element) != null)
            GroupTopHitElement.getOnViewEventListener(element).onEvent(element, view, 92);
    }

    final GroupTopHitElement element;
}
