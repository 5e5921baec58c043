/*
 * Button handler for the no-result dialog built by SearchStartRunnable. It reaches the activity
 * through that runnable's owner and dismisses the favorite dialog stored there.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.ContactActivity;

final class SearchDialogDismissListener implements
DialogInterface.OnClickListener {
  SearchDialogDismissListener(SearchStartRunnable owner) {
    super();
    this.owner = owner;
  }

  public final void onClick(DialogInterface dialog, int which) {
    ContactActivity.getFavoriteDialog(this.owner.owner).dismiss();
    return;
  }

  final SearchStartRunnable owner;
}
