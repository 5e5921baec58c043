/*
 * Runs as a long-lived Android service that owns the chat client's server connection, its location
 * reporting and the callbacks to bound clients. onCreate registers receivers, prepares the
 * database and picks server addresses from a preference. startConnection then configures the
 * shared SocketClient singleton, starts a connect thread and schedules a repeating alarm that
 * starts this service again. Each alarm delivery reaches onStart, which works as a heartbeat: it
 * sends a ping while the client is marked alive, or reconnects when it is not. Fixes passed to
 * onLocationUpdate are stored in the database and forwarded through sendLocation, and
 * notifyListeners delivers events to callbacks; much state is static, so the static helpers act on
 * the most recently created instance.
 */
package brirotec.ad.spring.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import java.io.ByteArrayOutputStream;
import java.util.Hashtable;

import brirotec.ad.spring.app.GroupSubActivity;
import brirotec.ad.spring.app.SpringApp;
import brirotec.ad.spring.util.BroadcastsHandler;

import unnamed.ConnectRunnable;
import unnamed.SocketListener;
import unnamed.ReconnectRunnable;
import unnamed.RetryConnectRunnable;
import unnamed.SpringServiceRemoteStub;
import unnamed.AppSettings;
import unnamed.DisplayResources;
import unnamed.LocationUpdater;
import unnamed.MediaFileUtils;
import unnamed.PreferenceStore;
import unnamed.ServiceManager;
import unnamed.SettingKey;
import unnamed.SocketClient;
import unnamed.SoundManager;
import unnamed.SpriiingStrings;
import unnamed.SpringDatabase;
import unnamed.SpringServiceCallback;
import unnamed.SpringServiceControl;
import unnamed.VibratorHelper;

public class SpringService extends Service implements SocketListener
{
	private final int timeoutSeconds = 300;

	/**
	 * Set in onCreate; shutdown uses it, and startConnection hands it to SocketClient as listener.
	 */
	private static SpringService instance;

	public static String authenUrl = "http://authen.chatapp.example:8080/cgi/spring/procheck.ashx?clientid=";
	
	private static String requestUrl = "http://service.chatapp.example/cgi/spring/request_springNoEnc.ashx";
	private static String msgListenerUrl = "http://service.chatapp.example/cgi/spring/msgListenerNoEnc.ashx";
	
	
	//profile image view
	public static String profileImageUrl = "http://service.chatapp.example/cgi/spring/profile_image.ashx?MEM_ID=";
	public static String profilePicUrl = "http://service.chatapp.example/cgi/spring/profilepicGet.ashx";
	
	
	public static String sharedBinaryUrl = "http://service.chatapp.example/cgi/spring/getSharedBinary.ashx";
	public static String shareBinaryUrl = "http://service.chatapp.example/cgi/spring/shareBinary.ashx";
	public static String shareBinaryAltUrl = "http://service.chatapp.example/cgi/spring/shareBinary.ashx";
	public static String sharedBinaryUrlCopy = sharedBinaryUrl;

	private Hashtable sessionMap;
	private Hashtable requestMap;
	private Hashtable responseMap;





	private SoundManager contactStore; 
	private VibratorHelper settingsStore;
	private AlarmManager alarmManager;
	private PendingIntent alarmIntent;
	private ServiceManager account;

	private static String serverHost = "service.chatapp.example";
	private static int serverPort = 5411;

	private boolean started = false;
	private static boolean initialized = false;
	private final long[] retryDelays = {0, 500, 200, 500};
	/**
	 * Holds SpringServiceCallback objects, exposed through getListeners; notifyListeners
	 * broadcasts to them and onDestroy kills the list.
	 */
	private final RemoteCallbackList listeners = new RemoteCallbackList();
	private int errorCount = 0;
	private SpringDatabase dataManager = null;

	/**
	 * Copied from the account in startConnection; stays null until a connection attempt runs for
	 * an account that is not offline.
	 */
	private static String sessionId = null;
	/**
	 * Last accepted fix, kept as strings; "0.0" is the starting value, and onLocationUpdate
	 * ignores fixes that report it.
	 */
	private static String latitude = "0.0";
	private static String longitude = "0.0";
	private static String locationName = "";
	private final String tag = "SpringService";
	public static LocationUpdater locationTracker = null;
	/**
	 * Period of the wake-up alarm in milliseconds: 160000 ms, so the service is started again
	 * about every 160 seconds.
	 */
	private final int alarmInterval = 160000;
	private static int counter = 0;
	public static boolean paused = false;
	public static boolean running = false;
	public static boolean loggedIn = false;
	public static boolean syncing = false;
	public static boolean networkAvailable = false;
	public static boolean groupActivityOpen = false;
	private static BroadcastsHandler broadcastsHandler = null;
	/**
	 * Returned from onBind; it is constructed around this service.
	 */
	private final SpringServiceRemoteStub binder = new SpringServiceControl(this);

