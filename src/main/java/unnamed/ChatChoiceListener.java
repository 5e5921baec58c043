/*
 * Dialog choice handler that clears the chat only when the item at index 0 is picked; any other
 * choice does nothing.
 */
package unnamed;

import android.content.DialogInterface;

import brirotec.ad.spring.app.ChatActivity;

public final class ChatChoiceListener implements DialogInterface.OnClickListener {
	
	final ChatActivity activity;
	
	public ChatChoiceListener(ChatActivity a) {
		activity = a;
	}
	
	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
			
			case 0:
				ChatActivity.clearChat(activity);
				break;
		}
	}
}
