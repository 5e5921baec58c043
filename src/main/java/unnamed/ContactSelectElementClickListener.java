/*
 * Click listener that sends the element's index, its "mem_id" and its current checked state to the
 * element's return-data listener.
 */
package unnamed;

import android.view.View;

import brirotec.ad.spring.ui.ContactSelectElement3;

public final class ContactSelectElementClickListener implements View.OnClickListener
{
  final ContactSelectElement3	element;

  public ContactSelectElementClickListener( ContactSelectElement3 element )
  {
    this.element = element;
  }

  @Override
  public final void onClick( View view )
  {
    ContactSelectElement3.getReturnDataListener( this.element ).onEvent( element, view,
        new Object[] { ContactSelectElement3.getIndex( this.element ), element.getData( "mem_id" ), element.isChecked() } );
  }
}