	/**
	 * Recomputed on every onStart from Build.MODEL; true only for two specific model strings.
	 */
	public static boolean specialDevice = false;

	public static ServiceManager getAccount(SpringService service)
	{
		return service.account;
	}

	/**
	 * beginBroadcast and finishBroadcast must be paired, so finishBroadcast runs after both
	 * branches. A RemoteException from one callback is caught, so the remaining callbacks still
	 * get the event.
	 */
	private void notifyListeners(int eventCode, int value, String message)
	{
		int itemCount = this.listeners.beginBroadcast();

		if (itemCount > 0)
		{
			for (int i = 0; i < itemCount; i++)
			{
				try
				{
					((SpringServiceCallback)this.listeners.getBroadcastItem(i)).onEvent(eventCode, value, message);
				}
				catch (RemoteException exception)
				{
				}

			}

		}
		else if (groupActivityOpen)
		{
			GroupSubActivity.placeholder();
		}

		this.listeners.finishBroadcast();
	}

	/**
	 * Uses event code 1002, the same code startConnection sends with value -1 when setup fails.
	 */
	public static void sendStatus(SpringService service, int status)
	{
		service.notifyListeners(1002, status, null);
	}

	public static void onLocationUpdate(SpringService service, String[] location)
	{
		String test = new StringBuilder().append("Lat: ").append(location[0]).append(", Lng: ").append(location[1]).append(", Location: ").append(location[2]).toString();

		MediaFileUtils.doNothing();

		// A fix where either coordinate is exactly "0.0" is dropped entirely, leaving the stored
		// location unchanged.
		if ((!location[0].equals("0.0")) && (!location[1].equals("0.0")))
		{
			latitude = location[0];
			longitude = location[1];
			locationName = location[2];

			// When the first database data value is 2, the location name stored in the database
			// replaces the one from the fix.
			if (service.dataManager.getDataValues()[0] == 2)
			{
				locationName = service.dataManager.getLocationName();
			}

			int myId = service.dataManager.getMyMemberId();
			// -1 means no own member id is known; the fix then stays in the static fields but is
			// neither saved nor sent.
			if (myId != -1)
			{
				Hashtable data = new Hashtable(3);
				data.put("LOCATION_LAT", latitude);
				data.put("LOCATION_LONG", longitude);
				data.put("LOCATION_NAME", locationName);
				service.dataManager.addOrSetContactMember(myId, data);

				// With auto-detect off, a zeroed location is still sent; sendLocation pads "0" to
				// "0000000000" for both coordinates.
				if (AppSettings.getInstance(service).getBoolean(SettingKey.CB_AUTO_DETECT_LOCATION))
				{
					service.sendLocation(location[0], location[1], location[2]);
					// Event 3102 carries the own member id as its message.
					service.notifyListeners(3102, -1, String.valueOf(service.dataManager.getMyMemberId()));
				}
				else
				{
					service.sendLocation("0", "0", " ");
				}
			}
		}
	}

	/**
	 * Sets the static endpoints and the socket host. It must run before startConnection, which
	 * copies serverHost and serverPort into SocketClient. authenUrl is reassigned only in the
	 * non-production branch, and both branches use port 5411.
	 */
	public static void selectServer(boolean production)
	{
		if (production)
		{
			requestUrl = "http://service.chatapp.example/cgi/spring/request_springNoEnc.ashx";
			msgListenerUrl = "http://service.chatapp.example/cgi/spring/msgListenerNoEnc.ashx";
			profileImageUrl = "http://service.chatapp.example/cgi/spring/profile_image.ashx?MEM_ID=";
			profilePicUrl = "http://service.chatapp.example/cgi/spring/profilepicGet.ashx";
			serverHost = "service.chatapp.example";
			serverPort = 5411;
		}
		else
		{
			authenUrl = "http://authen.chatapp.example:8080/cgi/spring/procheck.ashx?clientid=";
			requestUrl = "http://solution.chatapp.example:8888/cgi/spring/request_springNoEnc.ashx";
			msgListenerUrl = "http://solution.chatapp.example:8888/cgi/spring/msgListenerNoEnc.ashx";
			profileImageUrl = "http://solution.chatapp.example:8888/cgi/spring/profile_image.ashx?MEM_ID=";
			profilePicUrl = "http://solution.chatapp.example:8888/cgi/spring/profilepicGet.ashx";
			serverHost = "solution.chatapp.example";
			serverPort = 5411;
		}
	}

