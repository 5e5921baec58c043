/*
 * Turns a click into one of three event codes for the GroupElement's listener, chosen by whether
 * the element's delete layout is visible and whether GroupActivity is syncing.
 */
package unnamed;

import android.view.View;

import brirotec.ad.spring.app.GroupActivity;
import brirotec.ad.spring.ui.GroupElement;

public final class GroupElementMenuListener
    implements android.view.View.OnClickListener
{

    public GroupElementMenuListener(GroupElement groupelement)
    {
        super();
        element = groupelement;
    }

    @Override
    public final void onClick(View view)
    {
        if (element.viewEventListener != null)
        {
            // 0 is View.VISIBLE: with the delete layout shown, the click sends 91, or 100 while a
            // sync is running; any other visibility sends 50.
            if (GroupElement.getDeleteLayout(element).getVisibility() == 0)
            {
                if (!GroupActivity.syncing)
                    element.viewEventListener.onEvent(element, view, 91);
                else
                    element.viewEventListener.onEvent(element, view, 100);
            } else
            {
                element.viewEventListener.onEvent(element, view, 50);
            }
        }
    }

    final GroupElement element;
}
