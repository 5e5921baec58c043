/*
 * Save handler that returns the group name to the caller as the "Name" extra with result code -1
 * (RESULT_OK), then finishes the edit screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import brirotec.ad.spring.app.EditGroupNameActivity;

public final class GroupNameSaveListener implements View.OnClickListener {

	
	public GroupNameSaveListener(EditGroupNameActivity editgroupnameactivity) {
		super();
		this.this$0 = editgroupnameactivity;
	}
	
	final EditGroupNameActivity this$0;
	
	public final void onClick(View view) {
		Intent intent = new Intent();
		// Trimming drops surrounding whitespace, so "  Team  " is returned as "Team".
		String name = EditGroupNameActivity.getEditText(this$0).getText().toString().trim();
		intent.putExtra("Name", name);
		this$0.setResult(-1, intent);
		this$0.finish();
	}
}