	public static RemoteCallbackList getListeners(SpringService service)
	{
		return service.listeners;
	}

	/**
	 * Stops the service through its Application, stops the socket client and then calls onDestroy
	 * on the static instance; any exception, including one from a null instance, is swallowed.
	 */
	public static void shutdown()
	{
		try
		{
			Intent serviceIntent = new Intent(instance, SpringService.class);
			instance.getApplication().stopService(serviceIntent);
			SocketClient.getInstance().onStop();
			instance.onDestroy();
		}
		catch (Exception e)
		{
		}
	}

	public static String[] getLocation()
	{
		return new String[] { latitude, longitude, locationName };
	}

	public static String getSessionId()
	{
		return sessionId;
	}

	/**
	 * Appends the current time in milliseconds to the session id; for example, session "abc" at
	 * time 1000 gives "abc1000".
	 */
	public static String generateSessionId()
	{
		return sessionId + System.currentTimeMillis();
	}

	public static void refreshLocation()
	{
		locationTracker.stopUpdates();
	}

	public static void restartLocation()
	{
		LocationUpdater.refreshUpdates(locationTracker);
	}

	/**
	 * SocketListener callback; registers the account's current member again with its session id
	 * and the database's own member id.
	 */
	@Override
	public final void onMessage()
	{
		this.account.setCurrentMember(this.account.getSessionId(), this.dataManager.getMyMemberId());
	}

	// Pads or truncates the coordinates to exactly 10 characters before sending
	public final void sendLocation(String latitude, String longitude, String place)
	{
		try
		{
			// Example: "13.75" gets five zeros and becomes "13.7500000", while "100.50123456" is
			// cut to "100.501234".
			if (latitude.length() < 10)
			{
				while (latitude.length() < 10)
				{
					latitude = new StringBuilder().append(latitude).append("0").toString();
				}
			}
			else if (latitude.length() > 10)
			{
				latitude = latitude.substring(0, 10);
			}

			if (longitude.length() < 10)
			{
				while (longitude.length() < 10)
				{
					longitude = new StringBuilder().append(longitude).append("0").toString();
				}
			}
			else if (longitude.length() > 10)
			{
				longitude = longitude.substring(0, 10);
			}
			// A null place becomes empty; any exception while formatting or sending is swallowed.
			if (place == null)
			{
				place = "";
			}

			this.account.updateLocation(latitude, longitude, place);
		}
		catch (Exception source) { }
	}

