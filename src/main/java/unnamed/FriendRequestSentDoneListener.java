/*
 * Button handler for FriendRequestSentRunnable's notice dialog. It dismisses the AlertDialog
 * captured at construction and ignores the dialog and button index given to onClick.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class FriendRequestSentDoneListener implements DialogInterface.OnClickListener {
  FriendRequestSentDoneListener(FriendRequestSentRunnable parameter, AlertDialog arg2) {
    super();
    this.owner = parameter;
    this.dialog = arg2;
    return;
  }

  public final void onClick(DialogInterface dialog, int which) {
    this.dialog.dismiss();
  }

  final FriendRequestSentRunnable owner;
  private final AlertDialog dialog;
}
