/*
 * Shows a menu of three share targets (groups, friends, feed) for text received through an
 * ACTION_SEND intent, and listens on the shared ServiceManager for replies about the share.
 * onCreate registers this activity as a connection listener, publishes it in the static appContext
 * and sets SpringService.networkAvailable to true. finish and onDestroy both try to detach the
 * listener. List clicks go to a ShareTargetClickListener, which can reach the shared text and
 * message manager through the static accessors. JSON replies are parsed on the caller's thread and
 * their status is posted through handler.
 */
package brirotec.ad.spring.app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONObject;

import brirotec.ad.spring.R;
import brirotec.ad.spring.service.SpringService;

import unnamed.ShareToastHandler;
import unnamed.ShareTargetClickListener;
import unnamed.ShareRunnable;
import unnamed.SpringDatabase;
import unnamed.SpriiingStrings;
import unnamed.MenuRowAdapter;
import unnamed.ServiceManager;
import unnamed.ConnectionListener;
import unnamed.ServiceConnector;

/**
 * This class handle share message into spriiing.
 */
public class menuShareReceive extends SpriiingActivity implements ConnectionListener {

	/**
	 * Set in onCreate and cleared in onDestroy only while it still refers to the instance being
	 * destroyed, so a newer instance's value survives.
	 */
	public static Context appContext = null;
	private static ServiceConnector chatHelper = null;
	private static SpringDatabase database = null;
	private static ProgressDialog progressDialog25 = null;
	private static int pendingCount = 0;
	private static int doneCount = 0;
	private static Handler messageHandler = new ShareToastHandler();
	private ServiceManager messageManager;
	private Handler handler;
	/**
	 * @return the pendingCount
	 */
	public static int getPendingCount() {
		return pendingCount;
	}


	ListView listView = null;

	/**
	 * @return the sharedText
	 */
	public static String getSharedText(menuShareReceive activity) {
		return activity.sharedText;
	}

	private String sharedText = "";
	private ListView shareList = null;
	private Bitmap shareIcon = null;
	private ImageView iconView = null;
	private TextView titleView = null;
	private AlertDialog dialog = null;

