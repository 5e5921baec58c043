/*
 * Focus listener that sends event 20 to the notification element's event listener on every focus
 * change, whether focus is gained or lost, when a listener is set.
 */
package unnamed;

import android.view.View;

import brirotec.ad.spring.ui.NotificationElement;

public final class NotificationFocusListener implements android.view.View.OnFocusChangeListener
{

    final NotificationElement element;

    public NotificationFocusListener(NotificationElement element)
    {
        this.element = element;
    }

    public final void onFocusChange(View view, boolean hasFocus)
    {
        if(NotificationElement.getViewEventListener(element) != null)
            NotificationElement.getViewEventListener(element).onEvent(20);
    }
}
