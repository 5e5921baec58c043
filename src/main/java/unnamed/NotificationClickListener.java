/*
 * Click listener that forwards to the notification element's event listener: event 91 while the
 * element's delete layout is visible (visibility 0), otherwise event 20. Nothing happens when no
 * listener is set.
 */
package unnamed;

import android.view.View;

import brirotec.ad.spring.ui.NotificationElement;

public final class NotificationClickListener implements android.view.View.OnClickListener
{

    final NotificationElement element;

    public NotificationClickListener(NotificationElement element)
    {
        this.element = element;
    }

    public final void onClick(View view)
    {
        if(NotificationElement.getViewEventListener(element) != null)
            if(NotificationElement.getDeleteLayout(element).getVisibility() == 0)
                NotificationElement.getViewEventListener(element).onEvent(element, view, 91);
            else
                NotificationElement.getViewEventListener(element).onEvent(element, view, 20);
    }
}
