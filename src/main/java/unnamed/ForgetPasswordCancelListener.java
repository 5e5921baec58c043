/*
 * Cancel listener for a dialog of the forgot-password activity. Cancelling the dialog asks the
 * activity's API object to cancel the pending request that the activity holds.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.ForgetPasswordActivity;

public final class ForgetPasswordCancelListener implements DialogInterface.OnCancelListener
{
    final ForgetPasswordActivity activity;
    
    public ForgetPasswordCancelListener(final ForgetPasswordActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onCancel(final DialogInterface dialogInterface) {
        ForgetPasswordActivity.getApi(this.activity).cancelRequest(ForgetPasswordActivity.getPendingResult(this.activity));
    }
}
