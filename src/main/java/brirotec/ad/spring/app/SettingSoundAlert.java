/*
 * Settings screen for sound alerts: a master switch, tone choices for messages and friend
 * requests, and on/off switches with tone choices for public and private groups. onCreate loads
 * the stored switches and tone paths and keeps a copy of each path, so the back key can tell what
 * changed. Row taps either toggle a switch or call pickSound, and the chosen tone comes back
 * through onActivityResult, keyed by request code. On back, changed paths are written straight to
 * settings. Changed switches are queued as JSON packets in the inherited pendingRequests and
 * handed to showPendingDialog from SettingSuperActivity.
 */
package brirotec.ad.spring.app;

import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brirotec.ad.intent.BrowserActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import brirotec.ad.spring.R;

import unnamed.MediaFileUtils;
import unnamed.ServiceManager;
import unnamed.SettingKey;
import unnamed.SoundManager;
import unnamed.SpriiingStrings;

public class SettingSoundAlert extends SettingSuperActivity implements View.OnClickListener {

	/**
	 * Row layouts are the tap targets. The two select rows hold the tone choice for each group
	 * kind and are visible only while that group's checkbox is ticked.
	 */
	private LinearLayout mainLayout, messageAlertLayout, friendRequestAlertLayout, groupPrivateAlertLayout,
			groupPublicAlertLayout, groupPrivateSelectLayout, groupPublicSelectLayout;
	private CheckBox mainCheckBox, groupPublicCheckBox, groupPrivateCheckBox;
	private TextView messageAlertText, friendRequestAlertText, groupPublicAlertText, groupPrivateAlertText,
			groupPublicSelectAlertText, groupPrivateSelectAlertText;

	/**
	 * Indicator images shown only while the master switch is on; setSoundAlertsEnabled sets the
	 * visibility of all four together.
	 */
	private ImageView moreImage1, moreImage2, moreImage3, moreImage4;

	/**
	 * Parsed from the release string in onCreate and compared with 2.3f to choose between the
	 * system ringtone picker and BrowserActivity; it is 0 until onCreate runs.
	 */
	float androidVersion = 0;
	/**
	 * Extra key used both in the BrowserActivity request and when onActivityResult reads the
	 * chosen path back from its result.
	 */
	private final String pathExtraKey = "PATH";
	/**
	 * Working tone choices that onActivityResult may change; each holds either a URI string from
	 * the ringtone picker or a path string from BrowserActivity.
	 */
	private String messageSoundPath, friendSoundPath, groupPublicSoundPath, groupPrivateSoundPath;

	/**
	 * Copies of the tone paths as loaded in onCreate; onKeyDown writes a path back to settings
	 * only when it differs from its copy.
	 */
	private String savedMessageSoundPath = "", savedFriendSoundPath = "", savedGroupPublicSoundPath = "",
			savedGroupPrivateSoundPath = "";

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Replaces the layout set by SettingSuperActivity.onCreate.
		setContentView(R.layout.setting_sound_alert);

