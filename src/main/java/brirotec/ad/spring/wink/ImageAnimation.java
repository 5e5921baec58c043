/*
 * Plays a looping frame animation inside an ImageView, using drawables listed as public fields of
 * DrawableIds. The constructor reads every id by reflection, maps each resource's short name to
 * its id, and finds the indices of the start and end frame names. start launches a worker thread
 * that runs run, which posts a FrameUpdateTask with the current frame offset through a Handler
 * every frameDelay ms. stop clears the volatile running flag; the loop then exits and finishes the
 * owning activity.
 */
package brirotec.ad.spring.wink;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.reflect.Field;
import java.util.Hashtable;

import unnamed.DrawableIds;
import unnamed.FrameUpdateTask;
import unnamed.MediaFileUtils;
import unnamed.VibratorHelper;

public class ImageAnimation extends ImageView implements Runnable {
	/**
	 * Static, so every instance shares one background bitmap.
	 */
	private static Bitmap backgroundBitmap = null;
	private int[] resourceIds = null;
	private int startFrame = 0;
	private int endFrame = 0;
	private Handler mHandler = null;
	private Activity activity = null;
	private int frameDelay = 0;
	private Hashtable resourceMap = null;
	private volatile boolean running = true;
	private String animationName = "";

	public ImageAnimation(Context context, Activity win, String animationName, String startFrameName, String endFrameName, int frameRate) {
		super(context);
		this.frameDelay = frameRate;
		this.animationName = animationName;
		resourceMap = new Hashtable();
		this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		activity = win;
		mHandler = new Handler();
		resourceIds = collectAnimationResourceIDs(DrawableIds.class);
		for (int i = 0; i < resourceIds.length; i++) {
			String aID = this.getResources().getResourceName(resourceIds[i]);
			// getResourceName returns the full "package:type/entry" form; the text after the slash
			// is the entry name compared below.
			String temp2 = aID.substring(aID.indexOf("/") + 1);
			resourceMap.put(temp2, new Integer(resourceIds[i]));
			// Compares against animationName plus the suffix; if either name is not found, its
			// index stays 0.
			if (temp2.equals(animationName + startFrameName)) {
				startFrame = i;
			} else if (temp2.equals(animationName + endFrameName)) {
				endFrame = i;
			}
		}
		System.out.println(startFrame + " " + endFrame);
	}

	public static void setBackgroundBitmap(Bitmap bitmap) {
		backgroundBitmap = bitmap;
	}

	public static int[] getResourceIds(ImageAnimation animation) {
		return animation.resourceIds;
	}

	public static int getStartFrame(ImageAnimation animation) {
		return animation.startFrame;
	}

	public static Bitmap getBackgroundBitmap() {
		return backgroundBitmap;
	}

	protected final void start() {
		Thread work = new Thread(this);
		work.start();
		if (animationName.equals("shake")) {
			VibratorHelper.getInstance(activity).vibrate(2000);
		}
	}

	public final void stop() {
		running = false;
	}

	@Override
	public void run() {
		int count = 0;
		while (running) {
			try {
				Thread.sleep(frameDelay);
				mHandler.post(new FrameUpdateTask(this, count));
				count++;
				// Wraps count into 0..endFrame-startFrame. For example, startFrame 3 and endFrame
				// 7 give modulus 5, so offsets 0, 1, 2, 3, 4 repeat.
				count %= endFrame - startFrame + 1;
			} catch (InterruptedException e) {
				// An interrupt only prints the trace; the loop keeps going while running is true.
				e.printStackTrace();
			}
		}
		activity.finish();
		MediaFileUtils.doNothing();
	}

	// Reads the int value of every public field of the given resource class.
	private static int[] collectAnimationResourceIDs(Class resourceClass) {
		Field[] allResourceFields = resourceClass.getFields();
		int[] allResourceId = new int[allResourceFields.length];

		try {
			for (int i = 0; i < allResourceFields.length; i++) {
				allResourceId[i] = allResourceFields[i].getInt(null);
			}
		} catch (Exception e) {
			System.out.println("getAllResourceID " + e.toString());
			throw new IllegalArgumentException();
		}
		return allResourceId;
	}
}
