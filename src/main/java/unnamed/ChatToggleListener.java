/*
 * Click listener bound to one chat activity; every click goes to that activity's deleteSelected,
 * and the clicked view is ignored.
 */
package unnamed;

import android.view.View;

import brirotec.ad.spring.app.ChatActivity;

public final class ChatToggleListener implements View.OnClickListener {
	final ChatActivity activity;
	
	public ChatToggleListener(ChatActivity a) {
		activity = a;
	}
	
	/**
	 * Click handler that deletes the selected messages.
	 */
	public final void onClick(View v) {
		ChatActivity.deleteSelected(activity);
	}
}
