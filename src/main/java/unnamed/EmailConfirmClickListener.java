package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import java.util.Hashtable;

import brirotec.ad.spring.app.EmailActivity;
import brirotec.ad.spring.app.SpringApp;

final class EmailConfirmClickListener implements DialogInterface.OnClickListener {
		
	EmailConfirmClickListener(EmailConfirmDialogRunnable emailconfirmdialogrunnable) {
		super();
		task = emailconfirmdialogrunnable;
	}
	
	final EmailConfirmDialogRunnable task;
	
	/**
	 * The same getName value goes to the remembered sign-in email, to the EMAIL column of the user's own
	 * member row, and to the "Email" result extra.
	 */
	public final void onClick(DialogInterface dialoginterface, int i) {
		AppSettings.getInstance(SpringApp.getAppContext())
				.setSignInEmail(EmailActivity.getName(task.this$0));
		int myMember = EmailActivity.getDatabase(task.this$0).getMyMemberId();
		Hashtable hashtable = new Hashtable();
		hashtable.put("EMAIL",
				EmailActivity.getName(task.this$0));
		EmailActivity.getDatabase(task.this$0).saveMember(myMember, hashtable);
		Intent intent = new Intent();
		intent.putExtra("Email",
				EmailActivity.getName(task.this$0));
		// The result is -1 (RESULT_OK), set before finish so the caller receives the email.
		task.this$0.setResult(-1, intent);
		task.this$0.finish();
	}
}
