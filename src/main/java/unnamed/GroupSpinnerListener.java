package unnamed;

import android.view.View;
import android.widget.AdapterView;

import brirotec.ad.spring.app.GroupActivity;

public final class GroupSpinnerListener implements AdapterView.OnItemSelectedListener {
	final GroupActivity activity;

	public GroupSpinnerListener(GroupActivity activity) {
		this.activity = activity;
	}

	/**
	 * Applies the filter at the spinner position (the ordinal mapping of GroupActivity.onCreate:
	 * public and owned set group type 1, private 0) and reloads the list.
	 */
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		GroupActivity.setFilter(activity, GroupFilter.values()[position]);
		if (position >= 1 && position <= 3) {
			GroupActivity.setGroupType(activity, position == 2 ? 0 : 1);
		}
		GroupActivity.refreshListAt(activity, position);
	}

	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
