package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.json.JSONObject;

import brirotec.ad.spring.app.SpringApp;

/**
 * @class SpringDatabase
 * description : the local store of members, chats, groups and contents. All SQL runs through the
 * shared DatabaseHelper, whose file is copied from the "SpringClientDB" asset (schema in
 * SpringClientDB.sql beside it). getInstance always hands out the one MemberDatabase.
 */
public abstract class SpringDatabase {
	public static final String DB_NAME = "SpringClientDB";
	private static final String BASE_DIR = new File(StoragePaths.IMAGE_DIR).getParent() + "/";
	public static String imageDir = StoragePaths.IMAGE_DIR;
	public static String dataDir = BASE_DIR + "data/";
	public static String audioDir = BASE_DIR + "audio/";
	public static String videoDir = BASE_DIR + "video/";
	public static String databaseDir = StoragePaths.DATABASE_DIR;
	public static DatabaseHelper database;
	private static SpringDatabase instance;
	protected Context context;

	// Contact rows: 0 id, 1 name, 2 personal message, 3 phone, 4 email, 5 spring code, 6 latitude,
	// 7 longitude, 8 place, 9 unread count, 10 status, 11 last message, 12 folder id, 13 checked,
	// 14 sequence
	private static final String CONTACT_TYPES = "isssssddsiisizs";
	private static final String CONTACTS = "SELECT m.MEM_ID, m.MEM_NAME, m.PERSONAL_MSG, m.PHONE_NO, m.EMAIL, m.SPRING_CODE,"
			+ " m.LOCATION_LAT, m.LOCATION_LONG, m.LOCATION_NAME, (SELECT COUNT(*) FROM MEMBER_CHAT c WHERE c.MEM_ID = m.MEM_ID"
			+ " AND c.DIRECTION = 'R' AND c.STATUS < 3), m.MCT_STATUS, m.LAST_MSG, m.MFD_ID, 0, m.SEQ FROM MEMBER m ";
	private static final String OTHERS = "WHERE IFNULL(m.IS_ME, '') <> 'Y' AND m.MCT_STATUS <> 4 ";
	private static final String BY_NAME = " ORDER BY m.MEM_NAME COLLATE NOCASE";
	// Chat rows: 0 key, 1 text, 2 date, 3 direction, 4 status, 5 content type, 6 selected,
	// 7 record id, 8 media path, 9 latitude, 10 longitude, 11 html
	private static final String CHAT = "SELECT MSG_KEY, CONTENT, SERVER_TIMESTAMP, DIRECTION, STATUS, CTY_ID, 0, MCH_ID,"
			+ " CONTENT_PATH, LOCATION_LAT, LOCATION_LONG, CONTENT_HTML FROM MEMBER_CHAT ";
	// Group chat rows: 0 sender id, 1 sender name, 2 text, 3 timestamp, 4 colour, 5 message id,
	// 6 status, 7 content type, 8 sequence
	private static final String GROUP_CHAT = "SELECT MEM_ID, MEM_NAME, CONTENT, SERVER_TIMESTAMP, COLOR, MSG_KEY, STATUS,"
			+ " CTY_ID, GCH_ID FROM MEMBER_GROUP_CHAT ";
	private static final String FEEDS = " FROM MEMBER_CONTENT WHERE ITY_ID <> 21";

	SpringDatabase(final Context context) {
		this.context = context;
		// A directory of its own, so the copied file never meets the journal of the empty database
		// that DatabaseHelper opens first under the same name.
		databaseDir = context.getDatabasePath(DB_NAME).getParent() + "/spring/";
		for (String dir : new String[] { imageDir, dataDir, audioDir, videoDir, databaseDir }) {
			new File(dir).mkdirs();
		}
		database = new DatabaseHelper(context, databaseDir, DB_NAME);
	}

	/**
	 * A new application context (a new process, or a new test) gets a fresh instance on its own
	 * database file; a context of an application that is no longer the app's keeps the open one.
	 */
	public static synchronized SpringDatabase getInstance(final Context context) {
		final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		if (instance == null || instance.context != app && (SpringApp.getAppContext() == null || app == SpringApp.getAppContext())) {
			closeDatabase();
			instance = new MemberDatabase(app);
		}
		return instance;
	}

	public abstract Vector searchGroups(String filter, String name);

	public static void closeDatabase() {
		if (database != null) {
			database.close();
		}
	}

	private static String[] args(final Object... values) {
		final String[] result = new String[values.length];
		for (int i = 0; i < values.length; i++) {
			result[i] = String.valueOf(values[i]);
		}
		return result;
	}

	/**
	 * Each character of types gives the Java type of one column: i Integer, l Long, d Double
	 * parsed from text (0 when empty), b byte[], z Boolean, t Long when the text is a number and
	 * the text otherwise, n String or null, s String with NULL read as "".
	 */
	private static Vector<Object[]> rows(final String types, final String sql, final Object... values) {
		final Vector<Object[]> result = new Vector<Object[]>();
		final Cursor cursor = database.query(sql, args(values));
		try {
			while (cursor.moveToNext()) {
				final Object[] row = new Object[types.length()];
				for (int i = 0; i < row.length; i++) {
					final char type = types.charAt(i);
					final String text = type == 'b' || cursor.isNull(i) ? null : cursor.getString(i);
					switch (type) {
					case 'i': row[i] = cursor.getInt(i); break;
					case 'l': row[i] = cursor.getLong(i); break;
					case 'z': row[i] = cursor.getInt(i) != 0; break;
					case 'b': row[i] = cursor.getBlob(i); break;
					case 'n': row[i] = text; break;
					case 'd':
						try { row[i] = Double.valueOf(text.trim()); } catch (Exception e) { row[i] = 0.0; }
						break;
					case 't':
						try { row[i] = Long.valueOf(text); } catch (Exception e) { row[i] = text; }
						break;
					default: row[i] = text == null ? "" : text;
					}
				}
				result.addElement(row);
			}
		} finally {
			cursor.close();
		}
		return result;
	}

	private static Object[] row(final String types, final String sql, final Object... values) {
		final Vector<Object[]> result = rows(types, sql, values);
		return result.isEmpty() ? null : result.firstElement();
	}

	private static long num(final long otherwise, final String sql, final Object... values) {
		final Object[] result = row("l", sql, values);
		return result == null ? otherwise : (Long) result[0];
	}

