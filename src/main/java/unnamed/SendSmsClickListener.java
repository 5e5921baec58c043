package unnamed;

import android.view.View;
import android.widget.Toast;

import brirotec.ad.spring.app.InviteContactSMSActivity;

public final class SendSmsClickListener implements View.OnClickListener {
	final InviteContactSMSActivity activity;

	public SendSmsClickListener(InviteContactSMSActivity activity) {
		this.activity = activity;
	}

	/**
	 * Sends the typed message to the typed number; both must be filled in.
	 */
	public final void onClick(View v) {
		String phoneNumber = InviteContactSMSActivity.getPhoneInput(activity).getText().toString().trim();
		String message = InviteContactSMSActivity.getMessageInput(activity).getText().toString();
		if (phoneNumber.length() > 0 && message.length() > 0) {
			InviteContactSMSActivity.sendSms(activity, phoneNumber, message);
		} else {
			Toast.makeText(activity, SpriiingStrings.fillBlankNotice, Toast.LENGTH_SHORT).show();
		}
	}
}
