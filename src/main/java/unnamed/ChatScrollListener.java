/*
 * Scroll listener that tracks whether the chat list shows its last row, adjusts the load limit
 * while scrolling and reloads messages on reaching the first row.
 */
package unnamed;

import android.widget.AbsListView;

import brirotec.ad.spring.app.ChatActivity;

public final class ChatScrollListener implements AbsListView.OnScrollListener {
	final ChatActivity activity;
	
	public ChatScrollListener(ChatActivity a) {
		activity = a;
	}
	
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		
		// The last row is visible when first plus visible count equals the total, for example 90 +
		// 10 == 100, which locks scrolling.
		if (firstVisibleItem + visibleItemCount == totalItemCount) {
			ChatActivity.setScrollLocked(activity, true);
		}
		else {
			ChatActivity.setScrollLocked(activity, false);
		}

		// Moving down past the recorded last-visible position sets the load limit to 99.
		if (firstVisibleItem > ChatActivity.getLastVisible(activity)) {
			ChatActivity.setLoadLimit(activity, 99);
		}

		// Reaching row 0 while the recorded value is non-zero reloads messages and resets the
		// limit to 0.
		if ((firstVisibleItem == 0) && (ChatActivity.getLastVisible(activity) != 0)) {
			
			ChatActivity.reloadMessages(activity);
			ChatActivity.setLoadLimit(activity, 0);
		}
	}
	
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// The raw scroll state (idle, touch scroll or fling) is stored through setHeaderId.
		ChatActivity.setHeaderId(activity, scrollState);
	}
}
