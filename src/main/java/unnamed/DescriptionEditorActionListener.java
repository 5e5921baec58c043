package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import brirotec.ad.spring.app.CreateTopicActivity;

/**
 * GO on the description shares the story, as the share button would while it is enabled.
 */
public final class DescriptionEditorActionListener implements TextView.OnEditorActionListener {
	final CreateTopicActivity activity;

	public DescriptionEditorActionListener(CreateTopicActivity activity) {
		this.activity = activity;
	}

	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId != EditorInfo.IME_ACTION_GO || !CreateTopicActivity.getShareButton(activity).isEnabled()) {
			return false;
		}
		CreateTopicActivity.submitTopic(activity);
		return true;
	}
}
