/*
 * Event callback that takes nothing, an event id, or two views with an id.
 */
package unnamed;

import android.view.View;

public abstract interface ElementCallback
{
	public abstract void onEvent();

	public abstract void onEvent(int eventId);

	public abstract void onEvent(View source, View view, int eventId);
}
