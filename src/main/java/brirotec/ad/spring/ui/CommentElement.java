/*
 * A list row that renders one of four feed element kinds: a feed header, a comment-tab bar, a
 * single comment with like, unlike and delete controls, or a picture or video header with a like
 * toggle. setElementType inflates the matching layout and looks up its views. setContent and
 * setIndex must then run before updateViews, setDeletable or any touch, because those read content
 * and, for comments, position. Touches and clicks are passed to the ViewCallback as an Object
 * array whose first element is an event code, such as 8001 for votes or 4401 for deleting a
 * comment.
 */
package brirotec.ad.spring.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils.TruncateAt;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import brirotec.ad.spring.R;

import unnamed.Comment;
import unnamed.FeedElementType;
import unnamed.FeedItem;
import unnamed.FeedPage;
import unnamed.MediaFileUtils;
import unnamed.NotificationType;
import unnamed.UserInfo;
import unnamed.ViewCallback;

public class CommentElement extends LinearLayout implements OnClickListener,
		OnFocusChangeListener, OnTouchListener {

	/**
	 * Kept for inflating layouts and reading strings; the constructor also casts it to Activity.
	 */
	private Context context = null;

	private TextView caption = null;
	private ImageView contentImage = null;
	private TextHtmlView titleView = null;
	private TextHtmlView descriptionView = null;
	private TextView likeCount = null;
	private TextView unlikeCount = null;
	private TextView commentCount = null;
	private TextView timeView = null;
	private ImageView userImage = null;
	private ImageView feedImage = null;
	private ImageView groupImage = null;
	private ImageView likeImage = null;
	private ImageView unlikeImage = null;
	private ProgressBar likeProgress;
	private ProgressBar unlikeProgress;

	/**
	 * True while a comment vote is shown as pending; onTouch ignores further comment votes until
	 * setLikeVisible, setUnLikeVisible or setVoting(false) clears it.
	 */
	private boolean voting;

	private LinearLayout deleteLayout;
	private LinearLayout deleteIconLayout;

	private int screenWidth = 0;
	private UserInfo user;

	private LinearLayout likeLayout;
	private LinearLayout unlikeLayout;
	private LinearLayout likeCommentLayout;
	private LinearLayout unlikeCommentLayout;

	private LinearLayout contentLayout = null;
	private LinearLayout feedContentLayout = null;
	private LinearLayout rightBottomLayout = null;

	private ViewCallback listener;
	private FeedItem content;
	private FeedElementType elementType;

	/**
	 * Row index in the list; comment rows read content.getCommentAt(position - 2), so position 2
	 * shows comment 0 and position 5 shows comment 3.
	 */
	private int position;
	private int backgroundType;

	/**
	 * Stays -1 until setGroupOwnerID is called; setDeletable compares it with the current user's
	 * id.
	 */
	private int groupOwnerID = -1;

	public CommentElement(Context context) {
		this(context, null);
	}

	public CommentElement(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setOrientation(VERTICAL);
		this.setFocusable(true);
		this.setOnFocusChangeListener(this);
		// The layout editor does not supply an Activity, so the cast below would throw a
		// ClassCastException there.
		if (!isInEditMode()) {
			Display display = ((Activity) context).getWindowManager()
					.getDefaultDisplay();
			screenWidth = display.getWidth();
		}
	}

	public final int getIndex() {
		return position;
	}

	/**
	 * Call once: inflating with attachToRoot true appends the layout to this row, so a second call
	 * adds a second layout. Views missing from the chosen layout stay null, so the later methods
	 * touch only the views of the current type.
	 */
	public final void setElementType(FeedElementType type) {
		elementType = type;
		LayoutInflater inflater = LayoutInflater.from(context);
		if (elementType == FeedElementType.HEAD_FEED_ELEMENT) {
			inflater.inflate(R.layout.feed_comment_title, this, true);
			userImage = (ImageView) findViewById(R.id.imUser);
			userImage.setOnTouchListener(this);
			titleView = (TextHtmlView) findViewById(R.id.tvTitle);
			descriptionView = (TextHtmlView) findViewById(R.id.tvDes);
			timeView = (TextView) findViewById(R.id.tvTime);
			feedImage = (ImageView) findViewById(R.id.imShared);
			feedContentLayout = (LinearLayout) findViewById(R.id.llFeedContent);
			LinearLayout llNoti = (LinearLayout) findViewById(R.id.llNoti);
			llNoti.setOnClickListener(this);
		}
		if (type == FeedElementType.COMMENT_TAB_ELEMENT) {
			inflater.inflate(R.layout.delete_comment_element, this, true);
			deleteIconLayout = (LinearLayout) findViewById(R.id.llDeleteIcon);
			deleteIconLayout.setOnTouchListener(this);
		} else if (type == FeedElementType.COMMENT_ELEMENT) {
			// Background codes 1, 2, 3 and 6 each pick a resource; any other value keeps the
			// current background.
			switch (backgroundType) {
			case 1:
				setBackgroundResource(R.layout.feedelement);
				break;
			case 2:
				setBackgroundResource(R.layout.infoelement);
				break;
			case 3:
				setBackgroundResource(R.layout.adselement);
				break;
			case 6:
				setBackgroundResource(R.layout.groupelement);
				break;
			default:
				break;
			}

			inflater.inflate(R.layout.group_topic_comment_list_adapter, this,
					true);
			groupImage = (ImageView) findViewById(R.id.imGroup);

			titleView = (TextHtmlView) findViewById(R.id.tvTitleList);
			descriptionView = (TextHtmlView) findViewById(R.id.tvDesc);
			timeView = (TextView) findViewById(R.id.tvCommentTime);

			rightBottomLayout = (LinearLayout) findViewById(R.id.linearLayoutRightButtom);

			likeCount = (TextView) findViewById(R.id.tvLike);
			unlikeCount = (TextView) findViewById(R.id.tvNumUnLike);

			likeCommentLayout = (LinearLayout) findViewById(R.id.llLikeComment);
			likeCommentLayout.setOnTouchListener(this);

			unlikeCommentLayout = (LinearLayout) findViewById(R.id.llUnLikeComment);
			unlikeCommentLayout.setOnTouchListener(this);
			likeImage = (ImageView) findViewById(R.id.imLike);
			unlikeImage = (ImageView) findViewById(R.id.imUnLike);

			likeProgress = (ProgressBar) findViewById(R.id.ProgressLikeLoadding);
			unlikeProgress = (ProgressBar) findViewById(R.id.progressUnLikeLoadding);

			deleteLayout = (LinearLayout) findViewById(R.id.linearLayoutDel);
			deleteLayout.setOnTouchListener(this);
		} else if (type == FeedElementType.HEAD_CONTENT_PICTURE_ELEMENT
				|| type == FeedElementType.HEAD_CONTENT_VDO_ELEMENT) {
			switch (backgroundType) {
			case 1:
				setBackgroundResource(R.layout.feedelement);
				break;
			case 2:
				setBackgroundResource(R.layout.infoelement);
				break;
			case 3:
				setBackgroundResource(R.layout.adselement);
				break;
			case 6:
				setBackgroundResource(R.layout.groupelement);
				break;
			default:
				break;
			}

			inflater.inflate(R.layout.headcontentelement, this,
					true);
			contentImage = (ImageView) findViewById(R.id.imageShared);
			likeCount = (TextView) findViewById(R.id.textViewNumLike);
			commentCount = (TextView) findViewById(R.id.textViewNumComment);
			caption = (TextView) findViewById(R.id.textViewCaption);
			titleView = (TextHtmlView) findViewById(R.id.textViewName);
			timeView = (TextView) findViewById(R.id.textViewTime);
			likeLayout = (LinearLayout) findViewById(R.id.llLike);
			likeLayout.setOnTouchListener(this);
		}
	}

	/**
	 * Switching on a null elementType throws a NullPointerException, so setElementType must come
	 * first.
	 */
	public final void updateViews() {
		switch (elementType) {
		case HEAD_FEED_ELEMENT:
			if (content instanceof FeedPage) {
				FeedPage page = (FeedPage) content;
				titleView.setHtmlText(page.getTitle2());

				descriptionView.setHtmlText(page.getSubtitle());
			} else {
				titleView.setHtmlText(content.getContent1());
				descriptionView.setHtmlText(content.getText());
			}
			timeView.setText(MediaFileUtils.formatTimestamp(content
					.getServerTimestamp()));
			// Items that are not a FeedPage, or that have no kind, fall back to the
			// personal-message type, which leaves feedImage as the layout set it.
			NotificationType parentType = NotificationType.TYPE_1_PERSONAL_MESSAGE;
			NotificationType type = !(content instanceof FeedPage)
					|| ((FeedPage) content).getKind() == null ? parentType
					: ((FeedPage) content).getKind();

			// Only check-in, picture-share and video-share kinds make the shared image visible.
			switch (type) {
			case TYPE_9_CHECK_IN: {
				feedImage.setVisibility(View.VISIBLE);
			}
				break;
			case TYPE_2_SHARE_PICTURE2GROUP: {
				feedImage.setVisibility(View.VISIBLE);
			}
				break;
			case TYPE_3_SHARE_VIDEO2GROUP: {
				feedImage.setVisibility(View.VISIBLE);
			}
				break;
			default:
				break;
			}
			break;
		case COMMENT_TAB_ELEMENT:

			if (content instanceof FeedPage) {
				TextView num = (TextView) this.findViewById(R.id.tvCommentTab);
				num.setTextColor(0xff1b75b8);
			}

			break;
		case COMMENT_ELEMENT:
			// The offset of 2 means an index below 2 asks for a negative comment index.
			Comment comment = content.getCommentAt(position - 2);
			titleView.setHtmlText(comment.getOwner().getName());

			descriptionView.setHtmlText(comment.getContent());
			timeView.setText(MediaFileUtils.formatTimestamp(comment
					.getTimestamp()));

			// Like and unlike totals come from the comment's getPageIndex and getPageSize values.
			likeCount.setText(comment.getPageIndex() + "");
			unlikeCount.setText(comment.getPageSize() + "");
			int feeling = comment.getSelfFeeling();

			// Feeling 1 shows the cancel-like icon and 2 the cancel-unlike icon, while 3 and 4
			// both show plain icons; any other value leaves the previous icons.
			switch (feeling) {
			case 1:
				likeImage.setImageResource(R.drawable.cancel_like);
				unlikeImage.setImageResource(R.drawable.unlike);
				break;
			case 2:
				likeImage.setImageResource(R.drawable.like);
				unlikeImage.setImageResource(R.drawable.cancel_unlike);
				break;
			case 3:
				likeImage.setImageResource(R.drawable.like);
				unlikeImage.setImageResource(R.drawable.unlike);
				break;
			case 4:
				likeImage.setImageResource(R.drawable.like);
				unlikeImage.setImageResource(R.drawable.unlike);
				break;
			default:
				break;
			}

			if (content instanceof FeedPage) {

				if (rightBottomLayout != null) {
					rightBottomLayout.setBackgroundResource(R.drawable.bg_blue3);
				}
			}
			break;
		case HEAD_CONTENT_PICTURE_ELEMENT:
		case HEAD_CONTENT_VDO_ELEMENT:
			// Nothing is refreshed until content is set and the picture or video layout has been
			// inflated.
			if (content != null && likeLayout != null) {
				ImageView imageHand = (ImageView) likeLayout
						.findViewById(R.id.imageHand);
				// A flagged item counts as liked, so it shows the cancel icon and the no-corner
				// background.
				if (!content.isFlagged()) {
					likeLayout.setBackgroundResource(R.drawable.like_bg);
					imageHand.setImageResource(R.drawable.like);
				} else {
					likeLayout
							.setBackgroundResource(R.layout.bggroups_no_corner);
					imageHand.setImageResource(R.drawable.cancel_like);
				}

				likeCount.setText(content.getPageIndex() + "");
				commentCount.setText(content.getCommentCount() + "");

				caption.setText(content.getText());
				StringBuilder sb = new StringBuilder();
				sb.append(context.getString(R.string.by));
				sb.append(" ");
				sb.append(content.getContent1() == null ? "" : content
						.getContent1());
				titleView.setHtmlText(sb.toString());
				long serverTimestamp = content.getServerTimestamp();
				// A server timestamp of 0 is shown as the current time.
				long timestamp = (serverTimestamp == 0) ? System
						.currentTimeMillis() : serverTimestamp;
				timeView.setText(MediaFileUtils.formatTimestamp(timestamp));
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {

		// Only the notice area is handled; it sends code -1 with the content.
		switch (v.getId()) {

		case R.id.llNoti:
			listener.onEvent(this, v, new Object[] { -1, content });
			break;
		}

	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// These focus handlers set D-pad targets; the header row sends left and right focus to its
		// description.
		if (elementType == FeedElementType.HEAD_FEED_ELEMENT) {

			if (v.equals(this)) {

				setNextFocusRightId(descriptionView.getId());
				setNextFocusLeftId(descriptionView.getId());

			}
		} else if (elementType == FeedElementType.COMMENT_ELEMENT) {

			// Comment rows cycle focus to the right as row, like, unlike, row, and in reverse to
			// the left.
			if (hasFocus) {
				if (v.equals(this)) {

					this.setNextFocusRightId(likeImage.getId());
					this.setNextFocusLeftId(unlikeImage.getId());

				} else if (v.equals(likeImage)) {
					likeImage.setNextFocusRightId(unlikeImage.getId());
					likeImage.setNextFocusLeftId(this.getId());

				} else if (v.equals(unlikeImage)) {
					unlikeImage.setNextFocusRightId(this.getId());
					unlikeImage.setNextFocusLeftId(likeImage.getId());

				}
			}

		} else if (elementType == FeedElementType.HEAD_CONTENT_PICTURE_ELEMENT
				|| elementType == FeedElementType.HEAD_CONTENT_VDO_ELEMENT) {

			// A marquee scrolls only when the view is selected and its ellipsize mode is MARQUEE;
			// losing focus returns to end truncation.
			if (hasFocus) {
				caption.setSelected(true);
				titleView.setSelected(true);
				caption.setEllipsize(TruncateAt.MARQUEE);
				titleView.setEllipsize(TruncateAt.MARQUEE);
			} else {
				caption.setSelected(false);
				titleView.setSelected(false);
				caption.setEllipsize(TruncateAt.END);
				titleView.setEllipsize(TruncateAt.END);
			}
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionevent) {
		// Only ACTION_UP triggers an action, but the method returns true for every event, so these
		// views never get their own click handling.
		if (motionevent.getAction() == MotionEvent.ACTION_UP) {
			if (view == likeLayout) {
				// The like toggle flips the flag and moves the count by one, floored at 0. A count
				// of 5 becomes 6 when liking, and a count of 0 stays 0 when unliking. It then
				// redraws and sends 8001 with 1 when now liked or 3 when not.
				content.setFlagged(!content.isFlagged());
				int likeCount = content.getPageIndex()
						+ (content.isFlagged() ? 1 : -1);
				if (likeCount < 0) {
					likeCount = 0;
				}
				content.setPageIndex(likeCount);
				updateViews();
				listener.onEvent(this, view, new Object[] {
						8001,
						content.isFlagged() ? 1 : 3, content });

			} else if (view == deleteLayout) {
				// The only branch that checks for a missing listener; it sends 4401 with the
				// comment for this row.
				if (listener != null) {
					listener.onEvent(this, view, new Object[] {
							4401,
							content.getCommentAt(position - 2) });
				}
			} else if (view == deleteIconLayout) {
				// The comment-tab delete icon sends code 4301 with no payload.
				listener.onEvent(this, view, new Object[] { 4301 });
			} else if (view == likeCommentLayout) {
				// Shows the spinner and sets voting before sending 8001 with 1 for like, so a
				// second tap is ignored until voting is reset.
				if (!voting) {
					setLikeInVisible();
					listener.onEvent(this, view, new Object[] {
							8001,
							1,
							content.getCommentAt(position - 2) });
				}
			} else if (view == unlikeCommentLayout) {
				// Unlike follows the same pattern but sends 2.
				if (!voting) {
					setUnLikeInVisible();
					listener.onEvent(this, view, new Object[] {
							8001,
							2,
							content.getCommentAt(position - 2) });
				}
			} else if (view == userImage) {
				// Sends code -2 with the content when the profile picture is tapped.
				listener.onEvent(this, view, new Object[] { -2, content });
			}
		}
		return true;
	}

	public void setContent(FeedItem cont) {
		content = cont;
	}

	/**
	 * For an enabled comment row, the delete column wraps its content. It shows child 0 if the
	 * current user owns the comment, matches the feed's getFeedId, or owns the group. Otherwise it
	 * shows child 1 and drops the touch listener, and a later call does not restore it. A null
	 * user is never allowed to delete. In every other case the column's width is set to 0.
	 */
	public void setDeletable(boolean isEnable) {
		if (deleteLayout != null) {
			if (elementType == FeedElementType.COMMENT_ELEMENT && isEnable) {

				deleteLayout.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT,
						android.widget.LinearLayout.LayoutParams.FILL_PARENT));

				int ownerID = content.getCommentAt(position - 2).getOwnerId();
				boolean flgReadyDel = false;
				if (user != null) {
					int myID = user.getId();

					if (myID == ownerID || content.getFeedId() == myID
							|| myID == groupOwnerID) {
						deleteLayout.getChildAt(0).setVisibility(View.VISIBLE);
						deleteLayout.getChildAt(1).setVisibility(View.GONE);
						flgReadyDel = true;
					}

				}
				if (!flgReadyDel) {
					deleteLayout.getChildAt(0).setVisibility(View.GONE);
					deleteLayout.getChildAt(1).setVisibility(View.VISIBLE);
					deleteLayout.setOnTouchListener(null);
				}
			} else {
				deleteLayout.setLayoutParams(new LinearLayout.LayoutParams(0,
						LayoutParams.FILL_PARENT));
			}
		}
	}

	public void setGroupOwnerID(int id) {
		this.groupOwnerID = id;
	}

	/**
	 * groupImage exists only in comment rows; a null bitmap shows the blank placeholder.
	 */
	public void setImageComment(Bitmap bitMap) {
		if (bitMap != null)
			groupImage.setImageBitmap(bitMap);
		else
			groupImage.setImageResource(R.drawable.display_blank);
	}

	/**
	 * contentImage exists only in picture and video headers, and feedImage only in the feed
	 * header.
	 */
	public void setImageContent(Bitmap bitMap) {
		contentImage.setImageBitmap(bitMap);
	}

	public void setImageFeed(Bitmap bitMap) {
		feedImage.setImageBitmap(bitMap);
	}

	/**
	 * Does nothing for row types without a profile image; a null bitmap shows the blank
	 * placeholder.
	 */
	public void setImageProfile(Bitmap bitMap) {
		if (bitMap != null && userImage != null) {
			userImage.setImageBitmap(bitMap);
		} else if (userImage != null) {
			userImage.setImageResource(R.drawable.display_blank);
		}
	}

	public void setIndex(int pos) {
		position = pos;
	}

	/**
	 * Swaps the like icon for its spinner and sets voting; setLikeVisible undoes both.
	 */
	public void setLikeInVisible() {
		voting = true;
		likeImage.setVisibility(View.GONE);
		likeProgress.setVisibility(View.VISIBLE);
	}

	public void setLikeVisible() {
		voting = false;
		likeImage.setVisibility(View.VISIBLE);
		likeProgress.setVisibility(View.GONE);
	}

	public void setReturnDataListener(ViewCallback l) {
		listener = l;
	}

	public void setSpriiingUser(UserInfo setUser) {
		this.user = setUser;
	}

	/**
	 * The unlike counterpart; setUnLikeVisible undoes it.
	 */
	public void setUnLikeInVisible() {
		voting = true;
		unlikeImage.setVisibility(View.GONE);
		unlikeProgress.setVisibility(View.VISIBLE);
	}

	public void setUnLikeVisible() {
		voting = false;
		unlikeImage.setVisibility(View.VISIBLE);
		unlikeProgress.setVisibility(View.GONE);
	}

	public void setVoting(boolean vote) {
		this.voting = vote;
	}

}
