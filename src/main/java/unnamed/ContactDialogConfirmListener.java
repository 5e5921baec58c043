/*
 * Dialog button listener that, on click, sends the array 3211 and the element's "mem_id" to the
 * element's return-data listener. It passes the view captured at construction, not the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import brirotec.ad.spring.ui.ContactElement;

public final class ContactDialogConfirmListener implements DialogInterface.OnClickListener
{
  final ContactElement	element;
  private final View	view;

  public ContactDialogConfirmListener( ContactElement element, View view )
  {
    this.element = element;
    this.view = view;
  }

  @Override
  public final void onClick( DialogInterface dialog, int which )
  {
    ContactElement.getReturnDataListener( this.element ).onEvent( this.element, this.view,
        new Object[] { 3211, this.element.getData( "mem_id" ) } );
  }
}
