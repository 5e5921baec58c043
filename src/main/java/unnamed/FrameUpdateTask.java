package unnamed;

import brirotec.ad.spring.wink.ImageAnimation;

/**
 * Shows frame count of the animation, counted from its start frame.
 */
public final class FrameUpdateTask implements Runnable {
	final ImageAnimation animation;
	private final int count;

	public FrameUpdateTask(ImageAnimation animation, int count) {
		this.animation = animation;
		this.count = count;
	}

	@Override
	public final void run() {
		animation.setImageResource(ImageAnimation.getResourceIds(animation)[ImageAnimation.getStartFrame(animation) + count]);
	}
}
