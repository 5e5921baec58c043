/*
 * Callback receiving a view, an option view and an array of items together.
 */
package unnamed;

import android.view.View;

public interface ViewCallback {

	public void onEvent(View view, View optionView, Object[] items);

}