	private static String str(final String sql, final Object... values) {
		final Object[] result = row("n", sql, values);
		return result == null ? null : (String) result[0];
	}

	private static ContentValues values(final Object... pairs) {
		final ContentValues result = new ContentValues();
		for (int i = 0; i < pairs.length; i += 2) {
			if (pairs[i + 1] == null) {
				result.putNull((String) pairs[i]);
			} else if (pairs[i + 1] instanceof byte[]) {
				result.put((String) pairs[i], (byte[]) pairs[i + 1]);
			} else {
				result.put((String) pairs[i], pairs[i + 1].toString());
			}
		}
		return result;
	}

	private static ContentValues values(final Hashtable fields, final Object... pairs) {
		final ContentValues result = values(pairs);
		for (Enumeration keys = fields.keys(); keys.hasMoreElements();) {
			final String key = (String) keys.nextElement();
			result.putAll(values(key, fields.get(key)));
		}
		return result;
	}

	/**
	 * Updates the rows matching where, or inserts the values when none matches. Returns the count
	 * of updated rows or the new row id.
	 */
	private static long upsert(final String table, final ContentValues values, final String where, final Object... keys) {
		final long updated = database.update(table, values, where, args(keys));
		return updated > 0 ? updated : database.insert(table, values);
	}

	private static String text(final byte[] bytes) {
		return bytes == null ? null : new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
	}

	private static int sequence(final String table) {
		return (int) num(0, "SELECT seq FROM sqlite_sequence WHERE name = ?", table) + 1;
	}

	public static int getDbVersion() {
		return (int) num(0, "SELECT MAX(DB_VERSION) FROM VERSION");
	}

	/**
	 * Runs the schema script shipped beside the database asset. Its statements only add what is
	 * missing, so an older copied file gains the newer tables and rows.
	 */
	public final void upgradeDatabase() throws java.io.IOException {
		final InputStream in = context.getAssets().open(DB_NAME + ".sql");
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		final byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		in.close();
		getDbVersion();
		for (String statement : out.toString("UTF-8").split(";\n")) {
			if (statement.trim().length() > 0) {
				DatabaseHelper.execSql(statement);
			}
		}
	}

	/** Index 0 is the location mode (2 keeps the stored place name), index 5 is 1 when Enter sends. */
	public static int[] getDataValues() {
		final Vector<Object[]> found = rows("i", "SELECT DVA_VALUE FROM DATA_VALUE ORDER BY DVA_ID");
		final int[] result = new int[found.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = (Integer) found.elementAt(i)[0];
		}
		return result;
	}

	// ---- members

	public static int getMyMemberId() {
		return (int) num(-1, "SELECT MEM_ID FROM MEMBER WHERE IS_ME = 'Y'");
	}

	/** The welcome screen is due until the own member has a phone number. */
	public static boolean shouldShowWelcome() {
		final String phone = str("SELECT PHONE_NO FROM MEMBER WHERE IS_ME = 'Y'");
		return phone == null || phone.length() == 0;
	}

	/** Keys of fields are MEMBER columns. A member not stored yet is inserted. */
	public static void addOrSetContactMember(final int memberId, final Hashtable fields) {
		upsert("MEMBER", values(fields, "MEM_ID", memberId), "MEM_ID = ?", memberId);
	}

	/** Stores the fields and makes memberId the own member. */
	public static void saveMember(final int memberId, final Hashtable fields) {
		addOrSetContactMember(memberId, fields);
		database.update("MEMBER", values("IS_ME", null), "MEM_ID <> ?", args(memberId));
		database.update("MEMBER", values("IS_ME", "Y"), "MEM_ID = ?", args(memberId));
	}

	public static void deleteMember(final int memberId) {
		database.delete("MEMBER_PROFILE_PHONE", "MEM_ID = ?", args(memberId));
		database.delete("MEMBER", "MEM_ID = ?", args(memberId));
	}

	/** Column 12 is the contact status (0 friend, 3 blocked, 4 deleted), column 17 the folder (-9 favorite). */
	public static String getMemberColumnName(final int index) {
		final Cursor cursor = database.query("PRAGMA table_info(MEMBER)");
		try {
			return cursor.moveToPosition(index) ? cursor.getString(cursor.getColumnIndex("name")) : null;
		} finally {
			cursor.close();
		}
	}

	/** Column names come from the caller's constant list. NULL columns are left out. */
	public static Hashtable getMemberFields(final int memberId, final String[] columns) {
		final Hashtable result = new Hashtable();
		final Cursor cursor = database.query("SELECT " + android.text.TextUtils.join(", ", columns)
				+ " FROM MEMBER WHERE MEM_ID = ?", args(memberId));
		try {
			if (cursor.moveToFirst()) {
				for (int i = 0; i < columns.length; i++) {
					if (cursor.getType(i) == Cursor.FIELD_TYPE_BLOB) {
						result.put(columns[i], cursor.getBlob(i));
					} else if (!cursor.isNull(i)) {
						result.put(columns[i], cursor.getString(i));
					}
				}
			}
		} finally {
			cursor.close();
		}
		return result;
	}

	/** 0 name, 1 phone, 2 personal message, 3 web, 4 facebook, 5 spring code, 6 twitter, 7 email. */
	public static Object[] getMemberProfile(final int memberId) {
		return row("ssssssss", "SELECT MEM_NAME, PHONE_NO, PERSONAL_MSG, WEB_URL, FACEBOOK_URL, SPRING_CODE, TWITTER_URL, EMAIL"
				+ " FROM MEMBER WHERE MEM_ID = ?", memberId);
	}

	/** 0 name, 1 personal message, 2 phone, 3 email, 4 latitude, 5 longitude, 6 place, 7 last message time. */
	public static Object[] loadMember(final int memberId) {
		return row("ssssddsl", "SELECT MEM_NAME, PERSONAL_MSG, PHONE_NO, EMAIL, LOCATION_LAT, LOCATION_LONG, LOCATION_NAME,"
				+ " LAST_MSG_DATE FROM MEMBER WHERE MEM_ID = ?", memberId);
	}

	public static Object[] loadMemberRow(final int memberId) {
		return row(CONTACT_TYPES, CONTACTS + "WHERE m.MEM_ID = ?", memberId);
	}

