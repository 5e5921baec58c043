/*
 * Takes an image picked through the given intent and rejects it if it fails the size check.
 * Otherwise it decodes a scaled copy, writes it as a JPEG into the data directory and, if the
 * progress dialog is still showing, opens DialogActivity_ on the copy with request code 20. A size
 * failure is reported by posting ImageSaveFailToastRunnable to the activity's handler.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;

import brirotec.ad.spring.app.DialogActivity_;
import brirotec.ad.spring.app.GroupContentActivity;

public final class SaveImageRunnable implements Runnable {
	
	final GroupContentActivity activity;
	private final Intent intent;
	
	public SaveImageRunnable(GroupContentActivity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}
	
	@Override
	public final void run() {
		Uri uri = intent.getData();
		final String filePath = MediaFileUtils.getFilePathFromUri(GroupContentActivity.getActivity(activity), uri);
		
		if (MediaFileUtils.isFileWithinLimit(filePath)) {
			// The name after the last slash gets a c prefix and an underscore suffix, so
			// /sdcard/DCIM/p1.jpg becomes dataDir + "cp1.jpg_".
			final String outFile = SpringDatabase.dataDir + "c" + filePath.substring(filePath.lastIndexOf((int)'/') + 1) + "_";
			Bitmap out = null;
			boolean saved = false;
			
			try {
				Bitmap out2 = MediaFileUtils.decodeScaled(new File(filePath), 320);
				
				// A decoded bitmap still wider than 320 is scaled again to fit 320; otherwise it
				// is used as decoded.
				if (out2 != null && out2.getWidth() > 320) {
					out = MediaFileUtils.scaleToFit(out2, 320);
					
				} else {
					out = out2;
				}
				
				// The directory is made first because FileOutputStream does not create missing
				// parent directories.
				MediaFileUtils.ensureDirectory(SpringDatabase.dataDir);
				FileOutputStream fos = new FileOutputStream(new File(outFile));
				
				try {
					// JPEG at quality 90; saved stays false if compress returns false or anything
					// in the try throws.
					saved = out.compress(Bitmap.CompressFormat.JPEG, 90, fos);
				} finally {
					fos.close();
				}
				
			} catch (Exception excpet) {
				excpet.printStackTrace();
			}
			
			// If the progress dialog is no longer showing, nothing further happens; a failed save
			// dismisses it without opening the next screen.
			if (GroupContentActivity.getProgressDialog() != null && GroupContentActivity.getProgressDialog().isShowing()) {
				GroupContentActivity.getProgressDialog().dismiss();
				
				if (!saved) {
					return;
				}
				
				try {
					final Intent intent = new Intent(GroupContentActivity.getActivity(activity), DialogActivity_.class);
					intent.putExtra("type", 17);
					intent.putExtra("path", outFile);
					intent.putExtra("ity_id", 1);
					activity.startActivityForResult(intent, 20);
					
				} catch (Exception e) {
					final String errMsg = "onActivityResult error - " + e.toString();
					MediaFileUtils.doNothing();
				}
			}
			
		} else {
			GroupContentActivity.getHandler(activity).post(new ImageSaveFailToastRunnable(this));
		}
	}
}
