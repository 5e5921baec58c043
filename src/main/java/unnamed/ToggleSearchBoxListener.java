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
   * The keyboard is hidden first, whichever way the box then changes.
   */
  public final void onClick(View v) {
    ((InputMethodManager)this.owner.getSystemService("input_method")).hideSoftInputFromWindow(CheckInListActivity.getSearchBox(this.owner).getWindowToken(), 0);
    
    // Visible hides the box, gone shows it; any other visibility resets it.
    if (CheckInListActivity.getSearchBox(this.owner).getVisibility() == CheckInListActivity.getVisibleFlag(this.owner)) {
      CheckInListActivity.hideSearchBox(this.owner);
    } else if (CheckInListActivity.getSearchBox(this.owner).getVisibility() == CheckInListActivity.getGoneFlag(this.owner)) {
      CheckInListActivity.showSearchBox(this.owner);
    } else {
      CheckInListActivity.resetSearchBox(this.owner);
    }
    
    return;
  }
  
  final CheckInListActivity owner;
}
