/*
 * Click listener for a header element: when the element has a view event listener, the click goes
 * to it as event 90, with the element as source.
 */
package unnamed;

import android.view.View;

import brirotec.ad.spring.ui.newHeaderElement;

public final class HeaderEditListener implements android.view.View.OnClickListener
{

    final newHeaderElement element;

    public HeaderEditListener(newHeaderElement element)
    {
        this.element = element;
    }

    public final void onClick(View view)
    {
        if(newHeaderElement.getViewEventListener(element) != null)
            newHeaderElement.getViewEventListener(element).onEvent(element, view, 90);
    }
}
