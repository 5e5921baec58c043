/*
 * Base for the settings screens. It builds the shared dialogs, applies the stored screen
 * orientation and registers as a connection listener on the ServiceManager kept in the static
 * settings field. Subclasses fill pendingRequests with changed settings and call
 * showPendingDialog. sendPendingRequests sends that array and keeps the returned transaction id,
 * and onJsonMessage matches replies against it. An error status posts an alert task; pID 20002
 * applies the same pendingRequests locally and finishes, so the array must stay unchanged between
 * sending and the reply.
 */
package brirotec.ad.spring.app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import brirotec.ad.spring.R;

import unnamed.ConnectionListener;
import unnamed.DisplayResources;
import unnamed.PreferenceStore;
import unnamed.ServiceManager;
import unnamed.SettingCancelListener;
import unnamed.SettingExitListener;
import unnamed.SettingOkListener;
import unnamed.SettingRetryListener;
import unnamed.SettingShowAltDialogTask;
import unnamed.SettingShowDialogTask;
import unnamed.SettingShowProgressTask;
import unnamed.SettingSuperDismissListener;
import unnamed.SpriiingStrings;

public class SettingSuperActivity extends SpriiingActivity implements View.OnClickListener, ConnectionListener {
	/**
	 * Changes queued by a subclass, sent by sendPendingRequests and applied to settings when the
	 * matching reply arrives.
	 */
	protected JSONArray pendingRequests;
	protected AlertDialog pendingDialog = null;
	/**
	 * Transaction id returned by sendSettings; onJsonMessage ignores replies with any other id.
	 */
	private String pendingRequestId = "";
	/**
	 * Menu item id that triggers sending in onOptionsItemSelected; any other item finishes the
	 * activity.
	 */
	private int menuItemId = 1;
	/**
	 * Static, so all settings screens share one reference; each onCreate assigns it again.
	 */
	public static ServiceManager settings;
	public final int settingsRequestCode = 888;
	public AlertDialog confirmDialog = null;

	private ProgressDialog progressDialog;

	public AlertDialog exitDialog;
	public AlertDialog retryDialog;

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Must run before content is set on the window.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); // hide
																									// soft
																									// keyboard
		setContentView(R.layout.preference_setting);

		// Screen orientation from the stored preference
		if (PreferenceStore.getInt(this, "304", 0) == 1)
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		else if (PreferenceStore.getInt(this, "304", 0) == 2)
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		else
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

		// The dialogs are built once here and reused, and each button listener receives this
		// activity.
		TextView exitTextView = new TextView(this);
		exitTextView.setText(SpriiingStrings.connectionErrorLabel);
		exitTextView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
		exitTextView.setPadding(DisplayResources.spacingLarge,
				DisplayResources.spacingLarge,
				DisplayResources.spacingLarge,
				DisplayResources.spacingLarge);
		exitTextView.setTextSize(DisplayResources.fontSizeH1Small);
		exitDialog = new AlertDialog.Builder(this).create();
		exitDialog.setTitle(SpriiingStrings.appName);
		exitDialog.setIcon(R.drawable.alert2);
		exitDialog.setView(exitTextView);
		exitDialog.setButton(SpriiingStrings.tryAgainLabel, new SettingSuperDismissListener(this));

		TextView retryTextView = new TextView(this);
		retryTextView.setText(SpriiingStrings.successLabel);
		retryTextView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
		retryTextView.setPadding(DisplayResources.spacingLarge,
				DisplayResources.spacingLarge,
				DisplayResources.spacingLarge,
				DisplayResources.spacingLarge);
		retryTextView.setTextSize(DisplayResources.fontSizeH1Small);
		retryDialog = new AlertDialog.Builder(this).create();
		retryDialog.setTitle(SpriiingStrings.appName);
		retryDialog.setIcon(R.drawable.alert2);
		retryDialog.setView(retryTextView);
		retryDialog.setButton(SpriiingStrings.okLabel, new SettingOkListener(this));

		// Cancelable, so the back key cancels it and SettingCancelListener is called.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(SpriiingStrings.savingLabel);
		progressDialog.setCancelable(true);
		progressDialog.setOnCancelListener(new SettingCancelListener(this));

		confirmDialog = new AlertDialog.Builder(this).create();
		confirmDialog.setTitle(SpriiingStrings.saveSettingQuestion);
		confirmDialog.setButton(SpriiingStrings.yesLabel, new SettingRetryListener(this));
		confirmDialog.setButton2(SpriiingStrings.noLabel, new SettingExitListener(this));

		settings = ServiceManager.getInstance(SpringApp.getAppContext());
		// Paired with the removal in onDestroy.
		settings.addConnectionListener(this);
	}

	public void onDestroy()
	{
		super.onDestroy();
		settings.removeConnectionListener(this);
	}

	@Override
	public final void onPacket(String transId, String fromReti, int typeId, byte[] payload)
	{
		// binary packets are not handled by the settings screens
	}

	/**
	 * Ignores messages whose transId is not the pending request id. A missing status stays -1 and
	 * still goes through isErrorStatus. A missing or unreadable pID stays -1, matches no case, and
	 * so does nothing.
	 */
	@Override
	public final void onJsonMessage(String transId, JSONObject packet)
	{
		int status = -1;
		int pID = -1;
		if (pendingRequestId.equals(transId))
		{
			if (!(packet.isNull("status")))
			{
				try
				{
					status = packet.getInt("status");
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
			if (ServiceManager.isErrorStatus(status))
			{
				// Posted through runOnUiThread so the dialog work runs on the UI thread, whatever
				// thread delivers the message. An error status skips the pID handling below.
				runOnUiThread(new SettingShowAltDialogTask(this));
				return;
			}
			try
			{
				pID = packet.getInt("pID");
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}

			switch (pID)
			{
				// response to the pending settings request
				case 20002:
				{
					try
					{
						// Applies the array that was sent; finish still runs if applySettings
						// throws, because the JSONException is caught first.
						settings.applySettings(pendingRequests);
					}
					catch (JSONException e)
					{
						e.printStackTrace();
					}
					this.finish();
				}
				break;
			}
		}
	}

	/**
	 * Posts the task with runOnUiThread, so it may be called from any thread; the subclasses call
	 * it from onKeyDown when changes are queued.
	 */
	protected final void showPendingDialog()
	{
		runOnUiThread(new SettingShowProgressTask(this));
	}

	@Override
	public void onClick(View view)
	{
	}

	/**
	 * These static accessors give code holding an instance read access to the private progress
	 * dialog and the pending id.
	 */
	public static ProgressDialog getProgressDialog(SettingSuperActivity ssa)
	{
		return ssa.progressDialog;
	}

	public static String getPendingRequestId(SettingSuperActivity ssa)
	{
		return ssa.pendingRequestId;
	}

	/**
	 * Posts SettingShowDialogTask first, then sends the array only if it is non-empty, and the
	 * returned id replaces pendingRequestId. Any exception, including one from a null array, is
	 * caught and printed, and the previous id is kept.
	 */
	public final void sendPendingRequests()
	{
		runOnUiThread(new SettingShowDialogTask(this));

		try
		{
			if (pendingRequests.length() > 0)
				pendingRequestId = settings.sendSettings(pendingRequests);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Item id 1 sends the queued changes and any other item closes the screen; both paths then
	 * return the superclass result.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == menuItemId)
		{
			try
			{
				sendPendingRequests();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		else
			this.finish();
		return super.onOptionsItemSelected(item);
	}

}
