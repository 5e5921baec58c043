/*
 * Click listener for CheckInListActivity's search control. It hides the soft keyboard, then
 * chooses an action from the search input's visibility.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import brirotec.ad.spring.app.CheckInListActivity;

public final class ToggleSearchBoxListener implements View.OnClickListener {
  public ToggleSearchBoxListener(CheckInListActivity owner) {
    super();
    this.owner = owner;
  }

  /**
   * The keyboard is hidden before any branch runs, so it closes whichever action follows.
   */
  public final void onClick(View v) {
    ((InputMethodManager)this.owner.getSystemService("input_method")).hideSoftInputFromWindow(CheckInListActivity.getSearchInput(this.owner).getWindowToken(), 0);
    
    // Visible searches for the typed text and hides the box, gone shows it; any other visibility resets it.
    if (CheckInListActivity.getSearchInput(this.owner).getVisibility() == CheckInListActivity.getOffset(this.owner)) {
      CheckInListActivity.search(this.owner);
      CheckInListActivity.showEmptyText(this.owner);
    } else if (CheckInListActivity.getSearchInput(this.owner).getVisibility() == CheckInListActivity.getLimit(this.owner)) {
      CheckInListActivity.showSearchInput(this.owner);
    } else {
      CheckInListActivity.search(this.owner);
    }
    
    return;
  }
  
  final CheckInListActivity owner;
}
