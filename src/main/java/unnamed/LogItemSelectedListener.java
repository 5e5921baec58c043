package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.brirotec.viewlog.ViewlogActivity;

public final class LogItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final ViewlogActivity activity;

	public LogItemSelectedListener(ViewlogActivity activity) {
		this.activity = activity;
	}

	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedIndex = position;
	}

	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
