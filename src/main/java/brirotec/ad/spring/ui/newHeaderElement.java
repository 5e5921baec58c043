/*
 * Builds a header from the main_header layout, with a cover picture, a user picture, a name and a
 * second HTML line, a location with a time under it, and buttons that carry alert icons. The
 * mainLocation flag chooses which of two location views is shown and hides the other; when the
 * flag is false, the menu layout is hidden as well. Click handling is delegated to listener
 * classes that receive this header. Static getters expose its event listener, settings, context
 * and database. The check-in, poke and whole-header handlers are set in the constructor, but the
 * group and friend buttons get handlers only once setupButtonClicks is called.
 */
package brirotec.ad.spring.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.SpringApp;

import unnamed.ElementCallback;
import unnamed.HeaderCancelListener;
import unnamed.HeaderCreateListener;
import unnamed.HeaderEditListener;
import unnamed.HeaderFriendListener;
import unnamed.HeaderGroupListener;
import unnamed.MediaFileUtils;
import unnamed.MemberDatabase;
import unnamed.ServiceManager;
import unnamed.SettingKey;
import unnamed.SpringDatabase;

public class newHeaderElement extends LinearLayout  {

	/**
	 * Per instance, so setImage on any instance updates the views of that header.
	 */
	private ImageView userImage;
	private TextHtmlView nameView;
	private TextHtmlView pmView;
	private  TextView locationView;
	private  ImageView coverImage = null;
	/**
	 * Only stored and exposed through getViewEventListener; nothing in this class calls it.
	 */
	private ElementCallback viewEventListener = null;
	private RelativeLayout.LayoutParams layoutParams = null;
	/**
	 * The flag chooses the layout variant in the constructor and is not read anywhere else in this
	 * class.
	 */
	private boolean mainLocation = false;
	private ServiceManager displaySettings;
	private TextView timeView;
	private RelativeLayout groupButton;
	private RelativeLayout friendButton;
	private ImageView friendAlertIcon = null;
	private ImageView groupAlertIcon = null;
	private ImageView pokeAlertIcon = null;
	private LinearLayout menuLayout = null;
	private Context context = null;
	/**
	 * Stays null if fetching or casting the database instance throws in the constructor.
	 */
	private MemberDatabase springState = null;
	public newHeaderElement(Context ctx, boolean mainLocation) {
		super(ctx);
		context = ctx;
		this.mainLocation = mainLocation;
		setOrientation(LinearLayout.HORIZONTAL);
		// inflate attaches the layout to this header, so the findViewById calls below search its
		// inflated children.
		View view = inflate(ctx, R.layout.main_header, this);
		setClickable(true);
		displaySettings = ServiceManager.getInstance(SpringApp.getAppContext());
		friendAlertIcon = (ImageView) view.findViewById(R.id.imFriendAlert);
		groupAlertIcon = (ImageView) view.findViewById(R.id.imGroupAlert);
		pokeAlertIcon = (ImageView) view.findViewById(R.id.imPokeAlert);

		
		coverImage = (ImageView) view.findViewById(R.id.imCover);
		coverImage.setImageResource(R.drawable.cover);
		userImage =(ImageView) view.findViewById(R.id.imUser);
		nameView = (TextHtmlView) view.findViewById(R.id.tvHTMLName);
		// Name and pmView use fixed sp sizes, while location and time take their size from the
		// FONT_SIZE_H5 setting.
		nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
		pmView = (TextHtmlView) view.findViewById(R.id.tvPM);
		pmView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		 // When not in main mode, tvLocationUser is used and tvLocationUserMain becomes INVISIBLE,
		 // so it still takes space. In main mode it is the reverse, but the unused view is GONE
		 // and takes no space.
		 if(!mainLocation){
		locationView = (TextView) view.findViewById(R.id.tvLocationUser);
		TextView locationMainView = (TextView) view.findViewById(R.id.tvLocationUserMain);
		View tv = locationMainView;
		tv.setVisibility(View.INVISIBLE);
		 }else{
			 locationView = (TextView) view.findViewById(R.id.tvLocationUserMain);
			 TextView locationUserView = (TextView) view.findViewById(R.id.tvLocationUser);
			 locationUserView.setVisibility(View.GONE);
		 }
		locationView.setTextSize(TypedValue.COMPLEX_UNIT_SP, displaySettings.getFontSize(SettingKey.FONT_SIZE_H5));
		locationView.setTextColor(Color.LTGRAY);
		// timeView is created in code rather than in the layout, and it is added to whichever
		// parent holds the chosen location view, so the time lands in the right column in either
		// mode.
		timeView = new TextView(ctx);
		timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, displaySettings.getFontSize(SettingKey.FONT_SIZE_H5) );
		// The time shows under the location, in the same column.
		((ViewGroup) locationView.getParent()).addView(timeView);

