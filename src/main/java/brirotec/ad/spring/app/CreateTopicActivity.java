/*
 * Runs the screen where a member writes a new story for a group or edits an existing one, with a
 * title, description, location and up to four pictures. onCreate reads the intent extras, where a
 * positive topic id means editing and prefills the texts and picture slots, then wires the helper
 * listener classes to the views. Camera and gallery results arrive in onActivityResult, which
 * fills a slot and marks it pending. submitTopic either only uploads pending pictures or posts the
 * story through the service manager. The server's reply reaches onJsonMessage, which uploads the
 * pending pictures under the returned id and closes the screen. Helper classes reach the
 * activity's state through the static accessors, and several fields are static, so they are shared
 * by every instance.
 */
package brirotec.ad.spring.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import brirotec.ad.spring.R;

import unnamed.LocationField;
import unnamed.StoryContent;
import unnamed.PictureUploader;
import unnamed.SpringDatabase;
import unnamed.SpriiingStrings;
import unnamed.MessageDialog;
import unnamed.MediaFileUtils;
import unnamed.ServiceManager;
import unnamed.ConnectionListener;
import unnamed.ServiceEventListener;
import unnamed.MapButtonClickListener;
import unnamed.ShareClickListener;
import unnamed.TopicSharedRunnable;
import unnamed.ShowMessageRunnable;
import unnamed.DismissDialogListener;
import unnamed.ShareStartRunnable;
import unnamed.DescriptionEditorActionListener;
import unnamed.PictureMenuListener;
import unnamed.FullPictureMenuListener;
import unnamed.Picture1ClickListener;
import unnamed.Picture2ClickListener;
import unnamed.Picture3ClickListener;
import unnamed.Picture4ClickListener;
import unnamed.ProgressCancelListener;
import unnamed.TopicTextWatcher;
import unnamed.TopicLocationListener;

/**
 * Of the listener methods this class implements, only onJsonMessage has a body; the focus, touch,
 * click, event, packet and connection handlers are empty, and taps go to the dedicated listener
 * objects set up in onCreate.
 */
