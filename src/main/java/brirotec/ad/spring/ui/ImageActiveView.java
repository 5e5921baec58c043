/*
 * An ImageView that shows one of four state bitmaps: normal, focused, active, or focused and
 * active, chosen from its flags. An optional alert bitmap is drawn near the bottom right corner.
 * Each state change redraws into a new RGB_565 buffer sized from the normal bitmap. Gaining focus
 * shows a hint toast at hintX and hintY and notifies the panel listener. A click marks the view
 * active and sends the listener event code 16.
 */
package brirotec.ad.spring.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import unnamed.ElementCallback;

public class ImageActiveView extends ImageView implements View.OnClickListener 
{
	/**
	 * Static, so all instances share one toast. Each setup replaces it, and onFocusChanged resets
	 * its text and position before showing it, so it shows the hint of the view that has focus.
	 */
	private static Toast hintToast = null;
	/**
	 * Static and overwritten by every redraw with an alert, so these starting values are only
	 * placeholders.
	 */
	private static int alertX = 27, alertY = 8;

	private Bitmap normalBitmap, focusBitmap, activeBitmap, focusActiveBitmap, alertBitmap, currentBitmap;
	private Canvas canvas;
	private Paint paint;
	private Bitmap buffer;

	private boolean active, focused, alert;
	private String hint;
	private int hintX, hintY;
	
	private ElementCallback panelClickListener;
	
	public ImageActiveView(Context context, Bitmap normal, Bitmap focus, Bitmap focusActive, Bitmap active, Bitmap alert, String hint, int hintX) 
	{
		super(context);

		// Default variables
		this.normalBitmap = null;
		this.focusBitmap = null;
		this.activeBitmap = null;
		this.focusActiveBitmap = null;
		this.alertBitmap = null;
		this.currentBitmap = null;

		this.canvas = null;
		this.paint = null;
		this.buffer = null;

		this.active = false;
		this.focused = false;
		this.alert = false;

		this.hint = "";
		this.hintX = 0;
		this.hintY = 0;
		
		panelClickListener = null;
		
		this.setFocusable(true);
		setOnClickListener(this);

		// Take resources
		this.hint = hint;
		this.hintX = hintX;
		// The hint is always shown 25 pixels from the top in this constructor.
		this.hintY = 25;

		this.normalBitmap = normal;
		this.focusBitmap = focus;
		this.activeBitmap = active;
		this.alertBitmap = alert;
		this.focusActiveBitmap = focusActive;
		
		this.currentBitmap = this.normalBitmap;

		setup(context);
	}

	/**
	 * This constructor and the next leave every bitmap null and the hint empty, so redraw draws
	 * nothing in them.
	 */
	public ImageActiveView(Context context, AttributeSet attri) 
	{
		super(context, attri);

		// Default variables
		this.normalBitmap = null;
		this.focusBitmap = null;
		this.activeBitmap = null;
		this.alertBitmap = null;
		this.currentBitmap = null;

		this.canvas = null;
		this.paint = null;
		this.buffer = null;

		this.active = false;
		this.focused = false;
		this.alert = false;

		this.hint = "";
		this.hintX = 0;
		this.hintY = 0;
		
		panelClickListener = null;
		
		setup(context);
	}
	
	public ImageActiveView(Context context, AttributeSet attrs, int defaultStyle) 
	{
		super(context, attrs, defaultStyle);
		
		// Default variables
		this.normalBitmap = null;
		this.focusBitmap = null;
		this.activeBitmap = null;
		this.alertBitmap = null;
		this.currentBitmap = null;

		this.canvas = null;
		this.paint = null;
		this.buffer = null;

		this.active = false;
		this.focused = false;
		this.alert = false;

		this.hint = "";
		this.hintX = 0;
		this.hintY = 0;
		
		panelClickListener = null;
		
		setup(context);
	}
		
	/**
	 * normalBitmap sets the buffer size; while it is null nothing is drawn. The chosen state bitmap must be
	 * non-null, and so must alertBitmap while alert is true.
	 */
	private void redraw()
	{
		if(normalBitmap == null)
			return;

		// Create buffer
		buffer = Bitmap.createBitmap(normalBitmap.getWidth(), normalBitmap.getHeight(), Bitmap.Config.RGB_565);
		canvas = new Canvas(buffer);
		paint = new Paint();

		// Select state
		if(focused)
		{
			if(active)
				currentBitmap = focusActiveBitmap;
			else
				currentBitmap = focusBitmap;
		}
		else
		{
			if(active)
				currentBitmap = activeBitmap;
			else
				currentBitmap = normalBitmap;
		}

		// Draw
		canvas.drawBitmap(currentBitmap, 0, 0, paint);

		// Example: a 40x40 state bitmap with a 10x10 alert places the alert at x 24, y 29.
		if(alert)
		{
			alertX = currentBitmap.getWidth() - alertBitmap.getWidth() - 6;
			alertY = currentBitmap.getHeight() - alertBitmap.getHeight() - 1;
			canvas.drawBitmap(alertBitmap, alertX, alertY, paint);
		}

		// Update view
		setImageBitmap(buffer);
	}
		
	private void setup(Context context) 
	{
		this.setFocusable(true);
		setOnClickListener(this);
		
		redraw();

		// The toast is made from the application context, with the hint and position known at
		// construction time.
		hintToast = Toast.makeText(context.getApplicationContext(), hint, Toast.LENGTH_SHORT);
		hintToast.setGravity(Gravity.TOP | Gravity.LEFT, hintX, hintY);
	}

	@Override
	public void onClick(View view) 
	{		
		// A click always sets active to true; only a caller's setActive(false) turns it off again.
		setActive(true);
		if(panelClickListener != null)
			panelClickListener.onEvent(this, view, 16);
	}
	
	@Override
	protected void onFocusChanged(boolean focus, int direction, Rect previouslyFocusedRect) 
	{
		super.onFocusChanged(focus, direction, previouslyFocusedRect);

		if(focus)
		{
			focused = true;
			
			try
			{
				// Cancel first so a toast that is still showing is replaced instead of queued.
				hintToast.cancel();
			}
			catch(Exception e){}
			
			hintToast.setText(hint);
			hintToast.setGravity(Gravity.TOP | Gravity.LEFT, hintX, hintY);
			
			hintToast.show();
			
			if(panelClickListener != null)
				panelClickListener.onEvent(16);
		}
		else
		{
			focused = false;
			
			if(hintToast != null)
				hintToast.cancel();
		}
		
		redraw();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) 
	{
		// ACTION_DOWN shows the focused bitmap; any other action, including move and up, clears
		// it, so the pressed look lasts only while the finger first goes down.
		if(isFocusable())
		{
			// On touch
			if(event.getAction() == MotionEvent.ACTION_DOWN)
				focused = true;
			else
				focused =false;
	
			redraw();
		}

		return super.onTouchEvent(event);
	}

	/*
	 * Public interfaces
	 */
	public void setActive(boolean active) 
	{
		this.active = active;
		redraw();
	}

	public void setAlert(boolean alert) 
	{
		this.alert = alert;
		redraw();
	}

	public void setFocus(boolean focus) 
	{
		this.focused = focus;
		redraw();
	}
	
	public void setOnPanelClickListener(ElementCallback panelClickListener)
	{
		this.panelClickListener = panelClickListener;
	}
}
