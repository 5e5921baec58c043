/*
 * View click listener that finishes the given AddFriendToGroupActivity, closing that screen
 * without confirmation or request.
 */
package unnamed;

import android.view.View;

import brirotec.ad.spring.app.AddFriendToGroupActivity;

public final class FinishActivityListener
		implements View.OnClickListener {
	
	public FinishActivityListener(AddFriendToGroupActivity activity){
		this.activity = activity;
	}
	
	public final void onClick(View view) {
		this.activity.finish();
	}
	
	
	final AddFriendToGroupActivity activity;
}
