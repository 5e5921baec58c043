/*
 * Turns the "feeds" array of a JSON object into a Vector of FeedItem objects, one for each
 * element, in array order. Each item comes from FeedItem.create on contentType. Numeric fields are
 * then copied across, and the three text fields are filled, with content1 passed through
 * serviceManager.decodeText.
 */
package unnamed;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FeedParser {

	public static Vector parseFeeds(ServiceManager serviceManager, JSONObject jsonObject) throws JSONException {
		
		Vector vFeeds = new Vector<FeedItem>();
		
		JSONArray feeds = jsonObject.getJSONArray("feeds");
		
		int count = feeds.length();
		
		for(int i=0;i<count;i++){
			JSONObject feed = feeds.getJSONObject(i);

			// getInt and getLong throw JSONException when a key is missing or not numeric. That
			// aborts the whole parse and discards the items already built.
			FeedItem feedItem = FeedItem.create( feed.getInt("contentType") );
			feedItem.setType(feed.getInt("feedID"));

			feedItem.setServerTimestamp(feed.getLong("timestamp"));

			feedItem.setCommentNum(feed.getInt("commentNum"));
			feedItem.setPageSize(feed.getInt("dislikeNum"));
			feedItem.setMemId(feed.getInt("groupID"));
			feedItem.setPageIndex(feed.getInt("likeNum"));
			feedItem.setOwnerId(feed.getInt("ownerID"));
			feedItem.setFeedId(feed.getInt("feedID"));

			// A JSON null or an absent key becomes an empty string instead of throwing.
			feedItem.setFileUrl(feed.isNull("fileName") ? "" : feed.getString("fileName"));
			feedItem.setContent1(feed.isNull("content1") ? "" : serviceManager.decodeText(feed.getString("content1")));
			feedItem.setText(feed.isNull("content2") ? "" : feed.getString("content2"));

			vFeeds.add(feedItem);
		}
		
		return vFeeds;
	}
	
}
