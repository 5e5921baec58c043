/*
 * Click handler that sets the chat menu mode to 6, then registers and opens a context menu on the
 * clicked view.
 */
package unnamed;

import android.view.View;

import brirotec.ad.spring.app.ChatActivity;

public final class ChatAttachmentMenuListener implements View.OnClickListener {
	final ChatActivity activity;
	
	public ChatAttachmentMenuListener(ChatActivity a) {
		activity = a;
	}
	
	public final void onClick(View v) {
		ChatActivity.setMenuMode(activity, 6);
		activity.registerForContextMenu(v);
		activity.openContextMenu(v);
	}
}
