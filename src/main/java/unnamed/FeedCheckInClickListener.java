/*
 * Click handler that opens CheckInListActivity from the feed screen for a result with request code
 * 1. It adds an extra named "OK" whose value is also "OK".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import brirotec.ad.spring.app.CheckInListActivity;
import brirotec.ad.spring.app.FeedActivity;

public final class FeedCheckInClickListener implements View.OnClickListener {

	public FeedCheckInClickListener(FeedActivity feedactivity) {
		super();
		this.this$0 = feedactivity;
	}

	final FeedActivity this$0;
	
	public final void onClick(View view) {
		Intent intent = new Intent(FeedActivity.getContext(this$0), CheckInListActivity.class);
		intent.putExtra("OK", "OK");
		this$0.startActivityForResult(intent, 1);
	}
}
