/*
 * Shows one contact member's stored profile and lets the user email them, dial them, view the
 * avatar, block or unblock them, and delete or block-and-delete the contact. onCreate registers
 * the activity as a connection listener, opens the database, reads mem_id from the intent and
 * builds one shared yes/no dialog. loadProfile then fills the layout from database rows and cached
 * image files. Clicks send member actions through the service manager and keep the returned
 * request id, and onJsonMessage acts only on replies carrying that id, posting dialogs or tasks to
 * the UI thread. A static progress dialog and a static pending-action code are shared with other
 * classes through static accessors.
 */
package brirotec.ad.spring.app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import org.json.JSONObject;

import brirotec.ad.spring.R;
import brirotec.ad.spring.ui.TextHtmlView;

import unnamed.ConnectionListener;
import unnamed.ContactImageHandler;
import unnamed.MediaFileUtils;
import unnamed.PreferenceStore;
import unnamed.ProfileContactAlertDialog;
import unnamed.ProfileContactClickListener;
import unnamed.ProfileContactDialClickListener;
import unnamed.ProfileContactDialogClickListener;
import unnamed.ProfileContactDismissListener;
import unnamed.ProfileContactLoadTask;
import unnamed.ProfileContactMessageDialog;
import unnamed.QrCodeGenerator;
import unnamed.ServiceManager;
import unnamed.SpriiingStrings;
import unnamed.SpringDatabase;
import unnamed.DisplayResources;

