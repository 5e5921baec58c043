/*
 * Runnable that, when run, sets the given bitmap as the cover image of the chat activity's header
 * view.
 */
package unnamed;

import android.graphics.Bitmap;

import brirotec.ad.spring.app.ChatActivity;

public final class ChatSetCoverTask implements Runnable {
	final ChatActivity activity;
	private final Bitmap bitmap;
	
	public ChatSetCoverTask(ChatActivity a, Bitmap bmp) {
		activity = a;
		bitmap = bmp;
	}
	
	public final void run() {
		ChatActivity.getHeaderView(activity).setImgCover(bitmap);
	}
}