	public static Vector getMembersByName() {
		return rows(CONTACT_TYPES, CONTACTS + OTHERS + BY_NAME);
	}

	/** Members with an ongoing chat, latest first. */
	public static Vector getMembers() {
		return rows(CONTACT_TYPES, CONTACTS + OTHERS + "AND m.SEQ IN ('C', 'D') ORDER BY m.LAST_MSG_DATE DESC");
	}

	/** Favorite members, those in folder -9. */
	public static Vector getUnassignedMembers() {
		return rows(CONTACT_TYPES, CONTACTS + OTHERS + "AND m.MFD_ID = -9" + BY_NAME);
	}

	/** Blocked members. */
	public static Vector loadContactMembers() {
		return rows(CONTACT_TYPES, CONTACTS + "WHERE m.MCT_STATUS = 3" + BY_NAME);
	}

	/** Members asking to be friends (status 6): the pending requests. */
	public static Vector getPendingMembers() {
		return rows(CONTACT_TYPES, CONTACTS + "WHERE m.MCT_STATUS = 6" + BY_NAME);
	}

	public static Vector searchMembers(final String name) {
		return rows(CONTACT_TYPES, CONTACTS + OTHERS + "AND m.MEM_NAME LIKE ?" + BY_NAME, "%" + name + "%");
	}

	/** Rows of id, name and an unchecked flag. */
	public static Vector getMemberList() {
		return rows("isz", "SELECT m.MEM_ID, m.MEM_NAME, 0 FROM MEMBER m " + OTHERS + BY_NAME);
	}

	public static Vector getUnassignedMemberSummaries() {
		return rows("isz", "SELECT m.MEM_ID, m.MEM_NAME, 0 FROM MEMBER m " + OTHERS + "AND m.MFD_ID = -9" + BY_NAME);
	}

	/** Rows of id, name and unread count for the latest chatted members. */
	public static Vector loadMembers(final int count) {
		return rows("isi", "SELECT m.MEM_ID, m.MEM_NAME, (SELECT COUNT(*) FROM MEMBER_CHAT c WHERE c.MEM_ID = m.MEM_ID"
				+ " AND c.DIRECTION = 'R' AND c.STATUS < 3) FROM MEMBER m " + OTHERS + "ORDER BY m.LAST_MSG_DATE DESC LIMIT ?", count);
	}

	/** Rows of id, avatar bytes or null, latitude, longitude and name, the own member included. */
	public static Vector getMembersWithLocation() {
		return rows("ibdds", "SELECT MEM_ID, MEM_PIC, LOCATION_LAT, LOCATION_LONG, MEM_NAME FROM MEMBER"
				+ " WHERE MCT_STATUS <> 4 AND IFNULL(LOCATION_LAT, '') <> ''");
	}

	public static boolean memberExists(final int memberId) {
		return num(0, "SELECT COUNT(*) FROM MEMBER WHERE MEM_ID = ?", memberId) > 0;
	}

	public static boolean isActiveMember(final int memberId) {
		return num(0, "SELECT COUNT(*) FROM MEMBER WHERE MEM_ID = ? AND MCT_STATUS = 0", memberId) > 0;
	}

	public static boolean isMemberBlocked(final int memberId) {
		return num(0, "SELECT COUNT(*) FROM MEMBER WHERE MEM_ID = ? AND MCT_STATUS = 3", memberId) > 0;
	}

	public static String getMemberName(final int memberId) {
		return str("SELECT MEM_NAME FROM MEMBER WHERE MEM_ID = ?", memberId);
	}

	public static void updateMemberKey(final int memberId, final String name) {
		database.update("MEMBER", values("MEM_NAME", name), "MEM_ID = ?", args(memberId));
	}

	public static String getMemberSpringCode(final int memberId) {
		final String code = str("SELECT SPRING_CODE FROM MEMBER WHERE MEM_ID = ?", memberId);
		return code == null ? "" : code;
	}

	/** "C" marks a new chat message, "D" a chat seen, "A" a chat taken off the chat list. */
	public static String getMemberSeq(final int memberId) {
		final String seq = str("SELECT SEQ FROM MEMBER WHERE MEM_ID = ?", memberId);
		return seq == null ? "" : seq;
	}

	public static void setMemberSequence(final int memberId, final String seq) {
		database.update("MEMBER", values("SEQ", seq), "MEM_ID = ?", args(memberId));
	}

	public static int countMembersWithSeqC() {
		return (int) num(0, "SELECT COUNT(*) FROM MEMBER WHERE SEQ = 'C'");
	}

	/** A null message keeps the stored one; touch 1 also stamps the current time. */
	public static void updateMemberLastMessage(final int memberId, final String message, final int touch) {
		final ContentValues changes = message == null ? new ContentValues() : values("LAST_MSG", message);
		if (touch == 1) {
			changes.put("LAST_MSG_DATE", System.currentTimeMillis());
		}
		if (changes.size() > 0) {
			database.update("MEMBER", changes, "MEM_ID = ?", args(memberId));
		}
	}

	/** The own latitude and longitude as stored text. */
	public static String[] getLatestLocation() {
		final Object[] found = row("ss", "SELECT LOCATION_LAT, LOCATION_LONG FROM MEMBER WHERE IS_ME = 'Y'");
		return found == null ? new String[] { "", "" } : new String[] { (String) found[0], (String) found[1] };
	}

	public static String getLocationName() {
		return str("SELECT LOCATION_NAME FROM MEMBER WHERE IS_ME = 'Y'");
	}

	/** Rows of phone id, calling code with "+", country ISO code and number. */
	public static Vector<Object[]> getProfilePhones(final int memberId) {
		return rows("isss", "SELECT MPP_ID, CALLING_CODE, COUNTRY_CODE, PHONE_NO FROM MEMBER_PROFILE_PHONE WHERE MEM_ID = ?"
				+ " ORDER BY MPP_ID", memberId);
	}

	/** A phone id not stored, such as -1, adds a new phone. */
	public static void saveProfilePhone(final int phoneId, final String callingCode, final String countryIso,
			final String number, final int memberId) {
		upsert("MEMBER_PROFILE_PHONE", values("MEM_ID", memberId, "CALLING_CODE", callingCode, "COUNTRY_CODE", countryIso,
				"PHONE_NO", number), "MPP_ID = ?", phoneId);
	}

