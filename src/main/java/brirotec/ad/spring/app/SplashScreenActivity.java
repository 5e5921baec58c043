/*
 * Splash screen that sets a preference flag, locks orientation from the stored setting, records
 * the screen size in DisplayResources and fetches the shared ServiceManager before handing further
 * work to SplashScreenThread. That thread receives this activity, and the static getManager
 * accessor exposes the manager to other classes. Any key closes the screen.
 */
package brirotec.ad.spring.app;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import brirotec.ad.spring.R;

import unnamed.SplashScreenThread;
import unnamed.PreferenceStore;
import unnamed.DisplayResources;
import unnamed.ServiceManager;

public class SplashScreenActivity extends Activity implements View.OnKeyListener {

	private Context context;
	private ServiceManager manager;

	public static ServiceManager getManager(SplashScreenActivity obj){
		return obj.manager;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		PreferenceStore.putBoolean(context, "305", true);
		/* Lock screen orientation according to settings */
		if (PreferenceStore.getInt(this, "304", 0) == 1) {
			// Setting 1 locks landscape and 2 locks portrait; any other value, including the
			// default 0, follows the sensor.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else if (PreferenceStore.getInt(this, "304", 0) == 2) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		}
		setContentView(R.layout.splash_screen);
		// Records the display width and height in pixels before the thread starts, so they are
		// already set when it runs.
		DisplayResources.setScreenSize(getWindowManager().getDefaultDisplay().getWidth(), getWindowManager().getDefaultDisplay().getHeight());
		manager = ServiceManager.getInstance(SpringApp.getAppContext());
		new SplashScreenThread(this).start();
	}

	public boolean onKey(View view, int keyCode, KeyEvent event) {
		finish();
		return false;
	}
}
