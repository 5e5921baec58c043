package unnamed;

import android.widget.Toast;

import brirotec.ad.spring.app.CreateTopicActivity;

public final class TopicSharedRunnable implements Runnable {
	final CreateTopicActivity activity;

	public TopicSharedRunnable(CreateTopicActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		Toast.makeText(activity, SpriiingStrings.successLabel, Toast.LENGTH_SHORT).show();
	}
}
