/*
 * Shows one chat group's details and lets the user join it or, once joined, edit and save it.
 * onCreate reads the group from the "group" extra, fills the views, shows the cached icon or
 * requests a download, and starts QR generation for the group key. Name and description edits come
 * back through onActivityResult with request codes 0 and 1; image picks and crops use codes 4, 5
 * and 2, and the result fills imagePath and pendingBitmap. The action button sends a join (action
 * 6) or save (action 2) request through ServiceManager and keeps the returned requestId.
 * onJsonMessage matches replies against that id, and on a save reply it uploads any pending
 * picture and updates the local group database.
 */
package brirotec.ad.spring.app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brirotec.api.spring.android.encode.EncodeActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.json.JSONObject;

import brirotec.ad.spring.R;

import unnamed.ChatGroup;
import unnamed.Visibility;
import unnamed.UserInfo;
import unnamed.PictureUploader;
import unnamed.SpringDatabase;
import unnamed.MemberDatabase;
import unnamed.PreferenceStore;
import unnamed.SpriiingStrings;
import unnamed.DialogBuilder;
import unnamed.MediaFileUtils;
import unnamed.QrCodeGenerator;
import unnamed.ActivityLink;
import unnamed.CropAppAdapter;
import unnamed.ServiceManager;
import unnamed.SettingKey;
import unnamed.ConnectionListener;
import unnamed.ServiceConnector;
import unnamed.QrCodeHandler;
import unnamed.ChooseItemClickListener;
import unnamed.CancelDeleteUriListener;
import unnamed.GroupDetailConnectionErrorRunnable;
import unnamed.DelayedDialogRunnable;
import unnamed.ShowFinishPromptRunnable;
import unnamed.ShowTextRunnable;
import unnamed.ExitClickListener;
import unnamed.ExitClickListenerB;
import unnamed.GroupDetailNameClickListener;
import unnamed.GroupDetailEditDescListener;
import unnamed.GroupImageOptionListener;
import unnamed.GroupDetailProgressRunnable;
import unnamed.GroupDetailProgressStarter;
import unnamed.GroupDetailDialogDismissListener;

