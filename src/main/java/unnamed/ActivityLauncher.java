/*
 * Static helpers that open other screens: each builds an Intent for a target activity, attaches
 * the given objects as extras and starts it from the caller's activity. The group topic helper
 * first shows a loading dialog that a ProgressDialogThread closes after five seconds, and opens
 * the screen only when the GROUP_COMMENT setting is off. The feed helper sends an optional profile
 * picture as JPEG bytes, and the video helper hands a local file to an installed video viewer.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;

import brirotec.ad.spring.app.ChatActivity;
import brirotec.ad.spring.app.FeedCommentActivity;
import brirotec.ad.spring.app.GroupCommentActivity;
import brirotec.ad.spring.app.GroupSubActivity;
import brirotec.ad.spring.app.GroupTopicCommentActivity;
import brirotec.ad.spring.app.SpringApp;

/**
 *ActivityLauncher
 */
public final class ActivityLauncher {
	public static void openChat(Activity activity, int memId){
		Intent myIntent = new Intent(activity, ChatActivity.class);
        // Extras are found by key, so each key string here must match the one the receiving
        // activity reads.
        myIntent.putExtra("mem_id", memId);
        activity.startActivity(myIntent);
	}
	
	public static void openGroupComment(Activity activity, FeedItem contentItem){
		Intent myIntent = new Intent(activity, GroupCommentActivity.class);
        myIntent.putExtra("content", contentItem);
        activity.startActivity(myIntent);
	}
	
	public static void openGroup(Activity activity, ChatGroup topiclist) {
		Intent i = new Intent(activity, GroupSubActivity.class);	
		i.putExtra("group", topiclist);
		activity.startActivity(i);
	}
	
	public static void openGroupTopicComment(Activity activity, ChatGroup topiclist, FeedItem contentItem){
		ProgressDialog progressDialog = null;
		progressDialog = ProgressDialog.show(activity, "", "Loading. Please wait...", true);
		new ProgressDialogThread(progressDialog).start();
		ServiceManager settings = ServiceManager.getInstance(SpringApp.getAppContext());
	 	// When the setting is enabled no screen is started and only the loading dialog appears.
	 	if(!settings.isSettingEnabled(AlertType.GROUP_COMMENT)) {
			try {
	    		Intent nextIntent = new Intent(activity, GroupTopicCommentActivity.class);
				nextIntent.putExtra("group", topiclist);
				nextIntent.putExtra("story", contentItem);
				// SINGLE_TOP reuses the comment screen if it is already on top instead of stacking
				// a copy.
				nextIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
				activity.startActivity(nextIntent);
			} catch (Exception e) {
				e.printStackTrace();
			}
	 	}
	}
	
	public static void openFeedComment(Activity activity, Bitmap img, FeedPage contentItem){
		Intent i = new Intent(activity, FeedCommentActivity.class);
		byte[] bytes = null;
 		if(img!=null) {
 			ByteArrayOutputStream stream = new ByteArrayOutputStream();
 			// Quality 100 keeps the most detail at the largest byte size; with a null image the
 			// extra is absent.
 			img.compress(Bitmap.CompressFormat.JPEG, 100, stream);
 			bytes = stream.toByteArray();
 			i.putExtra("feed_profile_pic", bytes);
 		}
	 	i.putExtra("feed", contentItem);
	 	activity.startActivity(i);
	}
	
	public static void openVideo(Activity activity, FeedItem contentItem){
		// The path is the title and file URL joined as they are, so a title of "dir/" and a URL of
		// "clip.mp4" give "dir/clip.mp4".
		File file = new File(contentItem.getTitle()+contentItem.getFileUrl());
    	Uri uri = Uri.fromFile(file);
    	Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(android.content.Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "video/*");
        activity.startActivity(intent);
	}
	
	
}
