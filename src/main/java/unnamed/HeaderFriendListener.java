package unnamed;

import android.content.Intent;
import android.view.View;

import brirotec.ad.spring.app.ContactActivity;
import brirotec.ad.spring.ui.newHeaderElement;

/**
 * Friend button of the header: opens the friend list from the header's host context. The list
 * itself opens the friends wizard when it has to.
 */
public final class HeaderFriendListener implements View.OnClickListener
{
    final newHeaderElement element;

    public HeaderFriendListener(newHeaderElement element)
    {
        this.element = element;
    }

    public final void onClick(View view)
    {
        newHeaderElement.getHostContext(element).startActivity(new Intent(newHeaderElement.getHostContext(element), ContactActivity.class));
    }
}
