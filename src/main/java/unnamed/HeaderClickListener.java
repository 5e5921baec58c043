/*
 * Sends a click on a HeaderElement to its event listener as code 90, together with the element and
 * the clicked view, and ignores the click when no listener is set.
 */
package unnamed;

import android.view.View;

import brirotec.ad.spring.ui.HeaderElement;

public final class HeaderClickListener
    implements android.view.View.OnClickListener
{

    public HeaderClickListener(HeaderElement headerelement)
    {
        super();
        element = headerelement;
    }

    @Override
    public final void onClick(View view)
    {
        if (element.eventListener != null)
            element.eventListener.onEvent(element, view, 90);
    }

    final HeaderElement element;
}
