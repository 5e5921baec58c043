/*
 * Renders one row of a group-topic comment screen: the topic header, a delete-toggle bar, or a
 * single comment with like and unlike counters. initView picks the layout from the view type and
 * must run before any setter that touches child views, because each type only finds its own views
 * and leaves the rest null. Clicks go out as Object[] events through the ViewCallback or as
 * GroupTopicCommentActivity.sendStat calls. Replies come back into onResult as JSON; it updates
 * counts and icons and stores the new state through setPreference.
 */
package brirotec.ad.spring.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.GroupTopicCommentActivity;
import brirotec.ad.spring.app.MapsActivity;
import brirotec.ad.spring.app.SpringApp;

import unnamed.PinColor;
import unnamed.LocationKey;
import unnamed.SpringDatabase;
import unnamed.DisplayResources;
import unnamed.JsonCallback;
import unnamed.ViewCallback;
import unnamed.FeedImageClickListener;
import unnamed.MediaFileUtils;
import unnamed.ServiceManager;
import unnamed.SettingKey;

/**
 * Acts as its own click, touch and focus listener and as the JSON reply callback, so every handler
 * compares the incoming view against its fields to decide what to do.
 */
public class CommentElementGroupTopic extends LinearLayout implements JsonCallback, View.OnClickListener, View.OnFocusChangeListener, View.OnTouchListener {
	private Context context = null;
	private ImageView feedImage = null;
	private TextView locationText = null;
	private TextView titleText = null;
	private TextView descText = null;
	private ImageView groupImage = null;
	private TextHtmlView titleHtml = null;
	private TextHtmlView descHtml = null;
	private TextView commentTime = null;
	private ImageView likeImage = null;
	private ImageView unLikeImage = null;
	private TextView likeText = null;
	private TextView unLikeText = null;
	private TextView topicLikeText = null;

	private TextView contentText = null;
	private ImageView contentImage = null;
	private TextView ownerText = null;

	private LinearLayout feedLayout = null;
	private LinearLayout commentLayout = null;
	private LinearLayout linearLayoutDel;
	private LinearLayout deleteLayout;

	private ImageView deleteImage;
	private ImageView deleteInactiveImage;
	private ImageView writerImage;
	private ImageView likeTopicImage;
	private TextHtmlView byText;
	private TextView timeTopicText;
	private LinearLayout likeTopicLayout;
	private TextView commentNumText;
	
	private ProgressBar likeLoading;

	/**
	 * Delete rights and header colouring compare the viewer's member id against the comment
	 * author, the topic owner and the group owner, so those setters must run before
	 * setDeleteVisible and setOwnerName.
	 */
	private int myMemId = 0;
	private int memId = 0;
	private int likeImageRes = 0;
	private int unLikeImageRes = 0;
	private int mccId = 0;
	private int commentId = 0;
	private int feedId = 0;
	private int index = -1;

	/**
	 * The topic like state starts at 3, and setMyLike also maps -1 to 3; 3 shows the plain like
	 * icon and 1 shows cancel_like.
	 */
	private int myLike = 3;
	private int topicLikeNum = 0;
	private int numLike = 0;
	private int numUnLike = 0;
	private int myLikeComment = 3;
	private int mcnId = 0;
	private int mcnRefId = 0;
	private boolean deleteHidden = true;

	private int viewType = 0;
	/**
	 * These constants are plain static ints, and initView compares its argument against them to
	 * choose one of three layouts.
	 */
	private static int TYPE_TITLE = 0;
	private static int TYPE_DELETE = 1;
	private static int TYPE_COMMENT = 2;

	/**
	 * This is static and every initView call reassigns it, so all rows share the last instance;
	 * onResult writes through it, so initView must run before any reply arrives.
	 */
	private static SpringDatabase dbHelper = null;
	private SpringDatabase database = null;
	/**
	 * With the default 23, onClick handles the comment like and unlike buttons, and the delete
	 * check (typeAdsInfo != 1) already passes.
	 */
	private int typeAdsInfo = 23;

