/*
 * Touch listener that hides the soft keyboard opened for the ContactActivity search field each
 * time the watched view is touched.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import brirotec.ad.spring.app.ContactActivity;

public final class ContactHideKeyboardTouchListener implements View.OnTouchListener {
  public ContactHideKeyboardTouchListener(ContactActivity owner) {
    super();
    this.owner = owner;
  }

  public final boolean onTouch(View view, MotionEvent event) {
    ((InputMethodManager)owner.getSystemService("input_method")).hideSoftInputFromWindow(ContactActivity.getSearchEdit(this.owner).getWindowToken(), 0);
    
    // Returning false leaves the touch unconsumed, so the view still handles it as usual.
    return false;
  }

  final ContactActivity owner;
}