	public static void deleteMemberProfilePhone(final int phoneId, final int memberId) {
		database.delete("MEMBER_PROFILE_PHONE", "MPP_ID = ? AND MEM_ID = ?", args(phoneId, memberId));
	}

	// ---- countries and colours

	/** Null when no country has the code. Codes shared by several countries give the main one. */
	public static String getCountryNameByCallingCode(final String code) {
		return str("SELECT COUNTRY_NAME FROM COUNTRY WHERE CALLING_CODE = ? ORDER BY IS_MAIN DESC", code.replace("+", ""));
	}

	public static String getCountryCodeByCallingCode(final String code) {
		return str("SELECT CY_CODE FROM COUNTRY WHERE CALLING_CODE = ? ORDER BY IS_MAIN DESC", code.replace("+", ""));
	}

	/** Rows of ISO code, name and calling code with "+". */
	public static Vector searchCountriesByName(final String name) {
		return rows("sss", "SELECT CY_CODE, COUNTRY_NAME, '+' || CALLING_CODE FROM COUNTRY WHERE COUNTRY_NAME LIKE ?"
				+ " ORDER BY COUNTRY_NAME", "%" + name + "%");
	}

	/** Colour values as Integers. */
	public static Vector getColorList() {
		final Vector result = new Vector();
		for (Object[] found : rows("i", "SELECT CLR_VALUE FROM COLOR ORDER BY CLR_ID")) {
			result.addElement(found[0]);
		}
		return result;
	}

	// ---- one-to-one chat

	public static int getNextChatId() {
		return sequence("MEMBER_CHAT");
	}

	/** Stores the message under its member and key (a broadcast has one key for all), replacing an earlier version. */
	public static void addOrSetMessage(final int memberId, final String key, final int contentType, final byte[] text,
			final int status, final char direction, final String timestamp, final byte[] path, final String latitude,
			final String longitude, final String html) {
		upsert("MEMBER_CHAT", values("MEM_ID", memberId, "MSG_KEY", key, "CTY_ID", contentType, "CONTENT", text(text),
				"STATUS", status, "DIRECTION", String.valueOf(direction), "SERVER_TIMESTAMP", timestamp,
				"CONTENT_PATH", text(path), "LOCATION_LAT", latitude, "LOCATION_LONG", longitude, "CONTENT_HTML", html),
				"MEM_ID = ? AND MSG_KEY = ?", memberId, key);
	}

	/** A picture, voice, video or file message whose media lies at path. */
	public static void addOrSetContentMessage(final int memberId, final String key, final int contentType, final int status,
			final String text, final String path, final String direction) {
		upsert("MEMBER_CHAT", values("MEM_ID", memberId, "MSG_KEY", key, "CTY_ID", contentType, "STATUS", status,
				"CONTENT", text, "CONTENT_PATH", path, "DIRECTION", direction, "SERVER_TIMESTAMP",
				System.currentTimeMillis()), "MEM_ID = ? AND MSG_KEY = ?", memberId, key);
	}

	public static Object[] loadMessage(final String key) {
		return row("sstsiizissss", CHAT + "WHERE MSG_KEY = ?", key);
	}

	/** The 30 messages before record lastIndex together with all later ones, oldest first. */
	public static Vector getChatHistory(final int memberId, final int lastIndex) {
		return rows("sstsiizissss", CHAT + "WHERE MEM_ID = ? AND MCH_ID >= IFNULL((SELECT MIN(MCH_ID) FROM (SELECT MCH_ID"
				+ " FROM MEMBER_CHAT WHERE MEM_ID = ? AND MCH_ID < ? ORDER BY MCH_ID DESC LIMIT 30)), ?) ORDER BY MCH_ID",
				memberId, memberId, lastIndex, lastIndex);
	}

	public static Vector getRecentChatMessages(final int memberId) {
		return getChatHistory(memberId, Integer.MAX_VALUE);
	}

	/** Received messages not read yet, as rows of record id, key, direction and text. */
	public static Vector getUnreadChatMessages(final int memberId) {
		return rows("isss", "SELECT MCH_ID, MSG_KEY, DIRECTION, CONTENT FROM MEMBER_CHAT WHERE MEM_ID = ?"
				+ " AND DIRECTION = 'R' AND STATUS < 3 ORDER BY MCH_ID", memberId);
	}

	/** A delivery notice from the receiving side marks the sent message as delivered (status 2). */
	public static void addAgentEvent(final String key, final int receiverId, final int senderId) {
		database.update("MEMBER_CHAT", values("STATUS", 2), "MSG_KEY = ? AND STATUS < 2", args(key));
	}

	public static void updateChatStatus(final String key, final int status) {
		database.update("MEMBER_CHAT", values("STATUS", status), "MSG_KEY = ?", args(key));
	}

	public static void deleteChatMessages(final int[] recordIds) {
		for (int recordId : recordIds) {
			database.delete("MEMBER_CHAT", "MCH_ID = ?", args(recordId));
		}
	}

	public static void clearMemberChat(final int memberId) {
		database.delete("MEMBER_CHAT", "MEM_ID = ?", args(memberId));
	}

	public static void clearChatContent(final String key) {
		database.update("MEMBER_CHAT", values("CONTENT", ""), "MSG_KEY = ?", args(key));
	}

	public static void clearChatData() {
		database.delete("MEMBER_CHAT", null);
		database.delete("MEMBER_GROUP_CHAT", null);
	}

	/** The media file of the message as one piece, or null when it cannot be read. */
	public static Vector getChatBinaries(final String key) {
		try {
			final RandomAccessFile file = new RandomAccessFile(str("SELECT CONTENT_PATH FROM MEMBER_CHAT WHERE MSG_KEY = ?", key), "r");
			final byte[] bytes = new byte[(int) file.length()];
			file.readFully(bytes);
			file.close();
			final Vector result = new Vector();
			result.addElement(bytes);
			return result;
		} catch (Exception e) {
			return null;
		}
	}

	public static int getMemberIdByMessage(final String key) {
		return (int) num(-1, "SELECT MEM_ID FROM MEMBER_CHAT WHERE MSG_KEY = ?", key);
	}

