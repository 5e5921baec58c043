/*
 * On any focus change, gained or lost, calls the one-argument onEvent with 17 when a listener is
 * set; hasFocus is not consulted.
 */
package unnamed;

import android.view.View;

import brirotec.ad.spring.ui.ContactElement;

public final class ContactElementFocusListener implements View.OnFocusChangeListener
{
  final ContactElement	element;

  public ContactElementFocusListener( ContactElement element )
  {
    this.element = element;
  }

  @Override
  public final void onFocusChange( View v, boolean hasFocus )
  {
    if( ContactElement.getViewEventListener( this.element ) != null )
    {
      ContactElement.getViewEventListener( this.element ).onEvent( 17 );
    }
  }
}
