/*
 * Shows a member's profile picture in a full-screen window with no title bar. It first shows the
 * cached copy from the image directory, or the default bitmap, and asks the shared ServiceManager
 * to download the picture. While the progress dialog is open, onPacket decodes matching picture
 * packets and hands each bitmap to a runnable on the UI thread. The activity is a connection
 * listener from onCreate until onDestroy, and the static accessors give helper objects that hold
 * the activity access to its private state.
 */
package brirotec.ad.spring.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;

import org.json.JSONObject;

import unnamed.ConnectionListener;
import unnamed.DelayThread;
import unnamed.BitmapShowRunnable;
import unnamed.DisplayResources;
import unnamed.ImageUpdateHandler;
import unnamed.PreferenceStore;
import unnamed.ServiceManager;
import unnamed.SpringDatabase;
import unnamed.SpriiingStrings;

public class DialogImageActivity extends SpriiingActivity implements ConnectionListener {

	/**
	 * Member whose picture is shown, read from the mem_id extra and compared with the number
	 * carried in each incoming picture packet.
	 */
	private int memId;
	private ProgressDialog progressDialog8;
	private ServiceManager loader = null;
	private ImageView imageView = null;
	private int imageSize = 0;
	private Handler handler = null;
	private Bitmap bitmap = null;
	private LinearLayout layout = null;
	private Handler uiHandler = new ImageUpdateHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// orientation setting: 1 = landscape, 2 = portrait, otherwise follow the sensor
		if(PreferenceStore.getInt(this,"304",0) == 1)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		else if(PreferenceStore.getInt(this,"304",0) == 2)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		else
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

		// The listener stays registered until onDestroy removes it.
		loader=ServiceManager.getInstance(SpringApp.getAppContext());
		loader.addConnectionListener(this);
		handler = new Handler();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			this.memId = bundle.getInt("mem_id");
			// The cached file is named pp_ plus the member id, e.g. pp_42. A decode failure is
			// caught and leaves bitmap null, so the default bitmap is shown instead.
			File file = new File(SpringDatabase.imageDir + "pp_" + this.memId);
			if (file.exists()) {
				try {
					bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (bitmap == null)
				bitmap = DisplayResources.displayDefaultBitmap;
			// The download is requested even when a cached copy was found and shown.
			loader.downloadProfilePicture(this.memId + "",
					memId);
			WindowManager m = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			Display d = m.getDefaultDisplay();
			// Example: a 480-pixel-wide display gives 192, reduced to 182. A 100x100 bitmap then
			// yields a 282x282 view, with 10 pixels of black padding on each side.
			imageSize = (int) (d.getWidth() / 2.5);
			imageView = new ImageView(this);
			imageSize = imageSize - 10;
			imageView
					.setLayoutParams(new ViewGroup.LayoutParams(
							imageSize + bitmap.getWidth(), imageSize
									+ bitmap.getHeight()));
			imageView.setPadding(10, 10, 10, 10);
			imageView.setBackgroundColor(Color.BLACK);
			imageView.setImageBitmap(bitmap);
			layout = new LinearLayout(this);
			layout.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT));
			layout.setGravity(Gravity.CENTER);
			layout.addView(imageView);
			setContentView(layout);
			progressDialog8 = new ProgressDialog(this);
			progressDialog8.setCancelable(true);
			progressDialog8.setMessage("File downloading ...");
			progressDialog8.setTitle(SpriiingStrings.pleaseWaitLabel);
			progressDialog8.show();
			DelayThread delayThread = new DelayThread(this);
			delayThread.start();
		}
	}

	@Override
	public final void onPacket(String conversationIds, String message,
			int messageType, byte[] binary) {
		// A packet is decoded only if its bytes are non-empty, its message has no c, its type is
		// 3121 or 3122 and its message parses to memId. Message 42 matches memId 42, while a
		// non-numeric message throws and is caught.
		if (binary != null && binary.length != 0) {
			if (message.indexOf("c") < 0)
				// binary packet types 3121 and 3122 carry a member's picture
				if (messageType == 3122
						|| messageType == 3121) {
					try {
						if (memId == Integer.parseInt(message)) {
							Bitmap tempBmp = BitmapFactory.decodeByteArray(
									binary, 0, binary.length);
							// The bitmap is decoded on whichever thread delivers the packet; only
							// the display work is posted to the UI thread.
							runOnUiThread(new BitmapShowRunnable(this, tempBmp));

						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
		}
	}

	@Override
	public final void onJsonMessage(String reqId, JSONObject json) {
	}

	@Override
	protected void onDestroy() {
		loader.removeConnectionListener(this);
		super.onDestroy();
	}

	/**
	 * These static accessors let objects that are given the activity read or replace its private
	 * fields.
	 */
	public static ProgressDialog getProgressDialog(DialogImageActivity activity) {
		return activity.progressDialog8;
	}

	public static void setBitmap(DialogImageActivity activity, Bitmap bmp) {
		activity.bitmap = bmp;
	}

	public static ImageView getImageView(DialogImageActivity activity) {
		return activity.imageView;
	}

	public static Bitmap getBitmap(DialogImageActivity activity) {
		return activity.bitmap;
	}

	public static int getImageSize(DialogImageActivity activity) {
		return activity.imageSize;
	}

	public static LinearLayout getLayout(DialogImageActivity activity) {
		return activity.layout;
	}

	public static Handler getUiHandler(DialogImageActivity activity) {
		return activity.uiHandler;
	}
}
