/*
 * Click handler that opens the check-in category list using the check-in screen's context and
 * starts it for a result under request code 1, which comes back to that screen's result handling.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import brirotec.ad.spring.app.CheckInCategoryListActivity;
import brirotec.ad.spring.app.CheckInCreate;

public final class CheckInCreateCategoryClickListener implements View.OnClickListener {
	
	final CheckInCreate checkInCreate;
	
	public CheckInCreateCategoryClickListener(CheckInCreate c) {
		checkInCreate = c;
	}
	
	public final void onClick(View v) {
		final Intent intent = new Intent(CheckInCreate.getContext(checkInCreate), CheckInCategoryListActivity.class);
		checkInCreate.startActivityForResult(intent, 1);
	}
}
