/*
 * Builds one expandable group entry for a list: a folder row with an expand icon, the name, a
 * count, an optional spring image, an owner icon and a group icon, plus sub-rows for members,
 * chat, pictures and videos that can be stacked beneath it. The constructor creates every view,
 * then setBar puts either the header bar or the folder row in as the only child. Clicks and long
 * clicks become numeric codes 50 to 58 sent to the ElementCallback, and setSpring uses the same
 * codes 51 to 57 to pick which row's trailing icon to fill. Call setGroupSpring before
 * setGroupNum, because the name's maximum width is computed from whatever spring bitmap is stored
 * at that moment.
 */
package brirotec.ad.spring.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Hashtable;

import brirotec.ad.spring.R;

import unnamed.DisplayResources;
import unnamed.SpriiingStrings;
import unnamed.ElementCallback;

/**
 * The click, long-click and focus callbacks are registered only on views this class creates, so
 * their v.equals checks compare against its own rows.
 */
public class GroupElement_  extends LinearLayout implements View.OnClickListener, View.OnFocusChangeListener ,View.OnLongClickListener {
	
	private ImageView expandIcon = null;
	private ImageView groupIcon = null; 
	private TextView groupNameView = null;
	private TextView groupNumView = null;
	private ImageView groupSpringView = null;
	private ImageView ownerIcon = null;
	private boolean expanded = true;
	/**
	 * Last bitmap passed to setGroupSpring, kept only so setGroupNum can subtract its width; null
	 * means no spring image.
	 */
	private Bitmap groupSpringBitmap;
	/**
	 * Display width in pixels, read once in the constructor and never reassigned; setGroupNum
	 * computes the name width limit from it.
	 */
	private int screenWidth =0;
	/**
	 * Receives every event code; while it is null, clicks, long clicks and focus changes are
	 * ignored.
	 */
	private ElementCallback viewListener = null;
	/**
	 * A Hashtable, so setData with a null key or a null value throws NullPointerException.
	 */
	private Hashtable data = new Hashtable();
	/**
	 * Records which child setBar last installed: true for the header bar, false for the folder
	 * row.
	 */
	private boolean bar = false;
	
	public GroupElement_(Context context) {
		super(context);
		setOrientation(VERTICAL);
		// The context must be an Activity; any other Context fails this cast with
		// ClassCastException.
		screenWidth = (((Activity)context).getWindowManager().getDefaultDisplay().getWidth());
		
		expandIcon = new ImageView(context);
		expandIcon.setPadding(0, 0, 10, 0);
		groupIcon  = new ImageView(context);
		groupIcon.setImageResource(R.drawable.group_group);
		
		groupNameView = new TextView(context);
		groupNameView.setPadding(3, 0, 2, 0);
		groupNameView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		// Single line with an end ellipsis, so a name wider than the limit set by setGroupNum is
		// cut off with an ellipsis.
		groupNameView.setSingleLine();
		groupNameView.setEllipsize(TextUtils.TruncateAt.END);
		groupNameView.setTextColor(Color.WHITE);
		groupNameView.setTextSize(DisplayResources.fontSizeH2);
		
		
		groupNumView = new TextView(context);
		groupNumView.setPadding(5, 0, 10, 0);
		groupNumView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		groupNumView.setMaxLines(1);
		groupNumView.setTextColor(Color.WHITE);
		groupNumView.setTextSize(DisplayResources.fontSizeH2);
		groupNumView.setGravity(Gravity.LEFT);
	
		groupSpringView = new ImageView(context);
		groupSpringView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		
		
		ownerIcon = new ImageView(context);
		ownerIcon.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		ownerIcon.setPadding(2, 0, 2, 0);
		//header bar shown in bar mode
		barLayout = new LinearLayout(context);
		
		// This local TextView shadows the boolean field bar; the setBar call at the end of the
		// constructor reads the field, not this view.
		TextView bar = new TextView(context);
		bar.setTextColor(0xff1c4076);
		bar.setTextSize(DisplayResources.fontSizeH1Small);
		bar.setTypeface(Typeface.DEFAULT_BOLD);
		bar.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		bar.setText(SpriiingStrings.groupPublicLabel);
		bar.setBackgroundResource(R.layout.headerbackground);
		bar.setPadding(5, 0, 0, 0);
		
		barLayout.addView(bar);
		barLayout.setFocusable(true);

		LinearLayout layoutA = new LinearLayout(context);
		layoutA.setOrientation(HORIZONTAL);
		layoutA.addView(expandIcon);
		layoutA.addView(groupNameView);
		layoutA.addView(groupNumView);
		layoutA.addView(groupSpringView);
		layoutA.setVerticalGravity(Gravity.CENTER_VERTICAL);
		// Weight 1 gives the name part all leftover width, which keeps layoutB's owner and group
		// icons at the right edge.
		LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT,1);
		layoutA.setLayoutParams(ll);
		
