/*
 * Lets the user edit a group's description in the shared edit_text layout, prefilled from the
 * data_tag extra with the cursor placed at the end. The save listener and the text watcher each
 * receive the activity and reach its field and button through the static accessors.
 */
package brirotec.ad.spring.app;

import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import brirotec.ad.spring.R;

import unnamed.GroupDescSaveListener;
import unnamed.GroupDescTextWatcher;
import unnamed.SpriiingStrings;

public class EditGroupDescActivity extends SpriiingActivity {

	private TextView label;
	private EditText editText;
	private Button button;
	private String initialText = "";

	public static EditText getEditText(EditGroupDescActivity activity) {
		return activity.editText;
	}
	
	public static Button getButton(EditGroupDescActivity activity) {
		return activity.button;
	}	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature has to be requested before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		final Bundle b = getIntent().getExtras();
		if (b != null)
			initialText = b.getString(getString(R.string.data_tag));
		setContentView(R.layout.edit_text);

		label = (TextView) findViewById(R.id.textView1);
		label.setText(SpriiingStrings.groupDescriptionLabel);
		button = (Button) findViewById(R.id.button1);
		// With empty starting text the save button starts disabled; otherwise it gets the group
		// background.
		if (initialText.equalsIgnoreCase(""))
			button.setEnabled(false);
		else
			button.setBackgroundResource(R.layout.bggroups);

		button.setOnClickListener(new GroupDescSaveListener(this));
		editText = (EditText) findViewById(R.id.editText1);
		editText.setText(initialText);
		int length = editText.length();
		if (length < 0)
			length = 0;
		// Places the cursor after the prefilled text; the guard keeps the index at 0 or more.
		editText.setSelection(length);
		editText.addTextChangedListener(new GroupDescTextWatcher(this));
	}
}
