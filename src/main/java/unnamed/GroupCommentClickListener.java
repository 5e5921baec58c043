/*
 * Handles the two items of the comment screen's options dialog: item 0 views the content and item
 * 1 saves a copy to external storage. Viewing a picture opens DialogImageGroupActivity. Viewing a
 * video plays the local file if present, else shows a cancelable loading message and requests the
 * file, guarded by the activity's video-requested flag that CancelLoadListener clears. Saving
 * reads the whole file and writes it under spriiingfile on mounted storage, with an extension
 * chosen by content type. Any other which value does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.util.Vector;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.DialogImageGroupActivity;
import brirotec.ad.spring.app.GroupCommentActivity;

public final class GroupCommentClickListener implements DialogInterface.OnClickListener {
	
	 final GroupCommentActivity activity;
	 
	 public GroupCommentClickListener(GroupCommentActivity groupCommentActivity) {
	 this.activity = groupCommentActivity;
	 }
	 
	 @Override
	 public final void onClick(DialogInterface dialog, int which) {
			if (which == 0) {
				if (GroupCommentActivity.getContent(activity) instanceof PictureContent) {
					final Activity activity = this.activity;
					// The full path is the content's directory (its title) followed by its file name.
					final String fullPath = GroupCommentActivity.getContent(this.activity).getTitle() + GroupCommentActivity.getContent(this.activity).getFileUrl();
					
					Intent dialogImg = new Intent(activity, DialogImageGroupActivity.class);
					dialogImg.putExtra("path", fullPath);
					activity.startActivity(dialogImg);
				} else if (GroupCommentActivity.getContent(activity) instanceof VideoContent) {
					final String fullPath = GroupCommentActivity.getContent(activity).getTitle() + GroupCommentActivity.getContent(activity).getFileUrl();
					final File videoFile = new File(fullPath);
					
					if (!videoFile.exists()) {
						// An existing progress dialog is closed before the cancelable loading
						// message is shown.
						activity.dismissProgressDialog();
						CancelLoadListener l = new CancelLoadListener(this);
						String tag = this.getClass().getSimpleName();
						
						activity.showCancelableMessage(activity.getString(R.string.msg_please_wait), activity.getString(R.string.msg_loading), l);
						
						// Request the video only once while a download is pending.
						if (!GroupCommentActivity.isVideoRequested(activity)) {
							GroupCommentActivity.setPendingRequestId(
								activity,
								GroupCommentActivity.manager.requestContentFile(GroupCommentActivity.getSpriiingUser(activity), GroupCommentActivity.getContent(activity), true));
							
							// The pending request id is stored in the registry as both key and
							// value.
							activity.registry.put(GroupCommentActivity.getPendingRequestId(activity), GroupCommentActivity.getPendingRequestId(activity));
							GroupCommentActivity.setVideoRequested(activity, true);
						}
					} else {
						// An existing local file is played directly and no request is made.
						ActivityLauncher.openVideo(activity, GroupCommentActivity.getContent(activity));
						
					}
				}
			}
			
			if (which == 1) {
				// Content that is neither picture nor video keeps an empty extension, so the saved
				// name is just the file name.
				String ext = "";
				
				if (GroupCommentActivity.getContent(activity) instanceof PictureContent) {
					ext = ".jpg";
					
				} else if (GroupCommentActivity.getContent(activity) instanceof VideoContent) {
					ext = ".3gp";
				}
				
				final String debugStr1 = "Path - " + GroupCommentActivity.getContent(activity).getTitle();
				MediaFileUtils.doNothing();
				
				final String fullPath = GroupCommentActivity.getContent(activity).getTitle() + GroupCommentActivity.getContent(activity).getFileUrl();
				
				try {
					final Vector<byte[]> filechunks = new Vector<byte[]>();
					// The whole file is read into a single chunk; a read failure jumps to the
					// catch and shows the corrupted notice.
					final byte[] data = MediaFileUtils.readFileBytes(fullPath);
					
					filechunks.add(data);
					
					String sdCard = "";
					String sdCardStatus = Environment.getExternalStorageState();
					
					// Only a read-write mount sets sdCard; read-only or absent storage shows a
					// toast and leaves sdCard empty, which skips the save below.
					if (sdCardStatus.equals(Environment.MEDIA_MOUNTED)) {
						sdCard = Environment.getExternalStorageDirectory().getPath();
						final String debugStr = "Media Mounted:\n" + sdCard;
						
						sdCard = Environment.getExternalStorageDirectory().getPath();
						
					} else if (sdCardStatus.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
						final String debugStr2 = "Media (Read Only) Mounted:\n" + Environment.getExternalStorageDirectory().getPath();
						
						Toast.makeText(GroupCommentActivity.getActivityContext(activity), debugStr2, Toast.LENGTH_SHORT).show();
						
					} else {
						Toast.makeText(GroupCommentActivity.getActivityContext(activity), "No Media Mounted!\n", Toast.LENGTH_SHORT).show();
					}
					
					if (sdCard.length() > 0) {
						final String saveDir = sdCard + "/spriiingfile/";
						
						// Get the filename from the path.
						//
						String path = fullPath;
						int index = path.lastIndexOf('/');
						// Example: path /data/files/ab12 of a video gives ab12.3gp in the
						// spriiingfile folder on external storage.
						String fname = path.substring(index + 1);
						
						// Add the extension.
						//
						fname += ext;
						
						// saveChunks reports success as a boolean; false shows the same notice as
						// an exception does.
						if (MediaFileUtils.saveChunks(saveDir, fname, filechunks)) {
							Toast.makeText(GroupCommentActivity.getActivityContext(activity), SpriiingStrings.fileSavedNotice, Toast.LENGTH_SHORT).show();
							
						} else {
							Toast.makeText(GroupCommentActivity.getActivityContext(activity), SpriiingStrings.fileCorruptedNotice, Toast.LENGTH_SHORT).show();
						}
						
					}
					
				} catch (Exception e) {
					Toast.makeText(GroupCommentActivity.getActivityContext(activity), SpriiingStrings.fileCorruptedNotice, Toast.LENGTH_SHORT).show();
				}
			}
	 }
}
