package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of an app chooser: each app's icon followed by its name.
 */
public final class CropAppAdapter extends ArrayAdapter<ActivityLink> {

	public CropAppAdapter(Context context, List<ActivityLink> links) {
		super(context, android.R.layout.select_dialog_item, links);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) super.getView(position, convertView, parent);
		ActivityLink link = getItem(position);
		view.setText(link.label);
		view.setCompoundDrawablesWithIntrinsicBounds(link.icon, null, null, null);
		return view;
	}
}
