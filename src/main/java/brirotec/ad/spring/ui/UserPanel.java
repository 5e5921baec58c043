/*
 * Builds a vertical panel with two rows. The top row holds a name line and a second HTML line next
 * to a DisplayView picture; the bottom row holds a location on the left and a time on the right.
 * The constructor decodes four resource bitmaps and hands them to the DisplayView, and after that
 * the setters only replace text, the image or the whole display view. The panel listens to its own
 * focus: while it has focus, the name and pmView lines scroll as a marquee and any attached
 * ElementCallback receives onEvent(14). When focus leaves, both lines go back to end ellipsis.
 */
package brirotec.ad.spring.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import brirotec.ad.spring.R;

import unnamed.DisplayResources;
import unnamed.ElementCallback;
import unnamed.UserPanelClickListener;

/**
 * UserPanel displays information about this Spring user.
 *
 */
public class UserPanel extends LinearLayout implements View.OnFocusChangeListener {
	
	private TextHtmlView nameView = null;
	private TextHtmlView pmView = null;
	private TextView timeView = null;
	private TextView locationView = null;
	
	/**
	 * setDisplay replaces this view as a whole, so setImage always goes to whichever view is
	 * current.
	 */
	private DisplayView displayView = null;
	
	/**
	 * borderBitmap and secondBorderBitmap are decoded from the same resource as two separate
	 * bitmaps.
	 */
	private Bitmap borderBitmap;
	private Bitmap secondBorderBitmap;
	private Bitmap blankBitmap;
	private Bitmap statusBitmap;
	
	private LinearLayout nameRow = null;
	private LinearLayout displayRow = null;
	private LinearLayout infoRow = null;
	
	/**
	 * Set through setOnViewEventListener and read by other classes through getViewEventListener;
	 * it may stay null.
	 */
	private ElementCallback	viewEventListener = null;
	
	public UserPanel(Context ctx) {
		super(ctx);
		// Registering itself as its own focus listener is what drives the marquee switching in
		// onFocusChange.
		setOnFocusChangeListener(this);
		
		borderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.display_border);
		secondBorderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.display_border);
		blankBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.display_blank);
		statusBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.status_green);
		
		LayoutParams layoutParams;
		setOrientation(LinearLayout.VERTICAL);
		layoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		setLayoutParams(layoutParams);
		setBackgroundResource(R.layout.headerbackground);
		setPadding(5, 2, 5, 2);
		// The panel is made focusable and clickable so that it can take focus and pass clicks to
		// UserPanelClickListener.
		setFocusable(true);
		setClickable(true);
		
		setOnClickListener(new UserPanelClickListener(this));
		
		nameView = new TextHtmlView(ctx);
		nameView.setSingleLine();
		nameView.setTextColor(0xff1c4076);
		nameView.setTextSize(DisplayResources.fontSizeH1Small);
		nameView.setTypeface(Typeface.DEFAULT_BOLD);
		nameView.setEllipsize(TextUtils.TruncateAt.END);
		
		pmView = new TextHtmlView(ctx);
		pmView.setSingleLine();
		pmView.setTextColor(0xff1c4076);
		pmView.setTextSize(DisplayResources.fontSizeH2);
		pmView.setEllipsize(TextUtils.TruncateAt.END);
		
		nameRow = new LinearLayout(ctx);
		nameRow.setOrientation(LinearLayout.VERTICAL);
		// A weight of 1 lets the name column take all the width that the display view does not
		// use.
		nameRow.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f));
		nameRow.addView(nameView);
		nameRow.addView(pmView);
		
		displayView = new DisplayView(ctx, blankBitmap, borderBitmap, secondBorderBitmap, statusBitmap);
		displayView.setPadding(0, 3, 5, 0);
		
		displayRow = new LinearLayout(ctx);
		displayRow.setOrientation(LinearLayout.HORIZONTAL);
		displayRow.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		displayRow.addView(nameRow);
		displayRow.addView(displayView);
		
		LinearLayout timeRow = new LinearLayout(ctx);
		timeRow.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		timeView = new TextHtmlView(ctx);
		timeView.setMaxLines(1);
		timeView.setTextColor(0xff1c4076);
		timeView.setTextSize(DisplayResources.fontSizeH4Small);
		timeRow.addView(timeView);
		timeRow.setGravity(Gravity.RIGHT);
		
		LinearLayout locationRow = new LinearLayout(ctx);
		// A weight of 1 gives the location column the spare width, which keeps the time column
		// pushed to the right edge.
		locationRow.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f));
		locationView = new TextHtmlView(ctx);
		locationView.setMaxLines(1);
		locationView.setTextColor(0xff1c4076);
		locationView.setTextSize(DisplayResources.fontSizeH4Small);
		locationRow.addView(locationView);
		locationRow.setGravity(Gravity.LEFT);
		locationRow.setPadding(0, 0, 5, 0);
		
		infoRow = new LinearLayout(ctx);
		infoRow.setOrientation(LinearLayout.HORIZONTAL);
		infoRow.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		infoRow.addView(locationRow);
		infoRow.addView(timeRow);
		
		addView(displayRow);
		addView(infoRow);
	}
	
	/**
	 * A static accessor that takes the panel explicitly; it returns null until a listener has been
	 * set.
	 */
	public static ElementCallback getViewEventListener(UserPanel panel) {
		return panel.viewEventListener;
	}
	
	public void onFocusChange(View layout, boolean focused) {
		if(focused) {
			// A TextView marquee scrolls only while the view is selected, so selection is switched
			// together with the ellipsize mode.
			nameView.setSelected(true);
			pmView.setSelected(true);
			nameView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			pmView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			
			// The event fires only when focus is gained, never when it is lost.
			if(viewEventListener != null) viewEventListener.onEvent(14);
		} else {
			nameView.setSelected(false);
			pmView.setSelected(false);
			nameView.setEllipsize(TextUtils.TruncateAt.END);
			pmView.setEllipsize(TextUtils.TruncateAt.END);
		}
	}
	
	public void setDisplay(DisplayView view) {
		// The new view is appended after nameRow, so it takes the old view's place, but it does
		// not get the padding the first one was given.
		displayRow.removeView(displayView);
		displayView = view;
		displayRow.addView(displayView);
	}
	
	public void setImage(Bitmap image) {
		displayView.setImage(image);
	}
	
	public void setImageStatus(int imageRes) {
	}
	
	public void setLocation(String s) {
		// Location and time are set as plain text, while setName and setPm go through setHtmlText
		// and are parsed as HTML.
		locationView.setText(s);
	}
	
	public void setName(String s) {
		nameView.setHtmlText(s);
	}
	
	public void setOnViewEventListener(ElementCallback listener) {
		viewEventListener = listener;
	}
	
	public void setPm(String s) {
		pmView.setHtmlText(s);
	}
	
	public void setTime(String s) {
		timeView.setText(s);
	}
	
}
