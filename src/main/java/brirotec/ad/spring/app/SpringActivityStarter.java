/*
 * Startup activity shown on the splash layout. onCreate locks orientation from the stored setting,
 * reconnects the ServiceConnector, opens SpringDatabase, records the screen size and the
 * ServiceManager, and checks the database version. Below version 8 it deletes the old database
 * file, shuts down SpringService, clears the session key and kills the process. Otherwise it
 * starts a StarterThread with this activity. The static accessors expose delayMillis, manager and
 * config to other classes; a touch sets delayMillis to 0 and finish sets it to -1.
 */
package brirotec.ad.spring.app;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import brirotec.ad.spring.R;
import brirotec.ad.spring.service.SpringService;

import unnamed.StarterThread;
import unnamed.SpringDatabase;
import unnamed.PreferenceStore;
import unnamed.DisplayResources;
import unnamed.MediaFileUtils;
import unnamed.ServiceManager;
import unnamed.AppSettings;
import unnamed.ServiceConnector;

public class SpringActivityStarter extends Activity implements View.OnKeyListener {

	private Context context;
	private ServiceManager manager;
	private ServiceConnector startupTask;
	private SpringDatabase config;
	/* Default to wait for 3 seconds */
	private int delayMillis = 3000;

	public static int getDelayMillis(SpringActivityStarter obj){
		return obj.delayMillis;
	}
	
	public static ServiceManager getManager(SpringActivityStarter obj){
		return obj.manager;
	}
	
	public static SpringDatabase getConfig(SpringActivityStarter obj){
		return obj.config;
	}

	public void finish() {
		try {
			// A value of -1 marks the activity as finishing for anything reading getDelayMillis.
			delayMillis = -1;
			MediaFileUtils.doNothing();
		} catch(Exception exp) {
			/* Ignore errors so that finishing always proceeds */
		}
		super.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		DisplayResources.loadDensity(context);
		PreferenceStore.putBoolean(context, "305", true);
		/* Lock screen orientation according to settings */
		if (PreferenceStore.getInt(this, "304", 0) == 1) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else if (PreferenceStore.getInt(this, "304", 0) == 2) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		}
		/* Use the splash screen until our app loads */
		setContentView(R.layout.splash_screen);

		// Disconnects first, so each launch starts from a disconnected state before connecting.
		startupTask = ServiceConnector.getInstance();
		startupTask.disconnect();
		startupTask.connect(SpringApp.getAppContext());

		try {
			// config stays null if opening the database fails.
			config = SpringDatabase.getInstance(SpringApp.getAppContext());
		} catch(Exception exp) {
			/* Continue without the database */
		} 

		DisplayResources.setScreenSize(getWindowManager().getDefaultDisplay().getWidth(), getWindowManager().getDefaultDisplay().getHeight());
		manager = ServiceManager.getInstance(SpringApp.getAppContext());
		try {
			SpringDatabase.getInstance(SpringApp.getAppContext());
			int dbVer = SpringDatabase.getDbVersion();
			String dbVersion = String.valueOf(dbVer);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			SpringDatabase.getInstance(SpringApp.getAppContext());
			// Nothing after killProcess runs in the normal case, so the StarterThread is never
			// started for an older database; an exception anywhere in this block is printed and
			// startup continues.
			if (SpringDatabase.getDbVersion() < 8) {
				/*Delete old db file */
				MediaFileUtils.deleteFile(SpringDatabase.databaseDir + "SpringClientDB");
				/* Shutdown services */
				SpringService.shutdown();
				/* Clear payload */
				AppSettings.getInstance(this).clearSessionKey();
				/* Terminate Process now */
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(0);
			}
		} catch (Exception exp) {
			exp.printStackTrace();
		}

		StarterThread st = new StarterThread(this);
		st.start();
	}

	public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
		finish();
		return false;
	}

	public boolean onTouchEvent (MotionEvent event) {
		// Only the initial press counts, and returning true consumes every touch event.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			delayMillis = 0;
		return true;
	}
}
