/*
 * On click, walks the checked flags alongside a values array, gathers each value whose flag is set
 * into a Vector, copies them into an int array and finishes the popup.
 */
package unnamed;

import android.view.View;

import java.util.Vector;

import brirotec.ad.spring.app.PopupActivity;

public final class CollectSelectionListener implements
		View.OnClickListener {
	final PopupActivity activity;
	private final boolean[] checked;
	/**
	 * Parallel to checked: values[i] is taken when checked[i] is true, so it must be at least as
	 * long as checked.
	 */
	private final int[] values;
	Vector selected;

	public CollectSelectionListener(PopupActivity activity, boolean[] checked,
			int[] values) {
		this.activity = activity;
		this.checked = checked;
		this.values = values;
		this.selected = new Vector();
	}

	@Override
	public final void onClick(View view) {
		// With checked {true,false,true} and values {4,7,9}, the values 4 and 9 are appended.
		for (int i = 0; i < this.checked.length; ++i) {
			if (this.checked[i]) {
				this.selected.addElement(Integer.valueOf(this.values[i]));
			}
		}

		int[] selectedValues = new int[this.selected.size()];

		for (int i = 0; i < this.selected.size(); ++i) {
			selectedValues[i] = ((Integer) this.selected.elementAt(i)).intValue();
		}

		this.activity.finish();
	}
}
