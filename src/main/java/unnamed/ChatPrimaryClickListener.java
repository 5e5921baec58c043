/*
 * Click handler that, on any click, calls the chat activity's hideOptionsNow for its activity,
 * ignoring the clicked view.
 */
package unnamed;

import android.view.View;

import brirotec.ad.spring.app.ChatActivity;

public final class ChatPrimaryClickListener implements View.OnClickListener {
	final ChatActivity activity;
	
	public ChatPrimaryClickListener(ChatActivity a) {
		activity = a;
	}
	
	public final void onClick(View v) {
		ChatActivity.hideOptionsNow(activity);
	}
}