	/** The sender's name and the text of the message. */
	public static String[] getChatMessageParts(final String key) {
		final Object[] found = row("ss", "SELECT m.MEM_NAME, c.CONTENT FROM MEMBER_CHAT c LEFT JOIN MEMBER m"
				+ " ON m.MEM_ID = c.MEM_ID WHERE c.MSG_KEY = ?", key);
		return found == null ? new String[] { "", "" } : new String[] { (String) found[0], (String) found[1] };
	}

	public static int getContentType(final String key) {
		return (int) num(-1, "SELECT CTY_ID FROM MEMBER_CHAT WHERE MSG_KEY = ?", key);
	}

	// ---- group chat

	public static void addGroupChatMessage(final int memberId, final String name, final int groupId, final String key,
			final byte[] text, final int status, final String timestamp) {
		upsert("MEMBER_GROUP_CHAT", values("MGR_ID", groupId, "MEM_ID", memberId, "MEM_NAME", name, "MSG_KEY", key,
				"CONTENT", text(text), "STATUS", status, "SERVER_TIMESTAMP", timestamp), "MSG_KEY = ?", key);
	}

	public static Object[] getGroupChatMessage(final int memberId, final String key) {
		return row("isssisiii", GROUP_CHAT + "WHERE MEM_ID = ? AND MSG_KEY = ?", memberId, key);
	}

	/** The 30 messages before sequence together with all later ones, oldest first. */
	public static Vector getGroupChatMessages(final int groupId, final int sequence) {
		return rows("isssisiii", GROUP_CHAT + "WHERE MGR_ID = ? AND GCH_ID >= IFNULL((SELECT MIN(GCH_ID) FROM (SELECT GCH_ID"
				+ " FROM MEMBER_GROUP_CHAT WHERE MGR_ID = ? AND GCH_ID < ? ORDER BY GCH_ID DESC LIMIT 30)), ?) ORDER BY GCH_ID",
				groupId, groupId, sequence, sequence);
	}

	public static Vector loadGroupChat(final int groupId) {
		return getGroupChatMessages(groupId, Integer.MAX_VALUE);
	}

	public static void deleteGroupChat(final int groupId) {
		database.delete("MEMBER_GROUP_CHAT", "MGR_ID = ?", args(groupId));
	}

	// ---- groups

	/** Each Hashtable maps MEMBER_GROUP columns to values and must hold MGR_ID. */
	public static void addOrSetGroups(final Vector groups) {
		for (int i = 0; i < groups.size(); i++) {
			final Hashtable group = (Hashtable) groups.elementAt(i);
			upsert("MEMBER_GROUP", values(group), "MGR_ID = ?", group.get("MGR_ID"));
		}
	}

	public static int countGroupsWithSeqC() {
		return (int) num(0, "SELECT COUNT(*) FROM MEMBER_GROUP WHERE SEQ = 'C'");
	}

	public static int countGroupsWithSeqCOrD() {
		return (int) num(0, "SELECT COUNT(*) FROM MEMBER_GROUP WHERE SEQ IN ('C', 'D')");
	}

	public static boolean hasGroupWithSpringCode(final String code) {
		return num(0, "SELECT COUNT(*) FROM MEMBER_GROUP WHERE SPRING_CODE = ? COLLATE NOCASE", code) > 0;
	}

	public static boolean hasMemberGroup(final int groupId) {
		return num(0, "SELECT COUNT(*) FROM MEMBER_GROUP WHERE MGR_ID = ?", groupId) > 0;
	}

	public static boolean isGroupOwner(final int groupId) {
		return num(0, "SELECT COUNT(*) FROM MEMBER_GROUP WHERE MGR_ID = ? AND IS_OWNER = 'Y'", groupId) > 0;
	}

	/** "Y" when alerts of the group are off; "" for an unknown group. */
	public static String getNotifyFlag(final String groupId) {
		final String flag = str("SELECT IS_NOTIFY FROM MEMBER_GROUP WHERE MGR_ID = ?", groupId);
		return flag == null ? "" : flag;
	}

	public static void updateGroupNotify(final int groupId, final String flag) {
		database.update("MEMBER_GROUP", values("IS_NOTIFY", flag), "MGR_ID = ?", args(groupId));
	}

	public static void updateGroupSeq(final int groupId, final String seq) {
		database.update("MEMBER_GROUP", values("SEQ", seq), "MGR_ID = ?", args(groupId));
	}

	/** Counts of 0 all new items, 1 messages, 2 pictures, 3 videos; null for an unknown group. */
	public static int[] getGroupNewCounts(final int groupId) {
		final Object[] found = row("iiii", "SELECT IFNULL(NEW_MSG, 0) + IFNULL(NEW_PICTURE, 0) + IFNULL(NEW_VIDEO, 0),"
				+ " NEW_MSG, NEW_PICTURE, NEW_VIDEO FROM MEMBER_GROUP WHERE MGR_ID = ?", groupId);
		return found == null ? null : new int[] { (Integer) found[0], (Integer) found[1], (Integer) found[2], (Integer) found[3] };
	}

	/** Tab 0 clears new messages, 1 new pictures, 2 or 3 new videos. */
	public static void clearNewFlag(final int groupId, final int tab) {
		final String column = tab == 0 ? "NEW_MSG" : tab == 1 ? "NEW_PICTURE" : tab == 2 || tab == 3 ? "NEW_VIDEO" : null;
		if (column != null) {
			database.update("MEMBER_GROUP", values(column, 0), "MGR_ID = ?", args(groupId));
		}
	}

	public static void deleteGroup(final int groupId) {
		deleteGroupChat(groupId);
		database.delete("MEMBER_GROUP_MEMBER", "MGR_ID = ?", args(groupId));
		database.delete("MEMBER_GROUP", "MGR_ID = ?", args(groupId));
	}

	public static int getFriendCount(final int groupId) {
		return (int) num(0, "SELECT IFNULL(FRIEND_NUM, 0) FROM MEMBER_GROUP WHERE MGR_ID = ?", groupId);
	}

	public static void decreaseGroupMemberByOne(final int groupId) {
		database.update("MEMBER_GROUP", values("FRIEND_NUM", getFriendCount(groupId) - 1), "MGR_ID = ?", args(groupId));
	}

	public static String getGroupKey(final int groupId) {
		final String key = str("SELECT SPRING_CODE FROM MEMBER_GROUP WHERE MGR_ID = ?", groupId);
		return key == null ? "" : key;
	}

