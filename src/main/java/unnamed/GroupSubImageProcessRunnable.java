/*
 * Processes an image picked in the group screen, running off the UI thread. It resolves the picked
 * URI to a file path, rejects files that fail the size limit, decodes and shrinks the image to the
 * panel height, and writes a JPEG copy into the data directory. Failures go back through the
 * activity's handler as toast runnables that also dismiss the media progress dialog. On success,
 * the dialog activity opens with the copy's path, but only while the progress dialog is still up.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import brirotec.ad.spring.app.DialogActivity_;
import brirotec.ad.spring.app.GroupSubActivity;

public final class GroupSubImageProcessRunnable implements Runnable {

    final GroupSubActivity activity;
    private final Intent intent;

    public GroupSubImageProcessRunnable(final GroupSubActivity activity, final Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void run() {
        try {
            Bitmap bmp = null;
            // The intent is the picker's result, and its data URI identifies the chosen image.
            final Uri originalUri = this.intent.getData();
            final String dest = MediaFileUtils.getFilePathFromUri(GroupSubActivity.getInstance(), originalUri);
            if (!MediaFileUtils.isFileWithinLimit(dest)) {
                // The size-limit toast is posted to the activity's handler so it shows on the UI
                // thread, and the method returns without writing anything.
                GroupSubActivity.getHandler(this.activity).post(new GroupSubImageErrorToastRunnable(this));
                return;
            }
            // 47 is '/': the copy is named after the source file
            final String thumb = SpringDatabase.dataDir + "c" + dest.substring(dest.lastIndexOf(47) + 1);
            try {
                // Decoding already receives the panel height as a bound; the width check after it
                // rescales if the decoded image is still wider.
                bmp = MediaFileUtils.decodeScaled(new File(dest), GroupSubActivity.getPanelHeight(this.activity));
                // With a panel height of 600, a decoded width of 800 triggers a second scale,
                // while a width of 600 or less is written unchanged.
                if (bmp != null && bmp.getWidth() > GroupSubActivity.getPanelHeight(this.activity)) {
                    bmp = MediaFileUtils.scaleToFit(bmp, GroupSubActivity.getPanelHeight(this.activity));
                }
                MediaFileUtils.ensureDirectory(SpringDatabase.dataDir);
                final FileOutputStream out = new FileOutputStream(new File(thumb));
                try {
                    // A false return from compress is turned into an IOException, so a failed
                    // write takes the same catch path as a thrown error.
                    if (!bmp.compress(Bitmap.CompressFormat.JPEG, 95, out)) {
                        throw new IOException("compress failed");
                    }
                } finally {
                    // Closed in finally so the file handle is released whether the write succeeds
                    // or fails.
                    out.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                // Returning after the post means the dialog activity never opens when the copy was
                // not written.
                GroupSubActivity.getHandler(this.activity).post(new GroupSubImageExceptionToastRunnable(this));
                return;
            }
            // Opens only if the user is still waiting on the progress dialog; if it was closed,
            // the copy stays but nothing opens.
            if (GroupSubActivity.getMediaProgress() != null && GroupSubActivity.getMediaProgress().isShowing()) {
                GroupSubActivity.getMediaProgress().dismiss();
                try {
                    final Intent webIntent = new Intent(GroupSubActivity.getInstance(), DialogActivity_.class);
                    webIntent.putExtra("type", 17);
                    webIntent.putExtra("path", thumb);
                    webIntent.putExtra("ity_id", 1);
                    // ity_id is 1 for images, and the result returns under request code 20.
                    this.activity.startActivityForResult(webIntent, 20);
                } catch (Exception ex2) {
                    final String message = "onActivityResult error - " + ex2.toString();
                    MediaFileUtils.doNothing();
                }
            }
        } catch (Exception ex3) {
            // Failures outside the inner block, such as in path lookup or the size check, are
            // reported through the same exception toast.
            GroupSubActivity.getHandler(this.activity).post(new GroupSubImageExceptionToastRunnable(this));
        }
    }
}
