/*
 * Keeps the save button of the group name screen in step with its text. With text present the
 * button is enabled on the bggroups background; when the text is empty it is disabled on
 * bgdisable.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import brirotec.ad.spring.R;
import brirotec.ad.spring.app.EditGroupNameActivity;

public final class GroupNameTextWatcher implements TextWatcher {

	public GroupNameTextWatcher(EditGroupNameActivity editgroupnameactivity) {
		super();
		this.this$0 = editgroupnameactivity;
	}
	
	final EditGroupNameActivity this$0;
		
	public final void afterTextChanged(Editable editable) {
		// The length is measured before trimming, so a name made only of spaces counts as
		// non-empty here and enables the button.
		if (EditGroupNameActivity.getEditText(this$0).getText().toString().length() > 0) {
			EditGroupNameActivity.getButton(this$0).setEnabled(true);
			EditGroupNameActivity.getButton(this$0).setBackgroundResource(R.layout.bggroups);
		} else {
			EditGroupNameActivity.getButton(this$0).setEnabled(false);
			EditGroupNameActivity.getButton(this$0).setBackgroundResource(R.layout.bgdisable);
		}
	}

	public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
	}

	public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
	}
}