		LinearLayout layoutB = new LinearLayout(context);
		layoutB.setOrientation(HORIZONTAL);
		layoutB.addView(ownerIcon);
		layoutB.addView(groupIcon);
		layoutB.setVerticalGravity(Gravity.CENTER_VERTICAL);
		layoutB.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		
		
		
		// The row the user taps; it is the only view given long-click and focus listeners, so code
		// 58 and the focus codes 50 and -1 come only from it.
		folderLayout = new LinearLayout(context);
		folderLayout.setOrientation(HORIZONTAL);
		folderLayout.addView(layoutA);
		folderLayout.addView(layoutB);
		
		folderLayout.setFocusable(true);
		folderLayout.setClickable(true);
		folderLayout.setBackgroundResource(R.layout.folderbackground);
		folderLayout.setPadding(5, 2, 5, 2);
		folderLayout.setVerticalGravity(Gravity.CENTER_VERTICAL);
		folderLayout.setOnClickListener(this);
		folderLayout.setOnLongClickListener(this);
		folderLayout.setOnFocusChangeListener(this);
		
		//members
		ImageView memberIcon = new ImageView(context);
		memberIcon.setImageResource(R.drawable.group_member);
		TextView member = new TextView(context);
		member.setText(SpriiingStrings.groupMemberTitle);
		member.setTextSize(DisplayResources.fontSizeH2);
		member.setTextColor(Color.WHITE);
		member.setPadding(5, 0, 0, 0);
		
		// Unlike the local label icon above, this.memberIcon is the trailing slot that
		// setSpring(51, ...) fills; every row below repeats this label-icon, text, spring-slot
		// pattern.
		this.memberIcon = new ImageView(context);
		this.memberIcon.setPadding(5, 0, 0, 0);
		
		memberRow = new LinearLayout(context);
		memberRow.setOrientation(HORIZONTAL);
		memberRow.addView(memberIcon);
		memberRow.addView(member);
		memberRow.addView(this.memberIcon);
		memberRow.setBackgroundResource(R.layout.contactbackground);
		memberRow.setPadding(20, 2, 5, 2);
		memberRow.setFocusable(true);
		memberRow.setClickable(true);
		memberRow.setVerticalGravity(Gravity.CENTER_VERTICAL);
		memberRow.setOnClickListener(this);
		//pics
		ImageView picIcon = new ImageView(context);
		picIcon.setImageResource(R.drawable.group_pic);
		TextView pic = new TextView(context);
		pic.setText(SpriiingStrings.groupPictureTitle);
		pic.setTextSize(DisplayResources.fontSizeH2);
		pic.setTextColor(Color.WHITE);
		pic.setPadding(5, 0, 0, 0);
		
		this.picIcon = new ImageView(context);
		this.picIcon.setPadding(5, 0, 0, 0);
		
		picRow = new LinearLayout(context);
		picRow.setOrientation(HORIZONTAL);
		picRow.addView(picIcon);
		picRow.addView(pic);
		picRow.addView(this.picIcon);
		picRow.setBackgroundResource(R.layout.contactbackground);
		picRow.setPadding(20, 2, 5, 2);
		picRow.setFocusable(true);
		picRow.setClickable(true);
		picRow.setVerticalGravity(Gravity.CENTER_VERTICAL);
		picRow.setOnClickListener(this);
		//videos
		ImageView videoIcon = new ImageView(context);
		videoIcon.setImageResource(R.drawable.group_vdo);
		TextView vdo = new TextView(context);
		vdo.setText(SpriiingStrings.groupVideoTitle);
		vdo.setTextSize(DisplayResources.fontSizeH2);
		vdo.setTextColor(Color.WHITE);
		vdo.setPadding(5, 0, 0, 0);
		
		this.videoIcon = new ImageView(context);
		this.videoIcon.setPadding(5, 0, 0, 0);
		
		videoRow = new LinearLayout(context);
		videoRow.setOrientation(HORIZONTAL);
		videoRow.addView(videoIcon);
		videoRow.addView(vdo);
		videoRow.addView(this.videoIcon);
		videoRow.setBackgroundResource(R.layout.contactbackground);
		videoRow.setPadding(20, 2, 5, 2);
		videoRow.setFocusable(true);
		videoRow.setClickable(true);
		videoRow.setVerticalGravity(Gravity.CENTER_VERTICAL);
		videoRow.setOnClickListener(this);
		