		moreImage1 = (ImageView) findViewById(R.id.imMore1);
		moreImage2 = (ImageView) findViewById(R.id.imMore2);
		moreImage3 = (ImageView) findViewById(R.id.imMore3);
		moreImage4 = (ImageView) findViewById(R.id.imMore4);
		moreImage1.setOnClickListener(this);
		moreImage2.setOnClickListener(this);
		moreImage3.setOnClickListener(this);
		moreImage4.setOnClickListener(this);
		messageAlertText = (TextView) findViewById(R.id.tvMessageAlert);
		friendRequestAlertText = (TextView) findViewById(R.id.tvFriendREQAlert);
		groupPublicAlertText = (TextView) findViewById(R.id.tvGroupPublicAlert);
		groupPublicSelectAlertText = (TextView) findViewById(R.id.tvGroupPublicSelectAlert);
		groupPrivateSelectAlertText = (TextView) findViewById(R.id.tvGroupPrivateSelectAlert);
		groupPrivateAlertText = (TextView) findViewById(R.id.tvGroupPrivateAlert);
		mainLayout = (LinearLayout) findViewById(R.id.llSoundMain);
		mainLayout.setOnClickListener(this);
		messageAlertLayout = (LinearLayout) findViewById(R.id.llSoundMessageAlert);
		messageAlertLayout.setOnClickListener(this);
		friendRequestAlertLayout = (LinearLayout) findViewById(R.id.llSoundFriendREQAlert);
		friendRequestAlertLayout.setOnClickListener(this);
		groupPrivateAlertLayout = (LinearLayout) findViewById(R.id.llSoundGroupPrivateAlert);
		groupPrivateAlertLayout.setOnClickListener(this);
		groupPublicAlertLayout = (LinearLayout) findViewById(R.id.llSoundGroupPublicAlert);
		groupPublicAlertLayout.setOnClickListener(this);
		groupPrivateAlertLayout = (LinearLayout) findViewById(R.id.llSoundGroupPrivateAlert);
		groupPrivateAlertLayout.setOnClickListener(this);
		groupPublicAlertLayout = (LinearLayout) findViewById(R.id.llSoundGroupPublicAlert);
		groupPublicAlertLayout.setOnClickListener(this);
		groupPrivateSelectLayout = (LinearLayout) findViewById(R.id.llSoundGroupPrivateSelectAlert);
		groupPrivateSelectLayout.setOnClickListener(this);
		groupPublicSelectLayout = (LinearLayout) findViewById(R.id.llSoundGroupPublicSelectAlert);
		groupPublicSelectLayout.setOnClickListener(this);
		mainCheckBox = (CheckBox) findViewById(R.id.cbSoundMainAlert);
		groupPublicCheckBox = (CheckBox) findViewById(R.id.cbSoundGroupPublicAlert);
		groupPrivateCheckBox = (CheckBox) findViewById(R.id.cbSoundGroupPrivateAlert);

		// major.minor of the release, e.g. "4.4"; single-number releases such as "10" are shorter
		String release = Build.VERSION.RELEASE;
		// For "4.4.2" the first three characters "4.4" give 4.4f, "10" is taken whole as 10.0f,
		// and "12.1" is cut to "12.", which Float.parseFloat reads as 12.0f.
		androidVersion = Float.parseFloat(release.substring(0, Math.min(3, release.length())));

		// Reassigns the static settings field that SettingSuperActivity.onCreate already set,
		// using the same application context.
		settings = ServiceManager.getInstance(SpringApp.getAppContext());
		boolean isMainChecked = settings.getBooleanSetting(SettingKey.CB_SOUND_ALERT);
		mainCheckBox.setChecked(isMainChecked);
		// Called after the checkbox is set, so the rows, indicators and group checkboxes match the
		// stored master switch from the start.
		setSoundAlertsEnabled(isMainChecked);

		boolean isGroupPublicChecked = settings.getBooleanSetting(SettingKey.CB_SOUND_GROUP_PUBLIC);
		groupPublicCheckBox.setChecked(isGroupPublicChecked);
		groupPrivateCheckBox.setChecked(settings.getBooleanSetting(SettingKey.CB_SOUND_GROUP_PRIVATE));
		// Each select row is visible only while its group checkbox is ticked, and onClick keeps
		// the same rule when a group switch is toggled.
		if (groupPublicCheckBox.isChecked())
		{
			groupPublicSelectLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			groupPublicSelectLayout.setVisibility(View.GONE);
		}
		if (groupPrivateCheckBox.isChecked())
		{
			groupPrivateSelectLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			groupPrivateSelectLayout.setVisibility(View.GONE);
		}

