/*
 * Opens FeedCommentActivity for one feed item when a FeedHorizontalElement is clicked, passing the
 * item's fields and the element's image data as intent extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import brirotec.ad.spring.app.FeedCommentActivity;
import brirotec.ad.spring.ui.FeedHorizontalElement;

public final class FeedCommentClickListener implements View.OnClickListener {

	final FeedHorizontalElement element;
	private final Object[] data;

	
	/**
	 * Construtor
	 * @param element
	 * @param data
	 */
	public FeedCommentClickListener(FeedHorizontalElement element, Object[] data) {
		this.element = element;
		this.data = data;
	}
	
	
	@Override
	public final void onClick(View p1) {
		Intent intent = new Intent(FeedHorizontalElement.getContextOf(element), FeedCommentActivity.class);
		
		// Column layout: 0 member id, 1 name, 2 and 3 the mcn ids, 4 text, 5 time; the casts throw
		// if a column has another type, but the time is turned into a String by concatenation, so
		// any type works there.
		intent.putExtra("mcn_id", (Integer)data[2]);
		intent.putExtra("mcn_ref_id", (Integer)data[3]);
		intent.putExtra("feed_profile_pic", element.imageData);
		intent.putExtra("feed_profile_name", (String)data[1]);
		intent.putExtra("feed_text", (String)data[4]);
		intent.putExtra("feed_time", data[5]+"");
		intent.putExtra("MEM_ID", (Integer)data[0]); 
		
		FeedHorizontalElement.getContextOf(element).startActivity(intent);
	}
}
