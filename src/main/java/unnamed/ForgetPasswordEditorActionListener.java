/*
 * Keyboard action listener for the forgot-password form. Action id 2, which is
 * EditorInfo.IME_ACTION_GO, starts the reset only while the submit button is enabled. Returning
 * true marks every action as handled.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import brirotec.ad.spring.app.ForgetPasswordActivity;

public final class ForgetPasswordEditorActionListener implements TextView.OnEditorActionListener
{
    final ForgetPasswordActivity activity;
    
    public ForgetPasswordEditorActionListener(final ForgetPasswordActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final boolean onEditorAction(final TextView textView, final int n, final KeyEvent keyEvent) {
        if (n == 2 && ForgetPasswordActivity.getSubmitButton(this.activity).isEnabled()) {
            ForgetPasswordActivity.triggerPasswordReset(this.activity);
        }
        return true;
    }
}
