/*
 * A feed row view that inflates feed_list_element into itself, keeps references to its child views
 * and fills them from one FeedPage. A caller sets the page with setData and then calls bindViews,
 * which reads it, so that order is required. Clicks, long presses and taps on the like area are
 * passed to the ViewCallback set by setReturnDataListener as an Object array whose first element
 * is an integer code; while no listener is set, these events are dropped. Text sizes are read from
 * ServiceManager font settings once, in the constructor.
 */
package brirotec.ad.spring.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.SpringApp;

import unnamed.DisplayResources;
import unnamed.FeedPage;
import unnamed.MediaFileUtils;
import unnamed.ServiceManager;
import unnamed.SettingKey;
import unnamed.ViewCallback;

public class FeedElement extends LinearLayout implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {

	/**
	 * Shown or hidden by setDeleteCommentVisible; it only gets this class as click listener once
	 * it has been shown.
	 */
	private LinearLayout deleteCommentLayout;

	/**
	 * Holds the constructor's bitmap until setProfileImg replaces it, with a blank bitmap
	 * substituted for null.
	 */
	private Bitmap profileImage;

	private ImageView imLikeFeed;
	private ImageView imShared;
	private ImageView imSharedMarker;
	private FeedPage feed;
	private LinearLayout llLikeFeedComment;
	private TextHtmlView tvDes;
	private TextHtmlView tvTitle;
	/**
	 * Built in code rather than looked up from the layout; only its text size and color are set
	 * here.
	 */
	private TextHtmlView tvLike_Hidden = null;
	private TextView tvLike = null;
	private TextView tvTime;
	private TextView tvNumComment;
	private TextView tvTime_Hidden = null;
	private TextView tvNumLike;
	private ServiceManager dataManager;

