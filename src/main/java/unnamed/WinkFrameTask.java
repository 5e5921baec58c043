package unnamed;

import brirotec.ad.spring.wink.ImageWinkAnimation;

/**
 * Shows frame count of the wink set by setAnimation.
 */
public final class WinkFrameTask implements Runnable {
	final ImageWinkAnimation animation;
	private final int count;

	public WinkFrameTask(ImageWinkAnimation animation, int count) {
		this.animation = animation;
		this.count = count;
	}

	@Override
	public final void run() {
		animation.setImageResource(ImageWinkAnimation.getFrameIds()[count]);
	}
}
