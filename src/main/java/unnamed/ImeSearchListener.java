package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import brirotec.ad.spring.app.WelcomeActivity;

/**
 * Listener to trigger processing when user taps the go button in the IME.
 */
public final class ImeSearchListener implements TextView.OnEditorActionListener {

    /**
     * Instantiates a ImeSearchListener.
     * 
     * @param act the host activity
     */
    public ImeSearchListener(final WelcomeActivity act) {
        this.activity = act;
    }

    /**
     * Called when an action has been performed.
     * 
     * @param textView the text
     * @param actionId the action id
     * @param event the key event
     * 
     * @return always true, the event is consumed
     */
    @Override public final boolean onEditorAction(
            final TextView textView, final int actionId, final KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_GO) {
            // Submit runs only while the submit button is enabled, so the go key obeys the same
            // check as tapping the button.
            if (WelcomeActivity.getSubmitButton().isEnabled()) {
                WelcomeActivity.runSubmit(this.activity);
            }
        }
        // True is returned for every action id, not just go, so all other editor actions are
        // consumed as well.
        return true;
    }
    
    final WelcomeActivity activity;
}
