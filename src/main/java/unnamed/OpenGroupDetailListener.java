/*
 * Click handler that opens GroupDetailActivity with the static GroupSubActivity.group as the
 * "group" extra. Request code 50 lets the activity tell this result apart in onActivityResult.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import brirotec.ad.spring.app.GroupDetailActivity;
import brirotec.ad.spring.app.GroupSubActivity;

public final class OpenGroupDetailListener implements View.OnClickListener {
  
  final GroupSubActivity activity;
  public OpenGroupDetailListener(GroupSubActivity groupSubActivity) {
    this.activity = groupSubActivity;
  }

  public final void onClick(View v) {
    Intent p = new Intent(activity, GroupDetailActivity.class);
    p.putExtra("group", GroupSubActivity.group);
    activity.startActivityForResult(p, 50);
  }
}
