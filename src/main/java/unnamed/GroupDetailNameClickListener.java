/*
 * Opens EditGroupNameActivity with the group name currently shown, passed under the key from
 * R.string.data_tag, and waits for a result under the request code the GroupDetailActivity
 * supplies.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.EditGroupNameActivity;
import brirotec.ad.spring.app.GroupDetailActivity;

public final class GroupDetailNameClickListener implements View.OnClickListener {
	 
	 final GroupDetailActivity activity;
	 
	 public GroupDetailNameClickListener(GroupDetailActivity activity2) {
	 this.activity = activity2;
	 }
	 
	 @Override
	 public final void onClick(View view) {
	 Intent itent = new Intent(activity, EditGroupNameActivity.class);
	 String tag = activity.getString(R.string.data_tag);
	 // The text is read at click time, so whatever the name view shows now is what gets passed on.
	 String text = GroupDetailActivity.getNameView(activity).getText().toString();
	 itent.putExtra(tag, text);
	 activity.startActivityForResult(itent, GroupDetailActivity.getNameRequestCode(activity));
	 }
}
