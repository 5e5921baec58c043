/*
 * Runnable that replaces the activity's current progress dialog with a new indeterminate,
 * cancelable one. The constructor's second argument becomes the title and its third the message.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import brirotec.ad.spring.app.SpriiingActivity;

public final class ProgressShowFullTask implements Runnable {

   public ProgressShowFullTask(SpriiingActivity spriiingActivity, CharSequence message, CharSequence message2, DialogInterface.OnCancelListener listener) {
      this.activity = spriiingActivity;
      this.title = message;
      this.message = message2;
      this.indeterminate = true;
      this.cancelable = true;
      this.cancelListener = listener;
   }

   @Override
   public final void run() {
      // Dismissing first keeps a single dialog on screen before progressDialog is overwritten.
      // When the new dialog is cancelled, cancelListener is called.
      activity.dismissProgressDialog();
      activity.progressDialog = ProgressDialog.show(this.activity, this.title, this.message, this.indeterminate, this.cancelable, this.cancelListener);
   }

   final SpriiingActivity activity;

   private final DialogInterface.OnCancelListener cancelListener;
   private final boolean cancelable;
   private final boolean indeterminate;
   private final CharSequence message;
   private final CharSequence title;

}