	public final void startConnection()
	{
		try
		{
			// Runs for offline accounts too, because it comes before the offline check.
			this.account.setCurrentMember(this.account.getSessionId(), this.dataManager.getMyMemberId());

			if (!this.account.isOffline())
			{
				try
				{
					// All of the singleton's fields are set before the connect thread starts, so
					// the thread sees this token, listener, host and port.
					String session = this.account.getSessionId();

					sessionId = session;
					SocketClient.getInstance().authToken = session;
					SocketClient.getInstance().listener = instance;
					SocketClient.getInstance().host = serverHost;
					SocketClient.getInstance().ports.add(Integer.valueOf(serverPort));
					SocketClient.getInstance().connected = false;
					SocketClient.getInstance().alive = true;
					Thread thread = new Thread(new ConnectRunnable(SocketClient.getInstance()));
					thread.start();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}

			// The alarm fires a PendingIntent that starts this service, so each tick lands in
			// onStart and drives the heartbeat there; the first tick comes one alarmInterval after
			// now.
			this.alarmIntent = PendingIntent.getService(SpringApp.getAppContext(), 0, new Intent(SpringApp.getAppContext(), SpringService.class), 0);
			this.alarmManager = ((AlarmManager)getSystemService("alarm"));
			this.alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + this.alarmInterval, this.alarmInterval, this.alarmIntent);
			locationTracker = new LocationUpdater(this, SpringApp.getAppContext());
		}
		catch (Exception source)
		{
			// On any setup failure, preference "103" is set to 9 and listeners get event 1002 with
			// value -1.
			PreferenceStore.putInt(this, "103", 9);
			this.notifyListeners(1002, -1, null);
		}
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return binder;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		// instance is set first because startConnection, called at the end, passes it to
		// SocketClient as listener.
		instance = this;
		this.account = ServiceManager.getInstance(SpringApp.getAppContext());
		getClass().getSimpleName();
		MediaFileUtils.doNothing();
		broadcastsHandler = new BroadcastsHandler();
		// One receiver object is registered for three filters; the single unregisterReceiver in
		// onDestroy removes all of them.
		registerReceiver(broadcastsHandler, new IntentFilter("android.intent.action.HEADSET_PLUG"));
		registerReceiver(broadcastsHandler, new IntentFilter("android.intent.action.SCREEN_OFF"));
		registerReceiver(broadcastsHandler, new IntentFilter("android.intent.action.USER_PRESENT"));
		SocketClient.getInstance().listener = this;
		SocketClient.getInstance().debug = false;
		this.sessionMap = new Hashtable();
		this.requestMap = new Hashtable();
		this.responseMap = new Hashtable();
		
		// Database setup runs under a lock on this service; if it throws, the error is swallowed
		// and creation goes on with whatever was already set.
		synchronized (this)
		{
			try
			{
				this.dataManager = SpringDatabase.getInstance(SpringApp.getAppContext());
				this.dataManager.upgradeDatabase();
				this.dataManager.getDataValues();
				SpriiingStrings.reloadStrings();
				DisplayResources.enabled = false;
			}
			catch (Exception e)
			{
			}
		}

		this.contactStore = SoundManager.getInstance(SpringApp.getAppContext());
		this.settingsStore = VibratorHelper.getInstance(SpringApp.getAppContext());
		// Preference "306" chooses the server set and defaults to production; this must come
		// before startConnection.
		selectServer(PreferenceStore.getBoolean(this, "306", true));
		startConnection();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		if (this.listeners != null)
		{
			this.listeners.kill();
		}

		if (this.dataManager != null)
		{
			SpringDatabase.closeDatabase();
		}

		// Cancelling the alarm stops the repeating PendingIntent from starting the service again.
		if (this.alarmManager != null)
		{
			this.alarmManager.cancel(this.alarmIntent);
		}

		// The static handler is set to null after unregistering, so a second onDestroy, such as
		// the direct call in shutdown, skips the unregister.
		if (broadcastsHandler != null)
		{
			unregisterReceiver(broadcastsHandler);
			broadcastsHandler = null;
		}
	}

	@Override
	public void onStart(Intent intent, int startId)
	{
		
			super.onStart(intent, startId);
			
		if (Build.MODEL.equals("Smile") || Build.MODEL.equals("MB502"))
		{
			specialDevice = true;
		}
		else
		{
			specialDevice = false;
		}

		if (!this.account.isOffline())
		{
			MediaFileUtils.doNothing();
		}

		SocketClient.getInstance().listener = this;

		SocketClient client = SocketClient.getInstance();

		// Heartbeat that runs only once startConnection has set a session token. alive is cleared
		// before each ping; if it is still false on the next alarm tick, the code treats this as a
		// missing pong, as its log line says, and stops the receiver and reconnects.
		if (client.authToken != null)
		{
			if (client.alive)
			{
				client.alive = false;

				if (client.connected)
				{
					try
					{
						// Builds the two-byte packet that is logged as a ping.
						ByteArrayOutputStream buffer = new ByteArrayOutputStream();
						buffer.write(4);
						buffer.write(10);
						byte[] packet = buffer.toByteArray();
						buffer.close();
						client.sendPacket(client.output, packet, "client send PING to server");
						client.log("Client send ping");
					}
					catch (Exception source)
					{
						// If the ping cannot be sent, the receiver is stopped and a retry-connect
						// thread is started.
						client.log(new StringBuilder().append("3 ").append(source.toString()).toString());
						client.stopReceiver();
						new Thread(new RetryConnectRunnable(client)).start();
					}
				}
			}
			else
			{
				client.log("not recieve pong from server");
				client.stopReceiver();
				new Thread(new ReconnectRunnable(client)).start();
			}
		}
	}
}
