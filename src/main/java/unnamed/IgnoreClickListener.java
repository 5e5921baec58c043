/*
 * Dialog button handler whose click does nothing, so the button does no more than the dialog does
 * by itself. The activity is only kept as a reference.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.GroupSubActivity;

public final class IgnoreClickListener implements DialogInterface.OnClickListener {

  final GroupSubActivity activity;
  public IgnoreClickListener(GroupSubActivity groupSubActivity) {
    this.activity = groupSubActivity;
  }

  public final void onClick(DialogInterface dialog, int which) {
    // no-op
  }
}