public class CreateTopicActivity extends SpriiingActivity implements
		View.OnClickListener, View.OnFocusChangeListener, View.OnTouchListener,
		ConnectionListener, ServiceEventListener {
	/**
	 * Title and description fields; submitTopic and updateShareButton read both, and both must be
	 * non-empty before the story can be shared.
	 */
	private EditText titleInput;
	private EditText descriptionInput;

	/**
	 * Filled in onCreate with the name of the local member and sent with every postTopic call.
	 */
	private String userToken = "";

	// Created service manager object
	private ServiceManager topicService = null;

	private SpringDatabase topicManager;

	private PictureUploader uploader = null;
	// picture upload parameters
	private Byte binaryType = 0x15;
	/**
	 * Sent as the contentType query value by uploadPicture and as an argument to postTopic;
	 * binaryType is sent alongside it as the type value.
	 */
	private int contentKind = 8;

	/**
	 * Static, and only overwritten when the extra is positive, so an intent without a group id
	 * keeps the value left by an earlier instance.
	 */
	private static int groupId = -1;
	private int memberId = -1;
	/**
	 * Passed unchanged to postTopic.
	 */
	private String topicFlag = "1";
	private String groupName = "";
	private String topicTitle = "";
	private String topicText = "";
	private String picture1Path = "";
	private String picture2Path = "";
	private String picture3Path = "";
	private String picture4Path = "";
	private String topicResponse = "";

	/**
	 * A slot is pending once it holds a new camera or gallery image, and stays pending until
	 * uploadPendingPictures has sent it.
	 */
	private Boolean picture1Pending = false;
	private Boolean picture2Pending = false;
	private Boolean picture3Pending = false;
	private Boolean picture4Pending = false;

	/**
	 * Set through the setters by the picture listeners before the camera starts. A camera result
	 * goes to the first slot whose flag is true.
	 */
	private Boolean cameraForPicture1 = false;
	private Boolean cameraForPicture2 = false;
	private Boolean cameraForPicture3 = false;
	private Boolean cameraForPicture4 = false;

	/**
	 * These defaults are only exposed through getDefaultContentType and getDefaultBinaryType for
	 * the helper classes.
	 */
	private int defaultContentType = 8;
	private int defaultBinaryType = 0x15;
	/**
	 * Target size handed to MediaFileUtils.scaleToFit for the on-screen copy of each picture.
	 */
	private int maxImageSize = 100;
	/**
	 * -1 means a new story and a positive value means an existing one is being edited;
	 * onJsonMessage replaces it with the server's feed id before pictures are uploaded.
	 */
	private int topicId = -1;
	/**
	 * A positive id marks an existing attachment, which uploadPicture replaces instead of adding a
	 * new one; 0 means no attachment.
	 */
	private int picture1Id = 0;
	private int picture2Id = 0;
	private int picture3Id = 0;
	private int picture4Id = 0;

	/**
	 * The story's values at load time; submitTopic compares them with the fields to tell whether
	 * the texts changed.
	 */
	private String savedLocation = "";
	private String savedTitle = "";
	private String savedText = "";
	/**
	 * Local content id for topicId, looked up in onCreate; its cached entry is deleted before an
	 * edited story is posted again.
	 */
	private int storyIndex = 0;

	private TextView groupNameView = null;
	private TextView subtitleView = null;
	private ImageView groupImageView = null;

	protected ImageView bellImage;

	private String notifyFlag;

	BitmapFactory.Options decodeOptions;

	private Button shareButton;

	private EditText locationInput;
	private Button mapButton;
	private TopicLocationListener locationListener;
	private LocationManager locationManager;

	private ProgressDialog progressDialog6;

	public Bitmap placeholderBitmap;
	/**
	 * Static and indexed 0 to 3 for slots 1 to 4, so the array is shared across instances and
	 * handed out as is by getStoryBitmaps.
	 */
	private static Bitmap[] storyBitmaps = new Bitmap[4];

	// delegate error handler
	private MessageDialog errorHandler;

	// false once the activity is destroyed, so late server responses are ignored
	private static boolean active = true;

	/**
	 * Static so the helper classes can reach them; onDestroy sets them to null only when this
	 * instance still owns the static context.
	 */
	private static ImageView storyImage1;
	private static ImageView storyImage2;
	private static ImageView storyImage3;
	private static ImageView storyImage4;

	// for the camera or open photo library menu
	private AlertDialog.Builder pictureMenuBuilder;
	/**
	 * The short menu offers take, choose and cancel, and the full menu adds remove as its third
	 * item; the listeners act on these positions.
	 */
	private AlertDialog pictureMenu;

	// for the camera or open photo library menu
	private AlertDialog.Builder fullPictureMenuBuilder;
	private AlertDialog fullPictureMenu;

	private static Context context;

	/**
	 * Zero until a map pick or a location update sets them; submitTopic resets both to 0 when the
	 * location text no longer matches address.
	 */
	private double latitude = 0;
	private double longitude = 0;
	private String address = "";

	/**
	 * Only set from the "story" extra. onCreate reads it whenever topicId is positive, so an edit
	 * intent must carry it.
	 */
	private StoryContent storyData = null;

	private TopicTextWatcher textWatcher;

	/**
	 * handler for the activity creation. Sets up the form for a new story or
	 * for editing an existing one, which requires a title and description.
	 * 
	 * @param savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title window feature requested next has to come before setContentView, as Android
		// requires.
		super.onCreate(savedInstanceState);

		// we want no title for this activity.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// keep the soft keyboard hidden when the activity starts
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// load the userinterface layout for this activity
		setContentView(R.layout.create_group_topic);

		// Kept statically so submitTopic's dialog and getCurrentContext can reach the live screen;
		// onDestroy clears it.
		context = this;

		// create a textwatcher object to manage changes to the values
		// of the entry boxes
		textWatcher = new TopicTextWatcher(this);

		// A failure here is only printed, and topicManager then stays null for the rest of
		// onCreate.
		try {
			// get a handle to our local resource on the device;
			// this holds and preserves string values
			topicManager = SpringDatabase.getInstance(context);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// cast the 4 gray boxes that display (placeholder) images the user
		// can set
		storyImage1 = (ImageView) findViewById(R.id.imStory1);
		storyImage2 = (ImageView) findViewById(R.id.imStory2);
		storyImage3 = (ImageView) findViewById(R.id.imStory3);
		storyImage4 = (ImageView) findViewById(R.id.imStory4);

		// now wee see whether a certain extra has been passed in
		Bundle extras = getIntent().getExtras();

		// getInt returns 0 for a missing key, so the positive checks leave the defaults in place
		// when an id is absent.
		if (extras != null) {
			if (extras.getSerializable("story") != null) {
				storyData = (StoryContent) extras.getSerializable("story");
			}

			if (extras.getInt("mgr_id") > 0) {
				groupId = (int) extras.getInt("mgr_id");
			}

			if (extras.getString("mgr_name") != null) {
				groupName = extras.getString("mgr_name");
			}

			if (extras.getInt("mem_id") > 0) {
				memberId = (int) extras.getInt("mem_id");
			}

			if (extras.getInt("mcn_ref_id") > 0) {
				topicId = (int) extras.getInt("mcn_ref_id");
			}

			if (topicId > 0) {
				savedTitle = extras.getString("topicName");
				savedText = extras.getString("topicText");
				savedLocation = extras.getString("location_name");
				address = savedLocation.trim();

				// The story's coordinates are carried in its score and weight fields.
				latitude = storyData.getScore();
				longitude = storyData.getWeight();

				// The ids from the extras are only kept for slots that the loop below does not
				// fill from storyData.
				picture1Id = extras.getInt("Pic1_id");
				picture2Id = extras.getInt("Pic2_id");
				picture3Id = extras.getInt("Pic3_id");
				picture4Id = extras.getInt("Pic4_id");

				// Item i fills slot i + 1 with the image directory plus its preview key. For
				// example, with two items slots 1 and 2 are filled, slots 3 and 4 keep empty
				// paths, and items past the fourth match no case.
				int pictureCount = storyData.getItemCount();
				for (int i = 0; i < pictureCount; i++) {
					switch (i) {
					case 0:
						picture1Path = SpringDatabase.imageDir + storyData.getPreviewKey(i);
						picture1Id = storyData.getItemId(i);
						break;
					case 1:
						picture2Path = SpringDatabase.imageDir + storyData.getPreviewKey(i);
						picture2Id = storyData.getItemId(i);
						break;
					case 2:
						picture3Path = SpringDatabase.imageDir + storyData.getPreviewKey(i);
						picture3Id = storyData.getItemId(i);
						break;
					case 3:
						picture4Path = SpringDatabase.imageDir + storyData.getPreviewKey(i);
						picture4Id = storyData.getItemId(i);
						break;
					}
				}

			}
		}

		// The listener registered on the service singleton here is removed again in onDestroy.
		topicService = ServiceManager.getInstance(SpringApp.getAppContext());
		topicService.addConnectionListener((ConnectionListener) this);

		// Network location updates with zero minimum time and distance; onStop removes them and
		// onRestart requests them again.
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		locationListener = new TopicLocationListener(this);
		locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0,
				locationListener);

		// Looked up even for a new story, where topicId is still -1.
		storyIndex = (int) topicManager.getContentIdByRef(topicId);
		userToken = (String) topicManager.getMemberName(topicManager.getMyMemberId());

		bellImage = (ImageView) findViewById(R.id.imageBell);
		// The notify flag is stored per group id as a string; "Y" hides the bell and any other
		// value shows it.
		notifyFlag = topicManager.getNotifyFlag("" + groupId);
		if (notifyFlag.equalsIgnoreCase("Y")) {
			bellImage.setVisibility(View.INVISIBLE);
		} else {
			bellImage.setVisibility(View.VISIBLE);
		}

		groupNameView = (TextView) findViewById(R.id.tvGroupName);
		groupNameView.setText(groupName);

		groupImageView = (ImageView) findViewById(R.id.imGroupTap);

		// retrieve the group bitmap from the local file
		// -- must be stored with the "pg_" prefix
		byte[] imageByteArray = null;
		Bitmap groupBitmap = null;
		try {
			String localPath = SpringDatabase.imageDir + "pg_" + groupId;
			imageByteArray = MediaFileUtils.readFileBytes(localPath);
		} catch (Exception e) {
		}

		if (imageByteArray != null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// A sample size of 1 decodes the stored group picture at full resolution.
			options.inSampleSize = 1;
			groupBitmap = BitmapFactory.decodeByteArray(imageByteArray, 0,
					imageByteArray.length, options);
		}

		// A missing file or bytes that fail to decode both fall back to the bundled group
		// drawable.
		if (groupBitmap == null) {
			// retrieve the group bitmap from the drawables
			// -- as this is purely cosmetics
			Resources resources = getResources();
			groupBitmap = BitmapFactory.decodeResource(resources, R.drawable.group);
		}

		groupImageView.setImageBitmap(groupBitmap);

		subtitleView = (TextView) findViewById(R.id.tvSubTitle);
		if (topicId > 0) {
			subtitleView.setText("Edit the Story");
		} else {
			subtitleView.setText("Create a new story");
		}

		// cast the edit text box that stores the story title and
		// assign a text watcher
		titleInput = (EditText) findViewById(R.id.etEditToppic);
		titleInput.addTextChangedListener(textWatcher);

		// set the location field
		locationInput = (EditText) findViewById(R.id.etLocation);
		locationInput.addTextChangedListener(textWatcher);

		mapButton = (Button) findViewById(R.id.btMap);
		mapButton.setText(" " + SpriiingStrings.mapLabel + " ");
		mapButton.setOnClickListener(new MapButtonClickListener(
				this));

		// load to the image lists and set an onlick listener for each of the
		// ImageView objects that hold the placeholder images
		placeholderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.upload_photo);
		// All four slots start with one shared placeholder bitmap; a slot gets its own bitmap only
		// once a picture is loaded or picked.
		storyBitmaps[0] = placeholderBitmap;
		storyBitmaps[1] = placeholderBitmap;
		storyBitmaps[2] = placeholderBitmap;
		storyBitmaps[3] = placeholderBitmap;

		// handles the editor action of the description field
		DescriptionEditorActionListener editorListener = new DescriptionEditorActionListener(this);

		descriptionInput = (EditText) findViewById(R.id.etDesc);

		// The Go key on the description field is handled by the editor action listener.
		descriptionInput.setImeOptions(EditorInfo.IME_ACTION_GO);
		descriptionInput.setOnEditorActionListener(editorListener);
		descriptionInput.addTextChangedListener(textWatcher);

		final CharSequence[] shortMenuItems = { SpriiingStrings.takePhotoLabel, SpriiingStrings.chooseExistingLabel,
				SpriiingStrings.cancelLabel };

		final CharSequence[] fullMenuItems = { SpriiingStrings.takePhotoLabel, SpriiingStrings.chooseExistingLabel,
				SpriiingStrings.removeLabel, SpriiingStrings.cancelLabel };

		// Define the choices for the picture source
		pictureMenuBuilder = new AlertDialog.Builder(context);
		pictureMenuBuilder.setTitle(SpriiingStrings.optionsLabel);

		pictureMenuBuilder.setItems(shortMenuItems, new PictureMenuListener(this));

		pictureMenu = pictureMenuBuilder.create();

		// Define the choices for the picture source
		fullPictureMenuBuilder = new AlertDialog.Builder(context);
		fullPictureMenuBuilder.setTitle(SpriiingStrings.optionsLabel);

		fullPictureMenuBuilder.setItems(fullMenuItems, new FullPictureMenuListener(this));

		fullPictureMenu = fullPictureMenuBuilder.create();

		// Each picture slot has its own click listener, which chooses between the short and the
		// full menu.
		storyImage1.setOnClickListener(new Picture1ClickListener(this));

		storyImage2.setOnClickListener(new Picture2ClickListener(this));

		storyImage3.setOnClickListener(new Picture3ClickListener(this));

		storyImage4.setOnClickListener(new Picture4ClickListener(this));

		// set an initial state for the share button
		shareButton = (Button) findViewById(R.id.btShare);
		// Disabled until updateShareButton sees both a title and a description.
		shareButton.setEnabled(false);

		errorHandler = new MessageDialog(context);

		// create a progress indicator that is used during sharing a topic
		progressDialog6 = new ProgressDialog(context);
		progressDialog6.setMessage(SpriiingStrings.pleaseWaitLabel);
		progressDialog6.setOnCancelListener(new ProgressCancelListener(this));

		// For an edit, the texts are prefilled and each cursor is put at the end. Setting the
		// texts also fires the text watcher.
		if (topicId > 0) {
			titleInput.setText(savedTitle);
			titleInput.setSelection(savedTitle.length());
			descriptionInput.setText(savedText);
			descriptionInput.setSelection(savedText.length());
			locationInput.setText(address);
			locationInput.setSelection(address.length());
			// Inside this branch topicId is always positive, so the button reads as an update.
			if (topicId > 0) {
				shareButton.setText(" " + SpriiingStrings.updateLabel
						+ " ");
			} else {
				shareButton.setText(" " + SpriiingStrings.shareLabel
						+ " ");
			}

			decodeOptions = new BitmapFactory.Options();

			// Only slots that got a path from storyData are decoded; the rest keep the
			// placeholder.
			if (picture1Path.length() > 0) {
				storyBitmaps[0] = decodePicture(picture1Path);
				storyImage1.setImageBitmap(storyBitmaps[0]);
			}

			if (picture2Path.length() > 0) {
				storyBitmaps[1] = decodePicture(picture2Path);
				storyImage2.setImageBitmap(storyBitmaps[1]);
			}

			if (picture3Path.length() > 0) {
				storyBitmaps[2] = decodePicture(picture3Path);
				storyImage3.setImageBitmap(storyBitmaps[2]);
			}

			if (picture4Path.length() > 0) {
				storyBitmaps[3] = decodePicture(picture4Path);
				storyImage4.setImageBitmap(storyBitmaps[3]);
			}

			if (progressDialog6 != null && progressDialog6.isShowing()) {
				progressDialog6.dismiss();
				shareButton.setEnabled(true);
			}
		}

		// New stories get the share label instead of the update label.
		if (topicId <= 0) {
			shareButton.setText(" " + SpriiingStrings.shareLabel + " ");
		}
		shareButton.setOnClickListener(new ShareClickListener(this));

	}

	@Override
	protected void onDestroy() {
		// Clearing the static flag makes onJsonMessage ignore replies that arrive after the screen
		// is gone; submitTopic sets it again.
		active = false;
		topicService.removeConnectionListener(this);
		// Only the instance that still owns the static context clears the shared statics, so a
		// newer instance keeps its own references.
		if (context == this) {
			context = null;
			storyImage1 = null;
			storyImage2 = null;
			storyImage3 = null;
			storyImage4 = null;
		}

		super.onDestroy();
	}

	@Override
	public void onFocusChange(View view, boolean b) {
	}

	/**
	 * onTouch event handler for each of the image views that will eventually
	 * hold the images one can choose from the picture library or take from the
	 * camera.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		return false;
	}

	@Override
	public void onClick(View view) {
	}

	/**
	 * handles the results of the map picker, the camera and the picture
	 * library.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// localPath is filled only by the gallery branch below.
		super.onActivityResult(requestCode, resultCode, data);

		String localPath = "";

		// request 5: a location was picked on the map
		if (requestCode == 5) {
			if (resultCode == Activity.RESULT_OK) {
				// -1.1 is the fallback when the map result has no coordinate extra.
				latitude = data.getDoubleExtra(LocationField.LAT.toString(), -1.1);
				longitude = data.getDoubleExtra(LocationField.LONG.toString(), -1.1);
				address = data.getStringExtra(LocationField.ADDRESS.toString().trim());
				showMessage(address);
			}
		}

		// request 22: a photo was taken with the camera
		if (requestCode == 22) {
			if (resultCode == Activity.RESULT_OK) {
				// The first camera flag that is true decides which slot gets the photo.
				if (cameraForPicture1) {
					Bitmap bitmap = (Bitmap) data.getExtras().get("data");
					if (bitmap != null) {
						try {
							// The photo is written as a rounded PNG named "pp_1" in the image
							// directory, and that path is what gets uploaded later. The on-screen
							// copy is scaled to maxImageSize and rounded with radius 10.
							picture1Path = SpringDatabase.imageDir + "pp_1";
							String fileName = "pp_" + "1";

							MediaFileUtils.saveRoundedPngToDir(SpringDatabase.imageDir, fileName, bitmap,
									10.0F);

							Bitmap resizedBitmap = MediaFileUtils.scaleToFit(bitmap, maxImageSize);
							storyBitmaps[0] = MediaFileUtils.roundCorners(resizedBitmap,
									10.0F);
							picture1Pending = true;

							if (storyBitmaps[0] != null) {
								storyImage1.setImageBitmap(storyBitmaps[0]);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} else if (cameraForPicture2) {
					Bitmap bitmap = (Bitmap) data.getExtras().get("data");
					if (bitmap != null) {
						try {
							picture2Path = SpringDatabase.imageDir + "pp_2";
							String fileName = "pp_" + "2";

							MediaFileUtils.saveRoundedPngToDir(SpringDatabase.imageDir, fileName, bitmap,
									10.0F);

							Bitmap resizedBitmap = MediaFileUtils.scaleToFit(bitmap, maxImageSize);
							storyBitmaps[1] = MediaFileUtils.roundCorners(resizedBitmap,
									10.0F);

							picture2Pending = true;

							if (storyBitmaps[1] != null) {
								storyImage2.setImageBitmap(storyBitmaps[1]);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} else if (cameraForPicture3) {
					Bitmap bitmap = (Bitmap) data.getExtras().get("data");
					if (bitmap != null) {
						try {
							picture3Path = SpringDatabase.imageDir + "pp_3";
							String fileName = "pp_" + "3";

							MediaFileUtils.saveRoundedPngToDir(SpringDatabase.imageDir, fileName, bitmap,
									10.0F);

							Bitmap resizedBitmap = MediaFileUtils.scaleToFit(bitmap, maxImageSize);
							storyBitmaps[2] = MediaFileUtils.roundCorners(resizedBitmap,
									10.0F);

							picture3Pending = true;

							if (storyBitmaps[2] != null) {
								storyImage3.setImageBitmap(storyBitmaps[2]);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} else if (cameraForPicture4) {
					Bitmap bitmap = (Bitmap) data.getExtras().get("data");
					if (bitmap != null) {
						try {
							// Unlike slots 1 to 3, this file is named after picture4Id, so a new
							// slot 4 photo is stored as "pp_0".
							picture4Path = SpringDatabase.imageDir + "pp_" + picture4Id;
							String fileName = "pp_" + picture4Id;

							MediaFileUtils.saveRoundedPngToDir(SpringDatabase.imageDir, fileName, bitmap,
									10.0F);

							Bitmap resizedBitmap = MediaFileUtils.scaleToFit(bitmap, maxImageSize);
							storyBitmaps[3] = MediaFileUtils.roundCorners(resizedBitmap,
									10.0F);

							picture4Pending = true;

							if (storyBitmaps[3] != null) {
								storyImage4.setImageBitmap(storyBitmaps[3]);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		} else if (resultCode == Activity.RESULT_OK) {
			// Any other request code with an OK result is treated as a gallery pick, and its URI
			// is resolved to a file path through the MediaStore DATA column.
			Bitmap bitmap = null;

			try {
				localPath = "";
				Uri selectedImageUri = data.getData();
				String[] projection = { MediaStore.Images.Media.DATA };
				Cursor cursor = getContentResolver().query(selectedImageUri, projection, null, null, null);
				startManagingCursor(cursor);
				cursor.moveToFirst();
				localPath = cursor.getString(cursor.getColumnIndex(projection[0]));
				cursor.close();

				File f = new File(localPath);
				// If the file is missing, or any step above throws, bitmap stays null and the slot
				// is left as it was.
				if (f.exists()) {
					BitmapFactory.Options o2 = new BitmapFactory.Options();
					// Sample size 5 shrinks each side while decoding; the decoder rounds it down
					// to a power of two, so a 2000x1500 file decodes at about 500x375 before
					// scaleToFit.
					o2.inSampleSize = 5;
					bitmap = BitmapFactory.decodeFile(localPath, o2);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// requests 1 to 4: a picture was chosen from the library for the
			// matching slot
			if (requestCode == 5) {
				showMessage(address);
			} else if (requestCode == 1) {
				if (bitmap != null) {
					try {
						// A gallery pick keeps the original file path for the upload and gets no
						// rounded corners, unlike a camera photo.
						picture1Path = localPath;
						storyBitmaps[0] = MediaFileUtils.scaleToFit(bitmap, maxImageSize);
						picture1Pending = true;

						if (storyBitmaps[0] != null) {
							storyImage1.setImageBitmap(storyBitmaps[0]);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else if (requestCode == 2) {
				if (bitmap != null) {
					try {
						picture2Path = localPath;
						storyBitmaps[1] = MediaFileUtils.scaleToFit(bitmap, maxImageSize);
						picture2Pending = true;

						if (storyBitmaps[1] != null) {
							storyImage2.setImageBitmap(storyBitmaps[1]);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else if (requestCode == 3) {
				if (bitmap != null) {
					try {
						picture3Path = localPath;
						storyBitmaps[2] = MediaFileUtils.scaleToFit(bitmap, maxImageSize);
						picture3Pending = true;

						if (storyBitmaps[2] != null) {
							storyImage3.setImageBitmap(storyBitmaps[2]);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else if (requestCode == 4) {
				if (bitmap != null) {
					try {
						picture4Path = localPath;
						storyBitmaps[3] = MediaFileUtils.scaleToFit(bitmap, maxImageSize);
						picture4Pending = true;

						if (storyBitmaps[3] != null) {
							storyImage4.setImageBitmap(storyBitmaps[3]);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Location updates stop while the screen is not visible; onRestart registers the same
		// listener again.
		locationManager.removeUpdates(locationListener);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0,
				locationListener);
	}

	@Override
	public final void onEvent(int eventType, int value, String message) {
	}

	/**
	 * Posting through runOnUiThread lets callers on any thread show the message.
	 */
	public final void showMessage(String message) {
		runOnUiThread(new ShowMessageRunnable(this, message));
	}

	@Override
	public final void onPacket(String sender, String action, int length, byte[] buffer) {
	}

	/**
	 * handler method for JSON messages received from the server used in the
	 * CreateTopicActivity to receive responses of operations like sharing a
	 * topic etc.
	 */
	@Override
	public final void onJsonMessage(String type, JSONObject msg) {
		// Exceptions thrown while handling the reply, including a missing pID, are swallowed by
		// the outer catch.
		try {

			if (active) {
				// get the status from the JSON object
				// to determine what the response means
				// in the context of the send message
				int status = -1;
				if (!msg.isNull("status")) {
					try {
						status = msg.getInt("status");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				// process the message to determine a response
				if ((status == 400) || (status == 401) || (status == 402)
						|| (status == 403)) {
					// display the error message
					errorHandler.toggle();
				}

				else {
					// Only pID 4222 is handled; replies with any other pID are ignored.
					switch (msg.getInt("pID")) {
					case 4222:
						// The server's feed id must be stored before uploading, because
						// uploadPicture sends topicId as the contentID.
						topicId = (int) msg.getInt("feedID");
						uploadPendingPictures();
						if (progressDialog6 != null && progressDialog6.isShowing()) {
							progressDialog6.dismiss();
							runOnUiThread(new TopicSharedRunnable(
									this));
						}

						// The screen closes with RESULT_OK whether or not the progress dialog was
						// showing.
						setResult(RESULT_OK);
						finish();
						break;
					}
				}
			}
		} catch (Exception e) {
			e.toString();
		}
	}

	/**
	 * Slots are uploaded in order 1 to 4, each flag cleared only after its upload returns. An
	 * exception skips the remaining slots, leaves their flags set and shows the error dialog.
	 */
	private void uploadPendingPictures() {
		uploader = new PictureUploader();
		try {
			if (picture1Pending) {
				uploadPicture(picture1Path, picture1Id, 0);
				picture1Pending = false;
			}

			if (picture2Pending) {
				uploadPicture(picture2Path, picture2Id, 1);
				picture2Pending = false;
			}

			if (picture3Pending) {
				uploadPicture(picture3Path, picture3Id, 2);
				picture3Pending = false;
			}

			if (picture4Pending) {
				uploadPicture(picture4Path, picture4Id, 3);
				picture4Pending = false;
			}
		} catch (Exception e) {
			e.toString();
			errorHandler.toggle();
		}
	}

	/**
	 * mode is the slot index 0 to 3. The file name is built from memberId, so member 42 uploads
	 * "42.jpg", and the server reply is returned to the caller.
	 */
	private String uploadPicture(String picturePath, int picId, int mode) {
		String response = "";
		String urlParameters = "http://service.example/cgi/spring/shareBinary.ashx?memID="
				+ memberId
				+ "&type="
				+ binaryType
				+ "&contentType="
				+ contentKind
				+ "&fileName="
				+ memberId
				+ ".jpg&caption=grouptopic&groupID="
				+ groupId
				+ "&contentID="
				+ topicId;

		// A positive picId adds the attachmentID so the server replaces that attachment, and the
		// cached preview for slot mode is deleted. Any failure while deleting is ignored.
		if (picId > 0) {
			// replace an existing attachment and drop its cached local copy
			urlParameters = urlParameters.concat("&attachmentID=" + picId);
			try {
				String deleteFilePath = SpringDatabase.imageDir + storyData.getPreviewKey(mode);
				MediaFileUtils.deleteFile(deleteFilePath);
			} catch (Exception e) {
			}
		}

		response = uploader.uploadScaledPicture(urlParameters, picturePath);
		return response;
	}

	/**
	 * Files that fileSizeKb reports as 1 KB or less are treated as empty and shown as the upload
	 * placeholder; larger files load at full resolution.
	 */
	private Bitmap decodePicture(String path) {
		Bitmap resized = null;
		if (MediaFileUtils.fileSizeKb(path) > 1) {
			decodeOptions = new BitmapFactory.Options();
			// directly load the image file into the memory
			decodeOptions.inSampleSize = 1;
			resized = BitmapFactory.decodeFile(path, decodeOptions);
		} else {
			Resources resources = getResources();
			resized = BitmapFactory.decodeResource(resources, R.drawable.upload_photo);
		}

		return resized;
	}

	@Override
	public final void onConnected() {
	}

	@Override
	public final void onDisconnected() {
	}

	/**
	 * Validates the form and sends the story to the server, or only uploads the
	 * changed pictures when an edited story's texts are unchanged.
	 */
	public static void submitTopic(CreateTopicActivity activity) {
		// Title and description must both be non-blank after trimming; otherwise the blank-field
		// notice is shown and nothing is sent.
		if (!activity.titleInput.getText().toString().trim().equals("")
				&& !activity.descriptionInput.getText().toString().trim().equals("")) {
			activity.topicTitle = activity.titleInput.getText().toString();
			activity.topicText = activity.descriptionInput.getText().toString();
			String location = activity.locationInput.getText().toString().trim();
			// An edited story whose location (trimmed), title and description all equal the loaded
			// values skips the post. For example, if only picture 2 was replaced, only that
			// picture is uploaded and the screen closes.
			if (activity.topicId != -1 && location.equals(activity.savedLocation)
					&& activity.titleInput.getText().toString().equals(activity.savedTitle)
					&& activity.descriptionInput.getText().toString().equals(activity.savedText)) {
				if (activity.picture1Pending || activity.picture2Pending || activity.picture3Pending
						|| activity.picture4Pending) {
					activity.uploadPendingPictures();
				}
				activity.setResult(RESULT_OK);
				activity.finish();
			} else {
				activity.runOnUiThread(new ShareStartRunnable(activity));
				try {
					// A fresh request id is taken for each post.
					int requestId = SpringDatabase.nextRequestId();
					if (activity.topicId > 0) {
						// For an edit, the locally cached content is deleted before the story is
						// posted again.
						SpringDatabase.deleteContent(activity.storyIndex);
					}
					// Re-arms onJsonMessage, which onDestroy of an earlier instance may have
					// switched off.
					active = true;
					activity.shareButton.setEnabled(false);
					// the picked coordinates no longer match a hand-edited location
					if (!location.equals(activity.address.trim())) {
						activity.latitude = 0.0;
						activity.longitude = 0.0;
					}
					// The call only sends the story; its completion arrives later in onJsonMessage
					// with pID 4222.
					activity.topicResponse = activity.topicService.postTopic(groupId, activity.binaryType,
							activity.topicTitle, activity.topicFlag, activity.latitude, activity.longitude,
							location, activity.contentKind, activity.userToken, activity.topicText, requestId,
							activity.topicId);
				} catch (Exception e) {
					String message = "create - " + e.toString();
					if (activity.progressDialog6 != null && activity.progressDialog6.isShowing()) {
						activity.progressDialog6.dismiss();
					}
					activity.errorHandler.toggle();
				}
			}
		} else {
			// Uses the static context, which points at the current screen while it is alive.
			AlertDialog dialog = new AlertDialog.Builder(context).create();
			dialog.setMessage(SpriiingStrings.fillBlankNotice);
			dialog.setButton(SpriiingStrings.okLabel, new DismissDialogListener(activity, dialog));
			dialog.show();
		}
	}

	/** Enables the share button only when title and description are filled in. */
	public static void updateShareButton(CreateTopicActivity activity) {
		// Unlike submitTopic this does not trim, so a description of only spaces enables the
		// button, but submitting then shows the blank-field notice.
		String title = activity.titleInput.getText().toString();
		String description = activity.descriptionInput.getText().toString();
		if (title.length() > 0 && description.length() > 0) {
			activity.shareButton.setBackgroundResource(R.drawable.custom_button_orage);
			activity.shareButton.setEnabled(true);
		} else {
			activity.shareButton.setBackgroundResource(R.drawable.custom_button_gray);
			activity.shareButton.setEnabled(false);
		}
	}

	// accessors used by the listeners and runnables of this screen

	public static String getPicture4Path(CreateTopicActivity activity) {
		return activity.picture4Path;
	}

	/**
	 * With the id at 0, a later uploadPicture for slot 4 sends no attachmentID.
	 */
	public static void resetPicture4Id(CreateTopicActivity activity) {
		activity.picture4Id = 0;
	}

	/**
	 * Resets all four camera flags, so a camera result matches no slot until a listener sets one
	 * again.
	 */
	public static void clearCameraFlags(CreateTopicActivity activity) {
		activity.cameraForPicture1 = false;
		activity.cameraForPicture2 = false;
		activity.cameraForPicture3 = false;
		activity.cameraForPicture4 = false;
	}

	public static AlertDialog getFullPictureMenu(CreateTopicActivity activity) {
		return activity.fullPictureMenu;
	}

	public static AlertDialog getPictureMenu(CreateTopicActivity activity) {
		return activity.pictureMenu;
	}

	public static String getTopicResponse(CreateTopicActivity activity) {
		return activity.topicResponse;
	}

	public static ProgressDialog getProgressDialog(CreateTopicActivity activity) {
		return activity.progressDialog6;
	}

	public static void finishWithResult(CreateTopicActivity activity) {
		activity.setResult(RESULT_OK);
		activity.finish();
	}

	public static EditText getLocationInput(CreateTopicActivity activity) {
		return activity.locationInput;
	}

	public static void setLatitude(CreateTopicActivity activity, double latitude) {
		activity.latitude = latitude;
	}

	public static void setCameraForPicture1(CreateTopicActivity activity, Boolean value) {
		activity.cameraForPicture1 = value;
	}

	public static void setAddress(CreateTopicActivity activity, String address) {
		activity.address = address;
	}

	public static String getAddress(CreateTopicActivity activity) {
		return activity.address;
	}

	public static void setLongitude(CreateTopicActivity activity, double longitude) {
		activity.longitude = longitude;
	}

	public static void setCameraForPicture2(CreateTopicActivity activity, Boolean value) {
		activity.cameraForPicture2 = value;
	}

	public static void setPicture1Path(CreateTopicActivity activity, String path) {
		activity.picture1Path = path;
	}

	/**
	 * Returns null once the instance that set it has been destroyed.
	 */
	public static Context getCurrentContext() {
		return context;
	}

	public static void setCameraForPicture3(CreateTopicActivity activity, Boolean value) {
		activity.cameraForPicture3 = value;
	}

	public static void setPicture2Path(CreateTopicActivity activity, String path) {
		activity.picture2Path = path;
	}

	public static double getLatitude(CreateTopicActivity activity) {
		return activity.latitude;
	}

	public static void setCameraForPicture4(CreateTopicActivity activity, Boolean value) {
		activity.cameraForPicture4 = value;
	}

	public static void setPicture3Path(CreateTopicActivity activity, String path) {
		activity.picture3Path = path;
	}

	/**
	 * Returns the shared static array itself, so writes by callers change what the slots hold.
	 */
	public static Bitmap[] getStoryBitmaps() {
		return storyBitmaps;
	}

	public static double getLongitude(CreateTopicActivity activity) {
		return activity.longitude;
	}

	/**
	 * The static image views are null after the owning instance is destroyed.
	 */
	public static ImageView getStoryImage1() {
		return storyImage1;
	}

	public static void setPicture4Path(CreateTopicActivity activity, String path) {
		activity.picture4Path = path;
	}

	public static Button getShareButton(CreateTopicActivity activity) {
		return activity.shareButton;
	}

	public static ImageView getStoryImage2() {
		return storyImage2;
	}

	public static ImageView getStoryImage3() {
		return storyImage3;
	}

	public static Boolean isCameraForPicture1(CreateTopicActivity activity) {
		return activity.cameraForPicture1;
	}

	public static Boolean isCameraForPicture2(CreateTopicActivity activity) {
		return activity.cameraForPicture2;
	}

	public static Boolean isCameraForPicture3(CreateTopicActivity activity) {
		return activity.cameraForPicture3;
	}

	public static Boolean isCameraForPicture4(CreateTopicActivity activity) {
		return activity.cameraForPicture4;
	}

	public static ServiceManager getTopicService(CreateTopicActivity activity) {
		return activity.topicService;
	}

	public static int getDefaultBinaryType(CreateTopicActivity activity) {
		return activity.defaultBinaryType;
	}

	public static int getDefaultContentType(CreateTopicActivity activity) {
		return activity.defaultContentType;
	}

	public static int getTopicId(CreateTopicActivity activity) {
		return activity.topicId;
	}

	public static int getPicture1Id(CreateTopicActivity activity) {
		return activity.picture1Id;
	}

	public static SpringDatabase getTopicManager(CreateTopicActivity activity) {
		return activity.topicManager;
	}

	public static String getPicture1Path(CreateTopicActivity activity) {
		return activity.picture1Path;
	}

	/**
	 * With the id at 0, a later uploadPicture for slot 1 sends no attachmentID; the other reset
	 * methods do the same for their slots.
	 */
	public static void resetPicture1Id(CreateTopicActivity activity) {
		activity.picture1Id = 0;
	}

	public static int getPicture2Id(CreateTopicActivity activity) {
		return activity.picture2Id;
	}

	public static String getPicture2Path(CreateTopicActivity activity) {
		return activity.picture2Path;
	}

	public static void resetPicture2Id(CreateTopicActivity activity) {
		activity.picture2Id = 0;
	}

	public static int getPicture3Id(CreateTopicActivity activity) {
		return activity.picture3Id;
	}

	public static String getPicture3Path(CreateTopicActivity activity) {
		return activity.picture3Path;
	}

	public static void resetPicture3Id(CreateTopicActivity activity) {
		activity.picture3Id = 0;
	}

	/**
	 * Stays 0 for a new slot and holds the existing attachment id for a loaded slot 4.
	 */
	public static int getPicture4Id(CreateTopicActivity activity) {
		return activity.picture4Id;
	}

}
