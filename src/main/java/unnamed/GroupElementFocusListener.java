/*
 * On any focus change of the attached view, whether focus was gained or lost, reports event 50 to
 * the GroupElement's event listener if one is set. Neither the focus flag nor the view is passed
 * on.
 */
package unnamed;

import android.view.View;

import brirotec.ad.spring.ui.GroupElement;

public final class GroupElementFocusListener
    implements android.view.View.OnFocusChangeListener
{

    public GroupElementFocusListener(GroupElement groupelement)
    {
        super();
        element = groupelement;
    }

    @Override
    public final void onFocusChange(View view, boolean flag)
    {
        if (element.viewEventListener != null)
        {
            ElementCallback elementcallback = element.viewEventListener;
            GroupElement groupelement = element;
            elementcallback.onEvent(50);
        }
    }

    final GroupElement element;
}
