package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.Toast;

import brirotec.ad.spring.app.InviteContactSMSActivity;

/**
 * "SMS_SENT" outcome of InviteContactSMSActivity.sendSms, shown as a toast.
 */
public final class SmsSentReceiver extends BroadcastReceiver {
	final InviteContactSMSActivity activity;

	public SmsSentReceiver(InviteContactSMSActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String text;
		switch (getResultCode()) {
		case Activity.RESULT_OK:
			text = "SMS sent";
			break;
		case SmsManager.RESULT_ERROR_NO_SERVICE:
			text = "No service";
			break;
		case SmsManager.RESULT_ERROR_NULL_PDU:
			text = "Null PDU";
			break;
		case SmsManager.RESULT_ERROR_RADIO_OFF:
			text = "Radio off";
			break;
		default:
			text = "Generic failure";
			break;
		}
		Toast.makeText(activity.getBaseContext(), text, Toast.LENGTH_SHORT).show();
	}
}
