/*
 * Click listener that opens a group screen from the header's host context. It starts
 * GroupWizardActivity when the header's display settings enable the group wizard, and
 * GroupActivity otherwise. No event listener is involved, so the click is handled right here.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import brirotec.ad.spring.app.GroupActivity;
import brirotec.ad.spring.app.GroupWizardActivity;
import brirotec.ad.spring.ui.newHeaderElement;

public final class HeaderGroupListener implements android.view.View.OnClickListener
{

    final newHeaderElement element;

    public HeaderGroupListener(newHeaderElement element)
    {
        this.element = element;
    }

    public final void onClick(View view)
    {
        if(newHeaderElement.getDisplaySettings(element).isGroupWizardEnabled())
            newHeaderElement.getHostContext(element).startActivity(new Intent(newHeaderElement.getHostContext(element), GroupWizardActivity.class));
        else
            newHeaderElement.getHostContext(element).startActivity(new Intent(newHeaderElement.getHostContext(element), GroupActivity.class));
    }
}
