/*
 * Builds the JSON request objects that the client sends to its server, one static factory per
 * operation, with no I/O of its own. Each builder creates a fresh object and sets a numeric "pID"
 * key that picks the operation. Most builders wrap a single payload in a "protocols" array under
 * the returned object. The chat-style builders (pIDs 5000, 6500, 6513, 9000, 20001 and the status
 * update) return the flat payload instead. Builders that take a Context read device and app
 * details through MediaFileUtils, and the only shared state is the static fields that decide
 * whether carrier codes are attached.
 */
package unnamed;

import android.content.Context;

import java.util.Enumeration;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProtocolRequestBuilder {
	/**
	 * Carrier-code gates shared by the registration, login and email-verification builders: a
	 * value of -1 leaves "mcc" or "mnc" out of those requests. Any other value only switches the
	 * key on, because the code sent is read fresh from MediaFileUtils and not from this field.
	 */
	private static int simMcc = -1;
	private static int simMnc = -1;
	private static String defaultToken = "";
	
	/**
	 * Flat mention message (pID 6513) with no "protocols" wrapper. The sender goes under "memID",
	 * not "srcID" as in the other message builders, and "msgType" is fixed at 0.
	 */
	public static JSONObject buildMentionMessage(int srcId, int desId, String msgId, String msg, int mentionId) throws JSONException {
    	JSONObject jsonObj = new JSONObject();
    	jsonObj.put("pID", 6513);
    	jsonObj.put("memID", srcId);
    	jsonObj.put("desID", desId);
    	jsonObj.put("msgID", msgId);
    	jsonObj.put("content1", msg);
		jsonObj.put("mentionID", mentionId);
		jsonObj.put("msgType", 0);
    	return jsonObj;
	}
	
	/**
	 * Flat direct message (pID 5000) whose "msgType" comes from the caller, unlike the group and
	 * mention builders, which fix it at 0. Coordinates are passed through as strings exactly as
	 * given.
	 */
	public static JSONObject buildSendMessage(int srcID, int desID, String msgID, String content1, String content2, int msgType, String latitude, String longitude, String placeDB) throws JSONException {
    	JSONObject jsonObj = new JSONObject();
    	jsonObj.put("pID", 5000);
    	jsonObj.put("srcID", srcID);
    	jsonObj.put("desID", desID);
    	jsonObj.put("msgID", msgID);
    	jsonObj.put("content1", content1);
    	// "content2" is left out entirely when null, so the receiver can tell a missing second
    	// part from an empty one.
    	if (content2 != null) {
	    	jsonObj.put("content2", content2);
    	}
    	jsonObj.put("latitude", latitude);
		jsonObj.put("longitude", longitude);
		jsonObj.put("locationName", placeDB);
		jsonObj.put("msgType", msgType);
    	return jsonObj;
	}
	
	/**
	 * Flat group message (pID 6500). It carries the sender's display name as "memName" so
	 * recipients can label it, and "content2" follows the same null-omission rule as the direct
	 * message.
	 */
	public static JSONObject buildGroupMessage(int srcId, int desId, String memName, String msgId, String content1, String content2) throws JSONException {
    	JSONObject jsonObj = new JSONObject();
    	jsonObj.put("pID", 6500);
    	jsonObj.put("srcID", srcId);
    	jsonObj.put("desID", desId);
		jsonObj.put("memName", memName);
		jsonObj.put("msgID", msgId);
		jsonObj.put("content1", content1);
		if (content2 != null) {
	    	jsonObj.put("content2", content2);
		}
		jsonObj.put("msgType", 0);
    	return jsonObj;
	}
	
	/**
	 * Wrapped comment-list request (pID 4211). feedItem must be non-null because both "groupID"
	 * and "feedID" are read from it. "feedContent" is the caller's boolean, and "contentType" is
	 * fixed at 0.
	 */
	public static JSONObject buildFeedCommentList(int memID, FeedItem feedItem, boolean feedInfo, int commentID, int limit, int type, int action) throws JSONException {
    	JSONObject jsonObj = new JSONObject();
    	JSONArray jsonArray = new JSONArray();
    	JSONObject protocolObj = new JSONObject();
    	protocolObj.put("pID", 4211);
    	protocolObj.put("memID", memID);
    	protocolObj.put("type", type);
    	protocolObj.put("contentType", 0);
		protocolObj.put("groupID", feedItem.getGroupId());
    	protocolObj.put("feedID", feedItem.getFeedId());
    	protocolObj.put("feedContent", feedInfo);
    	protocolObj.put("commentID", commentID);
		protocolObj.put("limit", limit);
		protocolObj.put("action", action);
		jsonArray.put(protocolObj);
		
		jsonObj.put("protocols", jsonArray);		
    	return jsonObj;
	}
    
	/**
	 * Wrapped topic update (pID 4221, the same pID as buildTopicPost). The boxed Byte status is
	 * stored as the "type" number, and the status text goes under "content2".
	 */
	public static JSONObject buildTopicUpdate(int memID, Byte statusId, String status) throws JSONException {
    	JSONObject jsonObj = new JSONObject();
    	JSONArray jsonArray = new JSONArray();
    	
    	JSONObject protocolObj = new JSONObject();
    	protocolObj.put("pID", 4221);
    	protocolObj.put("memID", memID);
    	protocolObj.put("type", statusId);
    	protocolObj.put("content2", status);
    	protocolObj.put("contentType", 0);
    	jsonArray.put(protocolObj);
    	
    	jsonObj.put("protocols", jsonArray);
    	return jsonObj;
	}
    
    /**
     * Keyword contact search: pID 3201 with "type" 6 and a fixed "limit" of 20.
     * buildLocationSearch uses the same pID with "type" 5, so "type" is what separates the two
     * searches.
     */
    public static JSONObject buildContactSearch(int memID, String searchTerm) throws JSONException {
    	JSONObject jsonObj = new JSONObject();
    	JSONArray jsonArray = new JSONArray();
    	
    	JSONObject protocolObj = new JSONObject();
    	protocolObj.put("pID", 3201);
    	protocolObj.put("memID", memID);
    	protocolObj.put("type", 6);
    	protocolObj.put("keyword", searchTerm);
    	protocolObj.put("limit", 20);
    	jsonArray.put(protocolObj);
    	
    	jsonObj.put("protocols", jsonArray);
    	return jsonObj;
	}
    
    /**
     * Wrapped shout at an already known place (pID 12111), identified only by placeID.
     * buildPlaceShoutPost is the variant that describes a new place instead.
     */
    public static JSONObject buildShoutPost(int memID, String shout, int placeID) throws JSONException {
    	JSONObject jsonObj = new JSONObject();
    	JSONArray jsonArray = new JSONArray();
    	
    	JSONObject protocolObj = new JSONObject();
    	protocolObj.put("pID", 12111);
    	protocolObj.put("memID", memID);
    	protocolObj.put("shoutText", shout);
    	protocolObj.put("placeID", placeID);
    	jsonArray.put(protocolObj);
    	
    	jsonObj.put("protocols", jsonArray);
    	return jsonObj;
	}
    
    /**
     * Flat pID 9000 request with "action" 2. buildMessageStatusUpdate uses the same pID with
     * "action" 3, so the action value is what tells the two apart.
     */
    public static JSONObject buildMessageDelete(int memID, String msgID, int destID, int group) throws JSONException {
    	JSONObject jsonObj = new JSONObject();
    	jsonObj.put("memID", memID);
    	jsonObj.put("pID", 9000);
		jsonObj.put("action", 2);
		jsonObj.put("srcID", destID);
    	jsonObj.put("desID", group);
    	jsonObj.put("msgID", msgID);
    	return jsonObj;
	}
    
    /**
     * Coordinate-based search: pID 3201 with "type" 5 and a "limit" of 20. Latitude and longitude
     * are strings here, not doubles.
     */
    public static JSONObject buildLocationSearch(int memID, String latitude, String longitude) throws JSONException {
    	JSONObject jsonObj = new JSONObject();
    	JSONArray jsonArray = new JSONArray();
    	
    	JSONObject protocolObj = new JSONObject();
		protocolObj.put("pID", 3201);
    	protocolObj.put("memID", memID);
    	protocolObj.put("type", 5);
    	protocolObj.put("latitude", latitude);
    	protocolObj.put("longitude", longitude);
    	protocolObj.put("limit", 20);
    	jsonArray.put(protocolObj);
    	
    	jsonObj.put("protocols", jsonArray);
    	return jsonObj;
	}
    
    /**
     * Wrapped shout that describes a place inline (pID 12121). The place is located either by
     * category or by coordinates, and the address parts are added only when they are non-empty.
     */
    public static JSONObject buildPlaceShoutPost(int memID, String shout, String placeName, int placeCategory, double latitude, double longitude, String address, String city, String state, String zipCode) throws JSONException {
    	JSONObject jsonObj = new JSONObject();
    	JSONArray jsonArray = new JSONArray();
    	
    	JSONObject protocolObj = new JSONObject();
		protocolObj.put("pID", 12121);
    	protocolObj.put("memID", memID);
    	protocolObj.put("shoutText", shout);
    	protocolObj.put("placeName", placeName);
    	// A positive category replaces the coordinates, and the coordinates are sent only
    	// otherwise. For example, placeCategory 4 sends "placeCategoryID":4 and no
    	// latitude/longitude, while 0 or a negative value sends both doubles. A NaN or infinite
    	// double makes org.json throw JSONException.
    	if (placeCategory > 0) {
    		protocolObj.put("placeCategoryID", placeCategory);
    	} else {
    		protocolObj.put("latitude", latitude);
    		protocolObj.put("longitude", longitude);
    	}
    	// address, city, state and zipCode must be non-null because equals is called on them, and
    	// an empty string drops its key. Note that the address is sent under "street".
    	if (!address.equals("")) {
    		protocolObj.put("street", address);
    	}
    	if (!city.equals("")) {
    		protocolObj.put("city", city);
    	}
    	if (!state.equals("")) {
    		protocolObj.put("state", state);
    	}
    	if (!zipCode.equals("")) {
    		protocolObj.put("zip", zipCode);
    	}
    	jsonArray.put(protocolObj);
    	
    	jsonObj.put("protocols", jsonArray);
    	return jsonObj;
	}
    
    /**
     * Location update under pID 3121, the same pID buildProfileUpdate and buildProfileWizard use.
     * The server tells them apart by which keys are present.
     */
    public static JSONObject buildLocationUpdate(int memID, String latitude, String longitude, String locationDB) throws JSONException {
    	JSONObject jsonObj = new JSONObject();
    	JSONArray jsonArray = new JSONArray();
    	
    	JSONObject protocolObj = new JSONObject();
    	protocolObj.put("pID", 3121);
    	protocolObj.put("memID", memID);
    	protocolObj.put("latitude", latitude);
    	protocolObj.put("longitude", longitude);
    	protocolObj.put("locationName", locationDB);
    	jsonArray.put(protocolObj);
    	
    	jsonObj.put("protocols", jsonArray);
    	return jsonObj;
	}
    
    
	/**
	 * Builds a contact-sync request (pID 3501) from a table that maps each contact key to a
	 * "phones|emails" string. Each entry produces one object holding a "phoneNo" array and an
	 * "email" array. Both arrays are always present, even when empty.
	 */
	public static JSONObject buildContactSyncWithEmails(int memID, Hashtable cnts) throws JSONException {
    	JSONObject jsonObj = new JSONObject();
    	JSONArray jsonArray = new JSONArray();
    	JSONObject protocolObj = new JSONObject();
    	protocolObj.put("pID", 3501);
    	protocolObj.put("memID", memID);
		
    	JSONArray phoneContacts = new JSONArray();
    	
    	
    	
    	// Hashtable enumeration order is unspecified, so the order of the output array is
    	// arbitrary. The key is used only to fetch the value and is not written into the request.
    	Enumeration cnames = cnts.keys();		
        while (cnames.hasMoreElements()) {
        	String cname = (String) cnames.nextElement();
        	
        	// value format: comma-separated phone numbers, '|', comma-separated emails
        	String phoneNo = (String) cnts.get(cname);
        	
        	JSONObject phoneContact = new JSONObject();
        	
        	JSONArray phoneNos = new JSONArray();
        	// Every value must contain '|'. If it doesn't, indexOf returns -1 and substring(0, -1)
        	// throws StringIndexOutOfBoundsException.
        	String phones = phoneNo.substring(0, phoneNo.indexOf('|'));
        	if (phones.length() > 0) {
        	// A phone is taken only when a comma follows it, and empty segments are skipped. For
        	// example, "555,,777,|" yields ["555","777"].
        	while (phones.indexOf(",") != -1) {
        		int commaPos = phones.indexOf(",");
        		String phone = phones.substring(0, commaPos);
        		if (phone.length() > 0) {
        			phoneNos.put(phone);
        		}
        		phones = phones.substring(commaPos + 1);
        	}
        	}
    		phoneContact.put("phoneNo", phoneNos);
    		
    		JSONArray emails = new JSONArray();
        	// Everything after the first '|' is the email part. An empty part leaves the "email"
        	// array empty.
        	String email = phoneNo.substring(phoneNo.indexOf('|') + 1);
        	if (email.length() > 0) {
        		
        		// With no comma, the whole part is one email. Otherwise the loop splits on commas,
        		// skips empty pieces and keeps the final piece. For example, "a@x,,b@y" yields
        		// ["a@x","b@y"].
        		if (email.indexOf(",") != -1) {
		        	while (true) {
		        		int commaPos = email.indexOf(",");
		        		if (commaPos == -1) {
		        			if (email.length() > 0) {
			        			emails.put(email);
			        		}
		        			break;
		        		} else {
		        		
			        		String emailAlone = email.substring(0, commaPos);
			        		if (emailAlone.length() > 0) {
				        		emails.put(emailAlone);
				        	}
			        		email = email.substring(commaPos + 1);
		        		}
		        	}
		    	} else {
		    		emails.put(email);
		    	}
        	}
        	
        	phoneContact.put("email", emails);
        	phoneContacts.put(phoneContact);
        	
        	
        }
		
		
		protocolObj.put("phoneContacts", phoneContacts);
		
    	jsonArray.put(protocolObj);
    	jsonObj.put("protocols", jsonArray);
    	return jsonObj;
	}
	
	/**
	 * Flat preference update (pID 20001). The caller's array is placed under "pref" as-is, so its
	 * entries must already be in the server's shape.
	 */
	public static JSONObject buildPreferenceUpdate(int memID, JSONArray pref) throws JSONException {
    	JSONObject jsonObj = new JSONObject();
		jsonObj.put("pID", 20001);
    	jsonObj.put("memID", memID);
    	jsonObj.put("pref", pref);
    	return jsonObj;
	}
	
	/**
	 * Wrapped group-list request (pID 6701). The display-type array is passed through unchanged,
	 * and "includeJoined" and "limit" come straight from the caller.
	 */
	public static JSONObject buildGroupDisplayList(int memID, JSONArray groupDataDisplayTypes, Boolean isIncludeJoined, int limit) throws JSONException {
    	JSONObject jsonObj = new JSONObject();
    	JSONArray jsonArray = new JSONArray();
    	
    	JSONObject protocolObj = new JSONObject();
    	protocolObj.put("pID", 6701);
    	protocolObj.put("memID", memID);
    	protocolObj.put("groupDataDisplayTypes", groupDataDisplayTypes);
    	protocolObj.put("includeJoined", isIncludeJoined);
    	protocolObj.put("limit", limit);
    	jsonArray.put(protocolObj);
    	
    	jsonObj.put("protocols", jsonArray);
    	return jsonObj;
	}
	
	/**
	 * Builds one or more group operations (pID 6201) according to action. Actions 6, 5, 3 and 8
	 * make one entry per group ID, and actions 4 and 9 make one entry per contact. Action 12 makes
	 * at most one entry, and any other action makes exactly one entry. The returned "protocols"
	 * array can therefore hold several entries or none. groupIDs must be non-null for the
	 * group-loop actions and for 1, 2, 4, 9 and 12, and contactIDs must be non-null for 4, 9 and
	 * 12.
	 */
	public static JSONObject buildGroupAction(int memID, int[] groupIDs, String name, String description, int type, 
											  int iconID, String email, int[] contactIDs, int action) throws JSONException {
    	JSONObject jsonObj = new JSONObject();
    	JSONArray jsonArray = new JSONArray();
    	// An ID is skipped only when it is not positive and email is null. A non-null email
    	// therefore makes every slot produce an entry. For example, groupIDs {0, 7} with email "e"
    	// gives two entries for actions 6 and 5.
    	if (action == 6 || action == 3 || action == 8 || action == 5) {
    		for (int i = 0 ; i < groupIDs.length ; i++) {
    			if (groupIDs[i] > 0 || email != null) {
    			
    				JSONObject protocolObj = new JSONObject();
    				protocolObj.put("pID", 6201);
    				protocolObj.put("memID", memID);
    				protocolObj.put("action", action);
    				// For 6 and 5, each key is added only if it has a value. A slot with ID 0 and
    				// an email sends just "sKey", with no "groupID".
    				if (action == 6 || action  == 5) {
	    				if (groupIDs[i] > 0) {
	    					protocolObj.put("groupID", groupIDs[i]);
	    				}
	    				if (email != null) {
	    					protocolObj.put("sKey", email);
	    				}
    				} else if (action == 3 || action == 8) {
    					protocolObj.put("groupID", groupIDs[i]);
    				}
    				jsonArray.put(protocolObj);
    			
    			}
    		}
    	
    	} else if (action == 4 || action == 9) {
    		for (int i = 0 ; i < contactIDs.length ; i++) {
    			if (contactIDs[i] > 0) {
    				JSONObject protocolObj = new JSONObject();
    				protocolObj.put("pID", 6201);
    				protocolObj.put("memID", memID);
    				protocolObj.put("action", action);
    								
    				if (action == 4 || action == 9) {
    					protocolObj.put("groupID", groupIDs[0]);
    					protocolObj.put("contactID", contactIDs[i]);
    				} 
    				jsonArray.put(protocolObj);
    			}
    		}
    	} else if (action == 12) {
    		if (contactIDs[0] > 0 && groupIDs[0] > 0) {
    			JSONObject protocolObj = new JSONObject();
				protocolObj.put("pID", 6201);
				protocolObj.put("memID", memID);
				protocolObj.put("action", action);
								
				protocolObj.put("groupID", groupIDs[0]);
				protocolObj.put("contactID", contactIDs[0]);
				
				jsonArray.put(protocolObj);
    		}
    	
    	} else {
				JSONObject protocolObj = new JSONObject();
				protocolObj.put("pID", 6201);
				protocolObj.put("memID", memID);
				protocolObj.put("action", action);
								
				if ((action == 1) || (action == 2)) {
					if (action == 2) {
						protocolObj.put("groupID", groupIDs[0]);
					}
					
					protocolObj.put("groupName", name);
					protocolObj.put("groupDesc", description);
					protocolObj.put("type", type);
					protocolObj.put("iconID", iconID);
				}
			
				jsonArray.put(protocolObj);
    	}
    	jsonObj.put("protocols", jsonArray);
    	return jsonObj;
	}
    
    /**
     * Wrapped device-identity request (pID 1253). It carries the IMSI and IMEI that MediaFileUtils
     * reads through the given Context.
     */
    public static JSONObject buildDeviceInfo(Context context) throws JSONException {
    	JSONObject jsonObj = new JSONObject();
    	JSONArray jsonArray = new JSONArray();
    	
    	JSONObject protocolObj = new JSONObject();
    	protocolObj.put("pID", 1253);
    	protocolObj.put("imsi", MediaFileUtils.getImsi(context));
    	protocolObj.put("imei", MediaFileUtils.getImei(context));
    	jsonArray.put(protocolObj);
    	
    	jsonObj.put("protocols", jsonArray);
    	
    	return jsonObj;
    }
    
    /**
     * Token-based registration under pID 1221, the same pID buildLoginRequest uses. This one sends
     * "cmnToken" with "cmnID" 1 instead of "md5" and "username". "deviceType" is fixed at 0.
     */
    public static JSONObject buildDeviceRegistration(Context context, String token) throws JSONException {
    	JSONObject jsonObj = new JSONObject();
    	JSONArray jsonArray = new JSONArray();
    	
    	JSONObject protocolObj = new JSONObject();
    	protocolObj.put("pID", 1221);
    	protocolObj.put("deviceType", 0);
    	protocolObj.put("cmnToken", token);
    	protocolObj.put("cmnID", 1);
    	protocolObj.put("deviceName", MediaFileUtils.getDeviceModel());
    	protocolObj.put("clientVersion", MediaFileUtils.getAppVersionName(context));
    	// The gate tests the static field, but the value sent is what MediaFileUtils returns for
    	// the Context at call time.
    	if (simMcc != -1) {
    		protocolObj.put("mcc", MediaFileUtils.getMobileCountryCode(context));
    	}
    	if (simMnc != -1) {
    		protocolObj.put("mnc", MediaFileUtils.getMobileNetworkCode(context));
    	}
    	
    	jsonArray.put(protocolObj);
    	
    	jsonObj.put("protocols", jsonArray);
    	return jsonObj;
    }
    
    /**
     * Credential login (pID 1221) that sends the username together with an MD5 digest in place of
     * a second raw value. It also sends the device model, the app version and the gated carrier
     * codes.
     */
    public static JSONObject buildLoginRequest(Context context, String memUser, String membName) throws JSONException {
    	// The username is lowercased before hashing, so the digest ignores its case. For example,
    	// "Bob" with membName "x" hashes "bobx". membName is hashed as given. A null memUser
    	// throws NullPointerException here.
    	String memPass = Md5Util.md5Hex(memUser.toLowerCase() + membName);
    	
    	JSONObject jsonObj = new JSONObject();
    	JSONArray jsonArray = new JSONArray();
    	
    	JSONObject protocolObj = new JSONObject();
    	protocolObj.put("pID", 1221);
    	protocolObj.put("deviceType", 0);
    	protocolObj.put("md5", memPass);
    	protocolObj.put("username", memUser);
    	protocolObj.put("deviceName", MediaFileUtils.getDeviceModel());
    	protocolObj.put("clientVersion", MediaFileUtils.getAppVersionName(context));
    	
    	if (simMcc != -1) {
    		protocolObj.put("mcc", MediaFileUtils.getMobileCountryCode(context));
    	}
    	if (simMnc != -1) {
    		protocolObj.put("mnc", MediaFileUtils.getMobileNetworkCode(context));
    	}
    	
    	jsonArray.put(protocolObj);
    	
    	jsonObj.put("protocols", jsonArray);
    	return jsonObj;
    }
    
    /**
     * Email verification (pID 1211). memUser goes under "email", memPass under "aes" and the AES
     * argument under "reqTicketID". It also sends the same device, version and carrier fields as
     * login.
     */
    public static JSONObject buildEmailVerification(Context context, String memUser, String memPass, String AES) throws JSONException {
    	JSONObject jsonObj = new JSONObject();
    	JSONArray jsonArray = new JSONArray();
    	JSONObject protocolObj = new JSONObject();
    	protocolObj.put("pID", 1211);
    	protocolObj.put("email", memUser);
    	protocolObj.put("aes", memPass);
    	protocolObj.put("reqTicketID", AES);
    	protocolObj.put("deviceType", 0);
    	protocolObj.put("deviceName", MediaFileUtils.getDeviceModel());
    	protocolObj.put("clientVersion", MediaFileUtils.getAppVersionName(context));
    	
    	if (simMcc != -1) {
    		protocolObj.put("mcc", MediaFileUtils.getMobileCountryCode(context));
    	}
    	if (simMnc != -1) {
    		protocolObj.put("mnc", MediaFileUtils.getMobileNetworkCode(context));
    	}
    	
    	jsonArray.put(protocolObj);
    	
    	jsonObj.put("protocols", jsonArray);
    	return jsonObj;
	}
    
    /**
     * Wrapped email check (pID 1223) that carries only the address.
     */
    public static JSONObject buildEmailCheck(String email) throws JSONException {
    	JSONObject jsonObj = new JSONObject();
    	JSONArray jsonArray = new JSONArray();
    	
    	JSONObject protocolObj = new JSONObject();
    	protocolObj.put("pID", 1223);
    	protocolObj.put("email", email);
    	jsonArray.put(protocolObj);
    	
    	jsonObj.put("protocols", jsonArray);
    	
    	return jsonObj;
    }
    
    /**
     * Partial profile update (pID 3121). Each null argument is left out, so the server can tell
     * which fields the caller wants changed. For example, only memName non-null sends just
     * "memName" besides the IDs.
     */
    public static JSONObject buildProfileUpdate(String memName, String statusText, JSONArray phoneNos, int memID) throws JSONException {
    	JSONObject jsonObj = new JSONObject();
    	JSONArray jsonArray = new JSONArray();
    	
    	JSONObject protocolObj = new JSONObject();
    	protocolObj.put("pID", 3121);
    	protocolObj.put("memID", memID);
    	
    	if (memName != null) {
    		protocolObj.put("memName", memName);
    	}
    	if (statusText != null) {
    		protocolObj.put("personalMsg", statusText);
    	}
    	if (phoneNos != null) {
    		protocolObj.put("phoneNos", phoneNos);
    	}
    	jsonArray.put(protocolObj);
    	
    	jsonObj.put("protocols", jsonArray);
    	return jsonObj;
    }
    
    /**
     * Multi-recipient message: pID 5000, like buildSendMessage, but wrapped in "protocols" and
     * with a "desIDs" array instead of a single "desID".
     */
    public static JSONObject buildMessageSendToMany(String msgID, JSONArray desIDs, String msg, int memId) throws JSONException {
    	JSONObject jsonObj = new JSONObject();
    	JSONArray jsonArray = new JSONArray();
    	
    	JSONObject protocolObj = new JSONObject();
    	protocolObj.put("pID", 5000);
    	protocolObj.put("msgID", msgID);
    	protocolObj.put("desIDs", desIDs);
    	protocolObj.put("content1", msg);
		protocolObj.put("msgType", 0);
    	protocolObj.put("memID", memId);
    	
    	jsonArray.put(protocolObj);
    	jsonObj.put("protocols", jsonArray);
    	
    	return jsonObj;
    }
    
    /**
     * First page of web notifications: ID 0, a "limit" of 20 and "action" 1.
     * buildWebNotificationPage is the same request with a caller-chosen starting ID.
     */
    public static JSONObject buildWebNotificationList(int memID) throws JSONException {
    	JSONObject jsonObj = new JSONObject();
    	JSONArray jsonArray = new JSONArray();
    	
    	JSONObject protocolObj = new JSONObject();
    	protocolObj.put("pID", 10301);
    	protocolObj.put("memID", memID);
    	protocolObj.put("webnotificationID", 0);
    	protocolObj.put("limit", 20);
    	protocolObj.put("action", 1);
    	
    	
    	jsonArray.put(protocolObj);
    	
    	jsonObj.put("protocols", jsonArray);
    	return jsonObj;
    }
    
    public static JSONObject buildWebNotificationPage(int memID, int webnotificationID) throws JSONException {
    	JSONObject jsonObj = new JSONObject();
    	JSONArray jsonArray = new JSONArray();
    	
    	JSONObject protocolObj = new JSONObject();
    	protocolObj.put("pID", 10301);
    	protocolObj.put("memID", memID);
    	protocolObj.put("webnotificationID", webnotificationID);
    	protocolObj.put("limit", 20);
    	protocolObj.put("action", 1);
    	
    	
    	jsonArray.put(protocolObj);
    	
    	jsonObj.put("protocols", jsonArray);
    	return jsonObj;
    }
    
    /**
     * Marks a single notification as read (pID 10303). buildWebNotificationClear uses the same pID
     * with "deleteAll" true instead of an ID.
     */
    public static JSONObject buildWebNotificationMarkRead(int memID, int webNotificationID) throws JSONException {
    	JSONObject jsonObj = new JSONObject();
    	JSONArray jsonArray = new JSONArray();
    	
    	JSONObject protocolObj = new JSONObject();
    	protocolObj.put("pID", 10303);
    	protocolObj.put("memID", memID);
    	protocolObj.put("webnotificationID", webNotificationID);   	
    	
    	
    	jsonArray.put(protocolObj);
    	
    	jsonObj.put("protocols", jsonArray);
    	return jsonObj;
    }
    
    public static JSONObject buildWebNotificationClear(int memID) throws JSONException {
    	JSONObject jsonObj = new JSONObject();
    	JSONArray jsonArray = new JSONArray();
    	
    	JSONObject protocolObj = new JSONObject();
    	protocolObj.put("pID", 10303);
    	protocolObj.put("memID", memID);
    	protocolObj.put("deleteAll", true);   	
    	
    	
    	jsonArray.put(protocolObj);
    	
    	jsonObj.put("protocols", jsonArray);
    	return jsonObj;
    }
    
    /**
     * Builds one contact operation (pID 3211) per array slot, skipping a slot only when its ID is
     * not positive and sKey is null. For example, contactID {0, 7} with sKey "k" gives {sKey} and
     * {contactID 7, sKey}. With sKey null it gives just {contactID 7}.
     */
    public static JSONObject buildContactRemove(int memID, String sKey, int[] contactID, int action) throws JSONException {
    	JSONObject jsonObj = new JSONObject();
    	JSONArray jsonArray = new JSONArray();
    	
    	for (int i = 0 ; i < contactID.length ; i++) {
    		if (contactID[i] > 0 || sKey != null) {
    			JSONObject protocolObj = new JSONObject();
    			protocolObj.put("pID", 3211);
		    	protocolObj.put("memID", memID);
		    	if (contactID[i] > 0) {
		    		protocolObj.put("contactID", contactID[i]);
		    	}
		    	if (sKey != null) {
		    		protocolObj.put("sKey", sKey);
		    	}
		    	protocolObj.put("action", action);   	
		    	
		    	
		    	jsonArray.put(protocolObj);
    		}
    	}
    	
    	jsonObj.put("protocols", jsonArray);
    	return jsonObj;
    }
    
    /**
     * Contact sync (pID 3501) from a prebuilt phoneContacts array. A "communities" array holding
     * one entry with "cmnID" 1 is attached only when allContactIDs is non-null, with the string
     * sent as "cmnToken".
     */
    public static JSONObject buildContactSync(int memID, String allContactIDs, JSONArray phoneContacts) throws JSONException {
    	JSONObject jsonObj = new JSONObject();
    	JSONArray jsonArray = new JSONArray();
    	JSONObject protocolObj = new JSONObject();
    	protocolObj.put("pID", 3501);
    	protocolObj.put("memID", memID);
		protocolObj.put("phoneContacts", phoneContacts);
		if (allContactIDs != null) {
			JSONArray communities = new JSONArray();
			JSONObject communitiy = new JSONObject();
			communitiy.put("cmnID", 1);
			communitiy.put("cmnToken", allContactIDs);
			communities.put(communitiy);
			protocolObj.put("communities", communities);
		}
    	jsonArray.put(protocolObj);
    	jsonObj.put("protocols", jsonArray);
    	
    	return jsonObj;
    }

	/**
	 * Wrapped group device request (pID 6101) with "deviceType" fixed at 0.
	 */
	public static JSONObject buildGroupDeviceRequest(int memID, int groupID) throws JSONException {
		JSONObject jsonObj = new JSONObject();
		JSONArray jsonArray = new JSONArray();

		JSONObject protocolObj = new JSONObject();
		protocolObj.put("pID", 6101);
		protocolObj.put("memID", memID);
		protocolObj.put("groupID", groupID);
		protocolObj.put("deviceType", 0);

		jsonArray.put(protocolObj);
		jsonObj.put("protocols", jsonArray);
		return jsonObj;
	}
    
    /**
     * Folder removal (pID 3301, "action" 3). -1 means no folder, and "folderID" is then left out.
     */
    public static JSONObject buildContactFolderRemove(int memID, int contactID, int folderID) throws JSONException {
    	JSONObject jsonObj = new JSONObject();
    	JSONArray jsonArray = new JSONArray();
    	
    		JSONObject protocolObj = new JSONObject();
    		protocolObj.put("pID", 3301);
	    	protocolObj.put("memID", memID);
	    	protocolObj.put("contactID", contactID);
			if (folderID != -1) {
				protocolObj.put("folderID", folderID);
			}
			protocolObj.put("action", 3);
	    	
	    	
	    	jsonArray.put(protocolObj);
    	
    	jsonObj.put("protocols", jsonArray);
    	return jsonObj;
    }
    
    /**
     * Feed page request (pID 4001) with a fixed "limit" of 20. feedID and action come from the
     * caller and pick the page and its direction.
     */
    public static JSONObject buildFeedList(int memID, int feedType, int feedID, int action) throws JSONException {
    	JSONObject jsonObj = new JSONObject();
    	JSONArray jsonArray = new JSONArray();
    	
    	JSONObject protocolObj = new JSONObject();
    	protocolObj.put("pID", 4001);
    	protocolObj.put("memID", memID);
    	protocolObj.put("type", feedType);
    	protocolObj.put("limit", 20);
		protocolObj.put("feedID", feedID);
		protocolObj.put("action", action);
    	jsonArray.put(protocolObj);
    	
    	jsonObj.put("protocols", jsonArray);
    	return jsonObj;
    }

	/**
	 * One of four builders that share pID 4301. They differ in which argument fills each key and
	 * in the "type" value; here "type", "contentType" and "feedID" come straight from the first
	 * three ints after memID.
	 */
	public static JSONObject buildFeedAttachmentRequest(int memID, int groupID, int contentType, int fileType, int attachID) throws JSONException {
		JSONObject jsonObj = new JSONObject();
		JSONArray jsonArray = new JSONArray();

		JSONObject protocolObj = new JSONObject();
		protocolObj.put("pID", 4301);
		protocolObj.put("memID", memID);
		protocolObj.put("type", groupID);
		protocolObj.put("contentType", contentType);
		protocolObj.put("feedID", fileType);
		protocolObj.put("attachmentID", attachID);
		jsonArray.put(protocolObj);

		jsonObj.put("protocols", jsonArray);
		return jsonObj;
	}
    
    /**
     * Group feed page: pID 4001 with "type" fixed at 21 and the caller's feedType sent as
     * "contentType".
     */
    public static JSONObject buildGroupFeedList(int groupID, int memID, int feedType, int feedID, int action, int limit) throws JSONException {
    	JSONObject jsonObj = new JSONObject();
    	JSONArray jsonArray = new JSONArray();
    	
    	JSONObject protocolObj = new JSONObject();
    	protocolObj.put("pID", 4001);
    	protocolObj.put("type", 21);
    	protocolObj.put("groupID", groupID);
    	protocolObj.put("memID", memID);
    	protocolObj.put("contentType", feedType);
    	// A limit of 0 or less leaves the key out rather than sending it.
    	if (limit > 0) {
    		protocolObj.put("limit", limit);
    	}
		protocolObj.put("feedID", feedID);
		protocolObj.put("action", action);
    	jsonArray.put(protocolObj);
    	
    	jsonObj.put("protocols", jsonArray);
    	return jsonObj;
    }
    
    /**
     * Wrapped comment post (pID 4201). The comment text goes under "message" and feedsVerCode
     * under "clientRefID".
     */
    public static JSONObject buildFeedComment(int memID, int groupID, int feedType, int feedID, String feedComment, int feedsVerCode) throws JSONException {
    	JSONObject jsonObj = new JSONObject();
    	JSONArray jsonArray = new JSONArray();
    	JSONObject protocolObj = new JSONObject();
    	protocolObj.put("pID", 4201);
    	protocolObj.put("memID", memID);
    	protocolObj.put("feedID", groupID);
    	protocolObj.put("type", feedType);
    	protocolObj.put("contentType", feedID);
    	protocolObj.put("message", feedComment);
    	protocolObj.put("clientRefID", feedsVerCode);
    	jsonArray.put(protocolObj);
    	
    	jsonObj.put("protocols", jsonArray);
    	
    	return jsonObj;
    }
    
    /**
     * Wrapped topic post (pID 4221) carrying text, score, place and coordinates. The coordinates
     * are doubles, so a NaN or infinite value makes org.json throw JSONException.
     */
    public static JSONObject buildTopicPost(int memID, int type, Byte topicType, String topicCategory, String topicScore, double latitude, double longitude, String locationName, int contentType, String topicText1, String topicText2, int clientRefID, int feedID) throws JSONException {
    	JSONObject jsonObj = new JSONObject();
    	JSONArray jsonArray = new JSONArray();
    	JSONObject protocolObj = new JSONObject();
    	protocolObj.put("pID", 4221);
    	protocolObj.put("groupID", memID);
    	protocolObj.put("memID", type);
    	protocolObj.put("type", topicType);
    	protocolObj.put("topicText", topicCategory);
    	protocolObj.put("latitude", latitude);
    	protocolObj.put("longitude", longitude);
    	protocolObj.put("locationName", locationName);
    	protocolObj.put("score", topicScore);
    	
    	protocolObj.put("clientRefID", clientRefID);
    	protocolObj.put("contentType", contentType);
    	protocolObj.put("content1", topicText1);
    	protocolObj.put("content2", topicText2);
    	// "feedID" is sent only when positive, so 0 or less omits it.
    	if (feedID > 0) {
        	protocolObj.put("feedID", feedID);
    	}
    	jsonArray.put(protocolObj);
    	
    	jsonObj.put("protocols", jsonArray);
    	
    	return jsonObj;
    }
    
    /**
     * Wrapped feed action (pID 8001). "feedID" and "commentID" are each sent only when positive.
     * For example, commentID 0 targets the feed itself, with no "commentID" key.
     */
    public static JSONObject buildFeedActionRequest(int feedType, int contentType, int commentID, int action, int memID, int feedID) throws JSONException {
    	JSONObject jsonObj = new JSONObject();
    	JSONArray jsonArray = new JSONArray();
    	
    	JSONObject protocolObj = new JSONObject();
    	protocolObj.put("pID", 8001);
    	protocolObj.put("type", feedType);
    	protocolObj.put("contentType", contentType);
		if (feedID > 0) {
			protocolObj.put("feedID", feedID);
		}
		if (commentID > 0) {
			protocolObj.put("commentID", commentID);
		}
		protocolObj.put("action", action);
    	protocolObj.put("memID", memID);
		protocolObj.put("contentType", contentType);
    	jsonArray.put(protocolObj);
    	
    	jsonObj.put("protocols", jsonArray);
    	return jsonObj;
    }

	/**
	 * pID 4301 with "type" fixed at 21. The second int goes under "contentType" and the third
	 * under "feedID".
	 */
	public static JSONObject buildFeedDeleteRequest(int memID, int feedID, int feedSubID) throws JSONException {
		JSONObject jsonObj = new JSONObject();
		JSONArray jsonArray = new JSONArray();

		JSONObject protocolObj = new JSONObject();
		protocolObj.put("pID", 4301);
		protocolObj.put("memID", memID);
		protocolObj.put("type", 21);
		protocolObj.put("contentType", feedID);
		protocolObj.put("feedID", feedSubID);
		jsonArray.put(protocolObj);

		jsonObj.put("protocols", jsonArray);
		return jsonObj;
	}

	/**
	 * pID 4301 with "contentType" fixed at 0. "attachmentID" is sent only when attachID is
	 * positive.
	 */
	public static JSONObject buildFeedAttachmentAdd(int memID, int contentType, int feedID, int attachID) throws JSONException {
		JSONObject jsonObj = new JSONObject();
		JSONArray jsonArray = new JSONArray();

		JSONObject protocolObj = new JSONObject();
		protocolObj.put("pID", 4301);
		protocolObj.put("memID", memID);
		protocolObj.put("type", contentType);
		protocolObj.put("contentType", 0);
		protocolObj.put("feedID", feedID);
		if (attachID > 0) {
			protocolObj.put("attachmentID", attachID);
		}
		jsonArray.put(protocolObj);

		jsonObj.put("protocols", jsonArray);
		return jsonObj;
	}

	/**
	 * pID 4301 with "type" fixed at 23. The last argument is sent as "commentID".
	 */
	public static JSONObject buildFeedCommentDelete(int memID, int contentType, int feedID, int attachID) throws JSONException {
		JSONObject jsonObj = new JSONObject();
		JSONArray jsonArray = new JSONArray();

		JSONObject protocolObj = new JSONObject();
		protocolObj.put("pID", 4301);
		protocolObj.put("memID", memID);
		protocolObj.put("type", 23);
		protocolObj.put("contentType", contentType);
		protocolObj.put("feedID", feedID);
		protocolObj.put("commentID", attachID);
		jsonArray.put(protocolObj);

		jsonObj.put("protocols", jsonArray);
		return jsonObj;
	}

	/**
	 * Feed page (pID 4001) with a fixed "limit" of 20, where optType is sent as "action".
	 */
	public static JSONObject buildFeedListWithOptions(int groupID, int memID, int feedType, int optType, int contentType, int feedID) throws JSONException {
		JSONObject jsonObj = new JSONObject();
		JSONArray jsonArray = new JSONArray();
    	
    	JSONObject protocolObj = new JSONObject();
    	protocolObj.put("pID", 4001);
    	// feed type 1 is sent without a group
    	if (feedType != 1) {
    		protocolObj.put("groupID", groupID);
    	}
    	protocolObj.put("memID", memID);
    	protocolObj.put("type", feedType);
    	protocolObj.put("limit", 20);
		protocolObj.put("action", optType);
		protocolObj.put("feedID", feedID);
		protocolObj.put("contentType", contentType);
    	jsonArray.put(protocolObj);
    	
    	jsonObj.put("protocols", jsonArray);
    	return jsonObj;
	}

	/**
	 * Flat pID 9000 request with "action" 3, the status counterpart of buildMessageDelete's
	 * "action" 2.
	 */
	public static JSONObject buildMessageStatusUpdate(int memID, String msgID, int destID, int srcID) throws JSONException {
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("pID", 9000);
		jsonObj.put("memID", memID);
		jsonObj.put("msgID", msgID);
		jsonObj.put("srcID", srcID);
		jsonObj.put("desID", destID);
		jsonObj.put("action", 3);
		return jsonObj;
	}

	/**
	 * The groupType argument becomes the pID itself, so it picks the operation and also where the
	 * target ID goes.
	 */
	public static JSONObject buildStatusUpdate(int memID, int groupID, int groupType, int status) throws JSONException {
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("pID", groupType);
		jsonObj.put("memID", memID);
		// 5003 sends the target as "desID" and 6520 sends it as "groupID". Any other value sends
		// no target at all, only "memID" and "status".
		switch(groupType) {
			case 5003:
				jsonObj.put("desID", groupID);
				break;
			case 6520:
				jsonObj.put("groupID", groupID);
				break;
			default:
				break;
		}

		jsonObj.put("status", status);
		return jsonObj;
	}

	/**
	 * Profile setup step (pID 3121) with "wizard" true. It always sends name and phone, unlike the
	 * null-skipping buildProfileUpdate.
	 */
	public static JSONObject buildProfileWizard(int memID, String memName, String phoneNo) throws JSONException {
		JSONObject jsonObj = new JSONObject();
		JSONArray jsonArray = new JSONArray();

		JSONObject protocolObj = new JSONObject();
		protocolObj.put("pID", 3121);
		protocolObj.put("memID", memID);
		protocolObj.put("memName", memName);
		protocolObj.put("phoneNo", phoneNo);
		protocolObj.put("wizard", true);
		jsonArray.put(protocolObj);

		jsonObj.put("protocols", jsonArray);
		return jsonObj;
	}

	/**
	 * Wrapped username change (pID 1227) that sends the new name along with the AES argument under
	 * "aes".
	 */
	public static JSONObject buildUsernameChange(int memId, String newUsername, String AES) throws JSONException {
		JSONObject jsonObj = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		JSONObject protocolObj = new JSONObject();
		protocolObj.put("pID", 1227);
		protocolObj.put("memID", memId);
		protocolObj.put("newUsername", newUsername);
		protocolObj.put("aes", AES);

		jsonArray.put(protocolObj);

		jsonObj.put("protocols", jsonArray);
		return jsonObj;
	}

	/**
	 * Wrapped nearby search (pID 12001) with double coordinates.
	 */
	public static JSONObject buildNearbySearch(int memberId, double latitude, double longitude, String search) throws JSONException {
		JSONObject jsonObj = new JSONObject();
		JSONArray jsonArray = new JSONArray();
    	
    	JSONObject protocolObj = new JSONObject();
    	protocolObj.put("pID", 12001);
    	protocolObj.put("memID", memberId);
    	protocolObj.put("latitude", latitude);
    	protocolObj.put("longitude", longitude);
		// Only the empty string drops the keyword; a null search is still passed to put.
		// buildGroupSearch instead skips only null.
		if (!"".equals(search)){
			protocolObj.put("keyword", search);
		}
    	jsonArray.put(protocolObj);
    	
    	jsonObj.put("protocols", jsonArray);

		return jsonObj;
	}

	/**
	 * Wrapped group search (pID 6001) with a fixed "limit" of 20. A null search leaves the
	 * "keyword" key out.
	 */
	public static JSONObject buildGroupSearch(int memberId, String search) throws JSONException {
		JSONObject jsonObj = new JSONObject();
		JSONArray jsonArray = new JSONArray();

		JSONObject protocolObj = new JSONObject();
		protocolObj.put("pID", 6001);
		protocolObj.put("memID", memberId);
		if (search != null) {
			protocolObj.put("keyword", search);
		}
		protocolObj.put("limit", 20);
		jsonArray.put(protocolObj);

		jsonObj.put("protocols", jsonArray);

		return jsonObj;
	}
    
}
