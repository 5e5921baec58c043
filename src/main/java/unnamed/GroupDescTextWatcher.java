/*
 * Keeps the save button of the group description screen in step with its text. With text present
 * the button is enabled on the bggroups background; when the text is empty it is disabled on
 * bgdisable.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.EditGroupDescActivity;

public final class GroupDescTextWatcher implements TextWatcher {

	public GroupDescTextWatcher(EditGroupDescActivity editgroupdescactivity) {
		super();
		this.this$0 = editgroupdescactivity;
	}
	
	final EditGroupDescActivity this$0;
	
	public final void afterTextChanged(Editable editable) {
		// The length is measured before trimming, so text made only of spaces counts as non-empty
		// here and enables the button.
		if (EditGroupDescActivity.getEditText(this$0).getText().toString().length() > 0) {
			EditGroupDescActivity.getButton(this$0).setEnabled(true);
			EditGroupDescActivity.getButton(this$0).setBackgroundResource(R.layout.bggroups);
		} else {
			EditGroupDescActivity.getButton(this$0).setEnabled(false);
			EditGroupDescActivity.getButton(this$0).setBackgroundResource(R.layout.bgdisable);
		}
	}

	public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
	}

	public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
	}
}
