/*
 * When the dialog is cancelled, asks the owner's session manager to cancel the request whose
 * identifier was given at construction.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.ContactActivity;

public final class CancelSearchListener implements DialogInterface.OnCancelListener {
  public CancelSearchListener(ContactActivity owner, String parameter) {
    super();
    this.owner = owner;
    this.text = parameter;
  }

  public final void onCancel(DialogInterface arg1) {
    ContactActivity.getSessionManager(this.owner).cancelRequest(this.text);
    return;
  }

  final ContactActivity owner;
  /**
   * Request identifier passed to cancelRequest.
   */
  final private String text;
}
