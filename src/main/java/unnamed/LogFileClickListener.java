package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import com.brirotec.viewlog.Viewlistlogfile;
import com.brirotec.viewlog.ViewlogActivity;

/**
 * Opens the tapped log file, titled with its list label.
 */
public final class LogFileClickListener implements AdapterView.OnItemClickListener {
	final Viewlistlogfile activity;
	private final ArrayList labels;

	public LogFileClickListener(Viewlistlogfile activity, ArrayList labels) {
		this.activity = activity;
		this.labels = labels;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, ViewlogActivity.class);
		intent.putExtra("cFileName", (String) Viewlistlogfile.getFileNames(activity).get(position));
		intent.putExtra("Title", (String) labels.get(position));
		activity.startActivity(intent);
	}
}
