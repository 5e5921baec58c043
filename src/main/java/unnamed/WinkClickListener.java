package unnamed;

import android.app.Activity;
import android.view.View;

import brirotec.ad.spring.wink.Wink;

/**
 * A tap on the wink ends it like the Enter key: RESULT_OK, animation stopped, screen closed.
 */
public final class WinkClickListener implements View.OnClickListener {
	final Wink wink;

	public WinkClickListener(Wink wink) {
		this.wink = wink;
	}

	@Override
	public final void onClick(View v) {
		wink.setResult(Activity.RESULT_OK);
		Wink.getAnimation(wink).stop();
		wink.finish();
	}
}
