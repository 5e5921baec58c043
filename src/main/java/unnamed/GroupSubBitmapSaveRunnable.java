/*
 * Copies an image file into the app data directory as a JPEG, shrinking it to the panel height if
 * it is wider, then hands the copy to the dialog activity. Nothing happens when the file fails the
 * size limit check. Decoding and write errors are only printed, and the following step still runs:
 * if the shared media progress dialog is still showing, it is dismissed and the dialog activity
 * opens with the copy's path.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;

import brirotec.ad.spring.app.DialogActivity_;
import brirotec.ad.spring.app.GroupSubActivity;

public final class GroupSubBitmapSaveRunnable implements Runnable {
    final GroupSubActivity activity;
    private final File file;

    public GroupSubBitmapSaveRunnable(final GroupSubActivity activity, final File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void run() {
        // For a source at /sdcard/DCIM/a.jpg the copy is written to the data directory as ca.jpg.
        final String dest = this.file.toString();
        if (MediaFileUtils.isFileWithinLimit(dest)) {
            // 47 is '/': the copy is named after the source file
            final String thumb = SpringDatabase.dataDir + "c" + dest.substring(dest.lastIndexOf(47) + 1);
            try {
                // Decodes the full image through the content resolver; a null result skips the
                // write but not the dialog step below.
                Bitmap inbm = MediaStore.Images.Media.getBitmap(this.activity.getContentResolver(), Uri.fromFile(this.file));
                if (inbm != null) {
                    // Only the width is compared with the panel height; with a panel height of
                    // 480, a 1024-wide image is scaled down while a 400-wide image is kept as is.
                    if (inbm.getWidth() > GroupSubActivity.getPanelHeight(this.activity)) {
                        inbm = MediaFileUtils.scaleToFit(inbm, GroupSubActivity.getPanelHeight(this.activity));
                    }
                    // Creates the data directory before the stream opens so the first save does
                    // not fail on a missing folder.
                    MediaFileUtils.ensureDirectory(SpringDatabase.dataDir);
                    final FileOutputStream out = new FileOutputStream(new File(thumb));
                    try {
                        // JPEG quality is 95 out of 100; the finally block closes the stream even
                        // if compression throws.
                        inbm.compress(Bitmap.CompressFormat.JPEG, 95, out);
                    } finally {
                        out.close();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // A progress dialog that is still showing means the user is still waiting; if it was
            // dismissed or cancelled, the copy is kept but nothing opens.
            if (GroupSubActivity.getMediaProgress() != null && GroupSubActivity.getMediaProgress().isShowing()) {
                GroupSubActivity.getMediaProgress().dismiss();
                try {
                    final Intent webIntent = new Intent(GroupSubActivity.getInstance(), DialogActivity_.class);
                    // The extras carry type 17, the copy's path and an ity_id of 1, and the result
                    // comes back under request code 20.
                    webIntent.putExtra("type", 17);
                    webIntent.putExtra("path", thumb);
                    webIntent.putExtra("ity_id", 1);
                    this.activity.startActivityForResult(webIntent, 20);
                } catch (Exception ex2) {
                    final String message = "onActivityResult error - " + ex2.toString();
                    MediaFileUtils.doNothing();
                }
            }
        }
    }
}
