/*
 * Copies one checkbox's state into a boolean array that other code can share, such as the array
 * CollectSelectionListener scans.
 */
package unnamed;

import android.widget.CompoundButton;

import brirotec.ad.spring.app.PopupActivity;

public final class CheckedStateListener implements
		CompoundButton.OnCheckedChangeListener {
	final PopupActivity activity;
	private final boolean[] checked;
	/**
	 * Slot this button writes in the shared array; it must be below the array's length or the
	 * write throws.
	 */
	private final int index;

	public CheckedStateListener(PopupActivity activity, boolean[] checked, int index) {
		this.activity = activity;
		this.checked = checked;
		this.index = index;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
		this.checked[this.index] = isChecked;
	}
}
