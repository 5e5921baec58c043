/*
 * Shows one group topic (a StoryContent) in a row inflated from a layout: a title, a description,
 * an owner line, like and comment counts, and an image. Callers must call setData, and normally
 * setOwnerId with the group owner's id, before bind, because bind reads the topic.
 * updateDeleteVisibility switches the row into delete mode. It compares the current member id from
 * SpringDatabase with the group owner, the topic owner and the topic member. Clicks on the row go
 * through onClick, which sends the ViewCallback code 4301 with the topic to delete it, or 4001 to
 * open it.
 */
package brirotec.ad.spring.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.SpringApp;

import unnamed.AlertType;
import unnamed.ServiceManager;
import unnamed.SettingKey;
import unnamed.SpringDatabase;
import unnamed.StoryContent;
import unnamed.ViewCallback;

public class GroupTopicElement extends LinearLayout implements
		View.OnClickListener {

	private ViewCallback listener;
	private StoryContent topic;
	private SpringDatabase database;
	/**
	 * The group owner's member id, given by setOwnerId; it stays -1 until then.
	 */
	private int ownerId;
	private boolean firstList;
	private ServiceManager settings;

	private Context context;
	private LinearLayout rightBottomLayout, listElementLayout, deleteLayout;
	private ImageView deleteImage, cancelImage, groupImage, ownerImage,
			commentImage, likeImage;
	private TextHtmlView descView, titleView;
	private TextView likeText, commentText;
	private TextHtmlView ownerView;

	public GroupTopicElement(Context context) {
		super(context);
		listener = null;
		database = null;
		ownerId = -1;
		firstList = false;
		settings = ServiceManager.getInstance(SpringApp.getAppContext());
		this.context = context;
		// Passing this as the root attaches the inflated children to this element, so the lookups
		// below find them through v.
		final View v = inflate(this.context, R.layout.group_topic_list_adapter,
				this);

		rightBottomLayout = (LinearLayout) v
				.findViewById(R.id.linearLayoutRightButtom);
		listElementLayout = (LinearLayout) v.findViewById(R.id.llListElement);
		listElementLayout.setOnClickListener(this);
		deleteLayout = (LinearLayout) v.findViewById(R.id.linearLayoutDel);
		deleteImage = (ImageView) v.findViewById(R.id.imDelete);
		cancelImage = (ImageView) v.findViewById(R.id.imCancel);
		groupImage = (ImageView) v.findViewById(R.id.imGroup);
		ownerImage = (ImageView) v.findViewById(R.id.imOwner);
		commentImage = (ImageView) v.findViewById(R.id.imComment);
		likeImage = (ImageView) v.findViewById(R.id.imLike);
		descView = (TextHtmlView) v.findViewById(R.id.tvDesc);
		titleView = (TextHtmlView) v.findViewById(R.id.tvTitle);
		likeText = (TextView) v.findViewById(R.id.tvLike);
		commentText = (TextView) v.findViewById(R.id.tvComment);
		ownerView = (TextHtmlView) v.findViewById(R.id.tvOwner);

		this.setBackgroundResource(R.drawable.bg_list_gray);
		this.setOrientation(LinearLayout.HORIZONTAL);

		if (this.firstList) {
			this.setBackgroundResource(R.drawable.bg_white_with_corners_top);
			firstList = false;
		} else {
			this.setBackgroundResource(R.drawable.bg_list_gray);
		}

		// database stays null if getInstance throws. updateDeleteVisibility and delete clicks both
		// read the member id from it.
		try {
			database = SpringDatabase.getInstance(SpringApp.getAppContext());
		} catch (Exception e) {
			Log.e("ContactActivity", "Database - " + e.getMessage());
		}
		groupImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// The title, the bottom bar and the comment icon all go to onClick as well, but onClick
		// acts only on clicks whose id is llListElement.
		titleView.setOnClickListener(this);
		rightBottomLayout.setOnClickListener(this);
		commentImage.setOnClickListener(this);
		commentImage.setFocusable(true);
	}

	/**
	 * Binds necessary data to the view. Should be called before display
	 */
	public final void bind() {
		titleView
				.setTextSize(
						TypedValue.COMPLEX_UNIT_SP,
						settings.getFontSize(SettingKey.FONT_SIZE_H4));
		descView
				.setTextSize(
						TypedValue.COMPLEX_UNIT_SP,
						settings.getFontSize(SettingKey.FONT_SIZE_H4));
		likeText
				.setTextSize(
						TypedValue.COMPLEX_UNIT_SP,
						settings.getFontSize(SettingKey.FONT_SIZE_H5));
		commentText
				.setTextSize(
						TypedValue.COMPLEX_UNIT_SP,
						settings.getFontSize(SettingKey.FONT_SIZE_H5));
		ownerView
				.setTextSize(
						TypedValue.COMPLEX_UNIT_SP,
						settings.getFontSize(SettingKey.FONT_SIZE_H5));

		// Values 3 and 2 both show the like icon and 1 shows cancel_like. Any other value keeps
		// whatever icon was set before, which matters when an element is bound to another topic.
		if (this.topic.getSelfFeeling() == 3) {
			likeImage.setImageResource(R.drawable.like);
		} else if (this.topic.getSelfFeeling() == 1) {
			likeImage.setImageResource(R.drawable.cancel_like);
		} else if (this.topic.getSelfFeeling() == 2) {
			likeImage.setImageResource(R.drawable.like);
		}

		ownerView.setHtmlText("By " + topic.getContent1());

		// With no comments the icon and its count are taken out of the bar. A positive count puts
		// them back at positions 0 and 1, but only when both are detached, so binding again does
		// not add them twice.
		if (this.topic.getCommentCount() == 0) {
			rightBottomLayout.removeView(commentImage);
			rightBottomLayout.removeView(commentText);

		} else if (this.topic.getCommentCount() > 0) {

			if (commentImage.getParent() == null
					&& commentText.getParent() == null) {
				rightBottomLayout.addView(commentImage, 0);
				rightBottomLayout.addView(commentText, 1);
			}
		}

		// The comment text is filled in even while it is detached, so it is already correct when
		// it is added back.
		commentText.setText(this.topic.getCommentCount() + "");
		// The like count shown here comes from the topic's getPageIndex value.
		likeText.setText(this.topic.getPageIndex() + "");

		// A missing story name shows an empty description instead of old text.
		if (topic.getStoryName() != null) {
			descView.setText(Html.fromHtml(topic.getStoryName()));
		} else {
			descView.setText("");
		}
		titleView.setText(Html.fromHtml(topic.getDisplayName()));
	}

	/**
	 * Changes the visibility of the delete bar and whether or not the delete
	 * image or the cancel image is shown.
	 * 
	 * @param visible
	 *            true to show, false otherwise
	 */
	public final void updateDeleteVisibility(boolean visible) {
		if (deleteLayout != null) {
			// Example: with myId 7, group owner 3, topic owner 7 and member 5, the topic owner
			// matches, so the delete icon is shown and the cancel icon is hidden.
			int myId = database.getMyMemberId();
			if (visible) {
				deleteLayout.setVisibility(View.VISIBLE);
				// only the group owner, the post's owner or its member may
				// delete it
				if (this.ownerId != myId && topic.getOwnerId() != myId
						&& topic.getMemId() != myId) {
					deleteImage.setVisibility(View.GONE);
					cancelImage.setVisibility(View.VISIBLE);
					deleteLayout.setEnabled(false);
				} else {
					deleteImage.setVisibility(View.VISIBLE);
					cancelImage.setVisibility(View.GONE);
				}
			} else {
				deleteLayout.setVisibility(View.GONE);
			}
		}
	}

	public final StoryContent getData() {
		return topic;
	}

	@Override
	public void onClick(View v) {
		// Only a click whose id is llListElement goes on to the checks below.
		if (!v.equals(likeImage)) { // only respond to click events not from the
									// like button
			if (v.getId() == R.id.llListElement) {
				// In delete mode the click deletes the topic only if the delete icon is showing, a
				// listener is set, and the member check passes again at click time.
				if (deleteLayout.getVisibility() == View.VISIBLE) {
					// delete box is visible, so the click may delete the topic
					if (deleteImage.getVisibility() == View.VISIBLE
							&& listener != null) {
						// only members tied to the post may delete it
						int myMemberId = database.getMyMemberId();
						if (topic.getOwnerId() == myMemberId
								|| topic.getMemId() == myMemberId
								|| this.ownerId == myMemberId) {
							listener.onEvent(this, v, new Object[] {
									4301, topic });
						}
					} else {
						cancelImage.getVisibility();
					}
				} else if (!ServiceManager.getInstance(
						SpringApp.getAppContext()).isSettingEnabled(
						AlertType.GROUP_COMMENT))
					listener.onEvent(this, v,
							new Object[] { 4001, topic });
			}
		}
	}

	public void setData(StoryContent topic) {
		this.topic = topic;
	}

	public void setFistList(boolean firstList) {
		this.firstList = firstList;
	}

	/**
	 * A null bitmap falls back to the upload_photo placeholder.
	 */
	public void setGroupTopicImage(final Bitmap bitmap) {
		if (bitmap == null)
			groupImage.setImageResource(R.drawable.upload_photo);
		else
			groupImage.setImageBitmap(bitmap);
	}

	public void setOwnerId(int ownerId) {
		this.ownerId = ownerId;
	}

	/**
	 * Takes a drawable resource id, not a bitmap.
	 */
	public void setOwnerImage(final int ownerImage) {
		this.ownerImage.setImageResource(ownerImage);
	}

	public void setReturnDataListener(ViewCallback returnDataListener) {
		this.listener = returnDataListener;
	}
}