public class ProfileContactActivity extends SpriiingActivity implements
		View.OnClickListener, ConnectionListener {

	/**
	 * Singleton obtained in onCreate; this activity stays registered on it as a ConnectionListener
	 * until onDestroy.
	 */
	private ServiceManager remoteService;

	private SpringDatabase database;

	/**
	 * Set from the mem_id extra. It stays 0 when the intent has no extras, and loadProfile skips
	 * its work only for -1.
	 */
	private int memberId;

	private Context context;

	private TextView spriiingKeyView;
	/**
	 * View fields filled by loadProfile.
	 */
	private TextHtmlView htmlName;
	private TextHtmlView htmlPersonalMessage;
	private TextView emailView;
	private LinearLayout headerLayout;
	private ImageView imageView;
	private Button deleteButton;

	private Button blockDeleteButton;
	private Button blockButton;
	private LinearLayout emailLayout;
	private LinearLayout[] phoneRows;
	private ImageView avatarView;
	/**
	 * Static, so all instances share one progress dialog. requestDelete and requestBlockDelete
	 * create it; a matching reply, a send failure or onDestroy dismisses it.
	 */
	private static ProgressDialog progressDialog18 = null;
	private TextView[] phoneTexts;
	private LinearLayout[] phoneTextLayouts;
	/**
	 * One display string per phone row; index i matches phoneRows[i] and that row's view id.
	 */
	private ArrayList phoneNumbers;

	/**
	 * Id returned by the last sendMemberAction call, starting as "0". onJsonMessage ignores
	 * replies whose id differs.
	 */
	private String requestId = "0";

	private QrCodeGenerator imageLoader = null;
	private AlertDialog dialog;
	/**
	 * Static code for the confirmation the shared dialog was opened for: 201 after the
	 * block-and-delete button, 21 after the delete button, -1 until either is pressed.
	 */
	private static int pendingAction = -1;

	/**
	 * Static accessors that give other classes this instance's private fields as they stand now.
	 * Views and phoneNumbers are null until loadProfile assigns them.
	 */
	public static Context getContext(ProfileContactActivity p) {
		return p.context;
	}

	public static void setImageView(ProfileContactActivity p, ImageView image) {
		p.imageView = image;
	}

	public static ImageView getImageView(ProfileContactActivity p) {
		return p.imageView;
	}

	public static TextView getSpriiingKeyView(ProfileContactActivity p) {
		return p.spriiingKeyView;
	}

	public static int getPendingAction() {
		return pendingAction;
	}

	public static LinearLayout getHeaderLayout(ProfileContactActivity p) {
		return p.headerLayout;
	}

	public static AlertDialog getDialog(ProfileContactActivity p) {
		return p.dialog;
	}

	public static ProgressDialog getProgressDialog() {
		return progressDialog18;
	}

	public static ArrayList getPhoneNumbers(ProfileContactActivity p) {
		return p.phoneNumbers;
	}

	public static SpringDatabase getDatabase(ProfileContactActivity p) {
		return p.database;
	}

	public static int getMemberId(ProfileContactActivity p) {
		return p.memberId;
	}

	/**
	 * Bound to this activity and passed to QrCodeGenerator.generate in loadProfile.
	 */
	private final Handler handler = new ContactImageHandler(
			ProfileContactActivity.this);

	private Vector memberData;
	private final String springKey = "springkey";

	private Object[] profile = null;

	private Object[] entry = null;

	/**
	 * Fills the profilecontact layout for memberId from the member profile row and its phone rows.
	 * Profile slots used: [0] name and [2] personal message as HTML, [5] key text and QR source,
	 * [7] email. When memberId is -1 nothing is done. When no profile row exists only the phone
	 * list is read and nothing is shown.
	 */
	private void loadProfile() {

		if (this.memberId != -1) {
			this.profile = database.getMemberProfile(memberId);
			this.memberData = database.getProfilePhones(memberId);

			this.phoneNumbers = new ArrayList();
			String pName = "";

			for (int i = 0; i < this.memberData.size(); i++) {
				this.entry = (Object[]) this.memberData.elementAt(i);
				pName = (String) this.entry[1];
				// Slots 1 and 3 are joined with no separator, so "12" and "345" give "12345".
				pName = pName + (String) this.entry[3];

				this.phoneNumbers.add(pName);
			}

			if (this.profile != null) {
				// Runs after onCreate's requestWindowFeature, which Android requires to come
				// before setContentView.
				setContentView(R.layout.profilecontact);

				this.avatarView = (ImageView) findViewById(R.id.imgAvatar);
				this.avatarView.setOnClickListener(this);
				this.avatarView.setFocusable(true);
				this.avatarView.setFocusableInTouchMode(true);
				this.avatarView.setOnClickListener(this);
				// Square avatar, one cell wide on each side.
				this.avatarView.setLayoutParams(new LinearLayout.LayoutParams(
						DisplayResources.cellWidth, DisplayResources.cellWidth));

				// Requests the picture from the server, then reads whatever is cached under
				// imageDir + "pp_" + memberId at this moment. A null result shows the default
				// bitmap.
				this.remoteService.downloadProfilePicture(memberId + "", memberId);
				// Read the cached profile picture into a byte array
				byte[] profilePic = MediaFileUtils
						.readFileBytes(SpringDatabase.imageDir + "pp_"
								+ memberId);

				if (profilePic == null) {
					this.avatarView
							.setImageBitmap(DisplayResources.displayDefaultBitmap);
				} else {
					BitmapFactory.Options options = new BitmapFactory.Options();
					// A sample size of 1 decodes at full resolution.
					options.inSampleSize = 1;
					Bitmap bitmap = null;

					try {
						bitmap = BitmapFactory.decodeByteArray(profilePic, 0,
								profilePic.length, options);
					} catch (Exception e) {
						// An exception is handled like a null decode result: the default bitmap is
						// shown and the file is removed.
						bitmap = null;
					}

					if (bitmap != null) {
						this.avatarView.setImageBitmap(bitmap);
					} else {
						// Unreadable cached picture: show the default and drop the file
						this.avatarView
								.setImageBitmap(DisplayResources.displayDefaultBitmap);
						MediaFileUtils.deleteFile(SpringDatabase.imageDir
								+ "pp_" + memberId);
					}

				}

				this.spriiingKeyView = (TextView) findViewById(R.id.tvSpriiingKeyValue);
				this.spriiingKeyView.setText((String) this.profile[5]);
				this.headerLayout = (LinearLayout) findViewById(R.id.headerElementLayout);

				this.imageLoader = new QrCodeGenerator();

				// Encodes the same key text shown above at size 120, passing handler along.
				this.imageLoader.generate((String) this.profile[5],
						this.handler, 120);

				htmlName = (TextHtmlView) findViewById(R.id.htmlName);
				htmlName.setHtmlText((String) this.profile[0]);

				htmlPersonalMessage = (TextHtmlView) findViewById(R.id.htmlPersonalMessage);
				htmlPersonalMessage.setHtmlText((String) this.profile[2]);

				emailView = (TextView) findViewById(R.id.edEmail);
				emailView.setText((String) this.profile[7]);

				LinearLayout emailElementLayout = (LinearLayout) findViewById(R.id.layoutEmail);
				String email = (String) this.profile[7];

				// Hides the email element when profile[7] is the empty string; edEmail has still
				// been given the text above.
				if (email.equalsIgnoreCase("") || email == "") {
					emailElementLayout.setVisibility(View.GONE);
				}

				this.emailLayout = (LinearLayout) findViewById(R.id.emailElementLayout);
				// A click anywhere in the email element goes to a ProfileContactClickListener
				// holding this activity.
				this.emailLayout
						.setOnClickListener(new ProfileContactClickListener(
								this));

				LinearLayout phonesElementLayout = (LinearLayout) findViewById(R.id.phoneElementLayout);
				phonesElementLayout.setBackgroundResource(R.layout.headerbg);
				phonesElementLayout.removeAllViews();

				phoneTexts = new TextView[50];
				phoneTextLayouts = new LinearLayout[50];
				LinearLayout[] phoneTextLayout2 = new LinearLayout[50];

				phoneRows = new LinearLayout[50];

				ImageView[] imageViews = new ImageView[50];

				LinearLayout[] ivLayout = new LinearLayout[50];

				// Decoded once and shared by every row's call icon.
				Bitmap icon = BitmapFactory.decodeResource(getResources(),
						R.drawable.call_btn);

				for (int i = 0; i < phoneNumbers.size(); i++) {

					// With more than 50 numbers the method returns on the first pass, before any
					// row is added and before the block and delete buttons get listeners.
					if (phoneNumbers.size() > 50) {
						return;
					}

					phoneTexts[i] = new TextView(this);
					phoneTexts[i]
							.setText((CharSequence) phoneNumbers.get(i));
					phoneTexts[i].setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));

					phoneTexts[i]
							.setTextSize(DisplayResources.fontSizeH1Small);

					phoneTexts[i].setTextColor((int) 0xffee5a29);

					phoneTexts[i].setTypeface(Typeface.DEFAULT_BOLD);
					phoneTexts[i].setId(i);

					phoneTexts[i].setPadding(10, 10, 10, 10);

					// The text sits in two nested wrappers with weight 1, so it takes the width
					// left beside the call icon.
					phoneTextLayouts[i] = new LinearLayout(context);
					phoneTextLayouts[i]
							.setLayoutParams(new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.WRAP_CONTENT,
									LinearLayout.LayoutParams.WRAP_CONTENT,
									1.0f));
					phoneTextLayouts[i]
							.setPadding(
									0,
									DisplayResources.tinySpacing,
									DisplayResources.tinySpacing,
									0);
					phoneTextLayouts[i].addView(phoneTexts[i]);

					phoneTextLayout2[i] = new LinearLayout(context);
					phoneTextLayout2[i]
							.setLayoutParams(new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									LinearLayout.LayoutParams.WRAP_CONTENT,
									1.0f));
					phoneTextLayout2[i]
							.setPadding(
									0,
									DisplayResources.tinySpacing,
									DisplayResources.tinySpacing,
									0);
					phoneTextLayout2[i].addView(phoneTextLayouts[i]);

					// Image (Call)

					imageViews[i] = new ImageView(context);
					imageViews[i].setImageBitmap(icon);

					ivLayout[i] = new LinearLayout(context);
					ivLayout[i]
							.setLayoutParams(new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.WRAP_CONTENT,
									LinearLayout.LayoutParams.WRAP_CONTENT));
					ivLayout[i].setPadding(5, 5, 5, 5);
					ivLayout[i].setBackgroundResource(R.layout.bgfriends);
					ivLayout[i].addView(imageViews[i]);

					phoneRows[i] = new LinearLayout(context);
					phoneRows[i].setOrientation(LinearLayout.HORIZONTAL);

					phoneRows[i]
							.setLayoutParams(new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									LinearLayout.LayoutParams.WRAP_CONTENT));

					phoneRows[i].setGravity(Gravity.CENTER);
					phoneRows[i].addView(phoneTextLayout2[i]);
					phoneRows[i].addView(ivLayout[i]);

					// The row id equals its index in phoneNumbers, as does the text view id, so
					// the clicked row maps back to its number. Each row gets its own dial
					// listener.
					phoneRows[i].setId(i);
					phoneRows[i]
							.setOnClickListener(new ProfileContactDialClickListener(
									this));
				}

				// Rows are attached only after all of them are built.
				for (int i = 0; i < phoneNumbers.size(); i++) {
					phonesElementLayout.addView(phoneRows[i]);
				}

				this.blockButton = (Button) findViewById(R.id.btnBlock);
				this.blockButton.setOnClickListener(this);

				// The label and background start as set in the layout; a member already blocked
				// switches to Unblock, matching what the block branch of onClick sets.
				if (this.database.isMemberBlocked(memberId)) {
					this.blockButton.setText("Unblock");
					this.blockButton.setBackgroundResource(R.layout.bgfriends);
				}

				this.blockDeleteButton = (Button) findViewById(R.id.btnBlockDelete);
				this.blockDeleteButton.setOnClickListener(this);

				this.deleteButton = (Button) findViewById(R.id.btnDelete);
				this.deleteButton.setOnClickListener(this);

			}
		}
	}

	/**
	 * Order matters here: the listener and database are set up and memberId is read before
	 * loadProfile uses them, and the window feature is requested before loadProfile calls
	 * setContentView.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.remoteService = ServiceManager
				.getInstance(SpringApp.getAppContext());
		// Removed in onDestroy.
		this.remoteService.addConnectionListener((ConnectionListener) this);

		try {
			// Open the database
			this.database = SpringDatabase
					.getInstance(SpringApp.getAppContext());
		} catch (Exception e) {
			// On failure the database stays null and the error is only logged.
			Log.e("ContactActivity", "Database - " + e.getMessage());
		}

		this.context = this;

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Bundle.getInt returns 0 when mem_id is absent.
			this.memberId = bundle.getInt("mem_id");
			PreferenceStore.putInt(this, "105", this.memberId);
		}

		// One dialog serves both delete flows, and onClick resets its title and message each time.
		// Yes goes to ProfileContactDialogClickListener and No to ProfileContactDismissListener.
		this.dialog = new AlertDialog.Builder(this.context).create();
		this.dialog.setButton(SpriiingStrings.yesLabel,
				new ProfileContactDialogClickListener(this));

		this.dialog.setButton2(SpriiingStrings.noLabel,
				new ProfileContactDismissListener(this));

		this.loadProfile();
	}

	/**
	 * Raw packets are ignored; only JSON messages are handled.
	 */
	@Override
	public void onPacket(String arg0, String arg1, int arg2, byte[] arg3)
	{
	}

	/**
	 * Handles two reply types, each only when its request id matches the one stored by the last
	 * send. A missing pID, status or action throws JSONException, which is printed and otherwise
	 * ignored.
	 */
	@Override
	public void onJsonMessage(final String requestId, final JSONObject packet) {
		try {
			final int pID = packet.getInt("pID");
			int status;
			int action;
			if (pID == 3211) {

				status = packet.getInt("status");

				// Compared case-sensitively here but ignoring case for 3212. Only statuses 400 to
				// 403 and 255 dismiss the progress dialog and post the message dialog; any other
				// 3211 status changes nothing.
				if (this.requestId.equals(requestId)) {
					if (status == 400 || status == 401 || status == 402
							|| status == 403 || status == 255) {

						if (ProfileContactActivity.progressDialog18 != null)
							if (ProfileContactActivity.progressDialog18
									.isShowing())
								ProfileContactActivity.progressDialog18
										.dismiss();

						this.runOnUiThread(new ProfileContactMessageDialog(this));
					}
				}
			} else if (pID == 3212) {

				if (requestId.equalsIgnoreCase(this.requestId)) {
					status = packet.getInt("status");

					// Any nonzero status leaves the progress dialog showing. On 0, action 1 posts
					// the alert dialog, and actions 3 or 4 post ProfileContactLoadTask; 3 and 4
					// are the codes requestDelete and requestBlockDelete send.
					if (status == 0) {
						if (ProfileContactActivity.progressDialog18 != null)
							if (ProfileContactActivity.progressDialog18
									.isShowing())
								ProfileContactActivity.progressDialog18
										.dismiss();

						action = packet.getInt("action");

						if (action == 1) {
							this.runOnUiThread(new ProfileContactAlertDialog(
									this));

						} else if (action == 3 || action == 4) {
							this.runOnUiThread(new ProfileContactLoadTask(this));
						}
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View button) {

		// Picks the branch by comparing the clicked view with the views wired in loadProfile; any
		// other view is ignored.
		if (button == this.avatarView) {
			Intent i = new Intent(context, DialogImageActivity.class);
			i.putExtra("mem_id", memberId);
			startActivity(i);
		} else if (button == this.blockDeleteButton) {
			// Set before the dialog opens, so getPendingAction returns it while the dialog is
			// showing.
			ProfileContactActivity.pendingAction = 201;
			this.dialog.setTitle(SpriiingStrings.deleteBlockContactLabel);
			this.dialog.setMessage(SpriiingStrings.areYouSureCaps);
			this.dialog.show();
		} else if (button == this.deleteButton) {
			ProfileContactActivity.pendingAction = 21;
			this.dialog.setTitle(SpriiingStrings.deleteContactLabel);
			this.dialog.setMessage(SpriiingStrings.areYouSureCaps);
			this.dialog.show();
		} else if (button == this.blockButton) {
			// The database row and button text change only after sendMemberAction succeeds.
			if (this.database.isMemberBlocked(memberId)) {

				// Unblock a member
				try {
					this.requestId = remoteService.sendMemberAction(null,
							new int[] { ProfileContactActivity.this.memberId },
							8);
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}

				// Update database
				Hashtable addOrSetValues = new Hashtable();
				// Column 12 gets 0 here and 3 in the block branch. Because requestId was stored, a
				// later 3211 error reply for this request posts the message dialog.
				addOrSetValues.put(
						SpringDatabase.getMemberColumnName(12),
						0);
				this.database
						.addOrSetContactMember(this.memberId, addOrSetValues);

				this.blockButton.setText("Block");
				this.blockButton.setBackgroundResource(R.layout.bgblock);

			} else {
				// Block a member
				try {
					this.requestId = remoteService.sendMemberAction(null,
							new int[] { ProfileContactActivity.this.memberId },
							2);
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}

				// Update database
				Hashtable addOrSetValues = new Hashtable();
				addOrSetValues.put(
						SpringDatabase.getMemberColumnName(12),
						3);
				this.database
						.addOrSetContactMember(this.memberId, addOrSetValues);

				this.blockButton.setText("Unblock");
				this.blockButton
						.setBackgroundResource(R.layout.bgfriends);

			}

		}

	}

	/**
	 * Shows an indeterminate, cancelable wait dialog, then sends action 3 for this member. Keeping
	 * the request id lets the matching 3212 reply dismiss the dialog.
	 */
	public final void requestDelete() {
		ProfileContactActivity.progressDialog18 = ProgressDialog.show(this, "",
				SpriiingStrings.pleaseWaitLabel, true);
		// If sending fails below, the dialog is dismissed.
		ProfileContactActivity.progressDialog18.setCancelable(true);

		try {
			this.requestId = this.remoteService.sendMemberAction(null,
					new int[] { this.memberId }, 3);
		} catch (Exception e) {
			String error = "getRemote Error - " + e.toString();
			MediaFileUtils.doNothing();
			ProfileContactActivity.progressDialog18.dismiss();
		}
	}

	/**
	 * Same flow as requestDelete but sends action 4.
	 */
	public final void requestBlockDelete() {
		ProfileContactActivity.progressDialog18 = ProgressDialog.show(this, "",
				SpriiingStrings.pleaseWaitLabel, true);
		ProfileContactActivity.progressDialog18.setCancelable(true);
		try {
			this.requestId = this.remoteService.sendMemberAction(null,
					new int[] { this.memberId }, 4);
		} catch (Exception e) {
			String tag = "getRemote Error - " + e.toString();
			MediaFileUtils.doNothing();
			ProfileContactActivity.progressDialog18.dismiss();
		}
	}

	/**
	 * Opens a chooser for ACTION_SEND addressed to profile[7]. It relies on loadProfile having
	 * found a profile, because profile is null otherwise.
	 */
	public final void sendEmail() {
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("plain/text");
		i.putExtra(android.content.Intent.EXTRA_EMAIL,
				new String[] { (String) this.profile[7] });
		startActivity(Intent.createChooser(i, ""));
	}

	/**
	 * Undoes the listener registration from onCreate. Dismissing and nulling the static progress
	 * dialog keeps a dialog shown over this activity from outliving it, and the next instance
	 * starts with none.
	 */
	@Override
	protected void onDestroy() {
		this.remoteService.removeConnectionListener(this);
		if (ProfileContactActivity.progressDialog18 != null) {
			ProfileContactActivity.progressDialog18.dismiss();
			ProfileContactActivity.progressDialog18 = null;
		}
		super.onDestroy();
	}

	/**
	 * Removes the listener again when the object is collected.
	 */
	@Override
	protected void finalize() throws Throwable {
		this.remoteService.removeConnectionListener(this);
		super.finalize();
	}

}
