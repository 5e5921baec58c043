/*
 * A list row built entirely in code that works in one of two modes, chosen by setCheckState. In
 * contact mode (checkState true) it shows an avatar display with a status icon, an alert image,
 * the name, personal message and last message, and a bottom line with location, distance and time.
 * In folder mode it shows an expand image, the folder name, a count and an optional image. The
 * constructor creates every child view but attaches none of them; setCheckState builds each mode's
 * layout once, caches it and swaps it in. Each setter only acts in its own mode, and an empty
 * string collapses the matching view to zero size. Focus changes switch the visible texts between
 * end-ellipsis and marquee scrolling.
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
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Hashtable;

import brirotec.ad.spring.R;

import unnamed.DisplayResources;

public class ContactElement_ extends LinearLayout implements View.OnFocusChangeListener {
	
	/**
	 * These status and border bitmaps are static, so every row shares them; each constructor
	 * decodes them again and overwrites the shared references.
	 */
	private static Bitmap statusGreen;
	private static Bitmap statusRed;
	private static Bitmap statusOrange;
	private static Bitmap statusGray;
	private static Bitmap blockIcon;
	private static Bitmap displayBorderA;
	private static Bitmap displayBorderB;
	private static Bitmap displayBlank;
	/**
	 * Per-row folder image, set by setFolderSpring; setFolderNum subtracts its width from the
	 * space left for the folder name.
	 */
	private Bitmap folderSpringBitmap;

    private Context context;

	private DisplayView displayView = null;
	private ImageView alertImage = null;
    private TextHtmlView nameView = null;
    private TextHtmlView pmView = null;
    private TextHtmlView lastMssView = null;
    private TextView timeView = null;    
    private TextView locationView = null;
    private TextView distanceView = null;
    
    private LinearLayout checkLayout = null; 
    private LinearLayout folderLayout = null;
    private LinearLayout leftLayout = null;
    private LinearLayout rightLayout = null;
    private LinearLayout bottomLayout = null;
    
    private ImageView expandImage = null;
    private TextView folderNameView = null;
    private TextView folderNumView = null;
    private ImageView folderSpringImage = null;
    
    /**
     * true means contact mode and false means folder mode. Nothing is attached to this view until
     * setCheckState is first called.
     */
    private boolean checkState = false;
    /**
     * Set by setExpandImage: true when the plus drawable is shown.
     */
    private boolean expanded = false;
    
    /**
     * Key-value data attached by setData; a Hashtable, so null keys and values are rejected.
     */
    private Hashtable data = new Hashtable();

    /**
     * Screen width in pixels, read once at construction and used as the budget for the folder name
     * width.
     */
    private int displayWidth = 0;

    public ContactElement_(Context context) {
    	super(context);
    	this.context = context;

    	// The cast requires the context to be an Activity; any other Context throws
    	// ClassCastException here.
    	Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
    	this.displayWidth = display.getWidth();


		statusGreen = BitmapFactory.decodeResource(getResources(), R.drawable.status_green);
		statusRed = BitmapFactory.decodeResource(getResources(), R.drawable.status_red);
		statusOrange = BitmapFactory.decodeResource(getResources(), R.drawable.status_orange);
		statusGray = BitmapFactory.decodeResource(getResources(), R.drawable.status_gray);
		blockIcon = BitmapFactory.decodeResource(getResources(), R.drawable.block);
		
		// Both borders are decoded from the same resource, which gives two separate bitmap objects
		// for the DisplayView.
		displayBorderA = BitmapFactory.decodeResource(getResources(), R.drawable.display_border);
		displayBorderB = BitmapFactory.decodeResource(getResources(), R.drawable.display_border);
		displayBlank = BitmapFactory.decodeResource(getResources(), R.drawable.display_blank);
	
		
		leftLayout = new LinearLayout(context);
		rightLayout = new LinearLayout(context);
		bottomLayout = new LinearLayout(context);
		
		leftLayout.setOrientation(VERTICAL);
		leftLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		rightLayout.setOrientation(VERTICAL);
		rightLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		bottomLayout.setOrientation(HORIZONTAL);
		bottomLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		// The DisplayView starts out showing the green status bitmap, which setContactStatusColor
		// later replaces.
		displayView = new DisplayView(context,displayBlank,displayBorderA,displayBorderB,statusGreen);
		displayView.setPadding(0, 0, 0, 5);
		displayView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		alertImage = new ImageView(context);
		// Starts at zero size, so the alert takes no space until setSpringAlert supplies a bitmap.
		alertImage.setLayoutParams(new LinearLayout.LayoutParams(0, 0));

		leftLayout.addView(displayView);
		leftLayout.addView(alertImage);
		leftLayout.setPadding(0, 2, 10, 2);
		leftLayout.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);

		nameView = new TextHtmlView(context);
		pmView = new TextHtmlView(context);
		lastMssView = new TextHtmlView(context);
		
		nameView.setTextColor(Color.WHITE);
		nameView.setTextSize(DisplayResources.fontSizeH1Small);
		nameView.setTypeface(Typeface.DEFAULT_BOLD);
		// The text views start at zero size; each matching setter gives its view wrap-content
		// parameters only when it receives non-empty text.
		nameView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
		nameView.setSingleLine();
		nameView.setEllipsize(TextUtils.TruncateAt.END);

		pmView.setTextColor(Color.WHITE);
		pmView.setTextSize(DisplayResources.fontSizeH2);
		pmView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
		pmView.setSingleLine();
		pmView.setEllipsize(TextUtils.TruncateAt.END);

		lastMssView.setTextColor(0xFF91AFD1);
		lastMssView.setTextSize(DisplayResources.fontSizeH2);
		lastMssView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
		lastMssView.setSingleLine();
		lastMssView.setEllipsize(TextUtils.TruncateAt.END);

		timeView = new TextView(context);
		timeView.setMaxLines(1);
		timeView.setTextColor(0xFF91AFD1);
		timeView.setTextSize(DisplayResources.fontSizeH4Small);
		timeView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));

		distanceView = new TextView(context);
		distanceView.setMaxLines(1);
		distanceView.setTextColor(0xFF91AFD1);
		distanceView.setTextSize(DisplayResources.fontSizeH4Small);
		distanceView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
		// Left padding separates the distance from the location text that sits beside it in the
		// same row.
		distanceView.setPadding(5, 0, 0, 0);


		locationView = new TextView(context);
		locationView.setTextColor(0xFF91AFD1);
		locationView.setTextSize(DisplayResources.fontSizeH4Small);
		locationView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
		locationView.setSingleLine();
		locationView.setEllipsize(TextUtils.TruncateAt.END);


		expandImage = new ImageView(context);
		expandImage.setPadding(0, 0, 10, 0);
		
		 
		folderNameView = new TextView(context);
		folderNameView.setPadding(0, 0, 2, 0);
		folderNameView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		folderNameView.setSingleLine();
		folderNameView.setEllipsize(TextUtils.TruncateAt.END);
		folderNameView.setTextColor(Color.WHITE);
		folderNameView.setTextSize(DisplayResources.fontSizeH2);

		folderNumView = new TextView(context);
		folderNumView.setPadding(5, 0, 10, 0);
		folderNumView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		folderNumView.setMaxLines(1);
		folderNumView.setTextColor(Color.WHITE);
		folderNumView.setTextSize(DisplayResources.fontSizeH2);
		folderNumView.setGravity(Gravity.LEFT);

		folderSpringImage = new ImageView(context);
		folderSpringImage.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}
    
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
	if(hasFocus) {// focus has entered
	    if(checkState){
		nameView.setSelected(true);
		pmView.setSelected(true);
		lastMssView.setSelected(true);
		locationView.setSelected(true);	
		nameView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		pmView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		lastMssView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		locationView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
	    } else {
		folderNameView.setSelected(true);
		folderNameView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
	    }
	} else {// focus has moved out
	    if(checkState){
		nameView.setSelected(false);
		pmView.setSelected(false);
		lastMssView.setSelected(false);
		locationView.setSelected(false);	
		nameView.setEllipsize(TextUtils.TruncateAt.END);
		pmView.setEllipsize(TextUtils.TruncateAt.END);
		lastMssView.setEllipsize(TextUtils.TruncateAt.END);
		locationView.setEllipsize(TextUtils.TruncateAt.END);
	    } else {
		folderNameView.setSelected(false);
		folderNameView.setEllipsize(TextUtils.TruncateAt.END);
	    }
	}
    }

	/**
	 * Each mode's layout is built at most once and cached in checkLayout or folderLayout.
	 * Switching modes reuses the cached layout, so the child views are never added to a second
	 * parent.
	 */
	public void setCheckState(boolean value) {
		this.checkState = value;
		
		if(checkState) {
			setOrientation(VERTICAL);
			setFocusable(true);
			setClickable(true);
			setOnFocusChangeListener(this);
			if (checkLayout == null) {
				rightLayout.addView(nameView);
				rightLayout.addView(pmView);
				rightLayout.addView(lastMssView);
				rightLayout.setPadding(0, 0, 5, 2);
				rightLayout.setVerticalGravity(Gravity.CENTER_VERTICAL);


				LinearLayout timeParent = new LinearLayout(context); 
				timeParent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				timeParent.addView(timeView);
				timeParent.setGravity(Gravity.RIGHT);


				LinearLayout leftLocation = new LinearLayout(context); 
				// Weight 1 lets the location block take all the spare width, which pushes the time
				// block to the right end of the bottom row.
				leftLocation.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,1));
				leftLocation.addView(locationView);				
				leftLocation.addView(distanceView);
				leftLocation.setGravity(Gravity.LEFT);
				leftLocation.setPadding(0, 0, 5, 0);


				bottomLayout.addView(leftLocation);
				bottomLayout.addView(timeParent);


				LinearLayout centerLayout = new LinearLayout(context);
				centerLayout.setOrientation(HORIZONTAL);
				centerLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				centerLayout.addView(leftLayout);
				centerLayout.addView(rightLayout);
				centerLayout.setVerticalGravity(Gravity.CENTER_VERTICAL);


				checkLayout = new LinearLayout(context);
				checkLayout.setPadding(5, 2, 5, 2);
				checkLayout.setOrientation(VERTICAL);
				checkLayout.addView(centerLayout);
				checkLayout.addView(bottomLayout);

			}

			// Clearing first leaves exactly one child, the layout for the current mode.
			removeAllViews();
			addView(checkLayout);
		} else {
			setOrientation(HORIZONTAL);
			setVerticalGravity(Gravity.CENTER_VERTICAL);
			setBackgroundResource(R.layout.folderbackground);	
			setFocusable(true);
			setClickable(true);
			setOnFocusChangeListener(this);
			
			if (folderLayout == null) {	
			 	folderLayout = new LinearLayout(context);
				folderLayout.setPadding(5, 2, 5, 2);
				folderLayout.setOrientation(HORIZONTAL);
				folderLayout.setVerticalGravity(Gravity.CENTER_VERTICAL);
	 			folderLayout.addView(expandImage);
	    		folderLayout.addView(folderNameView);
	    		folderLayout.addView(folderNumView);
	    		folderLayout.addView(folderSpringImage);
			}
			
    		removeAllViews();
    		addView(folderLayout);
		}
	}
	
	public void setContactImage(Bitmap bi) {
		// Ignored in folder mode. A null bitmap collapses the display to zero size, and a non-null
		// one restores wrap-content size and shows the image.
		if(checkState){
			if(bi==null) {
				displayView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
			} else {
				displayView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				displayView.setImage(bi);
			}
		}	
	}
	
	public void setContactLastMss(String lm) {
		if(checkState){
			// The string must not be null, since equals is called on it; the same holds for the
			// other string setters that test for "".
			if(lm.equals("")){
				lastMssView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
			} else {
				lastMssView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				lastMssView.setHtmlText(lm);
			}
		}
	}
	
	public void setContactName(String name) {
		if(checkState){
			if(name.equals("")) {
				nameView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
			} else {
				nameView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				nameView.setHtmlText(name);
			}
		}
	}
	
	public void setContactPm(String pm) {
		if(checkState){
			if(pm.equals("")) {
				pmView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
			} else {
				pmView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				pmView.setHtmlText(pm);
			}
		}
	}
	
	public void setContactStatusColor(int color) {
		// Codes 1 to 5 select green, red, orange, gray and the block icon; for example, 3 shows
		// orange. Any other code leaves the current icon in place.
		if(checkState){
			if(color == 1){
				displayView.setAvailable(statusGreen);
			} else if(color == 2){
				displayView.setAvailable(statusRed);
			} else if(color == 3){
				displayView.setAvailable(statusOrange);
			} else if(color == 4){
				displayView.setAvailable(statusGray);
			} else if(color == 5){
				displayView.setAvailable(blockIcon);
			}
		}
	}
	
	  public void setData(String key, Object value) {
	    	data.put(key,value);
	  }
	  
	  public void setDistance(String s) { 
		  if(checkState){
			  if(s.equals("")) {
				  distanceView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
			  } else {
				  distanceView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				  distanceView.setText(s);
			  }
		  }
	  }
	  
	  public void setExpandImage(int imageId) { 
		  // A value of -1 is ignored, as is any call made in contact mode.
		  if(imageId!=-1 && !checkState) {
			  if (imageId == R.drawable.plus)
				  expanded = true;
			  else 
				  expanded = false;
			  expandImage.setImageResource(imageId); 
		  }
	  }
	
	  public void setFolderName(String s) {
		if(s!=null && !checkState)
		    	folderNameView.setText(s);
	  }
	  
	  /**
	   * Sets the count text and then caps the folder name width at the screen width less the
	   * folder image width, the plus drawable width, the measured count text and the constants 15
	   * and 25. For example, with a width of 480, a 32-pixel folder image, a 20-pixel plus image
	   * and a count measuring 18, the name gets 480-32-15-20-25-18 = 370. When neither the image
	   * nor the count is present, only 15 and 25 are subtracted. setFolderSpring has to run before
	   * this method for the image width to count.
	   */
	  public void setFolderNum(String s) {
		  
		  if(s!=null && !checkState){
			  folderNumView.setText(s);
			  		  
			  // The Paint uses the count view's text size, in pixels, so measureText matches the
			  // width the count will take on screen.
			  Paint mPaint = new Paint();
			  mPaint.setTextSize(folderNumView.getTextSize());
			  
			  if (folderSpringBitmap!=null && !s.equals("")) {
				  // The plus drawable is decoded again from resources here just to read its width.
				  folderNameView.setMaxWidth(displayWidth
						  	 - folderSpringBitmap.getWidth()
						  	 - 15
						  	 - BitmapFactory.decodeResource(getResources(), R.drawable.plus).getWidth()
						  	 - 25
						  	 - (int)mPaint.measureText(s));
			  } else
			  if (folderSpringBitmap == null && s.equals("")) {
				  folderNameView.setMaxWidth(displayWidth
						  	 - 15
						  	 - 25);
			  } else
			  if (folderSpringBitmap == null && !s.equals("")) {
				  folderNameView.setMaxWidth(displayWidth
						  	 - 15
						  	 - BitmapFactory.decodeResource(getResources(), R.drawable.plus).getWidth()
						  	 - (int)mPaint.measureText(s)
						  	 - 25);
			  } else
			  if (folderSpringBitmap != null && s.equals("")) {
				  folderNameView.setMaxWidth(displayWidth
						  	 - 15
						  	 - folderSpringBitmap.getWidth()
						  	 - BitmapFactory.decodeResource(getResources(), R.drawable.plus).getWidth()
						  	 - 25);
						  	 
			  }
		  }
	  }
	  
	  public void setFolderSpring(Bitmap bi) {
		 
		  // In contact mode the stored folderSpringBitmap is left unchanged too, not only the
		  // view.
		  if(!checkState){
			  folderSpringBitmap = bi;
			  if(bi!=null) {
				  folderSpringImage.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				  folderSpringImage.setImageBitmap(bi);
			  } else {
				  folderSpringImage.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
			  }
			  folderSpringImage.invalidate();
		  }	  	 
	  }
	  
	  public void setLocation(String s) {
		 
		  if(checkState){
			  if(s.equals("")) {
				  locationView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
			  } else {
				  locationView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				  locationView.setText(s);
			  }
		  }
	  }
	  
	  public void setSpringAlert(Bitmap bi) {
		 
		  // Works the same way as setContactImage, but for the alert image, and also forces a
		  // redraw.
		  if(checkState){
			  if(bi==null) {
				  alertImage.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
			  } else {
				  alertImage.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				  alertImage.setImageBitmap(bi);
			  }
			  alertImage.invalidate();
		  }
	  }
	  
	  public void setTime(String s) {
	
		  if(checkState){
			  if(s.equals("")) {
				  timeView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
			  } else {
				  timeView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				  timeView.setText(s);
			  }
		  }
	  }	
}
