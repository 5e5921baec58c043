/*
 * Settings screen for vibration alerts: a master switch plus switches for messages, friend
 * requests, public groups and private groups. onCreate loads the five stored values. While the
 * master switch is off, the four checkboxes are hidden and their rows disabled, and onClick keeps
 * that rule when the master row is tapped. On back, onKeyDown compares each checkbox with its
 * stored value and queues one {prefID, state} packet per difference in the inherited
 * pendingRequests, then hands off to showPendingDialog.
 */
package brirotec.ad.spring.app;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import brirotec.ad.spring.R;

import unnamed.SettingKey;

public class SettingVibrationAlert extends SettingSuperActivity implements View.OnClickListener {

	/**
	 * Each checkbox pairs with the row layout of the same kind: the row takes the tap and the
	 * checkbox shows the state.
	 */
	private CheckBox mainCheckBox, messageCheckBox, friendRequestCheckBox, groupPublicCheckBox, groupPrivateCheckBox;

	private LinearLayout mainLayout, messageLayout, friendRequestLayout, groupPublicLayout, groupPrivateLayout;

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Replaces the layout set by SettingSuperActivity.onCreate.
		setContentView(R.layout.setting_vibration_alert);

		mainLayout = (LinearLayout) findViewById(R.id.llVibrationMain);
		messageLayout = (LinearLayout) findViewById(R.id.llVibrationMessageAlert);
		friendRequestLayout = (LinearLayout) findViewById(R.id.llVibrationFriendREQAlert);
		groupPrivateLayout = (LinearLayout) findViewById(R.id.llVibrationGroupPrivateAlert);
		groupPublicLayout = (LinearLayout) findViewById(R.id.llVibrationGroupPublicAlert);
		mainLayout.setOnClickListener(this);
		messageLayout.setOnClickListener(this);
		friendRequestLayout.setOnClickListener(this);
		groupPrivateLayout.setOnClickListener(this);
		groupPublicLayout.setOnClickListener(this);
		mainCheckBox = (CheckBox) findViewById(R.id.cbVibrationMainAlert);
		messageCheckBox = (CheckBox) findViewById(R.id.cbVibrationMessageAlert);
		friendRequestCheckBox = (CheckBox) findViewById(R.id.cbVibrationFriendREQAlert);
		groupPublicCheckBox = (CheckBox) findViewById(R.id.cbVibrationGroupPublicAlert);
		groupPrivateCheckBox = (CheckBox) findViewById(R.id.cbVibrationGroupPrivateAlert);

		// Any exception in this block is swallowed, and the checkboxes not yet reached keep their
		// current state.
		try
		{
			mainCheckBox.setChecked(settings.getBooleanSetting(SettingKey.CB_VIBRA_ALERT));
			// Disabled rows do not run onClick on a tap, so the four switches cannot be flipped
			// while the master switch is off.
			if (mainCheckBox.isChecked())
			{
				messageCheckBox.setVisibility(View.VISIBLE);
				friendRequestCheckBox.setVisibility(View.VISIBLE);
				groupPublicCheckBox.setVisibility(View.VISIBLE);
				groupPrivateCheckBox.setVisibility(View.VISIBLE);

				messageLayout.setEnabled(true);
				friendRequestLayout.setEnabled(true);
				groupPrivateLayout.setEnabled(true);
				groupPublicLayout.setEnabled(true);
			}
			else
			{
				messageCheckBox.setVisibility(View.GONE);
				friendRequestCheckBox.setVisibility(View.GONE);
				groupPublicCheckBox.setVisibility(View.GONE);
				groupPrivateCheckBox.setVisibility(View.GONE);

				messageLayout.setEnabled(false);
				friendRequestLayout.setEnabled(false);
				groupPrivateLayout.setEnabled(false);
				groupPublicLayout.setEnabled(false);
			}

			// The four switches load their stored values even while hidden, so turning the master
			// switch back on shows them unchanged.
			messageCheckBox.setChecked(settings.getBooleanSetting(SettingKey.CB_VIBRA_MESSAGE_ALERT));

			friendRequestCheckBox.setChecked(settings.getBooleanSetting(SettingKey.CB_VIBRA_FRIEND_ALERT));

			groupPublicCheckBox.setChecked(settings.getBooleanSetting(SettingKey.CB_VIBRA_GROUP_PUBLIC_ALERT));

			groupPrivateCheckBox.setChecked(settings.getBooleanSetting(SettingKey.CB_VIBRA_GROUP_PRIVATE_ALERT));
		}
		catch (Exception e)
		{
			e.toString();
		}

		// =============== Change TextView to settings Font Size
		// ===============

		TextView vibrationMain = (TextView) findViewById(R.id.tvVibrationMain);
		TextView vibrationMessage = (TextView) findViewById(R.id.tvVibrationMessageAlert);
		TextView vibrationFriend = (TextView) findViewById(R.id.tvVibrationFriendREQAlert);
		TextView vibrationGroupPublic = (TextView) findViewById(R.id.tvVibratGroupPublic);
		TextView vibrationGroupPrivate = (TextView) findViewById(R.id.tvVibraGroupPrivate);

