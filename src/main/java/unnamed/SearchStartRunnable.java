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
    // Any result opens SearchResultActivity with type 21; none shows a no-match alert.
    if (ContactActivity.searchResults.length() > 0) {
      // Set before startActivity so the new activity reads it cleared.
      SearchResultActivity.altTextMode = false;

      Intent intent = new Intent(this.owner, SearchResultActivity.class);

      intent.putExtra("type", 21);
      this.owner.startActivity(intent);
    } else {
      // A new alert replaces the owner's, and its OK button dismisses it through the owner.
      ContactActivity.setAlertDialog(this.owner,
	  new DialogBuilder(this.owner).create());
      ContactActivity.getAlertDialog(this.owner).setMessage(SpriiingStrings.noResultMatched);
      ContactActivity.getAlertDialog(this.owner).setButton(SpriiingStrings.okLabel,
	  new SearchDialogDismissListener(this));
      ContactActivity.getAlertDialog(this.owner).show();
    }

    return;
  }

  final ContactActivity owner;
}
