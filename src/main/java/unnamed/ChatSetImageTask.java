/*
 * Runnable that, when run, sets the given bitmap as the image of the chat activity's header view.
 */
package unnamed;

import android.graphics.Bitmap;

import brirotec.ad.spring.app.ChatActivity;

public final class ChatSetImageTask implements Runnable {
	final ChatActivity activity;
	private final Bitmap bitmap;
	
	public ChatSetImageTask(ChatActivity a, Bitmap bmp) {
		activity = a;
		bitmap = bmp;
	}
	
	public final void run() {
		ChatActivity.getHeaderView(activity).setImage(bitmap);
	}
}
