package unnamed;

import android.content.Intent;
import android.view.View;

import brirotec.ad.spring.app.DialogActivity;
import brirotec.ad.spring.app.GroupActivity;

public final class GroupFindTabListener implements View.OnClickListener {
	final GroupActivity activity;

	public GroupFindTabListener(GroupActivity activity) {
		this.activity = activity;
	}

	/**
	 * Asks for a keyword as the search key does; request 6 then runs GroupLoadTask.
	 */
	public final void onClick(View view) {
		Intent intent = new Intent(activity, DialogActivity.class);
		intent.putExtra("title", SpriiingStrings.keywordHint);
		intent.putExtra("hint1", SpriiingStrings.enterKeywordPrompt);
		intent.putExtra("bname", SpriiingStrings.findLabel);
		activity.startActivityForResult(intent, 6);
	}
}
