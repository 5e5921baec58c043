/*
 * An ImageView that composes up to four bitmaps into one buffer the size of the frame bitmap: the
 * picture centered, the normal or pressed frame over it, and an availability badge at the
 * bottom-left. compose redraws the buffer and installs it, and focus changes, touches and both
 * setters call it after swapping a layer. The bitmap constructor is the only one that supplies the
 * layers; the attribute-set constructors start with none.
 */
package brirotec.ad.spring.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class DisplayView extends ImageView{
    private int offsetX             = 0;
    private int offsetY             = 0;
    private Bitmap normalBitmap     = null;
    private Bitmap pressedBitmap    = null;
    private Bitmap currentBitmap    = null;
    private Bitmap image            = null;
    private Bitmap available        = null;
    private Canvas canvas           = null;
    private Paint paint             = null;
    private Bitmap buffer           = null;

    public DisplayView(Context context, Bitmap image, Bitmap normal, Bitmap pressed, Bitmap av) {
        super(context);
        this.normalBitmap = normal;
        this.pressedBitmap = pressed;
        this.image = image;
        this.available = av;
        this.init();
    }

    public DisplayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init();
    }

    public DisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    /**
     * init reads the sizes of normalBitmap and image, and stops early when either is null. Only
     * the bitmap constructor sets them.
     */
    private void init()
    {
        this.currentBitmap = normalBitmap;
        if (this.normalBitmap == null || this.image == null) {
            return;
        }
        // Integer division centers the picture in the frame: a 100x100 frame and an 80x60 picture
        // give (10, 20), and a larger picture gives negative offsets and is cropped. The offsets
        // are set only here, so a later setImage of another size keeps them.
        this.offsetX = (this.normalBitmap.getWidth() - this.image.getWidth()) / 2;
        this.offsetY = (this.normalBitmap.getHeight() - this.image.getHeight()) / 2;
        this.compose();
    }

    private void compose() {
        if(this.normalBitmap != null) {
            this.buffer = Bitmap.createBitmap(this.normalBitmap.getWidth(), this.normalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        this.canvas = new Canvas(this.buffer);
        this.paint = new Paint();
        if(this.image != null)
        {
            // Picture first and frame after it, so the frame covers the picture wherever the frame
            // is opaque.
            this.canvas.drawBitmap(this.image, this.offsetX, this.offsetY, this.paint);
        }
        if(this.currentBitmap != null)
        {
            this.canvas.drawBitmap(this.currentBitmap, 0, 0, this.paint);
        }
        if(this.available != null)
        {
            // Aligns the badge with the frame's bottom edge: a 100-pixel frame and a 20-pixel
            // badge put it at y 80.
            this.canvas.drawBitmap(this.available, 0, this.currentBitmap.getHeight() -  this.available.getHeight(), this.paint);
        }
        this.setImageBitmap(this.buffer);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        if(focused)
        {
            this.currentBitmap = this.pressedBitmap;
        }
        else
        {
            this.currentBitmap = this.normalBitmap;
        }
        this.compose();
    }

    @Override
    public boolean onTouchEvent(MotionEvent me) {
        if ( this.isFocusable() ) {
            // Only ACTION_DOWN shows the pressed frame; any later action, a move included, brings
            // back the normal one, and super still handles the click.
            if (me.getAction() == MotionEvent.ACTION_DOWN) {
                this.currentBitmap = this.pressedBitmap;
            } else {
                this.currentBitmap = this.normalBitmap;
            }
            this.compose();
        }
        return super.onTouchEvent(me);
    }
    
    public void setAvailable(Bitmap av) {
        this.available = av;
        this.compose();
    }
    
    public void setImage(Bitmap image) {
        this.image = image;
        this.compose();
    }
}
