/*
 * Application subclass holding process-wide state. onCreate stores the instance as the static
 * context returned by getAppContext, which activities use to reach ServiceManager and
 * SpringDatabase. loadStatusIcons decodes five message status bitmaps into static fields.
 */
package brirotec.ad.spring.app;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import brirotec.ad.spring.R;

import unnamed.MediaFileUtils;

public class SpringApp extends Application {

	private static Context appContext;
	public static Bitmap sendingIcon = null;
	public static Bitmap readIcon = null;
	public static Bitmap unreadIcon = null;
	public static Bitmap serverIcon = null;
	public static Bitmap msgInIcon = null;

	public static Context getAppContext() {
		return appContext;
	}

	/***
	 * Loads the message status icons once
	 */
	public final void loadStatusIcons() {
		// Each icon is decoded only while its field is null, so repeated calls reuse the existing
		// bitmaps.
		if(sendingIcon == null) 
			sendingIcon = BitmapFactory.decodeResource(getResources(), R.drawable.status_sending);
		if(serverIcon == null) 
			serverIcon = BitmapFactory.decodeResource(getResources(), R.drawable.status_server);
		if(unreadIcon == null) 
			unreadIcon = BitmapFactory.decodeResource(getResources(), R.drawable.status_unread);
		if(readIcon == null) 
			readIcon = BitmapFactory.decodeResource(getResources(), R.drawable.status_read);
		if(msgInIcon == null) 
			msgInIcon = BitmapFactory.decodeResource(getResources(), R.drawable.status_msg_in);
	}

	public void onCreate() {
		// Set before super.onCreate; getAppContext returns null until this line has run.
		appContext = this;
		super.onCreate();
		MediaFileUtils.doNothing();
	}

	public void onTerminate() {
		super.onTerminate();
	}
}
