/*
 * Presents a grid for picking an item and hands the chosen index back to the caller as the "index"
 * extra. The "type" extra picks the panel. With 0, a wink grid opens the Wink activity to play the
 * tapped entry's animation, and this screen returns only when that activity reports RESULT_OK
 * under request code 10. With 1, a group icon grid returns the tapped position at once.
 */
package brirotec.ad.spring.app;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import brirotec.ad.spring.ui.GridGroupIconPanel;
import brirotec.ad.spring.ui.GridWinkPanel;
import brirotec.ad.spring.wink.Wink;

import unnamed.PreferenceStore;
import unnamed.DisplayResources;

public class WinkIconActivity extends SpriiingActivity implements OnItemClickListener {

	private GridWinkPanel winkPanel;
	private GridGroupIconPanel groupPanel;
	/**
	 * Kept from the click until onActivityResult, so the wink case can return it after playback.
	 */
	private int selectedIndex = 0;
	private int itemType = 0;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the wink preview started with code 10 ends this screen; a cancelled preview leaves
		// the grid open.
		if (resultCode == RESULT_OK && requestCode == 10) {
			getIntent().putExtra("index", selectedIndex);
			setResult(RESULT_OK, getIntent());
			super.finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Bundle extra = getIntent().getExtras();
		if (extra != null) {
			itemType = extra.getInt("type");
		}

		// Stored value 1 locks landscape, 2 locks portrait, and anything else, including the
		// default 0, lets the sensor decide.
		if (PreferenceStore.getInt(this, "304", 0) == 1) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else if (PreferenceStore.getInt(this, "304", 0) == 2) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		}
		// Any other type sets no content view and leaves both panels null.
		if (itemType == 0) {
			winkPanel = new GridWinkPanel(this);
			winkPanel.setOnItemClickListener(this);
			setContentView(winkPanel);
		} else if (itemType == 1) {
			groupPanel = new GridGroupIconPanel(this);
			groupPanel.setOnItemClickListener(this);
			setContentView(groupPanel);
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int pos, long id) {

		if (itemType == 0) {
			try {
				// The panel's vector maps grid position to the index returned; a failed lookup
				// falls back to 0.
				selectedIndex = (Integer) winkPanel.winks.elementAt(pos);
			} catch (Exception e) {
				selectedIndex = 0;
			}
			// The name is the one-based position padded to three digits with a "w" prefix, e.g.
			// pos 4 gives "w005".
			String imageName = (pos + 1) + "";
			while (imageName.length() < 3) {
				imageName = "0" + imageName;
			}
			imageName = "w" + imageName;

			// retrieve the animation information
			Object[] resourceInfo = DisplayResources.getAnimationInfo(this, imageName);

			Intent intent = new Intent(this, Wink.class);
			// Entries 1 to 4 of the looked-up info become extras; entry 1 serves as both key and
			// value.
			intent.putExtra((String) resourceInfo[1], (String) resourceInfo[1]);
			intent.putExtra("offset", (String) resourceInfo[2]);
			intent.putExtra("length", (String) resourceInfo[3]);
			intent.putExtra("framerate", (Integer) resourceInfo[4]);

			startActivityForResult(intent, 10);
		} else if (itemType == 1) {
			try {
				selectedIndex = pos;
			} catch (Exception e) {
				selectedIndex = 0;
			}
			getIntent().putExtra("index", selectedIndex);
			setResult(RESULT_OK, getIntent());
			super.finish();
		}

	}

}
