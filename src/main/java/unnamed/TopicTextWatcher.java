package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import brirotec.ad.spring.app.CreateTopicActivity;

/**
 * Watches title, location and description; the share button follows their contents.
 */
public final class TopicTextWatcher implements TextWatcher {
	final CreateTopicActivity activity;

	public TopicTextWatcher(CreateTopicActivity activity) {
		this.activity = activity;
	}

	public final void afterTextChanged(Editable s) {
		CreateTopicActivity.updateShareButton(activity);
	}

	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
