/*
 * Plays a drawable sequence once inside an ImageView. setAnimation builds the frame ids from
 * numbered drawable names, stores them in static fields and shows the first frame. run then posts
 * a WinkFrameTask for each frame index through a Handler at frameDelay ms intervals and stops
 * after the last one. Because the frame ids, the last index and the delay are static, the most
 * recent setAnimation call governs every instance.
 */
package brirotec.ad.spring.wink;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.Hashtable;

import unnamed.MediaFileUtils;
import unnamed.WinkFrameTask;

public class ImageWinkAnimation extends ImageView implements Runnable {

	private static int[] frameIds = null;
	private int frameCount;
	private static int lastFrame;
	private Handler mHandler = null;
	private Activity activity = null;
	private static int frameDelay = 0;
	private Hashtable idMap = null;
	private boolean running = true;
	private String animationName = "";
	private static Bitmap bitmap = null;
	Context context;

	public ImageWinkAnimation(Context context) {
		this(context, null);
	}

	public ImageWinkAnimation(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public static void setBitmap(Bitmap bitmap) {
		ImageWinkAnimation.bitmap = bitmap;
	}

	public static int[] getFrameIds() {
		return frameIds;
	}

	public static Bitmap getBitmap() {
		return bitmap;
	}

	@Override
	public void run() {
		int count = 0;
		mHandler = new Handler();

		while (running) {
			try {
				Thread.sleep(frameDelay);
				mHandler.post(new WinkFrameTask(this, count));
				count++;
				// Plays once: with 5 frames lastFrame is 4, so indices 0 to 4 are posted and the
				// loop ends when count reaches 5.
				if (count > lastFrame) {
					running = false;
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		MediaFileUtils.doNothing();
	}

	public void setAnimation(String animationName, String offset, String length, int framerate) {
		frameDelay = framerate;
		this.animationName = animationName;
		idMap = new Hashtable();
		this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		mHandler = new Handler();
		// The frame count is parsed from length after its first character, so "x5" gives 5 frames;
		// if the rest is not numeric, this throws NumberFormatException.
		frameIds = new int[Integer.parseInt(length.substring(1))];
		lastFrame = frameIds.length - 1;
		for (int i = 1; i <= Integer.parseInt(length.substring(1)); i++) {
			// Names are animationName + "_" + i padded to two digits, e.g. "kiss_03" or "kiss_10",
			// and frame i goes into slot i-1. getIdentifier returns 0 for a missing drawable.
			String resName = animationName + (i < 10 ? "_0" : "_") + i;
			String ext = getResources().getIdentifier(resName, "drawable", context.getPackageName()) +"";
			frameIds[i-1] = getResources().getIdentifier(resName, "drawable", context.getPackageName());
			idMap.put(resName, new Integer(getResources().getIdentifier(resName,"drawable", context.getPackageName())));
		}
		System.out.println(frameCount + " " + lastFrame);
		// Shows frame 0 right away, so the view displays the first image before run starts
		// posting.
		setImageBitmap(BitmapFactory.decodeResource(getResources(),frameIds[0]));
	}
}
