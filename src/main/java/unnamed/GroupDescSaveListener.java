/*
 * Save handler that returns the group description to the caller as the "Desc" extra with result
 * code -1 (RESULT_OK), then finishes the edit screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import brirotec.ad.spring.app.EditGroupDescActivity;

public final class GroupDescSaveListener implements View.OnClickListener {
	
	public GroupDescSaveListener(EditGroupDescActivity editgroupdescactivity) {
		super();
		this.this$0 = editgroupdescactivity;
	}
	
	final EditGroupDescActivity this$0;
	
	public final void onClick(View view) {
		Intent intent = new Intent();
		// Trimming drops surrounding whitespace, so "  Team  " is returned as "Team".
		String desc = EditGroupDescActivity.getEditText(this$0).getText().toString().trim();
		intent.putExtra("Desc", desc);
		this$0.setResult(-1, intent);
		this$0.finish();
	}
}