		//chat
		ImageView chatIcon = new ImageView(context);
		chatIcon.setImageResource(R.drawable.group_chat);
		TextView chat = new TextView(context);
		chat.setText(SpriiingStrings.groupChatLabel);
		chat.setTextSize(DisplayResources.fontSizeH2);
		chat.setTextColor(Color.WHITE);
		chat.setPadding(5, 0, 0, 0);
		
		this.chatIcon = new ImageView(context);
		this.chatIcon.setPadding(5, 0, 0, 0);
		
		chatRow = new LinearLayout(context);
		chatRow.setOrientation(HORIZONTAL);
		chatRow.addView(chatIcon);
		chatRow.addView(chat);
		chatRow.addView(this.chatIcon);
		chatRow.setBackgroundResource(R.layout.contactbackground);
		chatRow.setPadding(20, 2, 5, 2);
		chatRow.setFocusable(true);
		chatRow.setClickable(true);
		chatRow.setVerticalGravity(Gravity.CENTER_VERTICAL);
		chatRow.setOnClickListener(this);
		
		//feed
		ImageView feedIcon = new ImageView(context);
		feedIcon.setImageResource(R.drawable.group_feed);
		TextView feed = new TextView(context);
		feed.setText(SpriiingStrings.groupFeedLabel);
		feed.setTextSize(DisplayResources.fontSizeH2);
		feed.setTextColor(Color.WHITE);
		feed.setPadding(5, 0, 0, 0);
		
		this.feedIcon = new ImageView(context);
		this.feedIcon.setPadding(5, 0, 0, 0);
		
		feedRow = new LinearLayout(context);
		feedRow.setOrientation(HORIZONTAL);
		feedRow.addView(feedIcon);
		feedRow.addView(feed);
		feedRow.addView(this.feedIcon);
		feedRow.setBackgroundResource(R.layout.contactbackground);
		feedRow.setPadding(20, 2, 5, 2);
		feedRow.setFocusable(true);
		feedRow.setClickable(true);
		feedRow.setVerticalGravity(Gravity.CENTER_VERTICAL);
		feedRow.setOnClickListener(this);
		
		//info
		ImageView infoIcon = new ImageView(context);
		infoIcon.setImageResource(R.drawable.group_info);
		TextView info = new TextView(context);
		info.setText(SpriiingStrings.groupInfoFeedLabel);
		info.setTextSize(DisplayResources.fontSizeH2);
		info.setTextColor(Color.WHITE);
		info.setPadding(5, 0, 0, 0);
		
		this.infoIcon = new ImageView(context);
		this.infoIcon.setPadding(5, 0, 0, 0);
		
		infoRow = new LinearLayout(context);
		infoRow.setOrientation(HORIZONTAL);
		infoRow.addView(infoIcon);
		infoRow.addView(info);
		infoRow.addView(this.infoIcon);
		infoRow.setBackgroundResource(R.layout.contactbackground);
		infoRow.setPadding(20, 2, 5, 2);
		infoRow.setFocusable(true);
		infoRow.setClickable(true);
		infoRow.setVerticalGravity(Gravity.CENTER_VERTICAL);
		infoRow.setOnClickListener(this);
		//ads
		ImageView adsIcon = new ImageView(context);
		adsIcon.setImageResource(R.drawable.group_ads);
		TextView ads = new TextView(context);
		ads.setText(SpriiingStrings.groupPromotionLabel);
		ads.setTextSize(DisplayResources.fontSizeH2);
		ads.setTextColor(Color.WHITE);
		ads.setPadding(5, 0, 0, 0);
		
		this.adsIcon = new ImageView(context);
		this.adsIcon.setPadding(5, 0, 0, 0);
		
		adsRow = new LinearLayout(context);
		adsRow.setOrientation(HORIZONTAL);
		adsRow.addView(adsIcon);
		adsRow.addView(ads);
		adsRow.addView(this.adsIcon);
		adsRow.setBackgroundResource(R.layout.contactbackground);
		adsRow.setPadding(20, 2, 5, 2);
		adsRow.setFocusable(true);
		adsRow.setClickable(true);
		adsRow.setVerticalGravity(Gravity.CENTER_VERTICAL);
		adsRow.setOnClickListener(this);
		
		
		// setExpandImage adds this container below the folder row; it holds the member, chat,
		// picture and video rows in that order.
		expandedRows = new LinearLayout(context);
		expandedRows.setOrientation(VERTICAL);
		expandedRows.addView(memberRow);
		expandedRows.addView(chatRow);
		expandedRows.addView(picRow);
		expandedRows.addView(videoRow);
		
