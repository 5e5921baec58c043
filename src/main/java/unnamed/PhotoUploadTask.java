/*
 * Uploads the profile avatar and cover images held by the profile activity. Each bitmap that is
 * set is compressed to JPEG, written to a fixed file on external storage and uploaded through the
 * activity's file helper. When the upload returns a path, a scaled copy is saved locally; when it
 * does not, a failure toast is shown. Afterwards the progress dialog is dismissed and the activity
 * finished.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import brirotec.ad.spring.app.ProfileActivity;

public final class PhotoUploadTask implements Runnable {
	final ProfileActivity activity;

	public PhotoUploadTask(ProfileActivity activity) {
		this.activity = activity;
	}

	// This runs on a worker thread, so the Toast is made and shown on the UI thread.
	private void showFailure() {
		this.activity.runOnUiThread(new Runnable() {
			@Override
			public final void run() {
				Toast.makeText(ProfileActivity.getActivityContext(activity),
						SpriiingStrings.connectionFailure, Toast.LENGTH_LONG).show();
			}
		});
	}

	@Override
	public final void run() {
		// If neither bitmap is set the task does nothing and does not finish the activity.
		if (ProfileActivity.getAvatarBitmap(this.activity) != null
				|| ProfileActivity.getCoverBitmap(this.activity) != null) {
			try {
				byte[] imageBytes;
				String url;
				// Avatar and cover are handled one after the other, so both upload when both are
				// set, avatar first.
				if (ProfileActivity.getAvatarBitmap(this.activity) != null) {
					ByteArrayOutputStream avatarStream = new ByteArrayOutputStream();
					// Quality 100 for the avatar, against 80 for the cover below.
					ProfileActivity.getAvatarBitmap(this.activity).compress(
							Bitmap.CompressFormat.JPEG, 100, avatarStream);
					imageBytes = avatarStream.toByteArray();
					File avatarFile = new File(
							Environment.getExternalStorageDirectory()
									+ File.separator + "Profile.jpg");
					// createNewFile returns false when the file already exists; the stream below
					// then overwrites it, so each run replaces Profile.jpg.
					avatarFile.createNewFile();
					
					FileOutputStream avatarOut = new FileOutputStream(avatarFile);
					try {
						avatarOut.write(avatarStream.toByteArray());
					} finally {
						avatarOut.close();
					}
					String picUrl = avatarFile.toString();
					if (ProfileActivity.getAvatarBitmap(this.activity) != null) {
						// upload the avatar to the web service
						url = "http://"
								+ "service.example"
								+ "/cgi/app/profilepicUpdate.ashx?memID="
								+ ProfileActivity.getProfileRecord(
										this.activity).getId()
								+ "&iscover=false";
						// photoPath takes the upload result, and a null result counts as failure
						// below; the cover upload later overwrites the same field.
						ProfileActivity.setPhotoPath(this.activity,
								ProfileActivity.getFileHelper(this.activity)
										.uploadPicture(url, picUrl));
						ProfileActivity.clearAvatarDialogOpen(this.activity);
						if (ProfileActivity.getPhotoPath(this.activity) != null) {
							// The local copy is named pp_ plus the member id and uses the
							// activity's image quality.
							MediaFileUtils.saveScaledImage(
									SpringDatabase.imageDir,
									"pp_"
											+ ProfileActivity
													.getProfileRecord(
															this.activity).getId(), imageBytes,
									ProfileActivity
											.getImageQuality(this.activity));
						} else {
							showFailure();
						}
					}
				}

				if (ProfileActivity.getCoverBitmap(this.activity) != null) {
					ByteArrayOutputStream coverStream = new ByteArrayOutputStream();
					ProfileActivity.getCoverBitmap(this.activity).compress(
							Bitmap.CompressFormat.JPEG, 80, coverStream);
					imageBytes = coverStream.toByteArray();
					File coverFile = new File(
							Environment.getExternalStorageDirectory()
									+ File.separator + "Cover.jpg");
					coverFile.createNewFile();

					FileOutputStream coverOut = new FileOutputStream(coverFile);
					try {
						coverOut.write(coverStream.toByteArray());
					} finally {
						coverOut.close();
					}
					
					String coverPicUrl = coverFile.toString();
					if (ProfileActivity.getCoverBitmap(this.activity) != null) {
						url = "http://"
								+ "service.example"
								+ "/cgi/app/profilepicUpdate.ashx?memID="
								+ ProfileActivity.getProfileRecord(
										this.activity).getId()
								+ "&iscover=true";
						ProfileActivity.setPhotoPath(this.activity,
								ProfileActivity.getFileHelper(this.activity)
										.uploadScaledPicture(url, coverPicUrl));
						ProfileActivity.clearCoverDialogOpen(this.activity);
						if (ProfileActivity.getPhotoPath(this.activity) != null) {
							ProfileActivity.getPhotoPath(this.activity);
							// The cover copy uses the prefix ppc_ and a fixed 0.0F as its last
							// argument.
							MediaFileUtils.saveScaledImage(
									SpringDatabase.imageDir,
									"ppc_"
											+ ProfileActivity
													.getProfileRecord(
															this.activity).getId(), imageBytes, 0.0F);
						} else {
							showFailure();
						}
					}
				}

				if (ProfileActivity.getProgressDialog(this.activity) != null
						&& ProfileActivity.getProgressDialog(this.activity)
								.isShowing()) {
					ProfileActivity.getProgressDialog(this.activity).dismiss();
				}
			} catch (Exception e) {
				// Any exception, including an IO failure while writing the files, skips the rest
				// of the uploads, dismisses the progress dialog and shows the failure toast.
				e.printStackTrace();
				if (ProfileActivity.getProgressDialog(this.activity) != null
						&& ProfileActivity.getProgressDialog(this.activity)
								.isShowing()) {
					ProfileActivity.getProgressDialog(this.activity).dismiss();
				}
				showFailure();
			} finally {
				// Runs on success and on failure alike, once an upload has been attempted.
				this.activity.finish();
			}

		}
	}
}
