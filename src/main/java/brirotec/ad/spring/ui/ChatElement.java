/*
 * Renders one chat or feed row as a LinearLayout whose children are rebuilt by setType: type 7
 * gives a feed layout (banner, HTML feed text, comment/like/unlike icons and a date row), type 0
 * gives a text message with checkbox, time and a divider, and any other type gives a file-transfer
 * row with icon, name, optional progress bar and buttons. setType must run before the setters,
 * because it creates the child views they write to, and setData is meant to follow it. Keys stored
 * through setData drive onClick and onFocusChange. Clicks and long clicks become numeric event
 * codes sent to the ElementCallback given to setOnViewEventListener.
 */
package brirotec.ad.spring.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Hashtable;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.PopupActivity;
import brirotec.ad.spring.app.SpringApp;

import unnamed.DisplayResources;
import unnamed.SpriiingStrings;
import unnamed.ElementCallback;
import unnamed.MediaFileUtils;
import unnamed.ServiceManager;
import unnamed.SettingKey;

public class ChatElement extends LinearLayout implements View.OnClickListener, View.OnFocusChangeListener, View.OnLongClickListener {

	private CheckBox cbCheck;
	/**
	 * Remembered so onFocusChange can restore the row colour when focus leaves.
	 */
	private int chatBackgroundColor;
	private ElementCallback viewEventListener;
	private Button bt1, bt2;
	/**
	 * Holds values put by setData; the handlers read the keys cty_id, cnb_type, cnt_id,
	 * cnt_ref_id, cfl_id and cnb_url with fixed casts (Integer or String).
	 */
	private Hashtable dataTable;
	private LinearLayout layoutCheck;
	private ImageView img;
	private Context ctx;
	private  Bitmap bannerImage;
	/**
	 * Layout selector passed to setType: 7 feed, 0 text message, anything else a file row.
	 */
	private int messageType;
	private TextHtmlView tvMessage;
	private TextView tvFileName;
	private TextView tvTime;
	private String time;
	private int likeImageResource;
	private TextHtmlView tvFeedText;
	private ImageView imageViewComment;
	private TextView tvCommentText;
	private TextView tvCreateDate;
	private ImageButton imageButtonLike;
	private ImageButton imageButtonUnlike;
	private int unlikeImageResource;
	private TextView tvUnLikeText;
	private TextView tvLikeText;
	/**
	 * Second argument of setType; picks which buttons the file row shows and which event code
	 * onClick sends for them.
	 */
	private int actionState;
	private LinearLayout actionRoleLayout;
	private ProgressBar progressBar;
	/**
	 * Supplies the font sizes (H4, H5 settings) used when setType builds the views.
	 */
	private ServiceManager textSizeResolver;
	
	
	/**
	 * Returns the HTML held by the message view, which exists only after setType has run.
	 */
	public final String getMessageText(){
		return tvMessage.getHtml();
	}
	
