package unnamed;

import android.view.View;

import brirotec.ad.spring.app.ChatActivity;

public final class ChatHtmlResetListener implements View.OnClickListener {
	final ChatActivity activity;
	
	public ChatHtmlResetListener(ChatActivity a) {
		activity = a;
	}
	
	/**
	 * Puts the banner HTML into the message input, then sends it.
	 */
	public final void onClick(View v) {
		ChatActivity.getInputPanel(activity).setHtmlText(SpriiingStrings.spriiingBanner);
		ChatActivity.hideOptionsNow(activity);
	}
}
