/*
 * Shows a colour grid from SpringDatabase.getColorList and saves the tapped colour as an int
 * preference, under a key chosen by the type extra, then finishes with RESULT_OK. Screen
 * orientation follows the stored preference "304".
 */
package brirotec.ad.spring.app;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;

import java.util.Vector;

import brirotec.ad.spring.ui.GridColorPanel;

import unnamed.PreferenceStore;
import unnamed.SpringDatabase;

public class ColorActivity extends Activity implements AdapterView.OnItemClickListener {

	/**
	 * Static, so it keeps the last type when a later intent has no extras. While it is -1, a tap
	 * saves nothing but still finishes.
	 */
	private static int selectedType = -1;

	private GridColorPanel colorPanel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		try {
			SpringDatabase.getInstance(SpringApp.getAppContext());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// 1 locks landscape, 2 locks portrait, and any other value follows the sensor.
		if (PreferenceStore.getInt(ColorActivity.this, "304", 0) == 1) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else if (PreferenceStore.getInt(ColorActivity.this, "304", 0) == 2) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		}

		Bundle extras = getIntent().getExtras();
        if (extras != null) {
        	selectedType = extras.getInt("type");
        }
		
		Vector sourceData = SpringDatabase.getColorList();

		// Types 2 and 3 drop the first colour, so grid positions index the shortened list.
		if (selectedType == 2 || selectedType == 3) {
			sourceData.removeElementAt(0);
		}

		colorPanel = new GridColorPanel(this, sourceData);
		colorPanel.setOnItemClickListener(this);
		setContentView(colorPanel);

	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Vector items = colorPanel.getItems();
		if (items != null) {
			int selectedColor = (Integer) items.elementAt(position);
			
			 // Types 0 to 3 each write to their own key; any other type writes nothing.
			 if (selectedType == 0) {
				PreferenceStore.putInt(ColorActivity.this, "113", selectedColor);
			} else if (selectedType == 1){
				PreferenceStore.putInt(ColorActivity.this, "114", selectedColor);
	        }else if(selectedType == 2){
	        	 PreferenceStore.putInt(ColorActivity.this, "116", selectedColor);
	         } else if(selectedType == 3){
	        	 PreferenceStore.putInt(ColorActivity.this, "117", selectedColor);
	         }
			 setResult(RESULT_OK);
			finish();
		}
	}

}
