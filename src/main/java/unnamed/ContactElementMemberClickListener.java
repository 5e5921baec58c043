/*
 * Click listener that sends the array 8 and "mem_id"; the return-data listener must be set before
 * a click, since it is not checked for null.
 */
package unnamed;

import android.view.View;

import brirotec.ad.spring.ui.ContactElement;

public final class ContactElementMemberClickListener implements View.OnClickListener
{
  final ContactElement	element;

  public ContactElementMemberClickListener( ContactElement element )
  {
    this.element = element;
  }

  @Override
  public final void onClick( View v )
  {
    ContactElement.getReturnDataListener( this.element ).onEvent( element, v, new Object[] { 8, element.getData( "mem_id" ) } );
  }
}
