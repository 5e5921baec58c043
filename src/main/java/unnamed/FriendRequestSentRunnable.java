/*
 * Runnable that builds a dialog through DialogBuilder and shows the friend-request-sent notice
 * with a done button. The same dialog goes to FriendRequestSentDoneListener so that the button can
 * dismiss it.
 */
package unnamed;

import android.app.AlertDialog;

import brirotec.ad.spring.app.ContactActivity;

public final class FriendRequestSentRunnable implements Runnable {
  public FriendRequestSentRunnable(ContactActivity owner) {
    super();
    this.owner = owner;
  }

  public final void run() {
    final AlertDialog dialog = new DialogBuilder(this.owner).create();
    dialog.setMessage(SpriiingStrings.friendRequestSentNotice);
    dialog.setButton(SpriiingStrings.doneLabel,
	new FriendRequestSentDoneListener(this, dialog));
    dialog.show();

    return;
  }

  final ContactActivity owner;
}
