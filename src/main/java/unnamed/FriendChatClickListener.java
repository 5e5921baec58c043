/*
 * Opens ChatActivity with the member id from column 0 of the row data when a
 * FriendHorizontalElement is clicked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import brirotec.ad.spring.app.ChatActivity;
import brirotec.ad.spring.ui.FriendHorizontalElement;

public final class FriendChatClickListener implements View.OnClickListener {

	final FriendHorizontalElement element;
	private final Object[] data;
	
	
	/**
	 * Construtor
	 * @param element
	 * @param data
	 */
	public FriendChatClickListener(FriendHorizontalElement element, Object[] data) {
		this.element = element;
		this.data = data;
	}
	
	
	/**
	 * 
	 * @see android.view.View.OnClickListener#onClick(View)
	 */
	@Override
	public final void onClick(View p1) {
		Intent intent = new Intent(FriendHorizontalElement.getContextOf(element), ChatActivity.class);
		// Column 0 must be an Integer, or the cast throws before the activity starts.
		intent.putExtra("mem_id", (Integer)data[0]);
		FriendHorizontalElement.getContextOf(element).startActivity(intent);
	}
}
