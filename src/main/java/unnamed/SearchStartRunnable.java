/*
 * Runnable that acts on the results held in ContactActivity.contactsJson. If there are any, it
 * opens SearchResultActivity with type 21; otherwise it stores a new no-result dialog as the
 * activity's favorite dialog and shows it.
 */
package unnamed;

import android.content.Intent;

import brirotec.ad.spring.app.ContactActivity;
import brirotec.ad.spring.app.SearchResultActivity;

public final class SearchStartRunnable implements Runnable {
  public SearchStartRunnable(ContactActivity owner) {
    super();
    this.owner = owner;
  }

  public final void run() {
    if (ContactActivity.contactsJson.length() > 0) {
      // altTextMode is static, so it is set to false before each launch from here.
      SearchResultActivity.altTextMode = false;

      Intent intent = new Intent(this.owner, SearchResultActivity.class);

      intent.putExtra("type", 21);
      this.owner.startActivity(intent);
    } else {
      ContactActivity.setFavoriteDialog(this.owner,
	  new DialogBuilder(this.owner).create());
      ContactActivity.getFavoriteDialog(this.owner).setMessage(SpriiingStrings.noResultMatched);
      ContactActivity.getFavoriteDialog(this.owner).setButton(SpriiingStrings.okLabel,
	  new SearchDialogDismissListener(this));
      ContactActivity.getFavoriteDialog(this.owner).show();
    }

    return;
  }

  final ContactActivity owner;
}
