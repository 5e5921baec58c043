/*
 * Runnable that fills the sign-in warning dialog with a centred, padded message view, the app
 * title, an alert icon and an OK button, then shows it.
 */
package unnamed;

import android.widget.TextView;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.SignInActivity;

public final class SignInMessageDialogTask implements Runnable {
   public SignInMessageDialogTask(SignInActivity activity, String message) {
      this.activity = activity;
      this.message = message;
   }

   @Override
   public final void run() {
      TextView view = new TextView(SignInActivity.getContext(activity));
      view.setText(message);
      // 17 is Gravity.CENTER, which centres the text both horizontally and vertically.
      view.setGravity(17);
      view.setPadding(DisplayResources.spacingLarge, DisplayResources.spacingLarge, DisplayResources.spacingLarge, DisplayResources.spacingLarge);
      view.setTextSize(DisplayResources.fontSizeH1Small);
      SignInActivity.getWarningDialog(activity).setTitle(SpriiingStrings.appName);
      SignInActivity.getWarningDialog(activity).setIcon(R.drawable.alert2);
      SignInActivity.getWarningDialog(activity).setView(view);
      // The OK button's listener reaches the activity through this task, so it dismisses this same
      // warning dialog.
      SignInActivity.getWarningDialog(activity).setButton(SpriiingStrings.okLabel, new SignInMessageDismissListener(this));
      SignInActivity.getWarningDialog(activity).show();
   }

   final SignInActivity activity;
   private final String message;



}
