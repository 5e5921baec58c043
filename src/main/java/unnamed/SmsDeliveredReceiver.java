package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import brirotec.ad.spring.app.InviteContactSMSActivity;

/**
 * "SMS_DELIVERED" outcome of InviteContactSMSActivity.sendSms, shown as a toast.
 */
public final class SmsDeliveredReceiver extends BroadcastReceiver {
	final InviteContactSMSActivity activity;

	public SmsDeliveredReceiver(InviteContactSMSActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		Toast.makeText(activity.getBaseContext(), getResultCode() == Activity.RESULT_OK ? "SMS delivered" : "SMS not delivered",
				Toast.LENGTH_SHORT).show();
	}
}
