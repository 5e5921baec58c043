/*
 * Click listener that sends event 91 with the element and view, but only when a view-event
 * listener is set.
 */
package unnamed;

import android.view.View;

import brirotec.ad.spring.ui.ContactElement;

public final class ContactElementInviteClickListener implements View.OnClickListener
{
  final ContactElement	element;

  public ContactElementInviteClickListener( ContactElement element )
  {
    this.element = element;
  }

  @Override
  public final void onClick( View v )
  {
    if( ContactElement.getViewEventListener( this.element ) != null )
    {
      ContactElement.getViewEventListener( this.element ).onEvent( element, v, 91 );
    }
  }
}
