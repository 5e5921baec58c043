/*
 * Click handler that sets the chat menu mode to 5, then registers and opens a context menu on the
 * clicked view.
 */
package unnamed;

import android.view.View;

import brirotec.ad.spring.app.ChatActivity;

public final class ChatOverflowMenuListener implements View.OnClickListener {
	final ChatActivity activity;
	
	public ChatOverflowMenuListener(ChatActivity a) {
		activity = a;
	}
	
	public final void onClick(View v) {
		ChatActivity.setMenuMode(activity, 5);
		activity.registerForContextMenu(v);
		activity.openContextMenu(v);
	}
}