		// The field bar is still false here, so a new element starts with the folder row as its
		// only child.
		setBar(this.bar);
	}

	public GroupElement_(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}
	
	private ImageView memberIcon;
	private LinearLayout barLayout;
	private LinearLayout folderLayout;
	private LinearLayout memberRow;
	private LinearLayout picRow;
	private ImageView picIcon;
	private LinearLayout videoRow;
	private ImageView videoIcon;
	private LinearLayout feedRow;
	private ImageView feedIcon;
	private LinearLayout chatRow;
	private ImageView chatIcon;
	private LinearLayout infoRow;
	private ImageView infoIcon;
	private LinearLayout adsRow;
	private ImageView adsIcon;
	private LinearLayout expandedRows;

	/**
	 * Maps the clicked row to its code: folder 50, members 51, pictures 52, videos 53, chat 54,
	 * feed 55, info 56, ads 57, and passes the element and the view along. A view matching none of
	 * these sends nothing.
	 */
	public void onClick(View v) {
		if (viewListener != null) {
			if(v.equals(folderLayout)){
				viewListener.onEvent(this, v, 50);}
			else if(v.equals(memberRow)){
				viewListener.onEvent(this, v, 51);}
			else if(v.equals(picRow)){
				viewListener.onEvent(this, v, 52);}
			else if(v.equals(videoRow)){
				viewListener.onEvent(this, v, 53);}
			else if(v.equals(chatRow)){
				viewListener.onEvent(this, v, 54);}
			else if(v.equals(feedRow)){
				viewListener.onEvent(this, v, 55);}
			else if(v.equals(infoRow)){
				viewListener.onEvent(this, v, 56);}
			else if(v.equals(adsRow)){
				viewListener.onEvent(this, v, 57);}
		}
	}

	/**
	 * Gaining focus on the folder row sends 50 through the one-argument onEvent, without the
	 * element or view. Losing focus sends -1, whichever registered view lost it.
	 */
	public void onFocusChange(View v, boolean event) {
		if (viewListener != null) {
			if(event){
				if(v.equals(folderLayout)){
					viewListener.onEvent(50);
				}
			}else{
				viewListener.onEvent(-1);
			}
		}
	}
	
	/**
	 * A long click on the folder row reports 58 and consumes the event, so no normal click follows
	 * on release.
	 */
	public boolean onLongClick(View v) {
		if (viewListener != null) {
			if(v.equals(folderLayout)) {
				viewListener.onEvent(this, v, 58);
				return true;}}
		
		// Returning false, when there is no listener or the view is not the folder row, lets
		// normal click handling go on.
		return false;
	}
	
	/**
	 * Clears every child, including any expanded rows, and adds only the chosen one. Afterwards
	 * the element has one child, so setExpandImage's child-count checks treat it as collapsed
	 * whatever the expanded flag says.
	 */
	public void setBar(boolean m)
	{
		bar = m;
		removeAllViews();
		if (m)
		{
			addView(barLayout);
		} else {
			addView(folderLayout);
		}
	}
	
	public void setData(String key, Object value) {
		data.put(key, value);
	}

	/**
	 * Decides by the image given. R.drawable.plus removes the sub-rows and sets expanded to true;
	 * any other resource adds them as a second child and sets expanded to false. The child-count
	 * guards stop repeated calls from adding or removing the rows twice. -1 leaves the icon and
	 * the rows unchanged.
	 */
	public void setExpandImage(int resource) {
		if (resource != -1){
			if (resource == R.drawable.plus) {
				expanded = true;
				if(getChildCount()>1)	
					removeView(expandedRows);
				
			}
			else {
				expanded = false;
				if(getChildCount()<2)
				addView(expandedRows);
			}
			expandIcon.setImageResource(resource);
			
		}
	}

	public void setGroupName(String name) {
		if (name != null)
			groupNameView.setText(name);
	}

	/**
	 * Sets the count text and limits the name width to the screen width minus the spring bitmap's
	 * width (when one is stored), 15 and 25 pixels of margin, the plus drawable's width, and the
	 * measured count text (when not empty). Example: screen 480, spring 40, plus 20 and a count
	 * measuring 30 give 480 - 40 - 15 - 20 - 25 - 30 = 350. The four branches cover each pairing
	 * of bitmap null or set with count empty or not. A null count changes nothing.
	 */
	public void setGroupNum(String num) {
		if (num != null) {
			Paint p =new Paint();
			groupNumView.setText(num);
			// The Paint takes the count view's current text size in pixels, so measureText
			// measures at the size the count is drawn. The plus drawable is decoded from resources
			// on each call, only to read its width.
			p.setTextSize(groupNumView.getTextSize());
		 	if (groupSpringBitmap != null && !num.equals(""))
		 		groupNameView.setMaxWidth(screenWidth - groupSpringBitmap.getWidth()
		 				- 15 - (BitmapFactory.decodeResource(this.getResources(), R.drawable.plus)).getWidth()- 25
		 				-(int)p.measureText(num));
		 	else if (groupSpringBitmap == null && num.equals(""))
		 		groupNameView.setMaxWidth(screenWidth -  15 - (BitmapFactory.decodeResource(this.getResources(), R.drawable.plus)).getWidth() - 25);
		 	else if (groupSpringBitmap == null && !num.equals(""))
		 		groupNameView.setMaxWidth(screenWidth 
	 				- 15 - (BitmapFactory.decodeResource(this.getResources(), R.drawable.plus)).getWidth() 
	 				- (int)p.measureText(num) - 25);
		 	else if (groupSpringBitmap != null && num.equals(""))
		 		groupNameView.setMaxWidth(screenWidth - groupSpringBitmap.getWidth() 
	 				- 15 - (BitmapFactory.decodeResource(this.getResources(), R.drawable.plus)).getWidth() - 25);
		}
			
	}
	
	/**
	 * A null bitmap shrinks the view to 0×0 instead of hiding it, and the image it held is not
	 * cleared. The stored bitmap affects the name width only at the next setGroupNum call.
	 */
	public void setGroupSpring(Bitmap bitmap) {
		this.groupSpringBitmap=bitmap;
		if (bitmap != null){
			groupSpringView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
			groupSpringView.setImageBitmap(bitmap);
		} else {
			groupSpringView.setLayoutParams(new LinearLayout.LayoutParams(0,0));
		}
		groupSpringView.invalidate();
		}
	
	public void setIconGroup(Bitmap bitmap)
	{
		groupIcon.setImageBitmap(bitmap);
	}
	
	public void setOnViewEventListener(ElementCallback listener) {
		viewListener = listener;
	}
	
	public void setOwnerGroup(boolean isOwner) {
		if (isOwner)
		{
			ownerIcon.setImageResource(R.drawable.owner_1);
		} else {
			// A null bitmap empties the owner icon; the view keeps its padding.
			ownerIcon.setImageBitmap(null);
		}
	}

	
	/**
	 * type uses the same codes as onClick, 51 for members through 57 for ads, to choose which
	 * row's trailing icon to change; any other value does nothing. A null bitmap collapses that
	 * icon to 0×0 without clearing its old image, and a later non-null call restores wrap-content
	 * size.
	 */
	public void setSpring(int type, Bitmap bitmap) {
		switch(type)
		{
			case 51:
				if (bitmap != null)
				{
					memberIcon.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
					memberIcon.setImageBitmap(bitmap);
				} else {
					memberIcon.setLayoutParams(new LinearLayout.LayoutParams(0,0));
				}
				break;
			case 55:
				if (bitmap != null)
				{
					feedIcon.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
					feedIcon.setImageBitmap(bitmap);
				} else {
					feedIcon.setLayoutParams(new LinearLayout.LayoutParams(0,0));
				}
				break;
			case 52:
				if (bitmap != null)
				{
					picIcon.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
					picIcon.setImageBitmap(bitmap );
				} else {
					picIcon.setLayoutParams(new LinearLayout.LayoutParams(0,0));
				}
				break;
			case 56:
				if (bitmap != null)
				{
					infoIcon.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
					infoIcon.setImageBitmap(bitmap);
				} else {
					infoIcon.setLayoutParams(new LinearLayout.LayoutParams(0,0));
				}
				break;
			case 53:
				if (bitmap != null)
				{
					videoIcon.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
					videoIcon.setImageBitmap(bitmap);
				} else {
					videoIcon.setLayoutParams(new LinearLayout.LayoutParams(0,0));
				}
				break;
			case 54:
				if (bitmap != null)
				{
					chatIcon.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
					chatIcon.setImageBitmap(bitmap);
				} else {
					chatIcon.setLayoutParams(new LinearLayout.LayoutParams(0,0));
				}
				break;
			case 57:
				if (bitmap != null)
				{
					adsIcon.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
					adsIcon.setImageBitmap(bitmap);
				} else {
					adsIcon.setLayoutParams(new LinearLayout.LayoutParams(0,0));
				}
				break;
		}
	}
}
