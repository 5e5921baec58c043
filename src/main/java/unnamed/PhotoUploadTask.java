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

	@Override
	public final void run() {
		if (ProfileActivity.getAvatarBitmap(this.activity) != null
				|| ProfileActivity.getCoverBitmap(this.activity) != null) {
			try {
				byte[] imageBytes;
				String url;
				if (ProfileActivity.getAvatarBitmap(this.activity) != null) {
					ByteArrayOutputStream avatarStream = new ByteArrayOutputStream();
					ProfileActivity.getAvatarBitmap(this.activity).compress(
							Bitmap.CompressFormat.JPEG, 100, avatarStream);
					imageBytes = avatarStream.toByteArray();
					File avatarFile = new File(
							Environment.getExternalStorageDirectory()
									+ File.separator + "Profile.jpg");
					avatarFile.createNewFile();
					
					new FileOutputStream(avatarFile)
							.write(avatarStream.toByteArray());
					String picUrl = avatarFile.toString();
					if (ProfileActivity.getAvatarBitmap(this.activity) != null) {
						// upload the avatar to the web service
						url = "http://"
								+ "service.example"
								+ "/cgi/app/profilepicUpdate.ashx?memID="
								+ ProfileActivity.getProfileRecord(
										this.activity).getId()
								+ "&iscover=false";
						ProfileActivity.setPhotoPath(this.activity,
								ProfileActivity.getFileHelper(this.activity)
										.uploadPicture(url, picUrl));
						ProfileActivity.clearAvatarDialogOpen(this.activity);
						if (ProfileActivity.getPhotoPath(this.activity) != null) {
							MediaFileUtils.saveScaledImage(
									SpringDatabase.imageDir,
									"pp_"
											+ ProfileActivity
													.getProfileRecord(
															this.activity).getId(), imageBytes,
									ProfileActivity
											.getImageQuality(this.activity));
						} else {
							Toast.makeText(
									ProfileActivity
											.getActivityContext(this.activity),
									SpriiingStrings.connectionFailure, 1);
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

					new FileOutputStream(coverFile)
							.write(coverStream.toByteArray());
					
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
							MediaFileUtils.saveScaledImage(
									SpringDatabase.imageDir,
									"ppc_"
											+ ProfileActivity
													.getProfileRecord(
															this.activity).getId(), imageBytes, 0.0F);
						} else {
							Toast.makeText(
									ProfileActivity
											.getActivityContext(this.activity),
									SpriiingStrings.connectionFailure, 1);
						}
					}
				}

				if (ProfileActivity.getProgressDialog(this.activity) != null
						&& ProfileActivity.getProgressDialog(this.activity)
								.isShowing()) {
					ProfileActivity.getProgressDialog(this.activity).dismiss();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				this.activity.finish();
			}

		}
	}
}
