/*
 * Full-screen activity that shows one wink animation chosen by the launching intent. onCreate
 * looks for an extra whose key and value are both a known wink name. It builds an ImageAnimation
 * from that extra, passing the offset and length extras as start and end frame names and framerate
 * as the delay. onResume starts the animation thread, while onPause and the back, enter and center
 * keys stop it; a stopped animation finishes this activity from its own thread.
 */
package brirotec.ad.spring.wink;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import unnamed.WinkClickListener;

public class Wink extends Activity {
	private ImageAnimation animation = null;
	private LinearLayout layout = null;
	private final String offsetKey = "offset";
	private final String lengthKey = "length";
	private final String framerateKey = "framerate";
	private Bundle extras = null;
	private String[] winkNames = { "angry", "heart", "funny", "rock", "kiss",
			"shock", "sick", "mimic", "smile", "windy", "oh_my_god", "plead",
			"clap", "gossip", "hitler", "exerzise", "vomit", "thailand",
			"work", "eat", "sawasdee", "shake", "celebrate",
			"congratulation", "halloween", "happy_chinese_new_year",
			"happy_new_year", "hbd", "loykratong", "songkran", "valentine",
			"xmas", "unsleepsheepgoodnight" };

	public Wink() {
	}

	public static ImageAnimation getAnimation(Wink aWink) {
		return aWink.animation;
	}

	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		extras = getIntent().getExtras();

		if (extras != null) {
			for (int i = 0; i < winkNames.length; i++) {
				// The value must equal its key. Each match replaces the layout and the animation,
				// so the last listed name present wins.
				if (extras.getString(winkNames[i]) != null
						&& extras.getString(winkNames[i]).equals(winkNames[i])) {
					layout = new LinearLayout(Wink.this);
					animation = new ImageAnimation(Wink.this, Wink.this,
							extras.getString(winkNames[i]),
							extras.getString(offsetKey),
							extras.getString(lengthKey),
							extras.getInt(framerateKey));
					layout.addView(animation);
					setContentView(layout, new ViewGroup
							.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				}
			}
			if (animation != null)
				animation.setOnClickListener(new WinkClickListener(this));
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consummed = true;

		// Repeats of a held back key fall through to super instead.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			setResult(RESULT_CANCELED);
			if (animation != null)
				animation.stop();
			finish();
		} else if (keyCode == KeyEvent.KEYCODE_ENTER
				|| keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
			setResult(RESULT_OK);
			if (animation != null)
				animation.stop();
			finish();
		} else {
			consummed = super.onKeyDown(keyCode, event);
		}
		return consummed;
	}

	public void onPause() {
		super.onPause();
		if (animation != null)
			animation.stop();
	}

	public void onResume() {
		super.onResume();
		try {
			// If there is no animation this call throws, and the exception is swallowed. Since
			// stop leaves running false, resuming after a pause starts a thread whose loop exits
			// at once and finishes the activity.
			animation.start();
		} catch (Exception e) {
		}
	}
}
