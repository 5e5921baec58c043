/*
 * Button handler that dismisses the activity's confirm dialog, read from GroupSubActivity at click
 * time, whichever dialog the click came from.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.GroupSubActivity;

public final class DismissClickListener implements DialogInterface.OnClickListener {
  
  final GroupSubActivity activity;

  public DismissClickListener(GroupSubActivity groupSubActivity) {
    this.activity = groupSubActivity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    GroupSubActivity.getConfirmDialog(activity).dismiss();
  }
}
