/*
 * Touch listener that hides the soft keyboard, using the input panel's window token, on every
 * touch of the view it is attached to.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import brirotec.ad.spring.app.ChatActivity;

public final class ChatHideKeyboardTouchListener implements View.OnTouchListener {
	
	final ChatActivity activity;
	
	public ChatHideKeyboardTouchListener(ChatActivity a) {
		activity = a;
	}
	
	public final boolean onTouch(View v, MotionEvent event) {
		
		InputMethodManager mgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		mgr.hideSoftInputFromWindow(ChatActivity.getInputPanel(activity).getWindowToken(), 0);
		
		// Returning false leaves the event unconsumed, so the touched view still handles it
		// normally.
		return false;
	}
}
