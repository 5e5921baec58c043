package unnamed;

import com.brirotec.ad.intent.ProgressLayout;

/**
 * Posted by ProgressLayout.setProgress: the percent text follows the bar once the new value is set.
 */
public final class UpdateProgressTask implements Runnable {
	@Override
	public final void run() {
		ProgressLayout.percentText.setText(ProgressLayout.getProgress() + "%");
	}
}