	/**
	 * Kind 1 lists groups by member count, 2 by message count and 3 newest first. Rows: 0 id,
	 * 1 icon, 2 name, 3 description, 4 count, 5 spring code, 6 type, 7 owner, 8 group flag 1.
	 */
	public static Vector getGroupList(final int kind) {
		return rows("iissisiii", "SELECT MGR_ID, ICN_ID, MGR_NAME, MGR_DESC, " + (kind == 2
				? "(SELECT COUNT(*) FROM MEMBER_GROUP_CHAT c WHERE c.MGR_ID = g.MGR_ID)" : "IFNULL(FRIEND_NUM, 0)")
				+ " AS NUM, SPRING_CODE, MGR_TYPE, MEM_ID, 1 FROM MEMBER_GROUP g ORDER BY "
				+ (kind == 3 ? "SERVER_TIMESTAMP" : "NUM") + " DESC");
	}

	/** Rows: 0 id, 1 name, 2 personal message, 3 friend flag 1 or 0, 4 spring code, 5 owner, 6 picture path. */
	public static Vector getGroupMembers(final int groupId) {
		return rows("issiszs", "SELECT gm.MEM_ID, IFNULL(m.MEM_NAME, gm.MEM_NAME) AS NAME, m.PERSONAL_MSG,"
				+ " CASE WHEN m.MCT_STATUS = 0 THEN 1 ELSE 0 END, m.SPRING_CODE, gm.IS_OWNER = 'Y', ? || gm.MEM_ID"
				+ " FROM MEMBER_GROUP_MEMBER gm LEFT JOIN MEMBER m ON m.MEM_ID = gm.MEM_ID WHERE gm.MGR_ID = ?"
				+ " ORDER BY NAME COLLATE NOCASE", imageDir + "pp_", groupId);
	}

	/** Takes the members out of the group; a group the own member leaves is dropped. */
	public static void deleteGroupContacts(final int groupId, final int action, final int[] memberIds) {
		for (int memberId : memberIds) {
			database.delete("MEMBER_GROUP_MEMBER", "MGR_ID = ? AND MEM_ID = ?", args(groupId, memberId));
			if (memberId == getMyMemberId()) {
				deleteGroup(groupId);
			}
		}
	}

	/** Replaces the group's members; each Hashtable maps MEMBER_GROUP_MEMBER columns to values. */
	public static void setGroupMembers(final int groupId, final Vector members) {
		database.delete("MEMBER_GROUP_MEMBER", "MGR_ID = ?", args(groupId));
		for (int i = 0; i < members.size(); i++) {
			database.insert("MEMBER_GROUP_MEMBER", values((Hashtable) members.elementAt(i), "MGR_ID", groupId));
		}
	}

	// ---- contents (ITY_ID 21 marks group content, other rows are feeds)

	/** Returns the local id of the row, or -1. */
	public static long addGroupContent(final int refId, final int memberId, final int groupId, final int contentType,
			final String text, final String path, final long timestamp) {
		final ContentValues row = values("MEM_ID", memberId, "MGR_ID", groupId, "ITY_ID", 21, "CTY_ID", contentType,
				"CONTENT_DESC", text, "CONTENT_PATH", path.substring(0, path.lastIndexOf('/') + 1),
				"CONTENT_TEXT", path.substring(path.lastIndexOf('/') + 1), "CREATE_DATE", timestamp, "SERVER_TIMESTAMP", timestamp);
		if (refId > 0 && hasContentReference(refId)) {
			row.put("MCN_REF_ID", refId);
			database.update("MEMBER_CONTENT", row, "MCN_REF_ID = ?", args(refId));
			return getContentIdByRef(refId);
		}
		if (refId > 0) {
			row.put("MCN_REF_ID", refId);
		}
		return database.insert("MEMBER_CONTENT", row);
	}

	public static boolean hasContentReference(final int refId) {
		return num(0, "SELECT COUNT(*) FROM MEMBER_CONTENT WHERE MCN_REF_ID = ?", refId) > 0;
	}

	public static int getContentIdByRef(final int refId) {
		return (int) num(-1, "SELECT MCN_ID FROM MEMBER_CONTENT WHERE MCN_REF_ID = ?", refId);
	}

	/** The directory and file name of the content. */
	public static String getContentPath(final int contentId) {
		return str("SELECT IFNULL(CONTENT_PATH, '') || IFNULL(CONTENT_TEXT, '') FROM MEMBER_CONTENT WHERE MCN_ID = ?", contentId);
	}

	public static Vector<Integer> getFileIds(final int groupId, final int contentType) {
		final Vector<Integer> result = new Vector<Integer>();
		for (Object[] found : rows("i", "SELECT MCN_ID FROM MEMBER_CONTENT WHERE ITY_ID = 21 AND MGR_ID = ? AND CTY_ID = ?",
				groupId, contentType)) {
			result.addElement((Integer) found[0]);
		}
		return result;
	}

	/** Deletes the content with this local id together with its comments and files. */
	public static void deleteContent(final int contentId) {
		database.delete("MEMBER_CONTENT_COMMENT", "MCN_ID = ?", args(contentId));
		database.delete("MEMBER_CONTENT_FILE", "MCN_ID = ?", args(contentId));
		database.delete("MEMBER_CONTENT", "MCN_ID = ?", args(contentId));
	}

	/** Deletes the content with this server id, or every content for -1. */
	public static void deleteContent(final int refId, final int kind) {
		final String where = refId == -1 ? null : "MCN_REF_ID = ?";
		final String[] key = refId == -1 ? new String[0] : args(refId);
		database.delete("MEMBER_CONTENT_COMMENT", where, key);
		database.delete("MEMBER_CONTENT_FILE", refId == -1 ? null : "MCN_ID IN (SELECT MCN_ID FROM MEMBER_CONTENT WHERE MCN_REF_ID = ?)", key);
		database.delete("MEMBER_CONTENT", where, key);
	}

	/** The lowest server id of the group's stories, 0 without any. */
	public static int getMinContentRefId(final int groupId) {
		return (int) num(0, "SELECT IFNULL(MIN(MCN_REF_ID), 0) FROM MEMBER_CONTENT WHERE ITY_ID = 21 AND CTY_ID = 8"
				+ " AND MGR_ID = ?", groupId);
	}

