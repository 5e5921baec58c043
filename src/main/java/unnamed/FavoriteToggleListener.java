/*
 * Click listener that switches ContactActivity between action mode 5 and mode -1, setting the
 * shared contact list's favorite flag to match and refreshing the list each time.
 */
package unnamed;

import android.view.View;

import brirotec.ad.spring.app.ContactActivity;

public final class FavoriteToggleListener implements View.OnClickListener {
  public FavoriteToggleListener(ContactActivity owner) {
    super();
    this.owner = owner;
  }

  public final void onClick(View v) {
    // When the mode is 2, the list's delete flag is cleared and the list refreshed first, so
    // delete marks do not remain while favorites are toggled.
    if (ContactActivity.getActionMode() == 2) {
      ContactActivity.getContactList().setDelete(false);
      ContactActivity.getContactList().refresh();
    }

    // Mode 5 shows favorites; clicking again switches them off
    if (ContactActivity.getActionMode() == 5) {
      ContactActivity.setActionMode(-1);

      ContactActivity.getContactList().setFavorite(false);
      ContactActivity.getContactList().refresh();
      
    } else {
      ContactActivity.setActionMode(5);
      
      ContactActivity.getContactList().setFavorite(true);
      ContactActivity.getContactList().refresh();
    }

    return;
  }

  final ContactActivity owner;
}
