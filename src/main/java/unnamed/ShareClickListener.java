package unnamed;

import android.view.View;

import brirotec.ad.spring.app.CreateTopicActivity;

public final class ShareClickListener implements View.OnClickListener {
	final CreateTopicActivity activity;

	public ShareClickListener(CreateTopicActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		CreateTopicActivity.submitTopic(activity);
	}
}
