package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;

/**
 * An app offered in a chooser, such as the apps that can crop a picture: the intent that starts
 * it, and its name and icon.
 */
public final class ActivityLink {

	public Intent intent;

	public CharSequence label;

	public Drawable icon;
}