	/**
	 * Null until setReturnDataListener is called; onClick, onLongClick and onTouch each check it
	 * before sending.
	 */
	private ViewCallback listener;
	private ImageView imUser;
	public FeedElement(Context context, Bitmap image) {
		super(context);

		// With this as root, the layout's children are attached to this LinearLayout and the
		// returned view is this itself, so view.findViewById and findViewById search the same
		// children.
		View view = inflate(context, R.layout.feed_list_element, this);

		setVerticalGravity(Gravity.CENTER_VERTICAL);

		setOrientation(HORIZONTAL);
		setFocusable(true);
		setClickable(true);


		this.profileImage = image;

		// Used here only to look up font sizes for the text views.
		dataManager = ServiceManager.getInstance(SpringApp.getAppContext());

		RelativeLayout rlMain = (RelativeLayout) findViewById(R.id.RlMainElement);
		rlMain.setOnClickListener(this);

		deleteCommentLayout = (LinearLayout) view.findViewById(R.id.llDeleteComment);

		imUser = (ImageView) view.findViewById(R.id.imUser);
		imUser.setImageBitmap(image);

		imLikeFeed = (ImageView) view.findViewById(R.id.imLikeFeed);
		imLikeFeed.setOnClickListener(this);
		imLikeFeed.setFocusable(true);

		tvTitle = (TextHtmlView) view.findViewById(R.id.tvTitle);
		tvDes = (TextHtmlView) view.findViewById(R.id.tvDes);
		tvTime = (TextView) view.findViewById(R.id.tvTime);
		tvNumComment = (TextView) view.findViewById(R.id.tvNumComment);
		tvNumLike = (TextView) view.findViewById(R.id.tvLike);

		imUser = (ImageView) view.findViewById(R.id.imUser);
		imUser.setImageBitmap(image);

		imShared = (ImageView) findViewById(R.id.imShared);
		imSharedMarker = (ImageView) findViewById(R.id.imSharedMarker);

		tvLike_Hidden = new TextHtmlView(context);
		tvLike_Hidden.setTextSize(TypedValue.COMPLEX_UNIT_SP,dataManager.getFontSize(SettingKey.FONT_SIZE_H4));
		tvLike_Hidden.setTextColor(Color.BLACK);

		// Resolves the same R.id.tvLike as tvNumLike, so both fields point to one view and
		// bindViews writes that view twice.
		tvLike = (TextView) view.findViewById(R.id.tvLike);
		llLikeFeedComment = (LinearLayout) view.findViewById(R.id.llLikeFeedComment);
		// onTouch returns true, so this area consumes every touch event it gets, even while no
		// listener is set.
		llLikeFeedComment.setOnTouchListener(this);
		llLikeFeedComment.setFocusable(true);
		llLikeFeedComment.setFocusableInTouchMode(true);
		// Progress spinner that setLikeInvisible and setLikeVisible swap with imLikeFeed.
		pLikeLoadding = (ProgressBar) findViewById(R.id.ProgressLikeLoadding);

		// Resolves the same R.id.tvTime as tvTime, whose size is set again below.
		tvTime_Hidden = (TextView) view.findViewById(R.id.tvTime);
		tvTime_Hidden.setTextSize(TypedValue.COMPLEX_UNIT_SP,dataManager.getFontSize(SettingKey.FONT_SIZE_H5));

		// Sizes are in sp: H4 for the title, H6 for the description, H5 for time and counts.
		tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,dataManager.getFontSize(SettingKey.FONT_SIZE_H4));
		tvDes.setTextSize(TypedValue.COMPLEX_UNIT_SP,dataManager.getFontSize(SettingKey.FONT_SIZE_H6));
		tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP,dataManager.getFontSize(SettingKey.FONT_SIZE_H5));
		tvNumComment.setTextSize(TypedValue.COMPLEX_UNIT_SP,dataManager.getFontSize(SettingKey.FONT_SIZE_H5));
		tvNumLike.setTextSize(TypedValue.COMPLEX_UNIT_SP,dataManager.getFontSize(SettingKey.FONT_SIZE_H5));
	}

	/**
	 * The click listener is attached only on the show path; hiding leaves any earlier listener in
	 * place, but a GONE view receives no clicks.
	 */
	public final void setDeleteCommentVisible(boolean isShow) {
		if (isShow) {
			deleteCommentLayout.setVisibility(View.VISIBLE);
			deleteCommentLayout.setOnClickListener(this);
		} else {
			deleteCommentLayout.setVisibility(View.GONE);
		}
	}

	public final Bitmap getProfileImage() {
		return profileImage;
	}


	/**
	 * Requires setData first, since every line reads feed. Counts become text by concatenation, so
	 * a page index of 7 shows as "7".
	 */
	public final void bindViews() {
		tvNumComment.setText(feed.getCommentNum() + "");
		tvNumLike.setText(feed.getPageIndex() + "");
		tvTitle.setHtmlText(feed.getTitle2());
		tvDes.setHtmlText(feed.getSubtitle());

		tvLike.setText(feed.getPageIndex() + "");

		// Each branch sets all eight type icons plus imShared and imSharedMarker, so a row bound
		// earlier to another kind keeps no stale icon. Only check-in shows the marker.
		switch (feed.getKind()) {
		case TYPE_1_PERSONAL_MESSAGE :
			findViewById(R.id.imFeedPM).setVisibility(View.VISIBLE);
			findViewById(R.id.imFeedPicture).setVisibility(View.GONE);
			findViewById(R.id.imFeedJoinGroup).setVisibility(View.GONE);
			findViewById(R.id.imFeedCreateGroup).setVisibility(View.GONE);
			findViewById(R.id.imFeedVideo).setVisibility(View.GONE);
			findViewById(R.id.imFeedProfile).setVisibility(View.GONE);
			findViewById(R.id.imFeedStory).setVisibility(View.GONE);
			findViewById(R.id.imFeedCheckin).setVisibility(View.GONE);
			imShared.setVisibility(View.GONE);
			imSharedMarker.setVisibility(View.GONE);
			break;
		case TYPE_2_SHARE_PICTURE2GROUP :
			findViewById(R.id.imFeedPicture).setVisibility(View.VISIBLE);
			findViewById(R.id.imFeedPM).setVisibility(View.GONE);
			findViewById(R.id.imFeedJoinGroup).setVisibility(View.GONE);
			findViewById(R.id.imFeedCreateGroup).setVisibility(View.GONE);
			findViewById(R.id.imFeedVideo).setVisibility(View.GONE);
			findViewById(R.id.imFeedProfile).setVisibility(View.GONE);
			findViewById(R.id.imFeedStory).setVisibility(View.GONE);
			findViewById(R.id.imFeedCheckin).setVisibility(View.GONE);
			imShared.setVisibility(View.VISIBLE);
			imSharedMarker.setVisibility(View.GONE);
			break;
		case TYPE_3_SHARE_VIDEO2GROUP :
			findViewById(R.id.imFeedVideo).setVisibility(View.VISIBLE);
			findViewById(R.id.imFeedPicture).setVisibility(View.GONE);
			findViewById(R.id.imFeedPM).setVisibility(View.GONE);
			findViewById(R.id.imFeedJoinGroup).setVisibility(View.GONE);
			findViewById(R.id.imFeedCreateGroup).setVisibility(View.GONE);
			findViewById(R.id.imFeedProfile).setVisibility(View.GONE);
			findViewById(R.id.imFeedStory).setVisibility(View.GONE);
			findViewById(R.id.imFeedCheckin).setVisibility(View.GONE);
			imShared.setVisibility(View.VISIBLE);
			imSharedMarker.setVisibility(View.GONE);
			break;
		// These five kinds share the join-group icon and show the shared thumbnail.
		case TYPE_4_JOIN_GROUP :
		case TYPE_18_JOINGROUP_ACCEPT :
		case TYPE_19_JOINGROUP_ACCEPT :
		case TYPE_13_JOINGROUP :
		case TYPE_14_JOINGROUP :
			findViewById(R.id.imFeedJoinGroup).setVisibility(View.VISIBLE);
			imShared.setVisibility(View.VISIBLE);
			findViewById(R.id.imFeedPicture).setVisibility(View.GONE);
			findViewById(R.id.imFeedPM).setVisibility(View.GONE);
			findViewById(R.id.imFeedVideo).setVisibility(View.GONE);
			findViewById(R.id.imFeedCreateGroup).setVisibility(View.GONE);
			findViewById(R.id.imFeedProfile).setVisibility(View.GONE);
			findViewById(R.id.imFeedStory).setVisibility(View.GONE);
			findViewById(R.id.imFeedCheckin).setVisibility(View.GONE);
			imSharedMarker.setVisibility(View.GONE);
			break;
		case TYPE_7_CHANGE_PROFILE_PICTURE :
		case TYPE_8_CHANGE_PROFILE_NAME :
		case TYPE_10_ADDED_AS_FRIEND:
			findViewById(R.id.imFeedProfile).setVisibility(View.VISIBLE);
			findViewById(R.id.imFeedPicture).setVisibility(View.GONE);
			findViewById(R.id.imFeedVideo).setVisibility(View.GONE);
			findViewById(R.id.imFeedJoinGroup).setVisibility(View.GONE);
			findViewById(R.id.imFeedCreateGroup).setVisibility(View.GONE);
			findViewById(R.id.imFeedPM).setVisibility(View.GONE);
			findViewById(R.id.imFeedStory).setVisibility(View.GONE);
			findViewById(R.id.imFeedCheckin).setVisibility(View.GONE);
			imShared.setVisibility(View.GONE);
			imSharedMarker.setVisibility(View.GONE);
			break;
		case TYPE_5_CREATE_GROUP :
			findViewById(R.id.imFeedCreateGroup).setVisibility(View.VISIBLE);
			imShared.setVisibility(View.VISIBLE);
			findViewById(R.id.imFeedPicture).setVisibility(View.GONE);
			findViewById(R.id.imFeedPM).setVisibility(View.GONE);
			findViewById(R.id.imFeedVideo).setVisibility(View.GONE);
			findViewById(R.id.imFeedJoinGroup).setVisibility(View.GONE);
			findViewById(R.id.imFeedProfile).setVisibility(View.GONE);
			findViewById(R.id.imFeedStory).setVisibility(View.GONE);
			findViewById(R.id.imFeedCheckin).setVisibility(View.GONE);
			imSharedMarker.setVisibility(View.GONE);
			break;
		case TYPE_6_CREATE_STORY :
			findViewById(R.id.imFeedStory).setVisibility(View.VISIBLE);
			findViewById(R.id.imFeedPicture).setVisibility(View.GONE);
			findViewById(R.id.imFeedPM).setVisibility(View.GONE);
			findViewById(R.id.imFeedVideo).setVisibility(View.GONE);
			findViewById(R.id.imFeedJoinGroup).setVisibility(View.GONE);
			findViewById(R.id.imFeedCreateGroup).setVisibility(View.GONE);
			findViewById(R.id.imFeedProfile).setVisibility(View.GONE);
			findViewById(R.id.imFeedCheckin).setVisibility(View.GONE);
			imShared.setVisibility(View.GONE);
			imSharedMarker.setVisibility(View.GONE);
			break;
		case TYPE_9_CHECK_IN :
			findViewById(R.id.imFeedCheckin).setVisibility(View.VISIBLE);
			findViewById(R.id.imFeedPicture).setVisibility(View.GONE);
			findViewById(R.id.imFeedPM).setVisibility(View.GONE);
			findViewById(R.id.imFeedVideo).setVisibility(View.GONE);
			findViewById(R.id.imFeedJoinGroup).setVisibility(View.GONE);
			findViewById(R.id.imFeedCreateGroup).setVisibility(View.GONE);
			findViewById(R.id.imFeedProfile).setVisibility(View.GONE);
			findViewById(R.id.imFeedStory).setVisibility(View.GONE);
			imShared.setVisibility(View.VISIBLE);
			imSharedMarker.setVisibility(View.VISIBLE);
			break;
		// Any kind not listed hides every type icon and both shared images.
		default:
			findViewById(R.id.imFeedPM).setVisibility(View.GONE);
			findViewById(R.id.imFeedPicture).setVisibility(View.GONE);
			findViewById(R.id.imFeedJoinGroup).setVisibility(View.GONE);
			findViewById(R.id.imFeedCreateGroup).setVisibility(View.GONE);
			findViewById(R.id.imFeedProfile).setVisibility(View.GONE);
			findViewById(R.id.imFeedVideo).setVisibility(View.GONE);
			findViewById(R.id.imFeedStory).setVisibility(View.GONE);
			findViewById(R.id.imFeedCheckin).setVisibility(View.GONE);
			imShared.setVisibility(View.GONE);
			imSharedMarker.setVisibility(View.GONE);
			break;
		}

		tvTime.setText(MediaFileUtils.formatTimestamp(feed.getServerTimestamp()));

		// A flagged feed shows the cancel_like drawable, otherwise like.
		if (feed.isFlagged()) {
			imLikeFeed.setImageResource(R.drawable.cancel_like);
		} else {
			imLikeFeed.setImageResource(R.drawable.like);
		}
	}

	/**
	 * The delete layout sends {4301, owner id, type code, id, size, position}; any other view
	 * wired to this listener (rlMain, imLikeFeed) sends {-1, feed}.
	 */
	public void onClick(View v) {
		if (v == deleteCommentLayout && listener != null) {
			listener.onEvent(this, v, new Object[] { 4301, feed.getOwnerId(), feed.getTypeCode(), feed.getId(), feed.getSize(), feed.getPosition() });
		} else if (listener != null) {
			listener.onEvent(this, v, new Object[] { -1, feed });
		}
	}

	/**
	 * Sends {111} and returns false, so the long press is reported as not consumed.
	 */
	public boolean onLongClick(View v) {
		if (listener != null) {
			listener.onEvent(this, v, new Object[] { 111 });
		}
		return false;
	}

	public final FeedPage getData() {
		return feed;
	}


	public void setData(FeedPage data) {
		feed = data;
	}

	/**
	 * Hiding the like icon also blocks repeat requests, because onTouch only acts while imLikeFeed
	 * is VISIBLE; setLikeVisible reopens it.
	 */
	public void setLikeInvisible(){
		imLikeFeed.setVisibility(GONE);
		pLikeLoadding.setVisibility(View.VISIBLE);
		this.getClass().getSimpleName();
	}
	public void setLikeVisible(){
		imLikeFeed.setVisibility(View.VISIBLE);
		pLikeLoadding.setVisibility(View.GONE);
		this.getClass().getSimpleName();
	}
	private ProgressBar pLikeLoadding;
	/**
	 * Acts only on ACTION_UP and only while the like icon is visible. The second element is 3 for
	 * a flagged feed and 1 otherwise, so tapping a flagged row sends {8001, 3, feed}, after the
	 * spinner replaces the icon.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		if(listener != null ){
			if(event.getAction() == MotionEvent.ACTION_UP){
				if(imLikeFeed.getVisibility() == View.VISIBLE){
					setLikeInvisible();
					listener.onEvent(this, v, new Object[] {8001,feed.isFlagged()?3:1, feed });
				}
			}
		}
		return true;
	}
	/**
	 * A null bitmap is replaced by DisplayResources.adsInfoBlankBitmap for both the field and the
	 * image view.
	 */
	public void setProfileImg(Bitmap img){
		if(img !=null){
			profileImage = img;
			imUser.setImageBitmap(img);
		}else{
			this.profileImage = DisplayResources.adsInfoBlankBitmap;
			imUser.setImageBitmap(DisplayResources.adsInfoBlankBitmap);
		}
	}
	public void setReturnDataListener(ViewCallback listener) {
		this.listener = listener;
	}

	public void setSharedThumbnail(Bitmap img) {
		imShared.setImageBitmap(img);
	}
}
