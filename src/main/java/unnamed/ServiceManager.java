package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;
import java.util.regex.Matcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import brirotec.ad.spring.service.SpringService;

/**
 * Process-wide client of the server, shared by all screens. JSON requests are posted through a
 * ResponseHandler (JsonPostThread), files go through DownloadQueue and FileUploadThread, and the
 * push poll runs in MessageListener. Every reply goes to the registered ConnectionListeners: each
 * protocol object of a JSON reply through onJsonMessage(request id, protocol), downloaded bytes
 * through onPacket("get", key, type, data), with null data when the download failed. A transport
 * error arrives as a protocol carrying the request's pID and status 401 to 403. Settings live in
 * the AppSettings preferences file; the session key is its payload.
 */
public final class ServiceManager implements DownloadListener {
	private static ServiceManager instance;
	final Context context;
	final Hashtable responses = new Hashtable();
	private final Vector listeners = new Vector();
	private final DownloadQueue downloads = new DownloadQueue();
	private final EmoticonRegistry emoticons = new EmoticonRegistry();
	private final SharedPreferences prefs;
	private int lastRequest = 0;
	private String currentScreen = "";
	private String polled = "";

	private ServiceManager(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences("0x8711159", 0);
		downloads.setListener(this);
		context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, new SettingsObserver(this));
	}

	public static synchronized ServiceManager getInstance(Context context) {
		if (instance == null)
			instance = new ServiceManager(context.getApplicationContext());
		return instance;
	}

	// ---- listeners and replies

	public void addConnectionListener(ConnectionListener listener) {
		if (!listeners.contains(listener))
			listeners.addElement(listener);
	}

	public void removeConnectionListener(ConnectionListener listener) {
		listeners.removeElement(listener);
	}

	public void setCurrentScreen(String screen) {
		currentScreen = screen;
	}

	private void deliver(String key, JSONObject protocol, int type, byte[] data) {
		Object[] all = listeners.toArray();
		for (int i = 0; i < all.length; i++) {
			try {
				if (protocol != null)
					((ConnectionListener) all[i]).onJsonMessage(key, protocol);
				else
					((ConnectionListener) all[i]).onPacket("get", key, type, data);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onData(String source, String key, int type, byte[] data) {
		deliver(key, null, type, data);
	}

	/**
	 * A reply is {"protocols":[...]}. Pushed replies (no key) are handed on under "push".
	 */
	@Override
	public void onResponse(String source, String key, int type, byte[] data) {
		JSONArray protocols;
		try {
			protocols = new JSONObject(new String(data, "UTF-8")).getJSONArray("protocols");
		} catch (Exception e) {
			onError(key, type, 403, e.toString());
			return;
		}
		for (int i = 0; i < protocols.length(); i++) {
			JSONObject protocol = protocols.optJSONObject(i);
			if (protocol == null)
				continue;
			keepLogin(protocol);
			keepContacts(protocol);
			keepGroup(protocol, key == null);
			keepFeeds(protocol, key == null);
			keepChat(protocol, key == null);
			deliver(key != null ? key : source, protocol, type, data);
			if (key == null)
				alert(protocol);
		}
	}

	/**
	 * Push poll errors (no key) are dropped, as the poll retries by itself.
	 */
	@Override
	public void onError(String key, int type, int code, String message) {
		if (key == null)
			return;
		if (!responses.containsKey(key)) {
			deliver(key, null, type, null);
			return;
		}
		try {
			deliver(key, new JSONObject().put("pID", type).put("status", code).put("desc", message), type, null);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onComplete(String key) {
		if (key != null)
			responses.remove(key);
	}

	/**
	 * Login (1222) and sign-up (1212) replies carry the session key and the own member (name, phone,
	 * email and key), which is stored as the database's own member.
	 */
	private void keepLogin(JSONObject protocol) {
		int pID = protocol.optInt("pID");
		int status = protocol.optInt("status", -1);
		if ((pID == 1222 || pID == 1212) && (status == 0 || status == 101)) {
			if (!protocol.isNull("sKey"))
				prefs.edit().putString("99999", protocol.optString("sKey")).commit();
			Hashtable fields = new Hashtable();
			if (!protocol.isNull("memName"))
				fields.put("MEM_NAME", protocol.optString("memName"));
			if (!protocol.isNull("phoneNo"))
				fields.put("PHONE_NO", protocol.optString("phoneNo"));
			if (!protocol.isNull("email"))
				fields.put("EMAIL", protocol.optString("email"));
			if (!protocol.isNull("springCode"))
				fields.put("SPRING_CODE", protocol.optString("springCode"));
			if (!protocol.isNull("memID"))
				saveMember(protocol.optInt("memID"), fields);
		}
	}

	/**
	 * The group screens read groups, members, group messages and stories from the database: a 6202 reply keeps the
	 * group it carries (or drops it when the member left it, was removed or it was deleted), a 6102 reply the members,
	 * a 4002 reply of a group's contents (type 21) its stories, a pushed 6500 or 6514 the message.
	 */
	private void keepGroup(JSONObject protocol, boolean pushed) {
		int pID = protocol.optInt("pID");
		JSONObject group = protocol.optJSONObject("group");
		if (protocol.optInt("status", -1) != 0 || SpringDatabase.getInstance(context) == null)
			return;
		if (pID == 6202) {
			int action = protocol.optInt("action");
			if (group == null || action == 3 || action == 8 || !group.optBoolean("isJoined")) {
				if (action == 3 || action == 8)
					SpringDatabase.deleteGroup(group != null ? group.optInt("groupID") : protocol.optInt("groupID"));
				return;
			}
			Hashtable row = new Hashtable();
			row.put("MGR_ID", group.optInt("groupID"));
			row.put("MEM_ID", group.optInt("ownerID"));
			row.put("MGR_TYPE", "" + group.optInt("type"));
			row.put("MGR_NAME", group.optString("groupName"));
			row.put("MGR_DESC", group.optString("groupDesc"));
			row.put("ICN_ID", group.optInt("iconID"));
			row.put("IS_OWNER", group.optInt("ownerID") == memberId() ? "Y" : "N");
			row.put("FRIEND_NUM", group.optInt("memberNum"));
			row.put("MEM_NAME", group.optString("ownerName"));
			row.put("SPRING_CODE", group.optString("sKey"));
			row.put("IS_OWN_ICN", group.optBoolean("hasIcon") ? "Y" : "N");
			row.put("SERVER_TIMESTAMP", protocol.optLong("serverTimestamp"));
			Vector rows = new Vector();
			rows.addElement(row);
			SpringDatabase.addOrSetGroups(rows);
		} else if (pID == 4002 && protocol.optInt("type") == 21 && protocol.optJSONArray("feeds") != null) {
			JSONArray feeds = protocol.optJSONArray("feeds");
			for (int i = 0; i < feeds.length(); i++)
				if (feeds.optJSONObject(i).optInt("contentType") == 8)
					SpringDatabase.saveStory(feeds.optJSONObject(i));
		} else if (pID == 6102 && protocol.optJSONArray("members") != null) {
			JSONArray members = protocol.optJSONArray("members");
			Vector rows = new Vector();
			for (int i = 0; i < members.length(); i++) {
				Hashtable row = new Hashtable();
				row.put("MEM_ID", members.optJSONObject(i).optInt("memID"));
				row.put("MEM_NAME", members.optJSONObject(i).optString("memName"));
				row.put("IS_OWNER", members.optJSONObject(i).optBoolean("isOwner") ? "Y" : "N");
				rows.addElement(row);
			}
			SpringDatabase.setGroupMembers(protocol.optInt("groupID"), rows);
		} else if ((pID == 6500 || pID == 6514) && pushed) {
			try {
				SpringDatabase.addGroupChatMessage(protocol.optInt("srcID"), protocol.optString("memName"), protocol.optInt("desID"),
						protocol.optString("msgID"), protocol.optString("content1").getBytes("UTF-8"), 0, protocol.optString("serverTimestamp"));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * A chat message pushed from a member (5000) is stored as received, and read at once when its chat is open
	 * (9000), else its member is marked as having a new chat; then the service's listeners hear of it (5002, or
	 * 5102 for a file). The marks pushed for a sent message (9000 with action 1 at the server, 2 delivered,
	 * 3 read) raise its status.
	 */
	private void keepChat(JSONObject protocol, boolean pushed) {
		int pID = protocol.optInt("pID");
		String key = protocol.optString("msgID");
		if (protocol.optInt("status", -1) != 0 || key.length() == 0 || SpringDatabase.getInstance(context) == null)
			return;
		if (pID == 9000 && pushed) {
			Object[] row = SpringDatabase.loadMessage(key);
			if (row != null && ((Integer) row[4]).intValue() < protocol.optInt("action"))
				SpringDatabase.updateChatStatus(key, protocol.optInt("action"));
		} else if (pID == 5000 && pushed) {
			int from = protocol.optInt("srcID"), type = protocol.optInt("msgType");
			String text = decodeText(protocol.optString("content1"));
			try {
				SpringDatabase.addOrSetMessage(from, key, type, text.getBytes("UTF-8"), 2, 'R', "" + protocol.optLong("serverTimestamp"),
						(type == 9 ? "" : protocol.optString("content2")).getBytes("UTF-8"), protocol.optString("latitude"),
						protocol.optString("longitude"), type == 9 ? text : "");
				SpringDatabase.updateMemberLastMessage(from, text, 1);
				if (("" + from).equals(settings().getString(AlertType.CHAT1_1)))
					requestFriendList(key, memberId(), from);
				else
					SpringDatabase.setMemberSequence(from, "C");
				new ServiceCallbackAdapter(ServiceConnector.getInstance()).onEvent(type == 0 || type == 9 ? 5002 : 5102, 0, key);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The home feed, comment and notification screens read the database: a 4002 reply of the home feed (type 1) keeps
	 * its feeds, an 8002 reply to a feeling on a comment, or on a feed of the home feed (type 11), the counts, a 10302
	 * reply the web notifications, and a 10304 drops the one it answers (or all). A pushed 10000 (a new notification) turns on
	 * the alert (the poke alert for kind 35) and shows it in the status bar.
	 */
	private void keepFeeds(JSONObject protocol, boolean pushed) {
		int pID = protocol.optInt("pID");
		if (protocol.optInt("status", -1) != 0 || SpringDatabase.getInstance(context) == null)
			return;
		JSONArray list = protocol.optJSONArray(pID == 4002 && protocol.optInt("type") == 1 ? "feeds" : pID == 10302 ? "notifications" : "-");
		for (int i = 0; list != null && i < list.length(); i++) {
			if (pID == 4002)
				SpringDatabase.saveFeed(list.optJSONObject(i));
			else
				SpringDatabase.saveNotification(list.optJSONObject(i));
		}
		if (pID == 8002 && protocol.has("commentID"))
			SpringDatabase.setPreference(protocol.optInt("commentID"), 24, protocol.optInt("selfFeeling"), protocol.optInt("likeNum"),
					protocol.optInt("dislikeNum"));
		else if (pID == 8002 && protocol.optInt("type") == 11)
			SpringDatabase.updateLikeCount(protocol.optInt("feedID"), protocol.optInt("likeNum"), protocol.optInt("selfFeeling"));
		if (pID == 10304)
			SpringDatabase.deleteNotification(protocol.optBoolean("deleteAll") ? 0 : protocol.optInt("webnotificationID"));
		if (pID == 10000 && pushed) {
			boolean poke = protocol.optInt("type") == 35;
			setAlertEnabled(poke ? AlertType.ALERT_POKE : AlertType.ALERT_NOTIFICATION, true);
			NotificationHelper.showNotification(context, -1, protocol.optString("content1") + " : " + protocol.optString("content2"),
					protocol.optString("content1"), protocol.optString("content2"), poke ? 11 : -1);
		}
	}

	/**
	 * The contact list screens read the member's contacts from the database: a 3502 reply carries them, each with
	 * its contact status (0 friend, 3 blocked, 6 asking to be a friend, 7 asked) and folder. Its phone is also kept
	 * as its (first) profile phone, which the contact's profile lists.
	 */
	private void keepContacts(JSONObject protocol) {
		JSONArray contacts = protocol.optInt("pID") == 3502 ? protocol.optJSONArray("contacts") : null;
		for (int i = 0; contacts != null && i < contacts.length(); i++) {
			JSONObject contact = contacts.optJSONObject(i);
			Hashtable fields = new Hashtable();
			String[][] names = { { "memName", "MEM_NAME" }, { "personalMsg", "PERSONAL_MSG" }, { "phoneNo", "PHONE_NO" },
					{ "email", "EMAIL" }, { "sKey", "SPRING_CODE" }, { "latitude", "LOCATION_LAT" }, { "longitude", "LOCATION_LONG" },
					{ "locationName", "LOCATION_NAME" }, { "contactStatus", "MCT_STATUS" }, { "folderID", "MFD_ID" } };
			for (int j = 0; j < names.length; j++)
				if (!contact.isNull(names[j][0]))
					fields.put(names[j][1], contact.opt(names[j][0]));
			SpringDatabase.getInstance(context);
			SpringDatabase.addOrSetContactMember(contact.optInt("memID"), fields);
			String phone = fields.get("PHONE_NO") == null ? "" : fields.get("PHONE_NO").toString();
			Vector<Object[]> phones = SpringDatabase.getProfilePhones(contact.optInt("memID"));
			if (phone.length() > 0)
				SpringDatabase.saveProfilePhone(phones.isEmpty() ? -1 : ((Integer) phones.get(0)[0]).intValue(), "", "", phone,
						contact.optInt("memID"));
		}
	}

	private void saveMember(int memberId, Hashtable fields) {
		SpringDatabase.getInstance(context);
		SpringDatabase.saveMember(memberId, fields);
	}

	/**
	 * A pushed chat (5000) or group (6500) message rings and vibrates as the alert settings say,
	 * unless that chat is the one open.
	 */
	private void alert(JSONObject protocol) {
		int pID = protocol.optInt("pID");
		String chat = pID == 5000 ? protocol.optString("srcID") : protocol.optString("desID");
		if (chat.equals(settings().getString(pID == 5000 ? AlertType.CHAT1_1 : AlertType.CHATGROUP)))
			return;
		if (pID == 5000) {
			ring(SettingKey.CB_SOUND_MESSAGE_ALERT, SettingKey.CB_VIBRA_MESSAGE_ALERT, new MessageAlertSoundTask(this));
		} else if (pID == 6500) {
			boolean secret = false;
			try {
				secret = MemberDatabase.getGroupById(protocol.optInt("desID")).getVisibility() == Visibility.PRIVATE;
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (secret)
				ring(SettingKey.CB_SOUND_GROUP_PRIVATE, SettingKey.CB_VIBRA_GROUP_PRIVATE_ALERT, new PrivateGroupAlertSoundTask(this));
			else
				ring(SettingKey.CB_SOUND_GROUP_PUBLIC, SettingKey.CB_VIBRA_GROUP_PUBLIC_ALERT, new PublicGroupAlertSoundTask(this));
		}
	}

	private void ring(SettingKey sound, SettingKey vibration, Runnable player) {
		if (getBooleanSetting(SettingKey.CB_SOUND_ALERT) && getBooleanSetting(sound))
			new Thread(player).start();
		if (getBooleanSetting(SettingKey.CB_VIBRA_ALERT) && getBooleanSetting(vibration))
			new Thread(new ServiceRefreshTask(this)).start();
	}

	// ---- requests

	private synchronized String nextKey() {
		return "req" + (++lastRequest);
	}

	private ResponseHandler register(String key) {
		ResponseHandler handler = new ResponseHandler();
		handler.owner = this;
		responses.put(key, handler);
		return handler;
	}

	/**
	 * Posts json (wrapped into "protocols" when it is a bare protocol) and returns its request id.
	 */
	private String send(int pID, JSONObject json) throws JSONException {
		if (!json.has("protocols"))
			json = new JSONObject().put("protocols", new JSONArray().put(json));
		String key = nextKey();
		register(key).handle(key, getSessionId(), pID, json);
		return key;
	}

	public void cancelRequest(String key) {
		ResponseHandler handler = key == null ? null : (ResponseHandler) responses.remove(key);
		if (handler != null)
			handler.cancelled = true;
	}

	public static boolean isErrorStatus(int status) {
		return status == 255 || (status >= 400 && status <= 403);
	}

	// ---- account and session

	public String login(String email, String password) throws JSONException {
		return send(1221, ProtocolRequestBuilder.buildLoginRequest(context, email, password));
	}

	/**
	 * Sign-up sends the same password hash login sends, with the device id as ticket.
	 */
	public String register(String email, String password, String deviceId) throws JSONException {
		return send(1211, ProtocolRequestBuilder.buildEmailVerification(context, email,
				Md5Util.md5Hex(email.toLowerCase() + password), deviceId));
	}

	/**
	 * Logs in with the token of the web sign-in.
	 */
	public String fetchPendingRequest(String token) throws JSONException {
		return send(1221, ProtocolRequestBuilder.buildDeviceRegistration(context, token));
	}

	public String updateEmail(int memberId, String email, String password) throws JSONException {
		return send(1227, ProtocolRequestBuilder.buildUsernameChange(memberId, email,
				Md5Util.md5Hex(email.toLowerCase() + password)));
	}

	public String requestPasswordReset(String email) {
		String key = nextKey();
		new SimpleFetchTask(this, email, key).run();
		return key;
	}

	/**
	 * Sends the device's identity (1253) to be verified; the reply is 1254.
	 */
	public String getKey() {
		String key = nextKey();
		new ProfileFetchTask(this, key).run();
		return key;
	}

	public void setToken(String token) {
		prefs.edit().putString("TOKEN", token).commit();
	}

	public String getSavedToken() {
		return prefs.getString("TOKEN", "");
	}

	public void setMemberId(int memberId) {
		saveMember(memberId, new Hashtable());
	}

	private int memberId() {
		SpringDatabase.getInstance(context);
		return SpringDatabase.getMyMemberId();
	}

	public String getSessionId() {
		return settings().getSessionKey();
	}

	public boolean isOffline() {
		return getSessionId().length() == 0;
	}

	/**
	 * The service has to connect when a session exists and the socket is down.
	 */
	public boolean needsStart() {
		return !isOffline() && !SocketClient.getInstance().connected;
	}

	/**
	 * Starts the push poll for this session unless one runs for it; pushed protocols reach the listeners.
	 */
	public synchronized void setCurrentMember(String session, int memberId) {
		if (session != null && session.length() > 0 && (!MessageListener.running || !session.equals(polled))) {
			polled = session;
			MessageListener.running = true;
			MessageListener poll = new MessageListener();
			poll.setListener(this);
			poll.startListening(session, memberId);
		}
	}

	/**
	 * Starts the push poll, and has the service open its socket when it needs to, as a screen's start of the service
	 * does: the poll ends once idle, and the socket's 02 starts it again.
	 */
	public void refresh() {
		setCurrentMember(getSessionId(), memberId());
		try {
			if (needsStart() && ServiceConnector.getInstance().isConnected())
				ServiceConnector.getInstance().getService().startService();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void connect() {
		ServiceConnector.getInstance().connect(context);
	}

	/**
	 * Drops the pending requests and unbinds from the service when the app is left.
	 */
	public void stop() {
		for (Enumeration e = responses.elements(); e.hasMoreElements();)
			((ResponseHandler) e.nextElement()).cancelled = true;
		responses.clear();
		ServiceConnector.getInstance().disconnect();
	}

	public void logout() {
		settings().clearSessionKey();
		prefs.edit().remove("TOKEN").commit();
	}

	public void clearUserData() {
		SpringDatabase.closeDatabase();
		MediaFileUtils.deleteFile(SpringDatabase.databaseDir + "SpringClientDB");
	}

	/**
	 * Back to the default settings: everything stored is dropped and the font sizes are set again.
	 */
	public void reset() {
		prefs.edit().clear().commit();
		settings().applyFontSizes();
	}

	/**
	 * Sends the phone book (3501) to be matched with members; the reply is 3502. Each contact goes
	 * as "phone,phone,|email,email," the way buildContactSyncWithEmails reads it.
	 */
	public void sync() {
		Hashtable book = new Hashtable();
		try {
			JSONArray contacts = MediaFileUtils.getContactsJson(context);
			for (int i = 0; i < contacts.length(); i++) {
				JSONObject contact = contacts.getJSONObject(i);
				book.put("" + i, join(contact.optJSONArray("phoneNo")) + "|" + join(contact.optJSONArray("email")));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		new ParamsSubmitTask(this, memberId(), book, nextKey()).run();
	}

	private static String join(JSONArray values) {
		StringBuilder joined = new StringBuilder();
		for (int i = 0; values != null && i < values.length(); i++)
			joined.append(values.optString(i)).append(',');
		return joined.toString();
	}

	/**
	 * Asks which contacts are members (3501). The list starts empty; the 3502 reply fills it.
	 */
	public Vector searchFriends(String token, JSONArray contacts) throws JSONException {
		send(3501, ProtocolRequestBuilder.buildContactSync(memberId(), token, contacts));
		return new Vector();
	}

	public String updateLocation(String latitude, String longitude, String place) throws JSONException {
		return send(3121, ProtocolRequestBuilder.buildLocationUpdate(memberId(), latitude, longitude, place));
	}

	public String updateProfile(String name, String status, JSONArray phones, int memberId) throws JSONException {
		return send(3121, ProtocolRequestBuilder.buildProfileUpdate(name, status, phones, memberId));
	}

	public void sendRegistration(int memberId, String name, String countryCode, String phone) {
		new PhoneNumberRequestTask(this, countryCode, phone, memberId, name, nextKey()).run();
	}

	// ---- settings

	private AppSettings settings() {
		return AppSettings.getInstance(context);
	}

	public int getFontSize(SettingKey key) {
		return settings().getInt(key);
	}

	public void setInt(SettingKey key, int value) {
		settings().setInt(key, value);
	}

	public void updateFontSizes() {
		settings().applyFontSizes();
	}

	public boolean getBooleanSetting(SettingKey key) {
		return settings().getBoolean(key);
	}

	public void setBoolean(SettingKey key, boolean value) {
		prefs.edit().putBoolean(key.toString(), value).commit();
	}

	public String getString(SettingKey key) {
		return prefs.getString(key.toString(), "");
	}

	public void putString(SettingKey key, String value) {
		prefs.edit().putString(key.toString(), value).commit();
	}

	public int getIntValue(AlertType key) {
		return prefs.getInt(key.toString(), 0);
	}

	public void putInt(AlertType key, int value) {
		prefs.edit().putInt(key.toString(), value).commit();
	}

	public void setAlertValue(AlertType key, String value) {
		prefs.edit().putString(key.toString(), value).commit();
	}

	public void setAlertEnabled(AlertType key, boolean enabled) {
		prefs.edit().putBoolean(key.toString(), enabled).commit();
	}

	public boolean isSettingEnabled(AlertType key) {
		return prefs.getBoolean(key.toString(), false);
	}

	public void disableAlerts() {
		prefs.edit().remove(AlertType.ALERT_POKE.toString()).remove(AlertType.ALERT_NOTIFICATION.toString())
				.remove(AlertType.GROUP_COMMENT.toString()).commit();
	}

	public void clearActiveViews() {
		setAlertValue(AlertType.CHAT1_1, "0");
		setAlertValue(AlertType.CHATGROUP, "0");
	}

	/**
	 * Stores server-confirmed check boxes, each {"prefID": SettingKey code, "state": 1 or 0}.
	 */
	public void applySettings(JSONArray changes) throws JSONException {
		for (int i = 0; i < changes.length(); i++) {
			JSONObject change = changes.getJSONObject(i);
			SettingKey[] keys = SettingKey.values();
			for (int k = 0; k < keys.length; k++)
				if (keys[k].getCode() == change.getInt("prefID"))
					setBoolean(keys[k], change.getInt("state") == 1);
		}
	}

	public String sendSettings(JSONArray changes) throws JSONException {
		return send(20001, ProtocolRequestBuilder.buildPreferenceUpdate(memberId(), changes));
	}

	/**
	 * The group wizard is offered while the member is in no group.
	 */
	public boolean isGroupWizardEnabled() {
		return SpringDatabase.getInstance(context).searchGroups("", "").isEmpty();
	}

	// ---- contacts and groups

	public String sendMemberAction(String key, int[] memberIds, int action) {
		String id = nextKey();
		new ListFetchTask(this, memberId(), key, memberIds, action, id).run();
		return id;
	}

	public String sendGroupRequest(int[] groupIds, String name, String description, int type, String key,
			int[] memberIds, int action) {
		String id = nextKey();
		new PostCreateTask(this, memberId(), groupIds, name, description, type, key, memberIds, action, id).run();
		return id;
	}

	public String requestGroupMembers(int groupId) {
		String id = nextKey();
		new IdRequestTask(this, memberId(), groupId, id).run();
		return id;
	}

	/**
	 * Group search by keyword (6001).
	 */
	public String sendRequest(String keyword) {
		String id = nextKey();
		new StringRequestTask(this, memberId(), keyword, id).run();
		return id;
	}

	public String requestGroupsByFilter(JSONArray filters, boolean includeJoined, int limit) throws IOException, JSONException {
		return send(6701, ProtocolRequestBuilder.buildGroupDisplayList(memberId(), filters, includeJoined, limit));
	}

	public String searchBySpringKey(String key) throws JSONException {
		return send(3201, ProtocolRequestBuilder.buildContactSearch(memberId(), key));
	}

	/**
	 * Looks for members around a place (3201).
	 */
	public String findNearby(String latitude, String longitude) {
		try {
			return send(3201, ProtocolRequestBuilder.buildLocationSearch(memberId(), latitude, longitude));
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public String getSpringKey() {
		return findNearby(SpringService.getLocation()[0], SpringService.getLocation()[1]);
	}

	public String updateMemberFolder(int memberId, int contactId, int folderId) throws JSONException {
		return send(3301, ProtocolRequestBuilder.buildContactFolderRemove(memberId, contactId, folderId));
	}

	// ---- feeds, topics and comments

	/**
	 * Feed list (4001): action 1 newer than feedId, 2 older, 3 the feed feedId.
	 */
	public String sendRequestWithCodes(int groupId, int type, int action, int contentType, int feedId) {
		try {
			return send(4001, ProtocolRequestBuilder.buildFeedListWithOptions(groupId, memberId(), type, action, contentType, feedId));
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public String requestGroupContent(int groupId, int memberId, int type, int feedId, int action, int limit) {
		try {
			return send(4001, ProtocolRequestBuilder.buildGroupFeedList(groupId, memberId, type, feedId, action, limit));
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * Like, rating, poke or visibility of a feed or comment (8001).
	 */
	public String sendFeedAction(int type, int contentType, int commentId, int action, int feedId) throws JSONException {
		return send(8001, ProtocolRequestBuilder.buildFeedActionRequest(type, contentType, commentId, action, memberId(), feedId));
	}

	public String requestComments(int memberId, FeedItem feed, boolean withFeed, int commentId, int limit, int type,
			int action) {
		try {
			return send(4211, ProtocolRequestBuilder.buildFeedCommentList(memberId, feed, withFeed, commentId, limit, type, action));
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * Asks for the next page of comments and returns the count already held.
	 */
	public int loadComments(int memberId, FeedItem feed, int commentId, int limit, int type, int action) {
		requestComments(memberId, feed, false, commentId, limit, type, action);
		return feed.getCommentCount();
	}

	public String sendComment(int feedId, int type, int contentType, String text, int clientRefId) throws JSONException {
		return send(4201, ProtocolRequestBuilder.buildFeedComment(memberId(), feedId, type, contentType, text, clientRefId));
	}

	public String requestCommentDeletion(int contentType, int feedId, int commentId) throws JSONException {
		return send(4301, ProtocolRequestBuilder.buildFeedCommentDelete(memberId(), contentType, feedId, commentId));
	}

	/**
	 * Deletes (action 1) or removes (action 2) a feed or topic (4301).
	 */
	public String sendAction(int action, int contentType, int feedId) throws JSONException {
		JSONObject json = ProtocolRequestBuilder.buildFeedDeleteRequest(memberId(), contentType, feedId);
		json.getJSONArray("protocols").getJSONObject(0).put("action", action);
		return send(4301, json);
	}

	public String postTopic(int groupId, Byte type, String title, String score, double latitude, double longitude,
			String location, int contentType, String text1, String text2, int clientRefId, int feedId) throws JSONException {
		return send(4221, ProtocolRequestBuilder.buildTopicPost(groupId, memberId(), type, title, score, latitude,
				longitude, location, contentType, text1, text2, clientRefId, feedId));
	}

	/**
	 * Posts text to the member's own feed (a type 6 status).
	 */
	public String sendStatusMessage(String text) throws JSONException {
		return send(4221, ProtocolRequestBuilder.buildTopicUpdate(memberId(), Byte.valueOf((byte) 6), text));
	}

	public String searchPlaces(int memberId, double latitude, double longitude, String keyword) throws JSONException {
		return send(12001, ProtocolRequestBuilder.buildNearbySearch(memberId, latitude, longitude, keyword));
	}

	/**
	 * Checks in at a known place with a shout (12111).
	 */
	public String submit(int memberId, String shout, int placeId) throws JSONException {
		return send(12111, ProtocolRequestBuilder.buildShoutPost(memberId, shout, placeId));
	}

	public String submitNewPlace(int memberId, String shout, String placeName, int categoryId, double latitude,
			double longitude, String street, String city, String state, String zip) throws JSONException {
		return send(12121, ProtocolRequestBuilder.buildPlaceShoutPost(memberId, shout, placeName, categoryId, latitude,
				longitude, street, city, state, zip));
	}

	// ---- notifications

	/**
	 * The member's web notifications, the newest page (10301); callers pass the member id, or 0 for the signed-in one.
	 */
	public String getUserIdAt(int memberId) throws JSONException {
		return send(10301, ProtocolRequestBuilder.buildWebNotificationList(memberId()));
	}

	/**
	 * Clears all of the member's web notifications (10303 with deleteAll).
	 */
	public String clearNotifications() throws JSONException {
		return send(10303, ProtocolRequestBuilder.buildWebNotificationClear(memberId()));
	}

	public String deleteNotification(int notificationId) throws JSONException {
		return send(10303, ProtocolRequestBuilder.buildWebNotificationMarkRead(memberId(), notificationId));
	}

	// ---- messages

	public String requestGroupPost(int destId, String msgId, String text, String extra, int type, String latitude,
			String longitude, String place) throws JSONException {
		return send(5000, ProtocolRequestBuilder.buildSendMessage(memberId(), destId, msgId, text, extra, type, latitude,
				longitude, place));
	}

	public String sendMessage(String msgId, JSONArray destIds, String text, int memberId) throws JSONException {
		return send(5000, ProtocolRequestBuilder.buildMessageSendToMany(msgId, destIds, text, memberId));
	}

	public String sendGroupMessage(int groupId, String name, String msgId, String text, String extra) throws JSONException {
		return send(6500, ProtocolRequestBuilder.buildGroupMessage(memberId(), groupId, name, msgId, text, extra));
	}

	public String sendReply(int groupId, String msgId, String text, int mentionId) throws JSONException {
		return send(6513, ProtocolRequestBuilder.buildMentionMessage(memberId(), groupId, msgId, text, mentionId));
	}

	/**
	 * Typing state to a member (5003) or a group (6520).
	 */
	public String sendTyping(int memberId, int destId, int pID, int status) {
		try {
			return send(pID, ProtocolRequestBuilder.buildStatusUpdate(memberId, destId, pID, status));
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * Tells the sender that its message was read (9000).
	 */
	public String requestFriendList(String msgId, int memberId, int senderId) throws JSONException {
		return send(9000, ProtocolRequestBuilder.buildMessageStatusUpdate(memberId, msgId, memberId, senderId));
	}

	// ---- files

	public void downloadBinary(String key, String url) {
		downloads.enqueue(key, url);
	}

	public void downloadProfilePicture(String key, int memberId) {
		downloadBinary(key, SpringService.profileImageUrl + memberId);
	}

	/**
	 * The full-size profile picture.
	 */
	public void requestCoverPics(String key, int memberId) {
		downloadBinary(key, SpringService.profilePicUrl + "?memID=" + memberId);
	}

	/**
	 * The URL of a shared file: mode 2 is its preview, mode 1 the file.
	 */
	public String buildRequestUrl(int memberId, int contentId, int groupId, int contentType, boolean preview) {
		return SpringService.sharedBinaryUrl + "?contentID=" + contentId + "&mode=" + (preview ? 2 : 1)
				+ "&type=21&contentType=" + contentType + "&groupID=" + groupId + "&memID=" + memberId
				+ "&h=" + Uri.encode(HttpUtil.getHashToken()) + "&s=" + Uri.encode(getSessionId());
	}

	public String requestContentFile(UserInfo user, FeedItem content, boolean preview) {
		String key = nextKey();
		downloadBinary(key, buildRequestUrl(user.getId(), content.getFeedId(), content.getMemId(), content.getType(), preview));
		return key;
	}

	public void uploadFileWithCaption(String dir, String file, int type, String caption, int memberId, String key) {
		upload(key, "&desID=" + memberId + "&msgID=" + Uri.encode(key), dir, file, type, caption);
	}

	public String uploadContent(String dir, String file, int type, String caption, int groupId) {
		return upload(nextKey(), "&groupID=" + groupId, dir, file, type, caption);
	}

	private String upload(String key, String target, String dir, String file, int type, String caption) {
		register(key).upload(key, getSessionId(), type, SpringService.shareBinaryUrl + "?memID=" + memberId() + target
				+ "&contentType=" + type + "&fileName=" + Uri.encode(file) + "&caption=" + Uri.encode(caption), dir + file);
		return key;
	}

	// ---- text

	/**
	 * Server text to display html: each emoticon code (and a wink's, [w001] or [wink]) becomes the image tag the
	 * views draw.
	 */
	public String decodeText(String text) {
		for (Iterator i = emoticons.resourceToText.keySet().iterator(); i.hasNext();) {
			Object id = i.next();
			text = text.replace((String) emoticons.resourceToText.get(id), "<img src=\"" + id + "\">");
		}
		return text.replaceAll("\\[(w\\d{3}|wink)\\]", "<img src=\"$1\">");
	}

	/**
	 * An input field's html as the screens keep and show it: emoticons and winks stay image tags (a chat refuses a
	 * second wink while one is there); convertEmoticonsToTags gives the server's text when it is sent.
	 */
	public String formatInput(String html) {
		return html;
	}

	/**
	 * Display html to server text: each emoticon image tag becomes its code (a wink's its name in brackets).
	 */
	public String convertEmoticonsToTags(String html) {
		for (Iterator i = emoticons.resourceToText.keySet().iterator(); i.hasNext();) {
			Object id = i.next();
			html = html.replaceAll("<img src=\"" + id + "\"\\s*/?>", Matcher.quoteReplacement((String) emoticons.resourceToText.get(id)));
		}
		return html.replaceAll("<img src=\"(w\\d{3}|wink)\"\\s*/?>", "[$1]");
	}

	/**
	 * Drawable ids of one emoticon set: the text faces for ORIGINAL, the named ones otherwise.
	 */
	public Vector getEmoticons(EmoticonSet set) {
		return set == EmoticonSet.ORIGINAL ? emoticons.secondaryIds : emoticons.primaryIds;
	}
}