	public static int getMaxRefIdByManager(final int groupId) {
		return (int) num(0, "SELECT IFNULL(MAX(MCN_REF_ID), 0) FROM MEMBER_CONTENT WHERE ITY_ID = 21 AND CTY_ID = 8"
				+ " AND MGR_ID = ?", groupId);
	}

	public static void updateLikeCount(final int refId, final int likeNum, final int myLike) {
		database.update("MEMBER_CONTENT", values("LIKE_NUM", likeNum, "MY_LIKE", myLike), "MCN_REF_ID = ?", args(refId));
	}

	/** Type 24 stores the own feeling and counts of comment id; other types those of local content id. */
	public static void setPreference(final int id, final int type, final int action, final int likeNum, final int dislikeNum) {
		if (type == 24) {
			database.update("MEMBER_CONTENT_COMMENT", values("MY_LIKE", action, "LIKE_NUM", likeNum, "DISLIKE_NUM", dislikeNum),
					"MCC_REF_ID = ?", args(id));
		} else {
			database.update("MEMBER_CONTENT", values("MY_LIKE", action, "LIKE_NUM", likeNum), "MCN_ID = ?", args(id));
		}
	}

	public static void updateCommentCount(final int refId, final int count) {
		database.update("MEMBER_CONTENT", values("COMMENT_NUM", count), "MCN_REF_ID = ?", args(refId));
	}

	public static int getCommentNum(final int contentId) {
		return (int) num(0, "SELECT IFNULL(COMMENT_NUM, 0) FROM MEMBER_CONTENT WHERE MCN_ID = ?", contentId);
	}

	public static int nextRequestId() {
		return sequence("MEMBER_CONTENT");
	}

	/** Rows: 0 owner, 1 name, 2 group, 3 server id, 4 text, 5 Long time, 6 comments, 7 likes. */
	public static Vector loadRecentContents() {
		return rows("isiislss", "SELECT c.MEM_ID, IFNULL(m.MEM_NAME, c.CONTENT1), c.MGR_ID, c.MCN_REF_ID, c.CONTENT2,"
				+ " c.SERVER_TIMESTAMP, IFNULL(c.COMMENT_NUM, 0), IFNULL(c.LIKE_NUM, 0) FROM MEMBER_CONTENT c LEFT JOIN MEMBER m"
				+ " ON m.MEM_ID = c.MEM_ID WHERE c.ITY_ID <> 21 ORDER BY c.SERVER_TIMESTAMP DESC LIMIT 10");
	}

	/** The newest feeds, count of them or all for -1. */
	public static Vector getFeedPage(final int count) {
		final Vector result = new Vector();
		for (Object[] found : rows("i", "SELECT MCN_REF_ID" + FEEDS + " ORDER BY SERVER_TIMESTAMP DESC LIMIT ?", count)) {
			result.addElement(MemberDatabase.getContentDetail((Integer) found[0]));
		}
		return result;
	}

	public static Vector getAllFeeds() {
		return getFeedPage(-1);
	}

	public static int getTotalCount() {
		return (int) num(0, "SELECT COUNT(*)" + FEEDS);
	}

	public static int countNewSince(final int total) {
		return Math.max(0, getTotalCount() - total);
	}

	/** Stores a feed of the home list (a 4002 reply of type 1) under its server id, replacing the stored copy. */
	public static void saveFeed(final JSONObject f) {
		upsert("MEMBER_CONTENT", values("MCN_REF_ID", f.optInt("feedID"), "MCN_REF_MAIN_ID", f.optInt("mainID"), "ITY_ID", 1,
				"ITY_SUB_ID", f.optInt("type"), "CTY_ID", f.optInt("contentType"), "MEM_ID", f.optInt("ownerID"), "CONTENT1",
				f.optString("content1"), "CONTENT2", f.optString("content2"), "MGR_ID", f.optInt("groupID"), "MGR_NAME",
				f.optString("groupName"), "FRIEND_MEM_ID", f.optInt("friendID"), "MY_LIKE", f.optInt("selfFeeling", 3), "COMMENT_NUM",
				f.optInt("commentNum"), "LIKE_NUM", f.optInt("likeNum"), "DISLIKE_NUM", f.optInt("dislikeNum"), "SERVER_TIMESTAMP",
				f.optLong("timestamp")), "MCN_REF_ID = ? AND ITY_ID <> 21", f.optInt("feedID"));
	}

	/** A group's story (a 4002 feed of type 21 and content type 8), kept as group content: CONTENT3 its title. */
	public static void saveStory(final JSONObject f) {
		upsert("MEMBER_CONTENT", values("MCN_REF_ID", f.optInt("feedID"), "ITY_ID", 21, "CTY_ID", 8, "MGR_ID", f.optInt("groupID"),
				"MEM_ID", f.optInt("ownerID"), "MEM_NAME", f.optString("content1"), "CONTENT1", f.optString("content1"), "CONTENT2",
				f.optString("content2"), "CONTENT3", f.optString("topicText"), "LOCATION_NAME", f.optString("locationName"), "MY_LIKE",
				f.optInt("selfFeeling", 3), "COMMENT_NUM", f.optInt("commentNum"), "LIKE_NUM", f.optInt("likeNum"), "DISLIKE_NUM",
				f.optInt("dislikeNum"), "SERVER_TIMESTAMP", f.optLong("timestamp")), "MCN_REF_ID = ? AND ITY_ID = 21", f.optInt("feedID"));
	}

	public static int getLastFeedId() {
		return (int) num(0, "SELECT IFNULL(MAX(MCN_REF_ID), 0)" + FEEDS);
	}

	// ---- comments

	/** Returns the local id of the comment, or -1. */
	public static long insertComment(final int contentId, final int refId, final int memberId, final String name,
			final String text) {
		return database.insert("MEMBER_CONTENT_COMMENT", values("MCN_ID", contentId, "MCN_REF_ID", refId, "MEM_ID", memberId,
				"MEM_NAME", name, "CONTENT", text, "SERVER_TIMESTAMP", System.currentTimeMillis()));
	}