	@Override
	public void onClick(View v) {
		// Any exception below, including a missing key or wrong type in dataTable or a context
		// that is not an Activity, is caught at the end and the click then does nothing.
		ElementCallback listen = viewEventListener;
		try {
			if (listen != null) {

				// cty_id 7 marks a feed item; cnb_type then picks the action: 1 like/unlike
				// buttons, 2 open a link, 3 open a popup.
				if (((Integer) dataTable.get("cty_id")).intValue() == 7) {

					MediaFileUtils.doNothing();
					int cbType = (Integer) dataTable.get("cnb_type");
					if (cbType == 1) {
						try {
							Integer.parseInt((String) dataTable.get("cnt_id"));
						} catch (Exception e) {
						}
						int refId = (Integer) dataTable.get("cnt_ref_id");
						int flag = (Integer) dataTable.get("cfl_id");
						
						if (v.equals(imageButtonLike)) {
							if (likeImageResource != R.drawable.like) {
							}

						} else if (v.equals(imageButtonUnlike)) {
							if (unlikeImageResource != R.drawable.unlike) {
							}
						}
					} else if (cbType == 2) {
						String url = (String) dataTable.get("cnb_url");
						// An empty URL opens nothing; a missing one throws and is swallowed by the
						// outer catch.
						if(!url.equals("")){
							String URLText= url;
							
						// prefix a scheme only when the link has none
						if (url.indexOf("http://") != 0 && url.indexOf("https://") != 0)
							URLText = "http://" + url;
						
						Intent openBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(URLText));
						((Activity)ctx).startActivity(openBrowser);
						}
						
					} else if (cbType == 3) {
						
						// Opens PopupActivity with type 1 and the cnt_id value, which is stored as
						// a String and parsed here; a non-numeric value throws and the popup is
						// not shown.
						Intent intent = new Intent(ctx,PopupActivity.class);
						intent.putExtra("type", 1);
						intent.putExtra("cnt_id", Integer.parseInt((String)dataTable.get("cnt_id")));
						((Activity)ctx).startActivity(intent);
					}

				} else {
					if (((Integer) dataTable.get("cty_id")).intValue() == 0) {
						
						// For text messages, a click from anything other than the checkbox is cast
						// to ChatElement and, if its HTML holds an <img src="w tag, event 22 is
						// sent with a null element; any other view fails the cast and is
						// swallowed.
						if (v.equals(cbCheck)==false && ((ChatElement)v).tvMessage.getHtml().indexOf("<img src=\"w") != -1) {
						
							viewEventListener.onEvent(null, v, 22);
						}
					}else{
						
					
				// Button codes follow the layouts setType builds for actionState: bt1 sends 72 for
				// state 0 (cancel), 70 for 1 (accept), 75 for 2 (cancel during progress), 73 for 4
				// (save); bt2 sends 71 for 1 (decline) and 74 for 4 (view, play or open). Other
				// states send nothing.
				if (v.equals(bt1)) {
					if (actionState == 0) {
						listen.onEvent(this,v, 72);

					} else if (actionState == 1) {
						listen.onEvent(this, v, 70);

					} else if (actionState == 2) {
						listen.onEvent(this, v, 75);
					} else if (actionState == 4) {
						listen.onEvent(this, v, 73);
					}
				} else if (v.equals(bt2)) {
					if (actionState == 1) {
						listen.onEvent(this, v, 71);
					} else if (actionState == 4) {
						listen.onEvent(this, v, 74);
					}
				}
					}
				}
			}

		} catch (Exception e) {
		
	}
   }

	/**
	 * To handle focus change for Dpad move.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {

		
		if (((Integer) dataTable.get("cty_id")).intValue() == 7) {
			// Each time a part gains focus its D-pad neighbours are set, forming a ring: row (id
			// 1) → comment (id 4, only when visible) → like (id 2) → unlike (id 3) → row, with
			// left going the other way.
			if (((Integer) dataTable.get("cnb_type")).intValue() == 1) {

				if (hasFocus) {
					
				

					if (v.equals(this)) {
						// When the comment icon is hidden, the row and the like button point
						// straight at each other so focus never lands on an invisible view.
						if(imageViewComment.getVisibility()== View.VISIBLE){
							setNextFocusRightId(imageViewComment.getId());
							setNextFocusLeftId(imageButtonUnlike.getId());
						}else{
							setNextFocusRightId(imageButtonLike.getId());
							setNextFocusLeftId(imageButtonUnlike.getId());
							
						}
						
					} else if (v.equals(imageViewComment)) {
						imageViewComment.setNextFocusRightId(imageButtonLike.getId());
						imageViewComment.setNextFocusLeftId(this.getId());
					} else if (v.equals(imageButtonLike)) {
						if(imageViewComment.getVisibility()== View.VISIBLE){
						imageButtonLike.setNextFocusRightId(imageButtonUnlike.getId());
						imageButtonLike.setNextFocusLeftId(imageViewComment.getId());
						}else{
							imageButtonLike.setNextFocusRightId(imageButtonUnlike.getId());
							imageButtonLike.setNextFocusLeftId(this.getId());
						}
						
					} else if (v.equals(imageButtonUnlike)) {
						imageButtonUnlike.setNextFocusLeftId(imageButtonLike.getId());
						imageButtonUnlike.setNextFocusRightId(this.getId());
					}
				}
			}

		} else {
			// For non-feed rows focus gives a highlight background and sends event 13; losing
			// focus restores the colour stored by setBackgroundColorChat.
			if (hasFocus) {
				setBackgroundResource(R.layout.friendelement);
				ElementCallback temp = viewEventListener;
				temp.onEvent(13);
			} else {
				setBackgroundColor(chatBackgroundColor);
			}
		}
	}

	@Override
	public boolean onLongClick(View v) {

		ElementCallback listen = viewEventListener;
		if (listen != null) {

			// Sends event 23 with a null element; returning false leaves the long press reported
			// as not consumed.
			viewEventListener.onEvent(null, v, 23);
		}
		return false;
	}

	/**
	 * Creates no child views; until setType is called, setters that touch child views would hit
	 * null fields.
	 */
	protected ChatElement(Context context) {
		super(context);
		ctx = context;
		textSizeResolver = ServiceManager.getInstance(SpringApp.getAppContext());
		dataTable = new Hashtable();
	}

	/**
	 * Stores the colour as well as applying it so onFocusChange can put it back after the focus
	 * highlight.
	 */
	public void setBackgroundColorChat(int color) {
		chatBackgroundColor = color;
		setBackgroundColor(chatBackgroundColor);
	}

	/**
	 * The banner view exists only after setType with type 7.
	 */
	public void setBannberImage(Bitmap bannerImage) {
		
		this.bannerImage=bannerImage;
		imgBanner.setImageBitmap(bannerImage);
		
		
	}
	
	

	/**
	 * Applies to both file-row buttons; they exist only after setType with a type other than 0 and
	 * 7.
	 */
	public void setBgButton(int resId) {
		bt1.setBackgroundResource(resId);
		bt2.setBackgroundResource(resId);
	}

	public void setCheck(boolean state) {
		cbCheck.setChecked(state);
	}

	/**
	 * A positive count shows the comment icon and text such as 3 → "(3)"; zero or less hides the
	 * icon (INVISIBLE keeps its space) and shrinks the text to 0×0 so it takes no room. The icon's
	 * visibility also decides the focus ring in onFocusChange.
	 */
	public void setCommentText(int text) {
		if (text > 0) {
			imageViewComment.setVisibility(VISIBLE);
			tvCommentText.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
			tvCommentText.setText("(" + text + ")");
		} else {
			imageViewComment.setVisibility(INVISIBLE);
			tvCommentText.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
		}
	}
	
	/**
	 * Created only by the feed branch of setType.
	 */
	private ImageView imgBanner;
	public void setCreateDate(String w) {
		tvCreateDate.setText(w);
	}

	public void setData(String t, Object o) {
		dataTable.put(t, o);
		
		// Keys that are not cnb_type are only stored.
		String msg = "setData key - " + t + " value - " + o;
		MediaFileUtils.doNothing();
		// A feed with cnb_type 1 gets row id 1 for the focus ring and the date/icons bar appended;
		// actionRoleLayout exists only after setType(7, ...), and a second such call would add the
		// same view twice, so set this key once per setType.
		if (t.equals("cnb_type") && ((Integer)o).intValue() == 1) {
			setId(1);
			addView(actionRoleLayout);
		}
	}

	public void setFeedText(String t) {
		// A null text leaves the current feed text in place.
		if (t != null) {
			tvFeedText.setHtmlText(t);
		}
	}

	public void setImageStatus(Bitmap bitmap) {
		// A null bitmap leaves the current status image; img exists only in the type 0 layout.
		if (bitmap != null)
			img.setImageBitmap(bitmap);
	}

	public void setLikeImageResource(int resource) {
		// Keeps the resource id in a field alongside the image so onClick can compare which image
		// is showing.
		likeImageResource = resource;
		imageButtonLike.setImageResource(resource);
	
	}

	public void setLikeText(int text) {
		// The sign is dropped for display, so -4 shows "(4)"; zero writes "(0)" and leaves the
		// current layout params as they were.
		if (text > 0){
			
			tvLikeText.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
			tvLikeText.setText("(" + text + ")");
		}
		else if (text < 0) {
			tvLikeText.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
			tvLikeText.setText("(" + (-text) + ")");
		}
		else
			tvLikeText.setText("(0)");
	}

	/**
	 * set message text for HTML display
	 */
	public void setMessage(String msg) {
		// Surrounding whitespace is trimmed before the HTML is set; a null message throws.
		tvMessage.setHiHtmlText(msg.trim());
	}

	public void setMessageFile(String text) {
		tvFileName.setText(text);
	}

	public void setMessageLeft() {
		tvMessage.setGravity(Gravity.LEFT);
	
	}

	public void setMessageRight() {
		tvMessage.setGravity(Gravity.RIGHT);

	}

	public void setOnViewEventListener(ElementCallback listener) {
		viewEventListener = listener;
	}
	


	/**
	 * The maximum is set first so the new progress is not clamped against the old maximum.
	 */
	public void setProgress(int progress, int max) {
		// progressBar is created only for file rows.
		progressBar.setMax(max);
		progressBar.setProgress(progress);
	}

	public void setTextColor(int color) {
		tvMessage.setTextColor(color);
		tvFileName.setTextColor(color);
	}

	/**
	 * Uses TextView's default unit (sp) and overrides the sizes setType applied.
	 */
	public void setTextSize(float size) {

		tvMessage.setTextSize(size);
		tvFileName.setTextSize(size);

	}

	public void setTime(String time) {
		// Kept in a field because setType reapplies it when it rebuilds the time view.
		this.time = time;
		tvTime.setText(time);
	}

	public void setTimeColor(int color) {
		tvTime.setTextColor(color);

	}

	public void setType(int type, int act) {
		messageType = type;
		actionState = act;
		
		// Every call discards the previous children and builds fresh views, so text, images and
		// counts set earlier must be set again; only time is reapplied.
		removeAllViews();

		tvMessage = new TextHtmlView(ctx);
		tvFileName = new TextView(ctx);
		tvTime = new TextView(ctx);
		tvTime.setPadding(0, 0, 7, 0);
		cbCheck = new CheckBox(this.ctx);
		cbCheck.setOnClickListener(this);
		layoutCheck = new LinearLayout(this.ctx);
		layoutCheck.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
		layoutCheck.setPadding(DisplayResources.spacingSmall, DisplayResources.spacingSmall, DisplayResources.spacingSmall, DisplayResources.spacingSmall);
		layoutCheck.setGravity(Gravity.CENTER);
		layoutCheck.addView(cbCheck);
		// Feed layout: checkbox, banner and feed text on top; the date and icon bar is built but
		// only added by setData when cnb_type is 1.
		if (messageType == 7) {
			imgBanner = new ImageView(this.ctx);
			
			tvFeedText = new TextHtmlView(ctx);
			tvFeedText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeResolver.getFontSize(SettingKey.FONT_SIZE_H4));
			tvFeedText.setTextColor(Color.BLACK);
			imageViewComment = new ImageView(this.ctx);
			imageViewComment.setImageResource(R.drawable.comment_balloon);
			imageViewComment.setPadding(0, 0, DisplayResources.spacingSmall, 0);
			imageViewComment.setBackgroundResource(R.layout.feed_emoticon);
			imageViewComment.setOnClickListener(this);
			imageViewComment.setFocusable(true);
			imageViewComment.setFocusableInTouchMode(true);
			imageViewComment.setOnFocusChangeListener(this);
			// Ids 4, 2 and 3 here, with id 1 given to the row by setData, are the ids
			// onFocusChange links into the D-pad ring.
			imageViewComment.setId(4);
			// Stays hidden until setCommentText receives a positive count.
			imageViewComment.setVisibility(INVISIBLE);
			tvCommentText = new TextView(this.ctx);
			tvCommentText.setTextColor(Color.rgb(88, 89, 91));
			tvCommentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeResolver.getFontSize(SettingKey.FONT_SIZE_H5));
			// Counts are limited to 50 pixels on a single line and cut with an ellipsis at the
			// end.
			tvCommentText.setMaxWidth(50);
			tvCommentText.setSingleLine(true);
			tvCommentText.setEllipsize(TruncateAt.END);
			tvLikeText = new TextView(this.ctx);
			tvLikeText.setTextColor(Color.rgb(88, 89, 91));
			tvLikeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeResolver.getFontSize(SettingKey.FONT_SIZE_H5));
			tvLikeText.setMaxWidth(50);
			tvLikeText.setSingleLine(true);
			tvLikeText.setEllipsize(TruncateAt.END);
			tvUnLikeText = new TextView(this.ctx);
			tvUnLikeText.setTextColor(Color.rgb(88, 89, 91));
			tvUnLikeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeResolver.getFontSize(SettingKey.FONT_SIZE_H5));
			tvUnLikeText.setMaxWidth(50);
			tvUnLikeText.setSingleLine(true);
			tvUnLikeText.setEllipsize(TruncateAt.END);

			imageButtonLike = new ImageButton(this.ctx);
			
			// Goes through the setter so likeImageResource matches the image shown.
			setLikeImageResource(R.drawable.like);
			imageButtonLike.setOnClickListener(this);
			imageButtonLike.setFocusable(true);
			imageButtonLike.setFocusableInTouchMode(true);
			imageButtonLike.setOnFocusChangeListener(this);
			imageButtonLike.setId(2);
			imageButtonLike.setBackgroundResource(R.layout.feed_emoticon);
			imageButtonUnlike = new ImageButton(this.ctx);
			imageButtonUnlike.setImageResource(R.drawable.unlike);
			imageButtonUnlike.setOnClickListener(this);
			imageButtonUnlike.setFocusable(true);
			imageButtonUnlike.setFocusableInTouchMode(true);
			imageButtonUnlike.setOnFocusChangeListener(this);
			imageButtonUnlike.setId(3);
			imageButtonUnlike.setBackgroundResource(R.layout.feed_emoticon);
			tvCreateDate = new TextView(ctx);
			tvCreateDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeResolver.getFontSize(SettingKey.FONT_SIZE_H5));
			tvCreateDate.setTextColor(Color.rgb(88, 89, 91));
			LinearLayout textLayout = new LinearLayout(ctx);
			
			textLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			textLayout.setPadding(DisplayResources.strokeWidth, DisplayResources.strokeWidth, DisplayResources.spacingSmall, DisplayResources.strokeWidth);
			textLayout.addView(layoutCheck);
			textLayout.addView(imgBanner);
			textLayout.addView(tvFeedText);
			LinearLayout iconLayout = new LinearLayout(this.ctx);
			// Weight 1 lets the icon group take the remaining width, pushing the icons to the
			// right edge.
			iconLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f));
			iconLayout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			iconLayout.addView(imageViewComment);
			iconLayout.addView(tvCommentText);
			iconLayout.addView(imageButtonLike);
			iconLayout.addView(tvLikeText);
			iconLayout.addView(imageButtonUnlike);
			iconLayout.addView(tvUnLikeText);
			
			LinearLayout dateLayout = new LinearLayout(ctx);
			dateLayout.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
			dateLayout.setGravity(Gravity.LEFT);
			dateLayout.addView(tvCreateDate);
			
			actionRoleLayout = new LinearLayout(ctx);
			actionRoleLayout.setOrientation(LinearLayout.HORIZONTAL);
			actionRoleLayout.setVerticalGravity(Gravity.CENTER_VERTICAL);
			actionRoleLayout.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.FILL_PARENT));
			actionRoleLayout.addView(dateLayout);
			actionRoleLayout.addView(iconLayout);
			actionRoleLayout.setPadding(DisplayResources.spacingSmall, 0, DisplayResources.spacingLarge, 0);
			setOrientation(LinearLayout.VERTICAL);
			addView(textLayout);
			
		} else if (messageType == 0) {
			// Text message layout: checkbox beside the HTML message, then a right-aligned row with
			// time and status image, then a divider.
			img = new ImageView(ctx);
			img.setPadding(DisplayResources.spacingSmall, 0, 5, 2);
			tvMessage.setPadding(DisplayResources.spacingSmall, 7, DisplayResources.spacingSmall, 0);
			
			tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeResolver.getFontSize(SettingKey.FONT_SIZE_H4));

			// Not focusable or clickable, so focus and touches go to the row rather than the
			// message text.
			tvMessage.setFocusable(false);
			tvMessage.setClickable(false);
			// Uses the default sp unit, one step below the H5 display size.
			tvTime.setTextSize(DisplayResources.fontSizeH5 - 1);
			tvTime.setPadding(0, 5, 0, 0);
			tvTime.setText(time);
			tvTime.setGravity(Gravity.BOTTOM);
			FrameLayout layout = new FrameLayout(ctx);
			// A frame one pixel tall with a dark grey background acts as the separator under the
			// message.
			layout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 1));
			layout.setPadding(0, 0, 0, 0);
			layout.setBackgroundColor(Color.DKGRAY);
			LinearLayout layoutTime = new LinearLayout(ctx);
			layoutTime.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
			layoutTime.setGravity(Gravity.RIGHT);
			layoutTime.addView(tvTime);
			layoutTime.addView(img);
			LinearLayout textLayout = new LinearLayout(ctx);
			textLayout.setOrientation(LinearLayout.VERTICAL);
			textLayout.setGravity(Gravity.CENTER_VERTICAL);
			
			textLayout.addView(tvMessage);
			
			LinearLayout checkBoxAndMessage = new LinearLayout(ctx);
			checkBoxAndMessage.setOrientation(LinearLayout.HORIZONTAL);
			
			checkBoxAndMessage.addView(layoutCheck);
			checkBoxAndMessage.addView(textLayout);
			setOrientation(LinearLayout.VERTICAL);
			addView(checkBoxAndMessage);
			addView(layoutTime);
			addView(layout);
		} else {

			ImageView fileIcon = new ImageView(this.ctx);
			tvFileName.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeResolver.getFontSize(SettingKey.FONT_SIZE_H5));
			tvFileName.setTextColor(Color.BLACK);
			// Horizontal style so it draws as a bar filled in by setProgress.
			progressBar = new ProgressBar(this.ctx, null, android.R.attr.progressBarStyleHorizontal);
			progressBar.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			LinearLayout content = new LinearLayout(ctx);
			content.setOrientation(LinearLayout.VERTICAL);
			content.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			content.setGravity(Gravity.CENTER_VERTICAL);
			content.setPadding(0, DisplayResources.spacingSmall, 0, DisplayResources.spacingSmall);
			LinearLayout imageLayout = new LinearLayout(this.ctx);
			imageLayout.addView(fileIcon);
			imageLayout.setGravity(Gravity.CENTER_VERTICAL);
			imageLayout.setPadding(DisplayResources.spacingSmall, 0, DisplayResources.spacingSmall, 0);
			LinearLayout textLayout = new LinearLayout(ctx);
			textLayout.setGravity(Gravity.CENTER_VERTICAL);
			// Weight 1 lets the file name take the width left between the icon and the buttons.
			textLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1f));
			bt1 = new Button(this.ctx);
			bt1.setPadding(DisplayResources.spacingLarge, DisplayResources.spacingSmall, DisplayResources.spacingLarge, DisplayResources.spacingSmall);
			bt1.setFocusable(true);
			bt1.setClickable(true);
			bt1.setOnClickListener(this);

			bt2 = new Button(this.ctx);
			bt2.setPadding(DisplayResources.spacingLarge, DisplayResources.spacingSmall, DisplayResources.spacingLarge, DisplayResources.spacingSmall);
			bt2.setFocusable(true);
			bt2.setClickable(true);
			bt2.setOnClickListener(this);
			LinearLayout iconLayout = new LinearLayout(ctx);
			iconLayout.setOrientation(LinearLayout.HORIZONTAL);
			iconLayout.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
			iconLayout.setGravity(Gravity.CENTER_VERTICAL);
			iconLayout.setPadding(DisplayResources.spacingSmall, 0, DisplayResources.spacingSmall, 0);
			LinearLayout rowLayout = new LinearLayout(ctx);
			rowLayout.setOrientation(LinearLayout.HORIZONTAL);
			rowLayout.setGravity(Gravity.CENTER_VERTICAL);
			rowLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			rowLayout.addView(layoutCheck);
			rowLayout.addView(imageLayout);
			rowLayout.addView(textLayout);
			rowLayout.addView(iconLayout);

			// Picks the file icon: 1 photo, 2 voice, 3 the vdo drawable, 4 file; other types show
			// no icon.
			switch (type) {
			case 1:
				fileIcon.setImageResource(R.drawable.photo);
				break;
			case 2:
				fileIcon.setImageResource(R.drawable.voice);
				break;
			case 3:
				fileIcon.setImageResource(R.drawable.vdo);
				break;
			case 4:
				fileIcon.setImageResource(R.drawable.file);
				break;
			}

			// act decides the contents: 0 name and cancel, 1 name with accept and decline, 2 name
			// and progress bar with cancel, 3 and 5 name only, 4 name with save and a second
			// button chosen by type. These match the event codes sent in onClick.
			switch (act) {
			case 0:
				textLayout.addView(tvFileName);
				bt1.setText(SpriiingStrings.cancelLabel);

				bt1.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.cancel_button), null, null);
				iconLayout.addView(bt1);
				break;
			case 1:
				textLayout.addView(tvFileName);
				bt1.setText(SpriiingStrings.acceptLabel);
				bt2.setText(SpriiingStrings.declineLabel);

				bt1.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.accept_button), null, null);
				bt2.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.cancel_button), null, null);

				iconLayout.addView(bt1);
				iconLayout.addView(bt2);
				break;
			case 2:
				// Only state 2 stacks the name above the progress bar in the vertical content
				// layout.
				content.addView(tvFileName);
				content.addView(progressBar);
				textLayout.addView(content);
				bt1.setText(SpriiingStrings.cancelLabel);

				bt1.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.cancel_button), null, null);
				iconLayout.addView(bt1);
				break;
			case 3:
			case 5:
				textLayout.addView(tvFileName);
				break;
			case 4:
				textLayout.addView(tvFileName);
				// The second button's label follows the file kind: view for photos, play for voice
				// or video, open for files; other types leave both buttons unlabelled.
				switch (type) {
				case 1:
					bt1.setText(SpriiingStrings.saveLabel);
					bt2.setText(SpriiingStrings.viewLabel);
					bt1.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.save_button), null, null);
					bt2.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.view_button), null, null);

					break;
				case 2:
				case 3:
					bt1.setText(SpriiingStrings.saveLabel);
					bt2.setText(SpriiingStrings.playLabel);
					bt1.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.save_button), null, null);
					bt2.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.play_button), null, null);

					break;
				case 4:
					bt1.setText(SpriiingStrings.saveLabel);
					bt2.setText(SpriiingStrings.openLabel);
					bt1.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.save_button), null, null);
					bt2.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.open_button), null, null);
					break;
				}

				iconLayout.addView(bt1);
				iconLayout.addView(bt2);
				break;
			}

			// The file row ends with a right-aligned time line below the main row.
			tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeResolver.getFontSize(SettingKey.FONT_SIZE_H5));
			tvTime.setTextColor(Color.BLACK);
			tvTime.setText(time);
			LinearLayout layoutTime = new LinearLayout(ctx);
			layoutTime.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			layoutTime.setGravity(Gravity.RIGHT);
			layoutTime.addView(tvTime);

			setOrientation(LinearLayout.VERTICAL);
			addView(rowLayout);
			addView(layoutTime);

		}

	}

	public void setUnLikeImageResource(int resource) {
		// Keeps the resource id in a field alongside the image, as setLikeImageResource does.
		unlikeImageResource = resource;
		imageButtonUnlike.setImageResource(resource);

	}

	public void setUnLikeText(int text) {
		// Same rules as setLikeText: the sign is dropped, so -2 shows "(2)", and zero writes "(0)"
		// without changing layout params.
		if(text>0){
			
			tvUnLikeText.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
			tvUnLikeText.setText("(" + text + ")");
		}
		else if(text<0){
			tvUnLikeText.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
			tvUnLikeText.setText("(" + - text + ")");
		}
		else
			tvUnLikeText.setText("(0)");
	}
}
