/*
 * Button handler on the forgot-password error dialog that opens the registration screen for a
 * result. It starts that screen from the activity held by the result task that created it.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import brirotec.ad.spring.app.RegisterActivity;

final class ForgetPasswordRegisterListener implements DialogInterface.OnClickListener {
	final ForgetPasswordResultTask task;
	
	ForgetPasswordRegisterListener(ForgetPasswordResultTask task) {
		this.task = task;
	}

	public final void onClick(DialogInterface dialogInterface, int which) {
		
		Intent intent = new Intent(task.activity, RegisterActivity.class);
		task.activity.startActivityForResult(intent, 999);
	}

}
