/*
 * Shows a profile header inflated from a layout resource. It has a user image with rounded
 * corners, an HTML title and description, a location and a time. The layout defaults to
 * main_user_profile_top; subclasses choose another one through the three-argument constructor. A
 * click on the main layout goes to a HeaderClickListener built with this element, which can read
 * the public eventListener. onMeasure makes each measure size at least the width and height
 * recorded in init.
 */
package brirotec.ad.spring.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import brirotec.ad.spring.R;

import unnamed.ElementCallback;
import unnamed.HeaderClickListener;
import unnamed.MediaFileUtils;

public class HeaderElement extends LinearLayout 
{
	protected ImageView userImage;
	protected TextHtmlView titleView, descView;
	protected TextView locationView, timeView;
	protected int width, height;
	
	public ElementCallback eventListener = null;
	
	protected int layoutRes = R.layout.main_user_profile_top;
	protected Context context;
		
	public HeaderElement(Context context)
	{
		this(context, null);
	}
	
	public HeaderElement(Context context, AttributeSet attri) 
	{
		super(context, attri);
		this.context = context;
		
		// In the layout editor this constructor skips inflation, so the child views stay null; the
		// three-argument constructor always inflates.
		if(!isInEditMode())
			init();
	}
	
	public HeaderElement(Context context, AttributeSet attri, int layoutRes) 
	{
		super(context, attri);
		this.context = context;
		this.layoutRes = layoutRes;
		init();
	}
	/**
	 * Fills a rounded rectangle with a 5-pixel radius, then draws the bitmap with SRC_IN, so only
	 * pixels inside the rounded shape are kept. A zero-width input returns a blank 50x50 RGB_565
	 * bitmap, and an exception while drawing returns null.
	 */
	private static Bitmap roundCorners(Bitmap bitmap)
	{
		Bitmap output = null;
		
		if(bitmap.getWidth() > 0)
		{
			try
			{
				output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(output);
				
				final int color = 0xffdfeda8;
			    final Paint paint = new Paint();
			    final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
			    final RectF rectf = new RectF(rect);
			    final float roundPixels = 5;
			 
			    paint.setAntiAlias(true);
			    // Clears the new bitmap to fully transparent, so the corners outside the rounded
			    // shape stay see-through.
			    canvas.drawARGB(0, 0, 0, 0);          
	            paint.setColor(color);
			    canvas.drawRoundRect(rectf, roundPixels, roundPixels, paint);
			 
			    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			    canvas.drawBitmap(bitmap, rect, rect, paint);
	        }					
		    catch (Exception e) {}
		}
		else
			output = Bitmap.createBitmap(50, 50, Bitmap.Config.RGB_565);
		
		return output;
	}
	
	private void init() 
	{
		final View v = inflate(context, layoutRes, this);
		
		Build.MODEL.equals("Smile");
		
		setClickable(true);
		userImage = (ImageView) v.findViewById(R.id.imUser);
		titleView = (TextHtmlView) findViewById(R.id.tvTitle);
		descView = (TextHtmlView) findViewById(R.id.tvDesc);
		locationView = (TextView) findViewById(R.id.tvLocation);
		timeView = (TextView) findViewById(R.id.tvTime);
		((LinearLayout)findViewById(R.id.linearLayoutMain)).setOnClickListener(new HeaderClickListener(this));
		
		// The view has not been laid out yet, so these sizes are normally 0 here.
		width = v.getWidth();
		height = v.getHeight();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
	{
		// Keeps each mode and only raises the size; for example, a 300-pixel width spec with a
		// recorded width of 0 stays 300.
		super.onMeasure(MeasureSpec.makeMeasureSpec(Math.max(MeasureSpec.getSize(widthMeasureSpec), width), MeasureSpec.getMode(widthMeasureSpec)),
				MeasureSpec.makeMeasureSpec(Math.max(MeasureSpec.getSize(heightMeasureSpec), height), MeasureSpec.getMode(heightMeasureSpec)));
	}
	
	public void setImage(final Bitmap bitmap) 
	{
		// A null bitmap is ignored and the current image stays.
		if (bitmap != null) 
		{
			userImage.setImageBitmap(roundCorners(bitmap));
			userImage.invalidate();
		}
	}
	
	public void setLocation(final String location) 
	{
		locationView.setText(location);
	}
	
	public void setName(final String name) 
	{
		titleView.setHtmlText(name);
	}
	
	public void setOnViewEventListener(ElementCallback onViewEventListener)
	{
		this.eventListener = onViewEventListener;
	}
	
	public void setPM(final String place) 
	{
		descView.setHtmlText(place);
	}
	
	public void setTime(final long currentTimeStamp)
	{
		// Formats a numeric timestamp in two steps through MediaFileUtils; the String overload
		// below takes a time string that is already formatted.
		timeView.setText(MediaFileUtils.formatDateTime(MediaFileUtils.formatDateTimeDigits(currentTimeStamp), getContext()));
	}
	
	public void setTime(final String time)
	{
		timeView.setText(MediaFileUtils.formatDateCst(time, getContext()));
	}
}
