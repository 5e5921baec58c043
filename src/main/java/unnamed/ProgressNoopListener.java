/*
 * Dialog click listener that holds a SpriiingActivity reference but takes no action of its own
 * when a button is pressed.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.SpriiingActivity;

public final class ProgressNoopListener implements DialogInterface.OnClickListener {

   public ProgressNoopListener(SpriiingActivity activity) {
      this.activity = activity;
   }
   @Override
   public final void onClick(DialogInterface dialog, int which) {

   }

   final SpriiingActivity activity;

}
