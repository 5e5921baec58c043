/*
 * Shows a phone-number field, a message field and a send button, and sends the typed text as one
 * SMS through the platform SmsManager. onCreate binds the three views and gives the button a
 * SendSmsClickListener built with this activity. The static getters and sendSms take the activity
 * as an argument, which gives code outside the class access to its private fields and to the send
 * step. sendSms registers receivers for the sent and delivered broadcasts before it sends, so the
 * outcome reports reach SmsSentReceiver and SmsDeliveredReceiver.
 */
package brirotec.ad.spring.app;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.gsm.SmsManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import brirotec.ad.spring.R;

import unnamed.SendSmsClickListener;
import unnamed.SmsSentReceiver;
import unnamed.SmsDeliveredReceiver;

public class InviteContactSMSActivity extends Activity implements View.OnKeyListener {

	private Button sendButton;
	private EditText phoneInput;
	private EditText messageInput;

	public static EditText getPhoneInput(InviteContactSMSActivity activity){
		return activity.phoneInput;
	}
	
	public static void sendSms(InviteContactSMSActivity activity, String phoneNumber, String message) {
		// Both PendingIntents use request code 0 and no flags; their different actions keep them
		// separate broadcasts.
		PendingIntent sentIntent = PendingIntent.getBroadcast(activity, 0, new Intent("SMS_SENT"), 0);
		PendingIntent deliveredIntent = PendingIntent.getBroadcast(activity, 0, new Intent("SMS_DELIVERED"), 0);
		// The receivers are registered before sendTextMessage so that they already exist when the
		// system fires the sent and delivered intents.
		activity.registerReceiver(new SmsSentReceiver(activity), new IntentFilter("SMS_SENT"));
		activity.registerReceiver(new SmsDeliveredReceiver(activity), new IntentFilter("SMS_DELIVERED"));
		SmsManager smsManager = SmsManager.getDefault();
		try {
			// A null service-center address makes the device use its default.
			smsManager.sendTextMessage(phoneNumber, null, message, sentIntent, deliveredIntent);
			return;
		} catch (Exception e) {
			// A failure thrown by the send only shows a toast.
			Toast.makeText(activity.getBaseContext(), "Generic failure", Toast.LENGTH_SHORT).show();
		}
	}
	
	public static EditText getMessageInput(InviteContactSMSActivity activity){
		return activity.messageInput;
	}

	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		
		setContentView(R.layout.invite_contact_sms_activity);

		this.sendButton = ((Button) findViewById(R.id.btnSendSMS));
		this.phoneInput = ((EditText) findViewById(R.id.txtPhoneNo));
		this.messageInput = ((EditText) findViewById(R.id.txtMessage));

		this.sendButton.setOnClickListener(new SendSmsClickListener(this));
	}
	
	/**
	 * Any key event on a view this listener is attached to cancels the screen with RESULT_CANCELED
	 * and finishes it. Returning false leaves the event unconsumed.
	 */
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		setResult(Activity.RESULT_CANCELED);
		finish();
		return false;
	}
	
}
