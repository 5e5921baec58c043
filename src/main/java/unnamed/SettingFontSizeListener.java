/*
 * When a font size entry is picked, stores its position as the font index, recomputes sizes from
 * it, and reapplies them to the screen's text; each step reads what the previous one wrote.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import brirotec.ad.spring.app.SettingApplication;

public final class SettingFontSizeListener implements AdapterView.OnItemSelectedListener {
	final SettingApplication application;

	public SettingFontSizeListener(SettingApplication application) {
		this.application = application;
	}
	
	public final void onItemSelected(AdapterView<?> arg0, View arg1, int pos, long arg3) {
		SettingApplication.getPrefs(application).setInt(SettingKey.FONT_INDEX_SIZE, pos);
        SettingApplication.getPrefs(application).updateFontSizes();
        SettingApplication.refreshTextSizes(application);
	}

	/**
	 * Nothing to do when the selection clears, so the last stored index stays in effect.
	 */
	public final void onNothingSelected(AdapterView<?> arg0) { }
}
