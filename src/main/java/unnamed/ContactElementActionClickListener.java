/*
 * Click handler for a contact row's action that does nothing without a view-event listener or
 * while the block-contact layout is visible. Otherwise a visible left favourite image sends event
 * 93. If not, type 3 opens the element's dialog, and any other type sends event 17.
 */
package unnamed;

import android.view.View;

import brirotec.ad.spring.ui.ContactElement;

public final class ContactElementActionClickListener implements View.OnClickListener
{
  final ContactElement	element;

  public ContactElementActionClickListener( ContactElement element )
  {
    this.element = element;
  }

  @Override
  public final void onClick( View v )
  {
    if( ContactElement.getViewEventListener( this.element ) != null )
    {
      // While the block layout is visible, clicks are ignored.
      if( ContactElement.getBlockContactLayout( this.element ).getVisibility() != View.VISIBLE )
      {
        if( ContactElement.getFavoriteLeftImage( element ).getVisibility() == View.VISIBLE )
        {
          if( ContactElement.getViewEventListener( this.element ) != null )
          {
            ContactElement.getViewEventListener( this.element ).onEvent( element, v, 93 );
          }
        }
        else if( ContactElement.getType( this.element ) == 3 )
        {
          // The type 3 path sends no event here; the dialog's buttons report later.
          ContactElement.showDialog( this.element, v );
        }
        else
        {
          ContactElement.getViewEventListener( this.element ).onEvent( element, v, 17 );
        }
      }
    }
  }
}
