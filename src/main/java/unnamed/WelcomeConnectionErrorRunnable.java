/*
 * Replaces the progress dialog with a connection-error alert on the host activity. It clears the
 * submitting state and dismisses a showing progress dialog. It then builds a centred, padded
 * TextView sized from the service font setting and puts it in a new alert stored on the activity.
 * The single button's listener reads that stored alert back through this runnable's activity field
 * and dismisses it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.WelcomeActivity;

/**
 * Action that dismisses the progress dialog and displays an error alert.
 */
public final class WelcomeConnectionErrorRunnable implements Runnable {

    /**
     * Instantiates a WelcomeConnectionErrorRunnable.
     * 
     * @param act the host activity
     */
    public WelcomeConnectionErrorRunnable(final WelcomeActivity act) {
        this.activity = act;
    }

    /**
     * Runs the dialog.
     */
    @Override public final void run() {
        WelcomeActivity.clearSubmitting(this.activity);
        // Checks for null first, since no progress dialog may have been stored yet.
        if (WelcomeActivity.getProgressDialog(this.activity) != null 
                && WelcomeActivity.getProgressDialog(this.activity).isShowing()) {
            WelcomeActivity.getProgressDialog(this.activity).dismiss();
        }
        final TextView text = new TextView(WelcomeActivity.getContext(this.activity));
        text.setText(SpriiingStrings.connectionErrorLabel);
        text.setGravity(Gravity.CENTER);
        text.setPadding(
            DisplayResources.spacingLarge, DisplayResources.spacingLarge, 
            DisplayResources.spacingLarge, DisplayResources.spacingLarge);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 
            WelcomeActivity.getService(this.activity).getFontSize(SettingKey.FONT_SIZE_H4));
        // The alert is stored on the activity before the listener is attached, because
        // ErrorDialogButtonListener fetches it from there, not from the dialog passed to its
        // click.
        WelcomeActivity.setAlertDialog(this.activity, new AlertDialog.Builder(
            WelcomeActivity.getContext(activity)).create());
        WelcomeActivity.getAlertDialog(this.activity).setTitle(SpriiingStrings.appName);
        WelcomeActivity.getAlertDialog(this.activity).setIcon(R.drawable.alert2);
        WelcomeActivity.getAlertDialog(this.activity).setView(text);
        final DialogInterface.OnClickListener listener = new ErrorDialogButtonListener(this);
        WelcomeActivity.getAlertDialog(this.activity).setButton(SpriiingStrings.tryAgainLabel, listener);
        WelcomeActivity.getAlertDialog(this.activity).show();
    }
    
    final WelcomeActivity activity;
}
