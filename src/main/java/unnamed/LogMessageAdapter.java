package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

/**
 * Rows of a log file, each on the background colour found for it (same index in colorCodes).
 */
public final class LogMessageAdapter extends ArrayAdapter<String> {
	private final String[] colorCodes;

	public LogMessageAdapter(Activity activity, String[] rows, String[] colorCodes) {
		super(activity, android.R.layout.simple_list_item_1, rows);
		this.colorCodes = colorCodes;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		row.setBackgroundColor(Color.parseColor(colorCodes[position]));
		return row;
	}
}
