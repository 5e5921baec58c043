package unnamed;

import android.content.Intent;
import android.view.View;

import brirotec.ad.spring.app.CreateGroupActivity;
import brirotec.ad.spring.app.GroupActivity;

public final class GroupCreateListener implements View.OnClickListener {
	final GroupActivity activity;

	public GroupCreateListener(GroupActivity activity) {
		this.activity = activity;
	}

	/**
	 * Opens the create-group screen with request code 4 ("Create Group" in onActivityResult).
	 */
	public final void onClick(View view) {
		activity.startActivityForResult(new Intent(activity, CreateGroupActivity.class), 4);
	}
}