	private static void putComment(final Object contentId, final int type, final Object refId, final int commentId,
			final int memberId, final int status, final String name, final String text, final Object likeNum,
			final Object dislikeNum, final int myLike, final long time, final String likedBy) {
		upsert("MEMBER_CONTENT_COMMENT", values("MCN_ID", contentId, "ITY_ID", type, "MCN_REF_ID", refId, "MCC_REF_ID", commentId,
				"MEM_ID", memberId, "STATUS", status, "MEM_NAME", name, "CONTENT", text, "LIKE_NUM", likeNum,
				"DISLIKE_NUM", dislikeNum, "MY_LIKE", myLike, "SERVER_TIMESTAMP", time, "LIKED_BY", likedBy),
				"MCC_REF_ID = ?", commentId);
	}

	/** Stores a comment received for a feed; feedCode is the feed's server id. */
	public static void saveComment(final String feedKey, final int type, final String feedCode, final int commentId,
			final int ownerId, final int status, final String name, final String text, final String likedBy,
			final int likeCount, final int selfFeeling, final long time, final String extra) {
		putComment(num(-1, "SELECT MCN_ID FROM MEMBER_CONTENT WHERE MCN_REF_ID = ?", feedCode), type, feedCode, commentId, ownerId, status, name, text,
				likeCount, null, selfFeeling, time, likedBy);
	}

	public static void addContentComment(final int contentId, final int type, final int refId, final int commentId,
			final int memberId, final int status, final String name, final String text, final int likeNum,
			final int dislikeNum, final int myLike, final long time, final String likedBy) {
		putComment(contentId, type, refId, commentId, memberId, status, name, text, likeNum, dislikeNum, myLike, time, likedBy);
	}

	/** Deletes by the comment's server id. */
	public static void deleteComment(final int commentId) {
		database.delete("MEMBER_CONTENT_COMMENT", "MCC_REF_ID = ?", args(commentId));
	}

	public static int getCommentIdByRef(final int commentId) {
		return (int) num(-1, "SELECT MCC_ID FROM MEMBER_CONTENT_COMMENT WHERE MCC_REF_ID = ?", commentId);
	}

	public static int getCommentLikeNum(final int localId) {
		return (int) num(0, "SELECT IFNULL(LIKE_NUM, 0) FROM MEMBER_CONTENT_COMMENT WHERE MCC_ID = ?", localId);
	}

	public static int getDislikeNum(final int localId) {
		return (int) num(0, "SELECT IFNULL(DISLIKE_NUM, 0) FROM MEMBER_CONTENT_COMMENT WHERE MCC_ID = ?", localId);
	}

	/** The id a new comment gets, offset further by skip. */
	public static int nextCommentId(final int skip) {
		return sequence("MEMBER_CONTENT_COMMENT") + skip;
	}

	// ---- notifications

	/** Stores a reply notification; a null date text stands for today. */
	public static void addAcceptedReply(final int notificationId, final int senderId, final int memberId, final int contentId,
			final int groupId, final int kind, final int status, final String title, final String text, final String dateText,
			final int category, final int feedType) {
		final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		database.insert("MEMBER_NOTIFICATION", values("MNT_REF_ID", notificationId, "REF_ID", senderId, "MEM_ID", memberId,
				"CONTENT", contentId, "MGR_ID", groupId, "ITY_SUB_ID", kind, "STATUS", status, "CONTENT1", title,
				"CONTENT2", text, "ETY_ID", category, "ITY_ID", feedType, "CREATE_DATE", today,
				"CREATE_DATE_TXT", dateText == null ? today : dateText, "SERVER_TIMESTAMP", System.currentTimeMillis()));
	}

	/** Stores a web notification of a 10302 reply under its server id. */
	public static void saveNotification(final JSONObject n) {
		final String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(n.optLong("timestamp")));
		upsert("MEMBER_NOTIFICATION", values("MNT_WEB_REF_ID", n.optInt("webnotificationID"), "ETY_ID", n.optInt("category"),
				"ITY_SUB_ID", n.optInt("type"), "MEM_ID", n.optInt("memID"), "REF_ID", n.optInt("refID"), "MGR_ID", n.optInt("groupID"),
				"CTY_ID", n.optInt("contentType"), "CONTENT1", n.optString("content1"), "CONTENT2", n.optString("content2"), "STATUS", n.optInt("status"),
				"SERVER_TIMESTAMP", n.optLong("timestamp"), "CREATE_DATE", day, "CREATE_DATE_TXT", day),
				"MNT_WEB_REF_ID = ?", n.optInt("webnotificationID"));
	}

	/** Deletes the web notification with this server id, or all for 0. */
	public static void deleteNotification(final int webNotificationId) {
		database.delete("MEMBER_NOTIFICATION", webNotificationId == 0 ? null : "MNT_WEB_REF_ID = ?",
				webNotificationId == 0 ? new String[0] : args(webNotificationId));
	}

	public static void markAsRead(final int notificationId) {
		database.update("MEMBER_NOTIFICATION", values("IS_READ", "Y"), "MNT_ID = ?", args(notificationId));
	}

	// ---- question popups

	/** 0 picture or null, 1 text, 2 button mode (1 buttons, 2 check boxes), 3 banner id (-1 without a banner). */
	public static Object[] getQuestionBanner(final int type, final int countId) {
		final Object[] found = row("bsii", "SELECT BNR_PIC, BNR_TEXT, BTN_CONFIG, BNR_ID FROM MEMBER_BANNER"
				+ " WHERE BNR_TYPE = ? AND CNT_ID = ?", type, countId);
		if (found == null) {
			return new Object[] { null, "", 0, -1 };
		}
		final byte[] picture = (byte[]) found[0];
		found[0] = picture == null ? null : BitmapFactory.decodeByteArray(picture, 0, picture.length);
		return found;
	}

	/** Rows of choice id and text. */
	public static Vector<Object[]> getBannerChoices(final int type, final int countId, final Integer bannerId) {
		return rows("is", "SELECT BCH_ID, BCH_TEXT FROM MEMBER_BANNER_CHOICE WHERE BNR_ID = ? AND BNR_ID IN (SELECT BNR_ID"
				+ " FROM MEMBER_BANNER WHERE BNR_TYPE = ? AND CNT_ID = ?) ORDER BY BCH_ID", bannerId, type, countId);
	}

	/** Drops the questions once shown. */
	public static void resetSearchResult() {
		database.delete("MEMBER_BANNER_CHOICE", null);
		database.delete("MEMBER_BANNER", null);
	}
}
