package unnamed;

import android.view.View;

import brirotec.ad.spring.app.ChatActivity;

public final class ChatSecondaryClickListener implements View.OnClickListener {
	final ChatActivity activity;
	
	public ChatSecondaryClickListener(ChatActivity a) {
		activity = a;
	}
	
	/**
	 * Click handler that shows the activity's option panel.
	 */
	public final void onClick(View v) {
		activity.showOptions();
	}
}
