/*
 * Click listener that passes clicks to the user panel's event listener as event 14 with no source
 * element, when a listener is set.
 */
package unnamed;

import android.view.View;

import brirotec.ad.spring.ui.UserPanel;

public final class UserPanelClickListener implements android.view.View.OnClickListener
{

    final UserPanel panel;

    public UserPanelClickListener(UserPanel panel)
    {
        this.panel = panel;
    }

    public final void onClick(View view)
    {
        if(UserPanel.getViewEventListener(panel) != null)
            UserPanel.getViewEventListener(panel).onEvent(null, view, 14);
    }
}
