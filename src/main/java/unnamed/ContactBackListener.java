/*
 * Dialog button handler that asks ContactActivity to request member details again, whichever
 * button was pressed, without dismissing the dialog itself.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.ContactActivity;

public final class ContactBackListener implements DialogInterface.OnClickListener {
  public ContactBackListener(ContactActivity owner) {
    super();
    this.owner = owner;
  }

  public final void onClick(DialogInterface dialog, int which) {
    this.owner.requestMemberDetails();
    return;
  }
  
  final ContactActivity owner;
}
