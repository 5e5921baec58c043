/*
 * Text watcher that rechecks the email field after each edit against the activity's email pattern
 * and toggles the form to match. A non-matching address shows the email label and disables the
 * submit button with its disabled background. A matching address collapses the label and enables
 * the button with its normal background.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.LinearLayout;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.ForgetPasswordActivity;

public final class ForgetPasswordTextWatcher implements TextWatcher
{
    final ForgetPasswordActivity activity;
    
    public ForgetPasswordTextWatcher(final ForgetPasswordActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void afterTextChanged(final Editable editable) {
        if (!this.activity.emailPattern.matcher(ForgetPasswordActivity.getEmailInput(this.activity).getText().toString()).matches()) {
            // Both values are -2, LayoutParams.WRAP_CONTENT, so the label is shown at its natural
            // size.
            ForgetPasswordActivity.getEmailLabel(this.activity).setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
            ForgetPasswordActivity.getSubmitButton(this.activity).setBackgroundResource(R.layout.bgdisable);
            ForgetPasswordActivity.getSubmitButton(this.activity).setEnabled(false);
        }
        else {
            // A height of 0 hides the label while keeping its width.
            ForgetPasswordActivity.getEmailLabel(this.activity).setLayoutParams(new LinearLayout.LayoutParams(-2, 0));
            ForgetPasswordActivity.getSubmitButton(this.activity).setBackgroundResource(R.layout.bgforgot);
            ForgetPasswordActivity.getSubmitButton(this.activity).setEnabled(true);
        }
    }
    
    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }
    
    @Override
    public final void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }
}
