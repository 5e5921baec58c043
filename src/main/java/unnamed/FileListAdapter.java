package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import com.brirotec.ad.intent.IconifiedTextList;

/**
 * Rows of the file browser list: each entry's icon followed by its text.
 */
public final class FileListAdapter extends ArrayAdapter<ListItem> {
	final IconifiedTextList list;

	public FileListAdapter(IconifiedTextList list, Context context, List<ListItem> items) {
		super(context, android.R.layout.simple_list_item_1, items);
		this.list = list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) super.getView(position, convertView, parent);
		ListItem item = getItem(position);
		view.setText(item.getText());
		view.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
		return view;
	}
}