	/**
	 * Show the result toast message for sharing
	 * 
	 * @param pId
	 *            - 0 when receive will show completed, otherwise will show not completed.
	 */
	public static void showResultToast(menuShareReceive context, int pId) {
		if (pId == 0) {
			Toast.makeText(context, SpriiingStrings.completedLabel, Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(context, SpriiingStrings.notCompletedLabel, Toast.LENGTH_LONG).show();
		}
	}


	String[] shareLabels;

	Bitmap[] shareIcons;
	Handler uiHandler = null;

	/**
	 * @return the doneCount
	 */
	public static int getDoneCount() {
		return doneCount;
	}

	/**
	 * Return message manager.
	 * 
	 * @param activity
	 *            - A <code>menuShareReceive</code> object.
	 * @return A <code>ServiceManager</code> object.
	 */
	public static ServiceManager getMessageManager(menuShareReceive activity) {
		return activity.messageManager;
	}

	@Override
	public final void onPacket(final String from,  final  String senderUid, final  int messageId, final byte[] b) {

	}

	@Override
	public final void onJsonMessage(String from,  JSONObject json) {
		try{
			// Both fields are read before the switch, so a message missing either one is printed
			// by the catch and dropped.
			final int pId = json.getInt("pID");
			final int status = json.getInt("status");
			switch(pId){
			case 4222:
				// The handler was made on the main thread in onCreate, so ShareRunnable runs there
				// with the reply status; only pID 4222 is acted on.
				handler.post(new ShareRunnable(this, status));
				break;
			default:
				break;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void finish() {
		try {
			// Clears the flag set by onCreate and onResume; the catch keeps a failure to detach
			// from blocking super.finish().
			SpringService.networkAvailable = false;
			messageManager.removeConnectionListener(this);
		} catch (Exception ex) {
			//FIXME: Handle exception
		}

		super.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Must exist before the listener is registered below, because onJsonMessage posts to it.
		handler = new Handler();
		if (null == this.messageManager) {
			// The shared manager is fetched with the application context rather than this
			// activity.
			messageManager = ServiceManager.getInstance(SpringApp.getAppContext());
		}
		this.messageManager.addConnectionListener((ConnectionListener) this);

		// Writing through this still sets the static field shared by all instances.
		this.appContext = this;
		SpringService.networkAvailable = true;
		 
		try {
			database = SpringDatabase.getInstance(SpringApp.getAppContext());
		} catch (Exception e) {
			Log.e("ChatActivity", "Database - " + e.getMessage());
		}

		// The title row pairs this icon with the bold options label.
		shareIcon = BitmapFactory.decodeResource(this.getResources(), R.drawable.sp_share_to);

		iconView = new ImageView(this);
		titleView = new TextView(this);
		iconView.setImageBitmap(shareIcon);
		titleView.setText(SpriiingStrings.optionsLabel); // from spriiing strings
														// android
		titleView.setTextSize(16);
		titleView.setTypeface(null, Typeface.BOLD);
		titleView.setGravity(Gravity.CENTER_VERTICAL);
		titleView.setPadding(10, 5, 0, 0);
		titleView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		shareList = new ListView(this);

		// Icons and labels share indexes 0 to 2, which the adapter pairs into rows: groups,
		// friends, feed.
		shareIcons = new Bitmap[3];
		shareIcons[0] = BitmapFactory.decodeResource(this.getResources(), R.drawable.to_groups);
		shareIcons[1] = BitmapFactory.decodeResource(this.getResources(), R.drawable.to_friends);
		shareIcons[2] = BitmapFactory.decodeResource(this.getResources(), R.drawable.to_feed);

		shareLabels = new String[3];
		shareLabels[0] = SpriiingStrings.shareToGroupsLabel; // strings label
													// from Spriiing strings
													// class
		shareLabels[1] = SpriiingStrings.shareToFriendsLabel;
		shareLabels[2] = SpriiingStrings.shareToFeedLabel;
		shareList.setAdapter(new MenuRowAdapter (this, shareLabels, shareIcons));

		Intent i = getIntent();
		// Any other action leaves sharedText as its initial "".
		if (null != i && null != i) {
			final String actionValue = i.getAction();
			if (null != actionValue && actionValue.equals(Intent.ACTION_SEND)) {
				this.sharedText = getIntent().getStringExtra(Intent.EXTRA_TEXT);
			}
		}

		shareList.setOnItemClickListener(new ShareTargetClickListener (this));

		// Builds a vertical column of the title row, a 3-pixel white divider and the share list.
		LinearLayout titleBar = new LinearLayout(this);// define title bar which
														// contains an icon and
														// a label
		LinearLayout rowBar = new LinearLayout(this);
		LinearLayout screenBar = new LinearLayout(this);
		FrameLayout frameBar2 = new FrameLayout(this);
		LinearLayout.LayoutParams deviderParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 3);
		frameBar2.setLayoutParams(deviderParam);
		frameBar2.setPadding(0, 0, 0, 0);
		frameBar2.setBackgroundColor(Color.WHITE);

		screenBar.setOrientation(LinearLayout.VERTICAL);
		titleBar.setOrientation(LinearLayout.HORIZONTAL);
		titleBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		titleBar.addView(iconView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		titleBar.addView(titleView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		rowBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		rowBar.addView(shareList, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		screenBar.addView(titleBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		screenBar.addView(frameBar2, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		screenBar.addView(rowBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		setContentView(screenBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	@Override
	public void onResume() {
		// Set again on each resume because finish clears it.
		SpringService.networkAvailable = true;

		super.onResume();

	}

	@Override
	public void onDestroy() {
		try {
			// Detaches this listener also when the activity is destroyed without finish().
			messageManager.removeConnectionListener(this);
		} catch (Exception ex) {
			//FIXME: Handle exception
		}
		// Leaves the field alone if a newer instance has already replaced it.
		if (appContext == this) {
			appContext = null;
		}
		super.onDestroy();
	}

}
