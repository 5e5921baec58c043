/*
 * Button handler that closes ContactActivity's delete-confirm dialog. It looks the dialog up
 * through the activity rather than using the callback's dialog argument.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.ContactActivity;

public final class DismissContactDialogListener implements DialogInterface.OnClickListener {
  public DismissContactDialogListener(ContactActivity owner) {
    super();
    this.owner = owner;
  }

  public final void onClick(DialogInterface dialog, int which) {
    ContactActivity.getDeleteConfirmDialog(this.owner).dismiss();
    return;
  }
  
  final ContactActivity owner;
}