		 RelativeLayout checkInButton = (RelativeLayout) view.findViewById(R.id.RLCheckIn);
	     groupButton = (RelativeLayout) view.findViewById(R.id.RLGroup);
	     friendButton = (RelativeLayout) view.findViewById(R.id.RLFriend);
		 RelativeLayout pokeButton = (RelativeLayout) view.findViewById(R.id.RLPoke);
		 checkInButton.setOnClickListener(new HeaderCreateListener(this));
		 pokeButton.setOnClickListener(new HeaderCancelListener(this));
		 // Outside main mode, the menu layout is removed from the layout entirely.
		 if(!mainLocation){
		 LinearLayout menu = (LinearLayout) view.findViewById(R.id.llMenu);
		 menu.setVisibility(View.GONE);
		 }
		 this.setOnClickListener(new HeaderEditListener(this));
		 
		try
		{
		    // Any exception here is swallowed and springState stays null, so callers of
		    // getSpringState must handle null.
		    springState = (MemberDatabase) SpringDatabase.getInstance(SpringApp.getAppContext());
		   
		} catch (Exception ex) {
		
		}

	}
	
	/**
	 * Returns null for null input, a blank 50x50 bitmap when the width is 0, and the input
	 * unchanged if drawing throws or runs out of memory. Otherwise it returns a new ARGB copy with
	 * 10-pixel rounded corners.
	 */
	private static Bitmap roundCornerBitmap(Bitmap image) {
		if(image == null) {
			return null;
		}
		Bitmap output = null;
		try {
			if(image.getWidth() > 0) {
			
				output = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(output);
							
				final int color = 0xffdfeda8;
				final Paint paint = new Paint();
				final Rect rect = new Rect(0, 0, image.getWidth(), image.getHeight());
				final RectF rectF = new RectF(rect);
				final float roundPx = 10f;
				paint.setAntiAlias(true);
				canvas.drawARGB(0, 0, 0, 0);
				paint.setColor(color);
				// The rounded rectangle is drawn first as a mask; SRC_IN then keeps image pixels
				// only where the mask is opaque, so the corners stay transparent and the mask
				// colour itself never shows.
				canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
		
				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
				canvas.drawBitmap(image, rect, rect, paint);
			} else {
				output = Bitmap.createBitmap(50, 50, Bitmap.Config.RGB_565);
			}
		} catch(OutOfMemoryError e) {
			return image;
		} catch(Exception e) {
			return image;
		}
		return output;
	}
	
	/**
	 * Static accessors that take the header explicitly; getSpringState can return null.
	 */
	public static ElementCallback getViewEventListener(newHeaderElement header) {
		return header.viewEventListener;
	}
	
	public static ServiceManager getDisplaySettings(newHeaderElement header) {
		return header.displaySettings;
	}
	
	public static Context getHostContext(newHeaderElement header) {
		return header.context;
	}
	
	public static MemberDatabase getSpringState(newHeaderElement header) {
		return header.springState;
	}
	
	/**
	 * Returns the name as HTML, with the paragraph tags removed by TextHtmlView.getHtml.
	 */
	public final String getNameHtml() {
		return nameView.getHtml();
	}
	
	/**
	 * The group and friend buttons respond to clicks only after this is called; calling it again
	 * replaces their listeners.
	 */
	public final void setupButtonClicks() {
		 groupButton.setOnClickListener(new HeaderGroupListener(this));
	     friendButton.setOnClickListener(new HeaderFriendListener(this));
	}

	public void setAlertOnOffFriends(boolean init) {
		if(init == true){
			friendAlertIcon.setVisibility(View.VISIBLE);
		}else {
			// INVISIBLE keeps the icon's space, so the button layout does not shift when an alert
			// turns off; the group and poke setters do the same.
			friendAlertIcon.setVisibility(View.INVISIBLE);
		}
		
	}


	public void setAlertOnOffGroups(boolean init) {
		if(init == true){
			groupAlertIcon.setVisibility(View.VISIBLE);
		}else {
			groupAlertIcon.setVisibility(View.INVISIBLE);
		}	
	}
	
	public void setAlertOnOffPoke(boolean init) {
		if(init == true){
			pokeAlertIcon.setVisibility(View.VISIBLE);
		}else {
			pokeAlertIcon.setVisibility(View.INVISIBLE);
		}	
	}
	
	public void setImage(Bitmap image) {
		roundCornerBitmap(image);
		// A null image falls back to the default_display resource and is not rounded; any other
		// image gets rounded corners through roundCornerBitmap.
		if(image == null) {
			image = (BitmapFactory.decodeResource(getResources(), R.drawable.default_display));
		} else {
			image = roundCornerBitmap(image);
		}
		userImage.setImageBitmap(image);
		userImage.invalidate();
	}
	
	public void setImgCover(Bitmap image) {
		if(image != null) {
			coverImage.setImageBitmap(image);
			coverImage.invalidate();
		}
	}
	
	public void setImgCoverfromFile(File imageFile){
		// A missing file leaves the cover unchanged; for an existing file, whatever decodeFile
		// returns is passed straight to the view.
		if(imageFile.exists()){
		try {     
		    	 Bitmap bitImage = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
		    	 coverImage.setImageBitmap(bitImage);  
		    	 coverImage.invalidate();
		      
		    } catch (Exception ex){
		    	ex.printStackTrace();
		    }
		}
		
	}

	public void setLocation(String s) {
		// Surrounding spaces are trimmed and an @ is added in front, so "  Park " becomes "@Park";
		// input that is empty or only whitespace shows nothing.
		String setText = s.trim();
		if(setText.length()>0){
		setText = "@"+setText;
		}else{
			setText = "";
		}
		locationView.setText(setText );
	}
	
	public void setName(String s) {
		nameView.setHtmlText(s);
	
	}
	
	public void setOnViewEventListener(ElementCallback listener) {
		viewEventListener = listener;
	}
	
	public void setPM(String s) {
		pmView.setHtmlText(s);
	}
	
	public void setTime(long time) {
		// Both setTime forms wrap the formatted value in square brackets and add a trailing space
		// before setting it.
		String date = "[" + MediaFileUtils.formatDateTime(MediaFileUtils.formatDateTimeDigits(time), this.getContext()) + "] ";
		timeView.setText(date);
	}
	
	public void setTime(String time) {
		String date = "[" + MediaFileUtils.formatDateCst(time, this.getContext()) + "] ";
		timeView.setText(date);
	}
	
	public void setllButton() {
		// Replaces llButtom's layout params with wrap-content sizes and a bottom-of-parent rule;
		// the rule is honoured only when that view's parent is a RelativeLayout.
		LinearLayout llButton = (LinearLayout) findViewById(R.id.llButtom);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		llButton.setLayoutParams(params);
	}
}