public class GroupDetailActivity extends SpriiingActivity implements
		View.OnClickListener, ConnectionListener {
	private TextView nameView;
	private TextView typeLabel;
	private TextView descView;
	private TextView keyView;

	private LinearLayout nameLayout;
	private LinearLayout descLayout;

	private ImageView groupImage;
	private ImageView actionIcon;
	private boolean isOwner;
	private boolean isPublic;
	private boolean joined;

	private TextView actionLabel;
	private LinearLayout actionLayout;
	private RelativeLayout privacyPanel;

	private AlertDialog imageDialog;
	private AlertDialog infoDialog;
	protected MemberDatabase database;

	private AlertDialog.Builder dialogBuilder;

	private int privacyType;
	private final static String springKeyName = "springkey";

	private ServiceConnector appConfig;
	private PictureUploader uploader;
	private ServiceManager groupService;
	private int groupId;
	private int groupFlags;
	private String groupKey;
	private String requestId;
	private String groupName;
	private String groupDesc;
	private final static int nameRequestCode = 0;
	private final static int descRequestCode = 1;
	private String imagePath;
	private boolean uploadPending;
	private Bitmap pendingBitmap;
	private int mode;

	private Uri cropUri;
	private String uploadResult;
	private ProgressDialog progressDialog;
	private CheckBox checkBox;

	private QrCodeGenerator imageLoader;
	private final Handler handler = new QrCodeHandler(this);

	public GroupDetailActivity() {
		this.imagePath = "";
		this.appConfig = null;
		this.groupDesc = "";
		this.checkBox = null;
		this.mode = 0;
		this.groupImage = null;
		this.uploadPending = false;
		this.isOwner = false;
		this.isPublic = false;
		this.database = null;
		this.groupName = "";
		this.groupKey = "";
		this.groupId = -1;
		this.groupFlags = -1;
		this.pendingBitmap = null;
		this.imageLoader = null;
	}

	/**
	 * Static accessors like this one let code holding an instance read or replace private state
	 * without widening field visibility.
	 */
	public static String getGroupKey(final GroupDetailActivity contextActivity) {
		return contextActivity.groupKey;
	}

	/**
	 * Canonicalizes both paths, so ".." segments and symlinks are resolved before comparing; true
	 * only when the name resolves to a direct child of dir. For example "x" passes, while "../x"
	 * and "a/x" fail because their parent is not base. A null dir is treated as "", which resolves
	 * to the working directory; an IOException yields false.
	 */
	private static boolean isFileInDir(final String dir, final String name) {
		try {
			File base = new File(dir == null ? "" : dir).getCanonicalFile();
			File target = new File(base, name).getCanonicalFile();
			return base.equals(target.getParentFile());
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Offers the image at data to an app that handles the crop action. The result comes back to
	 * onActivityResult with request code 2.
	 */
	private void startImageCrop(final Uri data) {

		ArrayList<ActivityLink> cropAppList = new ArrayList<ActivityLink>();
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setType("image/*");

		// get list of activities
		List<ResolveInfo> listApps = getPackageManager().queryIntentActivities(
				intent, 0);
		// The query runs before data is set, so matches depend on the action and the image MIME
		// type alone.
		int numApps = listApps.size();

		if (numApps == 0) {
			Toast.makeText(this, "Can not find image crop app",
					Toast.LENGTH_SHORT).show();
		} else {
			// set data and some extras
			intent.setData(data);
			// Asks for a square 200x200 crop; return-data makes the result Bundle carry the bitmap
			// under "data", which onActivityResult reads for request code 2.
			intent.putExtra("outputX", 200);
			intent.putExtra("outputY", 200);
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("scale", true);
			intent.putExtra("return-data", true);

			// if only one, auto-select it
			if (numApps == 1) {
				// With exactly one handler there is no chooser; the copy is pinned to that
				// component and started at once.
				Intent singleIntent = new Intent(intent);
				ResolveInfo info = (ResolveInfo) listApps.get(0);
				singleIntent.setComponent(new ComponentName(
						info.activityInfo.packageName, info.activityInfo.name));

				startActivityForResult(singleIntent, 2);

			} else {
				// Each handler gets its own explicit intent copy, so the chooser dialog's item
				// listener can start whichever entry is tapped.
				for (ResolveInfo app : listApps) {
					ActivityLink link = new ActivityLink();

					link.label = getPackageManager().getApplicationLabel(
							app.activityInfo.applicationInfo);
					link.icon = getPackageManager().getApplicationIcon(
							app.activityInfo.applicationInfo);

					Intent mIntent = new Intent(intent);
					mIntent.setComponent(new ComponentName(
							app.activityInfo.packageName, app.activityInfo.name));
					link.intent = mIntent;
					cropAppList.add(link);
				}

				CropAppAdapter adapter = new CropAppAdapter(
						getApplicationContext(), cropAppList);

				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(SpriiingStrings.optionsLabel);

				builder.setAdapter(adapter,
						new ChooseItemClickListener(this, cropAppList));
				// The cancel listener that receives the URI is attached only when cropping the
				// image held in cropUri, not an image picked from elsewhere.
				if (data != null && data.equals(cropUri)) {
					builder.setOnCancelListener(new CancelDeleteUriListener(this,
							data));
				}

				AlertDialog dialog = builder.create();
				dialog.show();
			}
		}
	}

	// --------------------------------------------------------------------------------------
	// **************************** Getters and setters start here ***************************
	// --------------------------------------------------------------------------------------

	public static void setDialogBuilder(
			final GroupDetailActivity contextActivity,
			final AlertDialog.Builder newBuilder) {
		contextActivity.dialogBuilder = newBuilder;
	}

	public static void setImageDialog(
			final GroupDetailActivity contextActivity,
			final AlertDialog newDialog) {
		contextActivity.imageDialog = newDialog;
	}

	public static void setProgressDialog(
			final GroupDetailActivity contextActivity,
			final ProgressDialog newDialog) {
		contextActivity.progressDialog = newDialog;
	}

	public static void setCropUri(final GroupDetailActivity contextActivity,
			final Uri newUri) {
		contextActivity.cropUri = newUri;
	}

	public static TextView getNameView(final GroupDetailActivity contextActivity) {
		return contextActivity.nameView;
	}

	public static int getNameRequestCode(
			final GroupDetailActivity contextActivity) {
		return contextActivity.nameRequestCode;
	}

	public static TextView getDescView(final GroupDetailActivity contextActivity) {
		return contextActivity.descView;
	}

	public static int getDescRequestCode(
			final GroupDetailActivity contextActivity) {
		return contextActivity.descRequestCode;
	}

	public static Uri getCropUri(final GroupDetailActivity contextActivity) {
		return contextActivity.cropUri;
	}

	public static ProgressDialog getProgressDialog(
			final GroupDetailActivity contextActivity) {
		return contextActivity.progressDialog;
	}

	public static ServiceManager getGroupService(
			final GroupDetailActivity contextActivity) {
		return contextActivity.groupService;
	}

	public static String getRequestId(final GroupDetailActivity contextActivity) {
		return contextActivity.requestId;
	}

	public static AlertDialog.Builder getDialogBuilder(
			final GroupDetailActivity contextActivity) {
		return contextActivity.dialogBuilder;
	}

	public static AlertDialog getImageDialog(
			final GroupDetailActivity contextActivity) {
		return contextActivity.imageDialog;
	}

	public static String getGroupName(final GroupDetailActivity contextActivity) {
		return contextActivity.groupName;
	}

	public static String getGroupDesc(final GroupDetailActivity contextActivity) {
		return contextActivity.groupDesc;
	}

	/**
	 * Receives binary payloads from ServiceManager, stores them under the image directory as "pg_"
	 * plus userName, then reloads the group icon file.
	 */
	@Override
	public final void onPacket(final String senderAddress,
			final String userName, final int connId, final byte[] packetData) {
		try {
			if (packetData == null || packetData.length == 0) {
				return;
			}

			// Rejects a userName that would place the file outside SpringDatabase.imageDir or in a
			// subfolder of it.
			if (!isFileInDir(SpringDatabase.imageDir, "pg_" + userName)) {
				return;
			}

			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 1;
			MediaFileUtils.saveScaledImage(SpringDatabase.imageDir, "pg_"
					+ userName, packetData, 10.0F);

			// If the file cannot be read or decoded, the exception is swallowed by the catch below
			// and the current image stays.
			byte[] data = MediaFileUtils.readFileBytes(SpringDatabase.imageDir
					+ "pg_" + groupId);
			Bitmap bm = BitmapFactory.decodeByteArray(data, 0, data.length,
					options);
			groupImage.setImageBitmap(bm);

		} catch (Exception e) {
		}
	}

	/**
	 * Handles JSON replies from ServiceManager. Every parse error or missing key, including a null
	 * requestId when no request was sent, ends in the empty-effect catch.
	 */
	@Override
	public final void onJsonMessage(final String senderAddress,
			final JSONObject packet) {
		try {
			int protocolId = packet.getInt("pID");

			if (protocolId == 6201) {
				int statusCode = packet.getInt("status");

				// These statuses close any progress dialog and show the connection error runnable.
				if (statusCode == 400 || statusCode == 401 || statusCode == 402
						|| statusCode == 403 || statusCode == 0xff) {
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					runOnUiThread(new GroupDetailConnectionErrorRunnable(this));
				}
			} else if (protocolId == 6202) {
				int statusCode = packet.getInt("status");

				if (statusCode == 0) {
					int action = packet.getInt("action");

					// Action 2 answers the save request sent from onClick. Replies are matched
					// only when senderAddress equals the stored requestId.
					if (action == 2) {
						// Ini jawab command kalau bentuknya Create / Save

						if (requestId.equals(senderAddress)) {
							Vector packets = new Vector();
							Hashtable packetInfo = new Hashtable();

							// A picture chosen since the last save is uploaded here, using the
							// path written by onActivityResult. IS_OWN_ICN is set only if the
							// upload returns a result and the rounded local copy is saved.
							if (uploadPending) {
								String strURL = "http://service.example/cgi/app/profilepicUpdate.ashx?memID="
										+ database.getMyMemberId()
										+ "&groupID="
										+ groupId;
								uploadResult = uploader.uploadScaledPicture(
										strURL, imagePath);

								if (uploadResult != null) {
									try {
										MediaFileUtils.saveRoundedPngToDir(
												SpringDatabase.imageDir, "pg_"
														+ groupId, pendingBitmap,
												10.0F);
										packetInfo.put("IS_OWN_ICN", "Y");
									} catch (Exception e) {
									}
								}
								// Cleared whether or not the upload succeeded, so a failed picture
								// is not retried on the next save.
								uploadPending = false;
							}

							packetInfo.put("MGR_ID", groupId);
							packetInfo.put("MGR_NAME", groupName);
							packetInfo.put("MGR_DESC", groupDesc);
							packetInfo.put("MGR_TYPE", privacyType);

							// The timestamp is stored as a string; when the reply has none, the
							// row is saved without it.
							try {
								long servtimestamp = packet
										.getLong("serverTimestamp");
								packetInfo.put("SERVER_TIMESTAMP", ""
										+ servtimestamp);
							} catch (Exception e) {
							}

							packets.addElement(packetInfo);
							// The Vector holds one Hashtable whose keys are the column names for
							// this group.
							MemberDatabase.addOrSetGroups(packets); // update existing
																	// group
																	// database

							if (progressDialog != null
									&& progressDialog.isShowing()) {
								progressDialog.dismiss();
							}

							runOnUiThread(new DelayedDialogRunnable(this));

						}
					} else if (action == 6) {
						if (requestId.equals(senderAddress)) {
							if (progressDialog != null
									&& progressDialog.isShowing()) {
								progressDialog.dismiss();
							}

							runOnUiThread(new ShowFinishPromptRunnable(this));
						}
					}
				} else if (statusCode == 250) {
					String errorDesc = packet.getString("desc");

					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}

					runOnUiThread(new ShowTextRunnable(this, errorDesc));

				}
			}
		} catch (Exception e) {
			e.getMessage();
		}
	}

	/**
	 * Handle activity results
	 */
	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Results other than RESULT_OK, such as a cancelled picker, are ignored.
		if (resultCode == RESULT_OK) {
			// Request code 4 returns a picked image URI in the result intent, which is sent on to
			// cropping.
			if (requestCode == 4) {
				Uri originalUri = data.getData();
				startImageCrop(originalUri);
			} else if (requestCode == 2) {

				Bundle extras = data.getExtras();
				if (extras != null) {
					Bitmap photo = extras.getParcelable("data");
					if (photo != null) {
						try {
							ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
							// JPEG quality 70 is written to imgGroup.jpg on external storage. Its
							// path goes into imagePath, which a later save reply uploads.
							photo.compress(Bitmap.CompressFormat.JPEG, 70, byteStream);

							File file = new File(Environment
									.getExternalStorageDirectory()
									+ File.separator + "imgGroup.jpg");
							file.createNewFile();

							FileOutputStream fOutput = new FileOutputStream(
									file);
							fOutput.write(byteStream.toByteArray());

							imagePath = file.toString();

							// The on-screen preview is scaled to 120 px and kept in pendingBitmap.
							// The save reply writes it as the rounded local icon.
							pendingBitmap = MediaFileUtils.scaleToFit(photo,
									120 /* px */);
							groupImage.setImageBitmap(pendingBitmap);
						} catch (Exception e) {
						}
					}
				}

			} else if (requestCode == 5) {
				// Request code 5 crops the image at cropUri instead of a URI carried in the
				// result.
				startImageCrop(cropUri);
			} else if (requestCode == nameRequestCode) {
				String groupName = data.getStringExtra("Name");

				if (groupName != null) {
					this.groupName = groupName;
					this.nameView.setText(groupName);

					// The action button is enabled only while both fields are non-empty; the test
					// is exact, with no trimming. For example, name "A" with desc "" disables it
					// and sets the bgdisable background.
					if (!"".equals(this.groupName) && !"".equals(this.groupDesc)) {
						actionLayout.setEnabled(true);
						actionLayout.setBackgroundResource(R.layout.bgfriends);
					} else {
						actionLayout.setEnabled(false);
						actionLayout.setBackgroundResource(R.layout.bgdisable);
					}
				}
			} else if (requestCode == descRequestCode) {
				String groupDesc = data.getStringExtra("Desc");

				if (groupDesc != null) {
					this.groupDesc = groupDesc;
					descView.setText(groupDesc);

					if (!"".equals(this.groupName) && !"".equals(this.groupDesc)) {
						actionLayout.setEnabled(true);
						actionLayout.setBackgroundResource(R.layout.bgfriends);
					} else {
						actionLayout.setEnabled(false);
						actionLayout.setBackgroundResource(R.layout.bgdisable);
					}

				}
			}
		}
	}

	/**
	 * Handle events on click at certain view.
	 */
	@Override
	public void onClick(final View view) {
		// The key view opens EncodeActivity with the key prefixed by "gspriiing:", passed under
		// springKeyName.
		if (view.equals(keyView)) {
			Intent encodeIntent = new Intent(this, EncodeActivity.class);
			encodeIntent.putExtra(springKeyName, "gspriiing:" + groupKey);
			startActivity(encodeIntent);
		} else if (view.equals(groupImage)) {
			if (isOwner) {
				try {

					CharSequence[] items = new CharSequence[3];

					items[0] = SpriiingStrings.takePhotoLabel;
					items[1] = SpriiingStrings.chooseExistingLabel;
					items[2] = SpriiingStrings.cancelLabel;

					dialogBuilder = new AlertDialog.Builder(this);
					dialogBuilder.setTitle(SpriiingStrings.optionsLabel);
					dialogBuilder.setItems(items, new GroupImageOptionListener(this));

					imageDialog = dialogBuilder.create();
					imageDialog.show();
					// Set as soon as the options dialog shows, even if the user then cancels, so
					// the next save reply may attempt an upload.
					uploadPending = true;
				} catch (ActivityNotFoundException e) {
				}
			} else {
				// Non-owners only view the image, in a separate activity given the group id.
				Intent imageIntent = new Intent(this,
						DialogImageGroupActivity.class);
				imageIntent.putExtra("group_id", groupId);
				startActivity(imageIntent);
			}
		} else if (view.equals(actionLayout)) {
			// Non-members send a join request: action 6 with only the group id and no name,
			// description or privacy type.
			if (joined == false) {
				runOnUiThread(new GroupDetailProgressRunnable(this));

				try {
					// The returned id is stored so onJsonMessage can match the server's reply.
					requestId = groupService.sendGroupRequest(
							new int[] { groupId }, null,
							null, 0, null,
							new int[] { -1 }, 6);

				} catch (Exception e) {
					progressDialog.dismiss();
					runOnUiThread(new GroupDetailConnectionErrorRunnable(this));
				}
			} else {
				// the group detail of a group I created.
				if (nameView.getText().toString().trim().equals("")
						|| descView.getText().toString().trim().equals("")) {
					DialogBuilder noticeDialog = new DialogBuilder(this);
					AlertDialog infoAlert = noticeDialog.create();

					infoAlert.setMessage(SpriiingStrings.fillBlankNotice);
					infoAlert.setButton(SpriiingStrings.okLabel,
							new GroupDetailDialogDismissListener(this,
									infoAlert));
					infoAlert.show();
					return;
				}

				runOnUiThread(new GroupDetailProgressStarter(this));

				try {
					// Action 2 sends the edited name, description and privacyType (0 private, 1
					// public).
					requestId = groupService.sendGroupRequest(
							new int[] { groupId }, groupName, groupDesc,
							privacyType, null, new int[] { -1 }, 2);
				} catch (Exception e) {
					progressDialog.dismiss();
					runOnUiThread(new GroupDetailConnectionErrorRunnable(this));
				}

			}
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Modify the title here

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The listener is registered before any request can be sent, so replies reach
		// onJsonMessage; onDestroy removes it.
		appConfig = ServiceConnector.getInstance();
		uploader = new PictureUploader();
		groupService = ServiceManager.getInstance(SpringApp.getAppContext());
		groupService.addConnectionListener(this);

		try {
			database = (MemberDatabase) SpringDatabase.getInstance(SpringApp.getAppContext());
		} catch (Exception e) {
			Log.e("ContactActivity", "Database - " + e.getMessage());
		}

		Bundle extras = getIntent().getExtras();
		// Without extras the constructor defaults remain: groupId -1 and an empty key and name.
		if (extras != null) {
			ChatGroup group = (ChatGroup) extras.getSerializable("group");
			UserInfo myInfo = database.hasDataValueFifteen();

			groupId = group.getId();
			groupKey = group.getKey();
			groupName = group.getName();
			groupDesc = group.getDescription();
			isOwner = group.isOwnedBy(myInfo);
			isPublic = group.getVisibility() == Visibility.PUBLIC;
			joined = SpringDatabase.hasGroupWithSpringCode(group.getKey());
			groupFlags = group.getOwnerId();
		}

		// A stored value of 1 forces landscape, 2 forces portrait, and anything else, including
		// the default 0, follows the sensor.
		if (PreferenceStore.getInt(this, "304", 0) == 1)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		else if (PreferenceStore.getInt(this, "304", 0) == 2)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		else
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

		// The yes/no save-changes dialog is only built here; its buttons use the exit listeners.
		DialogBuilder infoDialogBuilder = new DialogBuilder(this);
		infoDialog = infoDialogBuilder.create();
		infoDialog.setTitle(SpriiingStrings.saveChangeQuestion);
		infoDialog.setButton(SpriiingStrings.yesLabel,
				new ExitClickListener(this));
		infoDialog.setButton2(SpriiingStrings.noLabel, new ExitClickListenerB(
				this));

		// Group Detail is drawn here
		setContentView(R.layout.groupdetail);

		// The QR image for the group key is produced at size 120 and delivered through handler.
		imageLoader = new QrCodeGenerator();
		imageLoader.generate(groupKey, handler, 120);

		TextView headerLabel = new TextView(this);
		headerLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				groupService.getFontSize(SettingKey.FONT_SIZE_H4));
		headerLabel.setTypeface(Typeface.DEFAULT_BOLD);
		headerLabel.setText(SpriiingStrings.groupDetailTitle);
		headerLabel.setTextColor(Color.WHITE);
		headerLabel.setBackgroundResource(R.layout.headercommand);

		TextView groupDisplayPrefixLabel = new TextView(this);
		groupDisplayPrefixLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP,
				groupService.getFontSize(SettingKey.FONT_SIZE_H4));
		groupDisplayPrefixLabel.setTypeface(Typeface.DEFAULT_BOLD);
		groupDisplayPrefixLabel
				.setText(SpriiingStrings.displayGroupPrefix);
		groupDisplayPrefixLabel.setTextColor(Color.BLACK);
		groupDisplayPrefixLabel.setPadding(10, 0, 0, 0);

		TextView type = (TextView) findViewById(R.id.textView7);

		// The public or private label is shown only to non-owners; owners see the privacy switch
		// panel instead.
		if (!isOwner) {
			if (isPublic) {
				type.setText(SpriiingStrings.publicLabel);
			} else {
				type.setText(SpriiingStrings.privateLabel);
			}
		} else {
			type.setText("");
		}

		typeLabel = type;
		nameView = (TextView) findViewById(R.id.textView3);
		nameView.setEnabled(isOwner);
		nameView.setText(groupName);

		descView = (TextView) findViewById(R.id.textView5);
		descView.setEnabled(isOwner);
		descView.setText(groupDesc);

		keyView = (TextView) findViewById(R.id.textView8);
		keyView.setText(groupKey);
		keyView.setOnClickListener(this);

		groupImage = (ImageView) findViewById(R.id.imageView5);
		groupImage.setFocusable(true);
		groupImage.setFocusableInTouchMode(true);
		groupImage.setOnClickListener(this);

		// The cached icon is read from the image directory; if there is none, a download keyed by
		// the group id string is requested.
		byte[] data = MediaFileUtils.readFileBytes(SpringDatabase.imageDir
				+ "pg_" + groupId);
		if (data == null) {
			try {
				String strURL = "http://service.example/cgi/app/profilepicGet.ashx?memID="
						+ database.getMyMemberId()
						+ "&groupID="
						+ groupId + "&dssID=1";
				String groupIdStr = "" + groupId;

				manager.downloadBinary(groupIdStr, strURL);

			} catch (Exception e) {
			}
		} else {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 1;
			Bitmap bm = BitmapFactory.decodeByteArray(data, 0, data.length,
					options);

			// A file that fails to decode leaves the layout's default image.
			if (bm != null) {
				groupImage.setImageBitmap(bm);
			}

		}

		nameLayout = (LinearLayout) findViewById(R.id.linearLayout4);
		nameLayout.setEnabled(isOwner);
		nameLayout.setOnClickListener(new GroupDetailNameClickListener(this));
		descLayout = (LinearLayout) findViewById(R.id.linearLayout8);
		descLayout.setEnabled(isOwner);
		descLayout.setOnClickListener(new GroupDetailEditDescListener(this));

		privacyPanel = (RelativeLayout) findViewById(R.id.group_privacy_panel);

		// privacyType starts from the group's visibility and is what the save request sends.
		if (isPublic) {
			privacyType = 1;
			privacyPanel.setBackgroundResource(R.drawable.public_switch);
		} else {
			privacyType = 0;
			privacyPanel.setBackgroundResource(R.drawable.private_switch);
		}

		actionIcon = (ImageView) findViewById(R.id.imageView4);
		actionLabel = (TextView) findViewById(R.id.btnJoinSave);
		actionLayout = (LinearLayout) findViewById(R.id.linearLayout13);
		actionLayout.setOnClickListener(this);

		// Set the button to either join group or save based on the membership.
		if (!joined) {
			Bitmap bm = BitmapFactory.decodeResource(getResources(),
					R.drawable.join_group_btn);
			actionIcon.setImageBitmap(bm);
			actionLabel.setText(SpriiingStrings.joinThisGroupLabel);
			actionLayout.setBackgroundResource(R.layout.bggroups);
		} else {
			if (isOwner) {
				Bitmap bm = BitmapFactory.decodeResource(getResources(),
						R.drawable.save);
				actionIcon.setImageBitmap(bm);
				actionLabel.setText(SpriiingStrings.saveLabel);
				actionLayout.setBackgroundResource(R.layout.bgfriends);
			} else {
				((LinearLayout) findViewById(R.id.footLayout))
						.setVisibility(View.INVISIBLE);
			}
		}

		// Non-owners also lose the two images and the privacy panel.
		if (!isOwner) {
			((ImageView) findViewById(R.id.imageView2))
					.setVisibility(View.INVISIBLE);
			((ImageView) findViewById(R.id.imageView3))
					.setVisibility(View.INVISIBLE);
			privacyPanel.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onDestroy() {
		// Unregistered before super so no more server callbacks reach this finishing activity.
		groupService.removeConnectionListener(this);
		super.onDestroy();
	}

	/**
	 * Has the public void method(View) signature that an android:onClick layout attribute needs.
	 * Only privacyType reaches the server, in the save request, and the panel background shows the
	 * choice.
	 */
	public void onPrivacySwitch(final View view) {
		switch (view.getId()) {
		case R.id.private_switch:
			privacyType = 0;
			isPublic = true;
			privacyPanel.setBackgroundResource(R.drawable.private_switch);
			break;

		case R.id.public_switch:
			privacyType = 1;
			isPublic = false;
			privacyPanel.setBackgroundResource(R.drawable.public_switch);
			break;

		default:
			break;
		}
	}
}
