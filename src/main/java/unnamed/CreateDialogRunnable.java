/*
 * Runnable that shows a connection-error dialog whose try-again button only dismisses it. The
 * button works through a DialogDismissClickListener that holds this same dialog.
 */
package unnamed;

import android.app.AlertDialog;

import brirotec.ad.spring.app.ContactActivity;

public final class CreateDialogRunnable implements Runnable {
  public CreateDialogRunnable(ContactActivity owner) {
    super();
    this.owner = owner;
  }

  public final void run() {
    final AlertDialog dialog = new DialogBuilder(this.owner).create();
    dialog.setMessage(SpriiingStrings.connectionErrorLabel);
    dialog.setButton(SpriiingStrings.tryAgainLabel,
	new DialogDismissClickListener(this, dialog));
    dialog.show();
    return;
  }

  final ContactActivity owner;
}
