/*
 * Button handler that closes ContactActivity's confirm dialog. The dialog is fetched through the
 * owner on each click instead of taken from the argument passed to onClick.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.ContactActivity;

public final class DismissCurrentDialogListener implements DialogInterface.OnClickListener {
  public DismissCurrentDialogListener(ContactActivity owner) {
    super();
    this.owner = owner;
  }

  public final void onClick(DialogInterface dialog, int which) {
    ContactActivity.getConfirmDialog(this.owner).dismiss();
    return;
  }
  
  final ContactActivity owner;
}