	private ViewCallback returnDataListener = null;
	/**
	 * Because these are static, setLat or setLng on any instance changes the location for every
	 * row; they need to be set before initView for the map to become clickable.
	 */
	private static double lat = -1;
	private static double lng = -1;
	/**
	 * sendStat is only called while this is 2.
	 */
	private int commentMode = 2;
	/**
	 * Feed photos are only scaled in setImageFeed when this is above 10.
	 */
	private int imageMaxWidth = 0;
	private ProgressBar unLikeLoading;
	private LinearLayout likeCommentLayout;
	private LinearLayout unLikeCommentLayout;
	private int ownerMemId = -1;
	private int groupOwnerId = -1;
	private LinearLayout mapLayout = null;


	/**
	 * Static accessor that returns the context stored on the given view.
	 */
	public static Context getContext(CommentElementGroupTopic v){
		return v.context;
	}
	
	private ServiceManager fontManager;
	private ProgressBar topicLoading;
	
	/**
	 * Delegates first to the two-argument constructor for context and fontManager, then makes the
	 * row vertical and fetches the database; if that fails it is logged and database stays null.
	 */
	public CommentElementGroupTopic(Context context) {
		this(context, null);
		this.context = context;
		commentMode = 2;
		setOrientation(LinearLayout.VERTICAL);

		this.setId(1);

		try {
			database = SpringDatabase.getInstance(SpringApp.getAppContext());

		} catch (Exception e) {
			Log.e("ContactActivity", "Database - " + e.getMessage());
		}
	}

	/**
	 * This path does not set the orientation or database, which only the one-argument constructor
	 * adds.
	 */
	public CommentElementGroupTopic(Context context, AttributeSet attrs) {
		super(context, attrs);
		fontManager = ServiceManager.getInstance(SpringApp.getAppContext());
		this.context = context;
	}

