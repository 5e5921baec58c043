package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import brirotec.ad.spring.app.GroupCommentActivity;

public final class ContentTouchListener implements View.OnTouchListener {
	final GroupCommentActivity activity;

	public ContentTouchListener(GroupCommentActivity activity) {
		this.activity = activity;
	}

	/**
	 * Hides the soft keyboard on any touch of the comment list; returning false lets the list still
	 * handle the event.
	 */
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		InputMethodManager mgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		mgr.hideSoftInputFromWindow(GroupCommentActivity.getInputPanel(activity).getWindowToken(), 0);
		return false;
	}
}
