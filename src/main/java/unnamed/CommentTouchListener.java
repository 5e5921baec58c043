/*
 * Touch listener that hides the soft keyboard tied to the comment input panel's window on every
 * touch. Returning false leaves the event unconsumed, so the touched view still handles it as
 * usual.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import brirotec.ad.spring.app.FeedCommentActivity;

public final class CommentTouchListener implements View.OnTouchListener
{
    final FeedCommentActivity activity;
    
    public CommentTouchListener(final FeedCommentActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        ((InputMethodManager)this.activity.getSystemService("input_method")).hideSoftInputFromWindow(FeedCommentActivity.getInputPanel(this.activity).getWindowToken(), 0);
        return false;
    }
}
