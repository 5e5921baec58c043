/*
 * Dialog button listener whose onClick is empty, so choosing its button runs no code of its own.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.ui.ContactElement;

public final class ContactDialogCancelListener implements DialogInterface.OnClickListener
{
  final ContactElement	element;

  public ContactDialogCancelListener( ContactElement element )
  {
    this.element = element;
  }

  @Override
  public final void onClick( DialogInterface dialog, int which )
  {
  }
}
