package unnamed;

import android.app.AlertDialog;

import brirotec.ad.spring.app.ContactActivity;

public final class ErrorDialogRunnable4 implements Runnable {
  public ErrorDialogRunnable4(ContactActivity owner) {
    super();
    this.owner = owner;
  }

  /**
   * Shows the friend-request-sent notice; its done button only closes the dialog.
   */
  public final void run() {
    final AlertDialog dialog = new DialogBuilder(this.owner).create();
    dialog.setMessage(SpriiingStrings.friendRequestSentNotice);
    dialog.setButton(SpriiingStrings.doneLabel,
	new ErrorDialogDismissListener2(this, dialog));
    dialog.show();

    return;
  }

  final ContactActivity owner;
}
