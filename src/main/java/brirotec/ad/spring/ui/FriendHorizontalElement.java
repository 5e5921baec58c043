/*
 * Builds a horizontal row of friend icons from the member records the database returns, or
 * inflates a setup layout when there are none. Each icon is decoded from a cached profile file
 * when possible; otherwise a default bitmap is shown and a download is requested through the
 * shared service manager, with pendingSubjects allowing one request per member id. Downloaded
 * images arrive in onPacket, which saves them under the same file name and posts a refresh
 * runnable to the view. The view registers as a connection listener in its constructor and on
 * attach, and unregisters on detach and in finalize.
 */
package brirotec.ad.spring.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.Hashtable;
import java.util.Vector;

import org.json.JSONObject;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.SpringApp;

import unnamed.ConnectionListener;
import unnamed.DisplayResources;
import unnamed.FriendChatClickListener;
import unnamed.FriendRefreshRunnable;
import unnamed.MediaFileUtils;
import unnamed.ServiceManager;
import unnamed.SpringDatabase;

public class FriendHorizontalElement extends LinearLayout  implements ConnectionListener {

	/**
	 * Holds the member id string as both key and value; an entry means a profile download was
	 * requested and its image has not been saved yet.
	 */
	private Hashtable pendingSubjects;
	private ServiceManager dh;
	private Context context;
	private SpringDatabase accountDb = null;
	/**
	 * Sample size 1 decodes at full resolution; these options are used both for cached files and
	 * for downloaded friend icons.
	 */
	private final BitmapFactory.Options options;

	public FriendHorizontalElement(Context context) {
		this(context, null);
	}

	public FriendHorizontalElement(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		options = new BitmapFactory.Options();
		options.inSampleSize = 1;
		pendingSubjects = new Hashtable();
		try {
			accountDb = SpringDatabase.getInstance(SpringApp.getAppContext());
		} catch (Exception ex) {
		}
		dh = ServiceManager.getInstance(SpringApp.getAppContext());
		dh.addConnectionListener(this);
		// Runs after dh is assigned, because populateFriends may call dh.downloadProfilePicture.
		populateFriends();
	}

	public static Context getContextOf(FriendHorizontalElement element) {
		return element.context;
	}

	public final void populateFriends() {

		// Each record is an Object array: index 0 is the Integer member id, index 2 an Integer
		// whose value above zero shows the alert icon, and the whole record goes to the click
		// listener.
		Vector sampleFriends = accountDb.loadMembers(8);

		if (sampleFriends.size()>0) {
			for (int i=0; i<sampleFriends.size();i++) {
				Object[] reords = (Object[]) sampleFriends.elementAt(i);
				int memberID = (Integer) reords[0];

				final LayoutInflater inf = LayoutInflater.from(context);
				View friendBase = inf.inflate(R.layout.main_friend_element, this, false);
				ImageView friendIcon = (ImageView) friendBase.findViewById(R.id.imFriendMain);
				Bitmap icon = null;
				// For member 42 this is imageDir + "pp_42", the same name onPacket saves to when
				// the subject is "42".
				String profileUrl = SpringDatabase.imageDir+"pp_" + memberID;
				if (MediaFileUtils.isExistingPath(profileUrl)) {
					byte[] imageData = MediaFileUtils.readFileBytes(profileUrl);
					if (imageData != null) {
						icon = BitmapFactory.decodeByteArray(imageData, 0, imageData.length,options);
					}
				} else {
					friendIcon.setImageBitmap(DisplayResources.displayDefaultBitmap);
				}
				// The icon is null when the file is missing and also when reading or decoding
				// fails, so both cases request a download.
				if (icon == null) {
					friendIcon.setImageBitmap(DisplayResources.displayDefaultBitmap);
					// -- request profile image
					if (pendingSubjects.put("" + memberID, "" + memberID) == null) {
						dh.downloadProfilePicture("" + memberID, memberID);
					}
				} else {
					friendIcon.setImageBitmap(icon);
				}

				ImageView alertIcon = (ImageView) friendBase.findViewById(R.id.imAlertFriendSub);
				RelativeLayout friendBaseRl = (RelativeLayout) friendBase.findViewById(R.id.RlFriendMain);

				this.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
				if ((Integer) reords[2] > 0) {
					alertIcon.setVisibility(View.VISIBLE);
				} else {
					alertIcon.setVisibility(View.INVISIBLE);
				}
				friendBaseRl.setOnClickListener(new FriendChatClickListener(this,reords));



				// Existing children are not removed, so each call appends after what is already in
				// the row.
				this.addView(friendBase);

			}
		} else {
			// With attachToRoot true, the setup layout is added to this view directly.
			LayoutInflater.from(context).inflate(R.layout.main_friend_wizard_init, this, true);
		}
	}

	@Override
	public void onPacket(String command, String subject, int contentType, byte[] content) {
		// Cover subjects carry a prefix before the id; for "subjectID17" the id becomes "17", used
		// in the file name "sj_17".
		if (subject.indexOf("subjectID") != -1) {
			// --- it is subject cover
			String subjectID = subject.substring("subjectID".length());
			if (content != null && content.length != 0) {
				if (pendingSubjects.contains(subject)) {
					MediaFileUtils.saveScaledImage(SpringDatabase.imageDir, "sj_"+subjectID, content, 10.0F);
					pendingSubjects.remove(subject);
				}
				Bitmap icon = null;
				try {
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = 3;
					icon = BitmapFactory.decodeByteArray(content, 0, content.length, options);
				} catch (Exception ex) {
				}
			}

		} else if (content != null && content.length != 0 ) {
			// this is friend icon
			if (pendingSubjects.containsKey(subject)) {
			    Bitmap icon = BitmapFactory.decodeByteArray(content, 0, content.length, options);
			    if (icon != null) {
				    try {
				    	MediaFileUtils.saveRoundedPngToDir(SpringDatabase.imageDir, "pp_" + subject, icon, 10.0F);
						// The pending entry is removed only after a successful save, so if saving
						// throws, that id stays pending and populateFriends will not request it
						// again.
						pendingSubjects.remove(subject);
						// View.post runs the refresh on the UI thread.
						post(new FriendRefreshRunnable(this));
			        } catch (Exception ex) {
			        	// failure for some reason
			        }
			    }
			}
		}
	}

	@Override
	public void onJsonMessage(String cmd, JSONObject jsonObj) {
		// -- received json message from server
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		dh.addConnectionListener(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		dh.removeConnectionListener(this);
		super.onDetachedFromWindow();
	}

	@Override
	protected void finalize() throws Throwable {
		dh.removeConnectionListener(this);
		super.finalize();

	}

}
