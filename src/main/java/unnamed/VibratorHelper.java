/*
 * Lazily created singleton around the system vibrator that drops vibration requests arriving too
 * soon after the last one.
 */
package unnamed;

import android.content.Context;
import android.os.Vibrator;

/**
 *VibratorHelper
 */
public final class VibratorHelper {

	public static VibratorHelper getInstance(final Context context)  {
		if (instance == null) {
			instance = new VibratorHelper(context);
			return instance; 
		}
		return instance;
	}
	private VibratorHelper(final Context context) {
		vibrator = (Vibrator)context.getSystemService(
						                 Context.VIBRATOR_SERVICE);
	}

	public final void vibrate(final int miliSecond) {
		long timeName = System.currentTimeMillis();
		String className = "";
		className = this.getClass().getSimpleName();
		// Vibrates only if more than the requested duration has passed since the last vibration:
		// vibrate(500) at 1000 ms and again at 1400 ms skips the second, as 400 is not over 500.
		if ((timeName - lastVibrateTime) > miliSecond) {
			vibrator.vibrate(miliSecond);
			lastVibrateTime = timeName;
		}
	}
	
	private static Vibrator vibrator = null;
	private static VibratorHelper instance = null;
	private long lastVibrateTime = 0;
	private long previousTime = 0;

}