	/**
	 * Call once per instance. Views belonging to other types stay null, so for example setLocation
	 * on a comment row would throw a NullPointerException.
	 */
	public final void initView(int viewType) {
		this.viewType = viewType;
		try {
			dbHelper = SpringDatabase.getInstance(context);

		} catch (Exception e) {
			e.printStackTrace();
		}
		LayoutInflater inflater = null;
		if (viewType == TYPE_TITLE) {
			inflater = LayoutInflater.from(context);
			View layout = inflater.inflate(R.layout.group_stories_comment_title, this, true);
			// the story's like replies (8002) reach the title through the screen's listeners
			GroupTopicCommentActivity.registerListener(this);
			writerImage=(ImageView)layout.findViewById(R.id.imWriteComment);
			likeTopicLayout=(LinearLayout)layout.findViewById(R.id.llLikeStory);
			byText=(TextHtmlView)layout.findViewById(R.id.tvBy);
			locationText = (TextView) layout.findViewById(R.id.tvLocation);
			// inflate with attachToRoot true returns this view, so findViewById and
			// layout.findViewById search the same tree.
			likeTopicImage = (ImageView) findViewById(R.id.imlike);
			// This must follow the lookups of likeTopicLayout and likeTopicImage, because
			// setMyLike draws on both; it shows the current state, which is 3 unless already
			// changed.
			setMyLike(myLike);
			likeTopicLayout.setOnClickListener(this);

			topicLikeText = (TextView) layout.findViewById(R.id.tvLikeNum_Comment);
			titleText = (TextView) layout.findViewById(R.id.tvTitle);
			descText = (TextView) layout.findViewById(R.id.tvDesc);
			feedLayout = (LinearLayout) layout.findViewById(R.id.llFeedContent);
			// The description text size comes from the user's font setting rather than the layout.
			descText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontManager.getFontSize(SettingKey.FONT_SIZE_H4));
			timeTopicText = (TextView) layout.findViewById(R.id.tvTime);
			mapLayout = (LinearLayout) findViewById(R.id.llMapComment);
			commentNumText = (TextView) layout.findViewById(R.id.tvCommentNum_Comment);
			topicLoading = (ProgressBar) findViewById(R.id.progressTopicLoading);
			// Only strictly positive values of both coordinates count as a location; the default
			// -1 or a zero leaves the map grey with no click listener.
			if (lat > 0 && lng > 0) {
				mapLayout.setOnClickListener(this);
			} else {
				mapLayout.setBackgroundResource(R.drawable.bg_glay_1corner3);
			}

		} else if (viewType == TYPE_DELETE) {
			inflater = LayoutInflater.from(context);
			View layout = inflater.inflate(R.layout.delete_comment_element, this, true);
			// The bar alternates its event on each click, tracked by deleteHidden.
			deleteLayout = (LinearLayout) layout.findViewById(R.id.llDeleteIcon);
			deleteLayout.setOnClickListener(this);
			deleteLayout.setOnTouchListener(this);
		} else if (viewType == TYPE_COMMENT) {
			inflater = LayoutInflater.from(context);
			View layout = inflater.inflate(R.layout.group_topic_comment_list_adapter, this, true);
			groupImage = (ImageView) layout.findViewById(R.id.imGroup);
			groupImage.setImageResource(R.drawable.display_blank);
			titleHtml = (TextHtmlView) layout.findViewById(R.id.tvTitleList);
			descHtml = (TextHtmlView) layout.findViewById(R.id.tvDesc);
			likeImage = (ImageView) layout.findViewById(R.id.imLike);
			likeText = (TextView) layout.findViewById(R.id.tvLike);
			unLikeText = (TextView) layout.findViewById(R.id.tvNumUnLike);
			commentTime = (TextView) layout.findViewById(R.id.tvCommentTime);
			unLikeImage = (ImageView) layout.findViewById(R.id.imUnLike);
			// setDeleteVisible later decides whether this shows the active or the inactive delete
			// icon.
			linearLayoutDel = (LinearLayout) layout.findViewById(R.id.linearLayoutDel);
			linearLayoutDel.setOnClickListener(this);
			linearLayoutDel.setOnTouchListener(this);
			deleteImage = (ImageView) layout.findViewById(R.id.imDelete);
			deleteInactiveImage = (ImageView) layout.findViewById(R.id.imDeleteInActive);
			// Each progress bar takes the place of its icon while a like request is pending;
			// onClick checks them so only one request runs per row.
			likeLoading = (ProgressBar) findViewById(R.id.ProgressLikeLoadding);
			unLikeLoading = (ProgressBar) findViewById(R.id.progressUnLikeLoadding);
			likeCommentLayout = (LinearLayout) findViewById(R.id.llLikeComment);
			likeCommentLayout.setOnClickListener(this);
			unLikeCommentLayout = (LinearLayout) findViewById(R.id.llUnLikeComment);
			unLikeCommentLayout.setOnClickListener(this);
			unLikeCommentLayout.setOnTouchListener(this);
		}
	}

	/**
	 * pID, action and type each default to -1 when missing or null. Only pID 8002 is acted on; any
	 * other reply just brings back the topic like icon.
	 */
	@Override
	public final void onResult(JSONObject result) {

		try {
			int action = -1;
			int type = -1;
			int pID = -1;
			if (!result.isNull("pID")) {
				pID = result.getInt("pID");
			}

			if (pID == 8002) {// like result
				if (!result.isNull("action")) {
					action = result.getInt("action");
				}
				if (!result.isNull("type")) {
					type = result.getInt("type");
				}

				// Type 22 updates the topic header and type 24 updates a comment's like and unlike
				// counters.
				if (type == 22) {
					switch (action) {
					case 1:
						// With topicLikeNum 5, action 1 shows 6 and action 3 shows 4; at 0, action
						// 3 shows "0" and topicLikeNum stays 0 because setTopicLikeTxt skips
						// negatives.
						setTopicLikeTxt(topicLikeNum + 1);
						break;
					case 3:
						setTopicLikeTxt(topicLikeNum - 1);
						break;
					}
					setMyLike(action);
					setLikeTopicVisible();
					// The topic state is stored under feedId, and -1 fills the unlike count slot.
					dbHelper.setPreference(feedId, type, action, topicLikeNum, -1);
				} else if (type == 24) {
					switch (action) {
					case 1:
						// When the row currently shows an unlike, that unlike is removed before
						// the like is added: with likes 2, unlikes 1 and cancel_unlike showing,
						// this ends at likes 3 and unlikes 0.
						if (unLikeImageRes == R.drawable.cancel_unlike) {
							setNumUnLike(numUnLike - 1);
						}
						setNumLike(numLike + 1);
						setLikeImageResource(R.drawable.cancel_like);
						setUnLikeImageResource(R.drawable.unlike);
						setLikeVisible();
						break;
					case 2:
						// This mirrors case 1: an existing like is removed before the unlike count
						// goes up.
						if (likeImageRes == R.drawable.cancel_like) {
							setNumLike(numLike - 1);
						}
						setNumUnLike(numUnLike + 1);
						setLikeImageResource(R.drawable.like);
						setUnLikeImageResource(R.drawable.cancel_unlike);
						setUnLikeVisible();
						break;
					case 3:
						// Cases 3 and 4 withdraw the like or unlike and reset both icons to their
						// plain form.
						setNumLike(numLike - 1);
						setLikeImageResource(R.drawable.like);
						setUnLikeImageResource(R.drawable.unlike);
						setLikeVisible();
						break;
					case 4:
						setNumUnLike(numUnLike - 1);
						setLikeImageResource(R.drawable.like);
						setUnLikeImageResource(R.drawable.unlike);
						setUnLikeVisible();
						break;
					}
					// The counters stored here are the ones after the setters clamped them, so a
					// negative result is not stored.
					dbHelper.setPreference(mccId, 24, action, numLike, numUnLike);
				}
			} else {
				setLikeTopicVisible();
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	
	/**
	 * This only acts on comment rows, where linearLayoutDel exists. The active icon appears when
	 * the viewer wrote the comment or owns the topic; otherwise the inactive icon shows and the
	 * button is disabled.
	 */
	public final void setDeleteVisible(boolean b) {
		if (linearLayoutDel != null) {
			if (b) {
				linearLayoutDel.setVisibility(View.VISIBLE);
				if ((myMemId == memId || ownerMemId == myMemId) && viewType == TYPE_COMMENT) {
					deleteImage.setVisibility(View.VISIBLE);
					deleteInactiveImage.setVisibility(View.GONE);
					linearLayoutDel.setOnClickListener(this);
				} else {
					deleteImage.setVisibility(View.GONE);
					deleteInactiveImage.setVisibility(View.VISIBLE);
					linearLayoutDel.setEnabled(false);
				}
			} else {
				linearLayoutDel.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// action only matters for the topic like branch, which always overwrites this default.
		int action = 3;
		if (v.equals(commentLayout)) {
			int memId = database.getMyMemberId();
			if (this.memId == memId) {
				returnDataListener.onEvent(this, v, new Object[] { 4221 });
			}
		} else if (v.equals(linearLayoutDel)) {
			// The event carries code 4301 with mccId, commentId and feedId. Any one of the three
			// ownership clauses is enough, but the row must be a comment row.
			if (returnDataListener != null && (myMemId == memId || typeAdsInfo != 1 || myMemId == groupOwnerId)
					&& viewType == TYPE_COMMENT) {
				returnDataListener.onEvent(this, v, new Object[] { 4301, mccId, commentId, feedId });
			}
		} else if (v.equals(deleteLayout)) {
			// Clicks alternate: the first sends 4301 alone, the next sends 4301 with
			// "hiddenDelete", and so on.
			if (deleteHidden) {
				returnDataListener.onEvent(this, v, new Object[] { 4301 });
				deleteHidden = false;
			} else {
				returnDataListener.onEvent(this, v, new Object[] { 4301, "hiddenDelete" });
				deleteHidden = true;
			}
		} else if (v.equals(mapLayout) && returnDataListener != null) {
			// The map only opens when no topic like request is pending. Coordinates are added only
			// when both are positive, and the pin colour is always green.
			if (topicLoading.getVisibility() == View.GONE) {
				Intent intent = new Intent(context, MapsActivity.class);
				if (lat > 0 && lng > 0) {
					intent.putExtra(LocationKey.LAT.toString(), lat);
					intent.putExtra(LocationKey.LONG.toString(), lng);
				}

				intent.putExtra(LocationKey.BUTTON_BACKGROUND.toString(), PinColor.GREEN.toString());
				context.startActivity(intent);
			}

		} else if (v.equals(likeTopicLayout)) {
			// myLike flips right away between 1 and 3 and the matching action is sent with code
			// 8001; any other stored value sends action 2 and leaves myLike as it is. onResult
			// then sets it again from the reply.
			setLikeTopicInVisible();
			if (myLike == 1) {
				myLike = 3;
				action = 3;

			} else if (myLike == 3) {
				myLike = 1;
				action = 1;

			} else {

				action = 2;
			}
			returnDataListener.onEvent(this, v, new Object[] { 8001, action });
		} else {
			// The icon currently shown decides the action sent: cancel_like sends 3, otherwise 1;
			// cancel_unlike sends 4, otherwise 2. These are the same action values that onResult
			// handles for type 24.
			if (typeAdsInfo == 23) {
				if (v.equals(likeCommentLayout)) {
					if (returnDataListener != null && unLikeLoading.getVisibility() == View.GONE) {
						setLikeInVisible();
						if (likeImageRes == R.drawable.cancel_like) {
							if(commentMode == 2)
								GroupTopicCommentActivity.sendStat(commentId, 3, feedId);
							
							
						} else {
							if(commentMode == 2)
								GroupTopicCommentActivity.sendStat(commentId, 1, feedId);
							

						}
					}
				} else if (v.equals(unLikeCommentLayout)) {
					if (returnDataListener != null && likeLoading.getVisibility() == View.GONE) {
						setUnLikeInVisible();
						if (unLikeImageRes == R.drawable.cancel_unlike) {
							if(commentMode == 2)
								GroupTopicCommentActivity.sendStat(commentId, 4, feedId);
							
						} else {
							if(commentMode == 2)
								GroupTopicCommentActivity.sendStat(commentId, 2, feedId);
							
						}
					}
				}
			}

		}
	}

	/**
	 * Focus changes are ignored.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {

	}

	
	public void setCommentID(int id) {
		commentId = id;
	}
	
	/**
	 * Only the title layout has commentNumText.
	 */
	public void setCommentNum(int i) {
		commentNumText.setText(i+"");
	}


	public void setFeedID(int id) {
		feedId = id;
	}

	public void setFistList(boolean b) {
	}


	public void setGroupOwnerID(int id) {
		this.groupOwnerId = id;
	}

	
	/**
	 * A null bitmap puts the blank placeholder back, so a recycled row does not keep an old image.
	 */
	public void setImageComment(Bitmap bm) {
		if (bm != null) {
			groupImage.setImageBitmap(bm);
		} else {
			groupImage.setImageResource(R.drawable.display_blank);
		}
	}

	
	/**
	 * A null bitmap shrinks the image to 0x0 instead of hiding it.
	 */
	public void setImageContent(Bitmap bm) {
		if (bm != null) {
			contentImage.setImageBitmap(bm);
			contentImage.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		} else {
			contentImage.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
		}
	}

	
	/**
	 * The two arrays run in parallel: iBg sets the loop length, so results must be at least as
	 * long. Kinds other than 1 and 3 are skipped. Every call appends to feedLayout, and feedImage
	 * only keeps the last view added.
	 */
	public void setImageFeed(String[] results, int[] iBg) {
		if(results==null || iBg==null){
			return;
		}
		for (int i = 0; i < iBg.length; i++) {
			if (iBg[i] == 1) {
				File file = new File(results[i]);
				Bitmap bm = null;
				if (file.exists()) {
					bm = BitmapFactory.decodeFile(results[i]);
					if (bm != null) {
						// With imageMaxWidth 300, a 400-pixel-wide photo is scaled to fit 290; a
						// photo exactly 290 wide is left alone.
						if (imageMaxWidth > 10 && bm.getWidth() > imageMaxWidth - 10) {
							bm = MediaFileUtils.scaleToFit(bm, imageMaxWidth - 10);
						}
					} else {
						bm = BitmapFactory.decodeResource(this.getResources(), R.drawable.upload_photo);
					}
				} else {
					bm = BitmapFactory.decodeResource(this.getResources(), R.drawable.upload_photo);
				}
				feedImage = new ImageView(context);
				feedImage.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
				feedImage.setPadding(0, 0, 0, DisplayResources.spacingSmall);
				feedImage.setImageBitmap(bm);
				feedImage.setBackgroundResource(R.layout.feed_emoticon);
				feedImage.setFocusable(true);
				feedImage.setClickable(true);
				// Only photos whose file exists get a click listener; video thumbnails never get
				// one.
				if (file.exists()) {
					final String fileString = results[i];
					feedImage.setOnClickListener(new FeedImageClickListener(this, fileString));
				}
				feedLayout.addView(feedImage);
			} else if (iBg[i] == 3) {
				Bitmap bm = null;
				File file = new File(results[i]);
				if (file.exists()) {
					bm = MediaFileUtils.getVideoThumbnail(results[i]);
					if (bm == null) {
						bm = BitmapFactory.decodeResource(this.getResources(), R.drawable.unknown_vdo);
					}
				} else {
					bm = BitmapFactory.decodeResource(this.getResources(), R.drawable.no_image_1);
				}
				feedImage = new ImageView(context);
				feedImage.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
				feedImage.setPadding(0, 0, 0, DisplayResources.spacingSmall);
				feedImage.setImageBitmap(bm);
				feedImage.setBackgroundResource(R.layout.feed_emoticon);
				feedImage.setFocusable(true);
				feedImage.setClickable(true);
				feedLayout.addView(feedImage);
			}
		}
	}

	/**
	 * The writer badge shows at its natural size when the given member id equals the topic owner,
	 * and zero width collapses it otherwise.
	 */
	public void setImgOwer(int groupCommentMemID, int count) {

		if (groupCommentMemID == ownerMemId) {
			writerImage.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			writerImage.setImageResource(R.drawable.writer_act);
		} else {
			writerImage.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT));
		}
	}

	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * This writes the static latitude shared by all rows.
	 */
	public void setLat(double lat) {
		this.lat = lat;
	}

	public void setLikeImageResource(int resID) {
		likeImageRes = resID;
		likeImage.setImageResource(resID);
	}

	public void setLikeInVisible() {
		likeImage.setVisibility(View.GONE);
		likeLoading.setVisibility(View.VISIBLE);
	}
	public void setLikeTopicInVisible() {
		likeTopicImage.setVisibility(View.GONE);
		topicLoading.setVisibility(View.VISIBLE);
	}
	public void setLikeTopicVisible() {
		likeTopicImage.setVisibility(View.VISIBLE);
		topicLoading.setVisibility(View.GONE);
	}
	public void setLikeVisible() {
		likeImage.setVisibility(View.VISIBLE);
		likeLoading.setVisibility(View.GONE);
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public void setLocation(String loc) {
		locationText.setText(loc);
	}

	public void setMccId(int mccId) {
		this.mccId = mccId;
	}

	public void setMcnID(int mcnId) {
		this.mcnId = mcnId;
	}

	public void setMcnRefID(int mcnRefId) {
		this.mcnRefId = mcnRefId;
	}

	public void setMemID(int memId) {
		this.memId = memId;
	}

	/**
	 * The background is reset to like_bg first, so only state 1 keeps the highlighted background;
	 * states other than 1 and 3 keep the old icon.
	 */
	public void setMyLike(int i) {
		if (i != -1) {
			myLike = i;
		} else {
			myLike = 3;
		}
		likeTopicLayout.setBackgroundResource(R.drawable.like_bg);

		if (myLike == 3) {
			likeTopicImage.setImageResource(R.drawable.like);
		} else if (myLike == 1) {
			likeTopicImage.setImageResource(R.drawable.cancel_like);
			likeTopicLayout.setBackgroundResource(R.layout.bggroups_no_corner);
		}
		
	}

	/**
	 * -1 maps to 3, the same as setMyLike.
	 */
	public void setMyLikeComment(int i) {
		if (i != -1) {
			myLikeComment = i;
		} else {
			myLikeComment = 3;
		}
	}

	public void setMyMemID(int memId) {
		this.myMemId = memId;
	}

	public void setMyMmfCcfId(int mmfCcf) {
	}

	/**
	 * An empty string leaves the previous title in place.
	 */
	public void setNameComment(String nameComment) {
		if (!nameComment.equals("")) {
			titleHtml.setHtmlText(nameComment);
		}
	}

	public void setNameContent(String nameContent) {
		contentText.setText(nameContent);
	}

	public void setNameFeed(String nameFeed) {
		if (!nameFeed.equals("")) {
			titleText.setText(Html.fromHtml(nameFeed));
		}
	}

	public void setNameOwner(String nameOwner) {
		ownerText.setText(Html.fromHtml(nameOwner));
	}

	/**
	 * This does nothing on rows without likeText. A negative count shows "0" but keeps the old
	 * numLike, so a decrement at 0 stays at 0.
	 */
	public void setNumLike(int nLike) {
		if (likeText != null) {
			if (nLike >= 0) {
				numLike = nLike;
				likeText.setText(nLike + "");
			} else {
				likeText.setText("0");
			}
		}
	}
	/**
	 * Like setNumLike, a negative value displays "0" without changing the stored count.
	 */
	public void setNumUnLike(int numUnLike) {
		if (numUnLike >= 0) {
			this.numUnLike = numUnLike;
			unLikeText.setText(numUnLike + "");
		}  else {
			unLikeText.setText("0");
		}	
	}
	
	public void setOwnerGroupTopicMemID(int groupTopicMemID) {
		ownerMemId = groupTopicMemID;
	}

	
	/**
	 * The orange colour is used when the viewer owns the topic, so setMyMemID and
	 * setOwnerGroupTopicMemID must be called first. The name is inserted into the HTML as given.
	 */
	public void setOwnerName(String groupTopicName) {
		if (groupTopicName != null && !groupTopicName.equals("")) {
			if (myMemId == ownerMemId) {
				groupTopicName = "<font color='#f89726'>By : <B>" + groupTopicName + "</B></font>";
			} else {
				groupTopicName = "<font color='#b5b8ba'>By : <B>" + groupTopicName + "</B></font>";
			}
			byText.setHtmlText(groupTopicName);
		} else {
			byText.setText("");
		}
	}

	
	public void setReturnDataListener(ViewCallback returnDataListener) {
		this.returnDataListener = returnDataListener;
	}

	
	/**
	 * Empty text collapses the view to 0x0, and any other text restores its natural size.
	 */
	public void setTextComment(String textComment) {
		if (!"".equals(textComment)) {
			descHtml.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			descHtml.setHtmlText(textComment);
		} else {
			descHtml.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
		}
	}

	
	public void setTextFeed(String textFeed) {
		if (textFeed != null && !textFeed.equals("")) {
			descText.setText(Html.fromHtml(textFeed));
		}
	}

	
	public void setTimeComment(Long time) {
		// time is long
		String timeString = "";
		if (!time.equals("")) {
			// Values below this threshold keep the row visible but with empty text.
			if (time >= 900000000) // Out of range
				timeString = MediaFileUtils.formatTimestamp(time);
			commentTime.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			commentTime.setText(timeString);

		} else {
			commentTime.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
		}
	}

	
	public void setTimeFeed(Long time) {
		// time is long
		String timeString = "";
		// A null time leaves the previous text unchanged.
		if (time != null && !time.equals("")) {
			if (time < 900000000) // Out of range
				timeString = "";
			else
				timeString = MediaFileUtils.formatTimestamp(time);
			timeTopicText.setText(timeString);
		}
	}

	public void setTopicLikeTxt(int nLike) {
		// Negative counts show "0" and leave topicLikeNum as it was.
		if (nLike >= 0) {
			topicLikeNum = nLike;
			topicLikeText.setText(nLike + "");
		} else{
			topicLikeText.setText("0");
		}
	}


	/**
	 * onClick only handles comment like buttons for 23 and checks delete rights against 1.
	 */
	public void setTypeAdsInfo(int typeAdsInfo) {
		this.typeAdsInfo = typeAdsInfo;
	}

	public void setUnLikeImageResource(int resID) {
		unLikeImageRes = resID;
		unLikeImage.setImageResource(resID);
	}
	public void setUnLikeInVisible() {
		unLikeImage.setVisibility(View.GONE);
		unLikeLoading.setVisibility(View.VISIBLE);
	}

	public void setUnLikeVisible() {
		unLikeImage.setVisibility(View.VISIBLE);
		unLikeLoading.setVisibility(View.GONE);
	}

	/**
	 * Returning false leaves the touch unconsumed, so the click listeners on the same views still
	 * fire.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