		messageSoundPath = settings.getString(SettingKey.PATH_SOUND_MESSAGE);
		friendSoundPath = settings.getString(SettingKey.PATH_SOUND_FRIEND);
		groupPublicSoundPath = settings.getString(SettingKey.PATH_SOUND_GROUP_PUBLIC);
		groupPrivateSoundPath = settings.getString(SettingKey.PATH_SOUND_GROUP_PRIVATE);
		// Snapshot taken before any picker result can change the working paths, so onKeyDown
		// compares against what was actually stored.
		savedMessageSoundPath = messageSoundPath;
		savedFriendSoundPath = friendSoundPath;
		savedGroupPublicSoundPath = groupPublicSoundPath;
		savedGroupPrivateSoundPath = groupPrivateSoundPath;

		// The labels and the title all use the stored H4 font size in sp.
		messageAlertText.setTextSize(TypedValue.COMPLEX_UNIT_SP, settings.getFontSize(SettingKey.FONT_SIZE_H4));
		friendRequestAlertText.setTextSize(TypedValue.COMPLEX_UNIT_SP, settings.getFontSize(SettingKey.FONT_SIZE_H4));
		groupPublicAlertText.setTextSize(TypedValue.COMPLEX_UNIT_SP, settings.getFontSize(SettingKey.FONT_SIZE_H4));
		groupPublicSelectAlertText.setTextSize(TypedValue.COMPLEX_UNIT_SP, settings.getFontSize(SettingKey.FONT_SIZE_H4));
		groupPrivateSelectAlertText.setTextSize(TypedValue.COMPLEX_UNIT_SP, settings.getFontSize(SettingKey.FONT_SIZE_H4));
		groupPrivateAlertText.setTextSize(TypedValue.COMPLEX_UNIT_SP, settings.getFontSize(SettingKey.FONT_SIZE_H4));
		TextView titleText = (TextView) findViewById(R.id.tvSoundAlert);
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, settings.getFontSize(SettingKey.FONT_SIZE_H4));
	}

	public void onDestroy()
	{
		super.onDestroy();
	}

	/**
	 * Routes row taps by view id. The master row and the two group rows toggle switches. The other
	 * rows start tone picking with a request code that onActivityResult maps back to a path field:
	 * 1 message, 2 friend request, 4 public group, 5 private group.
	 */
	public void onClick(View view)
	{
		switch (view.getId())
		{
			// Flips the master switch through setSoundAlertsEnabled, which also ticks or clears
			// the checkbox itself.
			case R.id.llSoundMain:
				if (mainCheckBox.isChecked())
					setSoundAlertsEnabled(false);
				else
					setSoundAlertsEnabled(true);
				break;
			case R.id.llSoundMessageAlert:
				pickSound(1);
				break;

			case R.id.llSoundFriendREQAlert:
				pickSound(2);
				break;

			// Toggles the group switch and shows or hides its tone row to match; the change is
			// saved only when back is pressed.
			case R.id.llSoundGroupPublicAlert:
				if (groupPublicCheckBox.isChecked())
				{
					groupPublicCheckBox.setChecked(false);
					groupPublicSelectLayout.setVisibility(View.GONE);
				}
				else
				{
					groupPublicCheckBox.setChecked(true);
					groupPublicSelectLayout.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.llSoundGroupPublicSelectAlert:
				pickSound(4);
				break;
			case R.id.llSoundGroupPrivateAlert:
				if (groupPrivateCheckBox.isChecked())
				{
					groupPrivateCheckBox.setChecked(false);
					groupPrivateSelectLayout.setVisibility(View.GONE);
				}
				else
				{
					groupPrivateCheckBox.setChecked(true);
					groupPrivateSelectLayout.setVisibility(View.VISIBLE);
				}
				break;

			case R.id.llSoundGroupPrivateSelectAlert:
				pickSound(5);
				break;
		}
	}

	/**
	 * Needs readable external storage; without it, the method shows a toast and starts nothing.
	 * The request code is passed through unchanged so onActivityResult knows which tone to update.
	 */
	private void pickSound(int requestCode)
	{
		if (!MediaFileUtils.isExternalStorageReadable())
		{
			Toast.makeText(this, SpriiingStrings.sdCardRequiredAlt4, Toast.LENGTH_SHORT).show();
		}
		else
		{
			// Release 2.3 or later uses the system ringtone picker; older releases use
			// BrowserActivity, which returns a path string under pathExtraKey.
			if (androidVersion >= 2.3f) // Check if gingerbread or above
			{
				Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER); // for system tone picking!!
				intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, SpriiingStrings.messageAlertLabel);
				// The silent entry is hidden, and combining the two type flags lists both
				// ringtones and notification sounds.
				intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);
				intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_RINGTONE | RingtoneManager.TYPE_NOTIFICATION);
				this.startActivityForResult(intent, requestCode);
			}
			else
			{
				Intent pickIntent = new Intent(this, BrowserActivity.class);
				pickIntent.putExtra("type", 1);
				pickIntent.putExtra("sub_type", 11);
				pickIntent.putExtra("remember", true);
				pickIntent.putExtra(pathExtraKey, "");
				this.startActivityForResult(pickIntent, requestCode);
			}
		}
	}

	/**
	 * Brings the dependent controls in line with the master switch: rows are enabled or disabled,
	 * and the indicators and group checkboxes are shown or hidden. The master row itself is never
	 * disabled in this class, so it stays available for turning sounds back on.
	 */
	private void setSoundAlertsEnabled(boolean enabled)
	{
		mainCheckBox.setChecked(enabled);

		messageAlertLayout.setEnabled(enabled);
		friendRequestAlertLayout.setEnabled(enabled);
		groupPrivateAlertLayout.setEnabled(enabled);
		groupPublicAlertLayout.setEnabled(enabled);

		if (enabled)
		{
			moreImage1.setVisibility(View.VISIBLE);
			moreImage2.setVisibility(View.VISIBLE);
			moreImage3.setVisibility(View.VISIBLE);
			moreImage4.setVisibility(View.VISIBLE);

			groupPublicCheckBox.setVisibility(View.VISIBLE);
			groupPrivateCheckBox.setVisibility(View.VISIBLE);

			// Only the enabled state of the select rows follows the master switch; their
			// visibility still follows the group checkboxes.
			groupPublicSelectLayout.setEnabled(true);
			groupPrivateSelectLayout.setEnabled(true);
		}
		else
		{
			moreImage1.setVisibility(View.GONE);
			moreImage2.setVisibility(View.GONE);
			moreImage3.setVisibility(View.GONE);
			moreImage4.setVisibility(View.GONE);

			groupPublicCheckBox.setVisibility(View.GONE);
			groupPrivateCheckBox.setVisibility(View.GONE);

			groupPublicSelectLayout.setEnabled(false);
			groupPrivateSelectLayout.setEnabled(false);
		}
	}

	/**
	 * Only RESULT_OK updates a path; a cancelled pick leaves the working value as it was. Each
	 * case updates the one path field chosen by the request code that pickSound passed.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == Activity.RESULT_OK)
		{
			switch (requestCode)
			{
				case 1:

					if (androidVersion >= 2.3f)
					{
						// A null URI from the picker leaves the previous choice in place.
						Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
						if (uri != null)
						{
							messageSoundPath = uri.toString();
						}
					}
					else
					{
						// Path from BrowserActivity, taken as is; getStringExtra gives null when
						// the extra is absent.
						messageSoundPath = data.getStringExtra(pathExtraKey);
					}
					break;

				case 2:

					if (androidVersion >= 2.3f)
					{
						Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
						if (uri != null)
						{
							friendSoundPath = uri.toString();
						}
					}
					else
					{
						friendSoundPath = data.getStringExtra(pathExtraKey);
					}
					break;

				case 4:

					if (androidVersion >= 2.3f)
					{
						Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
						if (uri != null)
						{
							groupPublicSoundPath = uri.toString();
						}
					}
					else
					{
						groupPublicSoundPath = data.getStringExtra(pathExtraKey);
					}
					break;

				case 5:

					if (androidVersion >= 2.3f)
					{
						Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
						if (uri != null)
						{
							groupPrivateSoundPath = uri.toString();
						}
					}
					else
					{
						groupPrivateSoundPath = data.getStringExtra(pathExtraKey);
					}
					break;
			}
		}
	}

	/**
	 * Acts only on the first back press (repeat count 0). Tone changes go straight to settings,
	 * while switch changes are queued as {prefID, state} packets. If anything is queued, it calls
	 * showPendingDialog and consumes the key so the screen stays open. Otherwise it finishes and
	 * still passes the key on to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
		{
			try
			{
				// A new array on every back press, so only this visit's changes are queued;
				// SettingSuperActivity sends this same array and later applies it.
				pendingRequests = new JSONArray();

				if (!savedGroupPublicSoundPath.equals(groupPublicSoundPath))
				{
					String path = groupPublicSoundPath;
					settings.putString(SettingKey.PATH_SOUND_GROUP_PUBLIC, path);
				}

				if (!savedGroupPrivateSoundPath.equals(groupPrivateSoundPath))
				{
					String path = groupPrivateSoundPath;
					settings.putString(SettingKey.PATH_SOUND_GROUP_PRIVATE, path);
				}

				// Both the message tone and the friend-request tone call prepareMessageSound after
				// saving.
				if (!savedMessageSoundPath.equals(messageSoundPath))
				{
					String path = messageSoundPath;
					settings.putString(SettingKey.PATH_SOUND_MESSAGE, path);
					SoundManager.prepareMessageSound();
				}

				if (!savedFriendSoundPath.equals(friendSoundPath))
				{
					String path = friendSoundPath;
					settings.putString(SettingKey.PATH_SOUND_FRIEND, path);
					SoundManager.prepareMessageSound();
				}

				// save main sound alert checkBox state
				if (settings.getBooleanSetting(SettingKey.CB_SOUND_ALERT) != mainCheckBox.isChecked())
				{
					// Example: stored true with the box now cleared queues {"prefID":
					// CB_SOUND_ALERT code, "state": 0}; equal states queue nothing.
					JSONObject packet = new JSONObject();
					packet.put("prefID".toString(), SettingKey.CB_SOUND_ALERT.getCode());
					packet.put("state".toString(), ((mainCheckBox.isChecked()) ? 1 : 0));
					pendingRequests.put(packet);
				}

				if (settings.getBooleanSetting(SettingKey.CB_SOUND_GROUP_PUBLIC) != groupPublicCheckBox.isChecked())
				{
					JSONObject packet = new JSONObject();
					packet.put("prefID".toString(), SettingKey.CB_SOUND_GROUP_PUBLIC.getCode());
					packet.put("state".toString(), ((groupPublicCheckBox.isChecked()) ? 1 : 0));
					pendingRequests.put(packet);
					// The group sound is prepared as soon as the change is queued, before any
					// reply to the request arrives.
					SoundManager.prepareGroupSound();
				}

				if (settings.getBooleanSetting(SettingKey.CB_SOUND_GROUP_PRIVATE) != groupPrivateCheckBox.isChecked())
				{
					JSONObject packet = new JSONObject();
					packet.put("prefID".toString(), SettingKey.CB_SOUND_GROUP_PRIVATE.getCode());
					packet.put("state".toString(), ((groupPrivateCheckBox.isChecked()) ? 1 : 0));
					pendingRequests.put(packet);
					SoundManager.preparePrivateGroupSound();
				}

				// Returning true keeps the default back handling from also closing the screen
				// while the request is pending.
				if (pendingRequests.length() > 0)
				{
					showPendingDialog();
					return true;
				}
				else
				{
					this.finish();
				}

			}
			catch (JSONException e)
			{
				// A JSON error skips the remaining checks and finish, and the key falls through to
				// the default back handling.
				e.printStackTrace();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
