package unnamed;

import android.view.View;

import brirotec.ad.spring.app.ChatActivity;

public final class ChatHtmlResetListener implements View.OnClickListener {
	final ChatActivity activity;
	
	public ChatHtmlResetListener(ChatActivity a) {
		activity = a;
	}
	
	/**
	 * Puts the banner HTML into the message input, then resets the chat state.
	 */
	public final void onClick(View v) {
		ChatActivity.getMessageInput(activity).setHtmlText(SpriiingStrings.spriiingBanner);
		ChatActivity.resetChatState(activity);
	}
}
