/*
 * Forwards a click on a GroupElement to that element's event listener as event code 92, together
 * with the element and the clicked view; nothing happens while no listener is set.
 */
package unnamed;

import android.view.View;

import brirotec.ad.spring.ui.GroupElement;

public final class GroupElementClickListener
    implements android.view.View.OnClickListener
{

    public GroupElementClickListener(GroupElement groupelement)
    {
        super();
        element = groupelement;
    }

    @Override
    public final void onClick(View view)
    {
        if (element.viewEventListener != null)
            element.viewEventListener.onEvent(element, view, 92);
    }

    final GroupElement element;
}
