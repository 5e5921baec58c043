package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brirotec.ad.intent.BrowserActivity;

/**
 * Header of the save browser: the file name (FileUtils.getPath) and a Save button that returns
 * the current folder plus that name. The name typed so far survives a folder change through
 * getHeaderPath.
 */
public final class PathHeaderView extends LinearLayout implements View.OnClickListener {
	private static PathHeaderView shown;
	private final BrowserActivity activity;
	private final EditText nameInput;

	public PathHeaderView(BrowserActivity activity) {
		super(activity);
		this.activity = activity;
		nameInput = new EditText(activity);
		nameInput.setSingleLine(true);
		nameInput.setText(FileUtils.getPath());
		Button saveButton = new Button(activity);
		saveButton.setText("Save");
		saveButton.setOnClickListener(this);
		addView(nameInput, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		addView(saveButton);
		shown = this;
	}

	public static String getHeaderPath() {
		return shown == null ? "" : shown.nameInput.getText().toString();
	}

	public final void onClick(View v) {
		String name = nameInput.getText().toString().trim();
		if (name.length() > 0 && BrowserActivity.callback != null) {
			String folder = BrowserActivity.getCurrentDir(activity).getAbsolutePath();
			BrowserActivity.saveLatestPath(folder);
			BrowserActivity.callback.returnChosenPath(folder + "/" + name);
		}
	}
}