		// The labels use the stored H4 font size in sp.
		vibrationMain.setTextSize(TypedValue.COMPLEX_UNIT_SP, settings.getFontSize(SettingKey.FONT_SIZE_H4));
		vibrationMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, settings.getFontSize(SettingKey.FONT_SIZE_H4));
		vibrationFriend.setTextSize(TypedValue.COMPLEX_UNIT_SP, settings.getFontSize(SettingKey.FONT_SIZE_H4));
		vibrationGroupPublic.setTextSize(TypedValue.COMPLEX_UNIT_SP, settings.getFontSize(SettingKey.FONT_SIZE_H4));
		vibrationGroupPrivate.setTextSize(TypedValue.COMPLEX_UNIT_SP, settings.getFontSize(SettingKey.FONT_SIZE_H4));

	}

	/**
	 * The master row flips its checkbox and applies the same show/hide and enable rule as
	 * onCreate; every other row flips only its own checkbox. Nothing is saved until back is
	 * pressed.
	 */
	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.llVibrationMain:
				if (mainCheckBox.isChecked())
				{
					mainCheckBox.setChecked(false);
					messageCheckBox.setVisibility(View.GONE);
					friendRequestCheckBox.setVisibility(View.GONE);
					groupPublicCheckBox.setVisibility(View.GONE);
					groupPrivateCheckBox.setVisibility(View.GONE);

					messageLayout.setEnabled(false);
					friendRequestLayout.setEnabled(false);
					groupPrivateLayout.setEnabled(false);
					groupPublicLayout.setEnabled(false);
				}
				else
				{
					mainCheckBox.setChecked(true);
					messageCheckBox.setVisibility(View.VISIBLE);
					friendRequestCheckBox.setVisibility(View.VISIBLE);
					groupPublicCheckBox.setVisibility(View.VISIBLE);
					groupPrivateCheckBox.setVisibility(View.VISIBLE);

					messageLayout.setEnabled(true);
					friendRequestLayout.setEnabled(true);
					groupPrivateLayout.setEnabled(true);
					groupPublicLayout.setEnabled(true);
				}
				break;

			case R.id.llVibrationMessageAlert:
				if (messageCheckBox.isChecked())
					messageCheckBox.setChecked(false);
				else messageCheckBox.setChecked(true);
				break;

			case R.id.llVibrationFriendREQAlert:
				if (friendRequestCheckBox.isChecked())
					friendRequestCheckBox.setChecked(false);
				else friendRequestCheckBox.setChecked(true);
				break;

			case R.id.llVibrationGroupPublicAlert:
				if (groupPublicCheckBox.isChecked())
					groupPublicCheckBox.setChecked(false);
				else groupPublicCheckBox.setChecked(true);
				break;

			case R.id.llVibrationGroupPrivateAlert:
				if (groupPrivateCheckBox.isChecked())
					groupPrivateCheckBox.setChecked(false);
				else groupPrivateCheckBox.setChecked(true);
				break;
		}
	}

	/**
	 * Acts only on the first back press. Each difference between a checkbox and its stored value
	 * adds one packet; for example, the message box ticked while stored false gives {"prefID":
	 * CB_VIBRA_MESSAGE_ALERT code, "state": 1}. With a packet queued, the key is consumed and
	 * showPendingDialog runs; with none, the key goes to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
		{
			try
			{
				// A new array on every back press, so earlier visits leave no packets behind;
				// SettingSuperActivity sends this array and later applies it.
				pendingRequests = new JSONArray();

				// save main vibration Alert
				if (mainCheckBox.isChecked() != settings.getBooleanSetting(SettingKey.CB_VIBRA_ALERT))
				{
					JSONObject packet = new JSONObject();
					packet.put("prefID".toString(), SettingKey.CB_VIBRA_ALERT.getCode());
					packet.put("state".toString(), ((mainCheckBox.isChecked()) ? 1 : 0));
					pendingRequests.put(packet);
				}

				if (messageCheckBox.isChecked() != settings.getBooleanSetting(SettingKey.CB_VIBRA_MESSAGE_ALERT))
				{
					JSONObject packet = new JSONObject();
					packet.put("prefID".toString(), SettingKey.CB_VIBRA_MESSAGE_ALERT.getCode());
					packet.put("state".toString(), ((messageCheckBox.isChecked()) ? 1 : 0));
					pendingRequests.put(packet);
				}

				if (friendRequestCheckBox.isChecked() != settings.getBooleanSetting(SettingKey.CB_VIBRA_FRIEND_ALERT))
				{
					JSONObject packet = new JSONObject();
					packet.put("prefID".toString(), SettingKey.CB_VIBRA_FRIEND_ALERT.getCode());
					packet.put("state".toString(), ((friendRequestCheckBox.isChecked()) ? 1 : 0));
					pendingRequests.put(packet);
				}

				if (groupPublicCheckBox.isChecked() != settings.getBooleanSetting(SettingKey.CB_VIBRA_GROUP_PUBLIC_ALERT))
				{
					JSONObject packet = new JSONObject();
					packet.put("prefID".toString(), SettingKey.CB_VIBRA_GROUP_PUBLIC_ALERT.getCode());
					packet.put("state".toString(), ((groupPublicCheckBox.isChecked()) ? 1 : 0));
					pendingRequests.put(packet);
				}

				if (groupPrivateCheckBox.isChecked() != settings.getBooleanSetting(SettingKey.CB_VIBRA_GROUP_PRIVATE_ALERT))
				{
					JSONObject packet = new JSONObject();
					packet.put("prefID".toString(), SettingKey.CB_VIBRA_GROUP_PRIVATE_ALERT.getCode());
					packet.put("state".toString(), ((groupPrivateCheckBox.isChecked()) ? 1 : 0));
					pendingRequests.put(packet);
				}
			}
			catch (Exception e)
			{
				// An exception stops the remaining comparisons, but the packets queued before it
				// are still used below.
				e.printStackTrace();
			}

			if (pendingRequests.length() > 0)
			{
				showPendingDialog();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
