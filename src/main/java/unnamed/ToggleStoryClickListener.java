/*
 * Click handler that loads stories and switches to the current tab. When loadStories returns true,
 * it makes the story progress bar visible; the story hide tasks later set the bar back to GONE.
 */
package unnamed;

import android.view.View;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.GroupSubActivity;

public final class ToggleStoryClickListener implements View.OnClickListener {
	final GroupSubActivity activity;

	public ToggleStoryClickListener(GroupSubActivity groupSubActivity) {
		this.activity = groupSubActivity;
	}

	@Override
	public final void onClick(View v) {
		boolean toggle = GroupSubActivity.loadStories(activity);
		GroupSubActivity.switchTabFor(activity,
				GroupSubActivity.getTabMode(activity));
		if (toggle) {
			activity.findViewById(R.id.pgStory).setVisibility(View.VISIBLE);
		}
	}
}
