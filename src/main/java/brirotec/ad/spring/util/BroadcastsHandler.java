/*
 * Reacts to system broadcasts. Turning the screen off enables the SCREEN_OFF alert in the shared
 * ServiceManager, and unlocking (user present) disables it again. A headset plug event sets
 * SpringService.loggedIn from the headset state.
 */
package brirotec.ad.spring.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import brirotec.ad.spring.app.SpringApp;
import brirotec.ad.spring.service.SpringService;

import unnamed.AlertType;
import unnamed.ServiceManager;

public class BroadcastsHandler extends BroadcastReceiver {

	public BroadcastsHandler() {
		super();
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		// Each action is tested with its own if and compared ignoring case.
		if (intent.getAction().equalsIgnoreCase("android.intent.action.SCREEN_OFF")) {
			ServiceManager.getInstance(SpringApp.getAppContext()).setAlertEnabled(
					AlertType.SCREEN_OFF, true);
		}
		if (intent.getAction().equalsIgnoreCase("android.intent.action.USER_PRESENT")) {
			ServiceManager.getInstance(SpringApp.getAppContext()).setAlertEnabled(
					AlertType.SCREEN_OFF, false);
		}

		if (intent.getAction().equalsIgnoreCase("android.intent.action.HEADSET_PLUG")) {
			String logString = intent.getDataString();
			Bundle bundle = intent.getExtras();
			// A missing state extra yields -1, which sets loggedIn to true like any other nonzero
			// value; only state 0 sets it false.
			int st = intent.getIntExtra("state", -1);
			if (st == 0) {
				SpringService.loggedIn = false;
			} else {
				SpringService.loggedIn = true;
			}
			String nm = intent.getStringExtra("name");
			int mc = intent.getIntExtra("microphone", -1);
			logString = "st=" + Integer.toString(st) + " nm=" + nm + " mic=" + Integer.toString(mc);
		}

	}
}
