/*
 * Touch handler that hides the soft keyboard attached to the activity's input panel whenever the
 * view is touched.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import brirotec.ad.spring.app.GroupSubActivity;

public final class HideKeyboardTouchListener implements View.OnTouchListener {

  final GroupSubActivity activity;
  public HideKeyboardTouchListener(GroupSubActivity groupSubActivity) {
    this.activity = groupSubActivity;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    boolean ignore = false;
    try {
      // Any failure, such as a missing input panel, is swallowed so the touch still goes ahead.
      InputMethodManager m = (InputMethodManager) activity.getSystemService("input_method");
      m.hideSoftInputFromWindow(GroupSubActivity.getInputPanel(activity).getWindowToken(), 0);
    } catch (Exception e) {
      // no-op
    }
    // Returning false leaves the event unconsumed, so the view's normal touch handling still runs.
    return ignore;
  }
}
