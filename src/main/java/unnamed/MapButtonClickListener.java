package unnamed;

import android.content.Intent;
import android.view.View;

import brirotec.ad.spring.app.CreateTopicActivity;
import brirotec.ad.spring.app.MapsActivity;

public final class MapButtonClickListener implements View.OnClickListener {
	final CreateTopicActivity activity;

	public MapButtonClickListener(CreateTopicActivity activity) {
		this.activity = activity;
	}

	/**
	 * Opens the map at the story's coordinates to pick a place; request 5 returns it.
	 */
	public final void onClick(View v) {
		Intent intent = new Intent(activity, MapsActivity.class);
		intent.putExtra(LocationKey.LAT.toString(), CreateTopicActivity.getLatitude(activity));
		intent.putExtra(LocationKey.LONG.toString(), CreateTopicActivity.getLongitude(activity));
		intent.putExtra(LocationKey.LOCATION_ENABLE.toString(), true);
		intent.putExtra(LocationKey.LOCATION_EDIT.toString(), true);
		activity.startActivityForResult(intent, 5);
	}
}
