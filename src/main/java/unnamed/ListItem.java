package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A row of the file browser: a file name or path and its icon. Rows sort by text, so "." and ".."
 * come before the names, which start with '/'.
 */
public final class ListItem implements Comparable<ListItem> {

	private final String text;

	private final Drawable icon;

	public ListItem(String text, Drawable icon) {
		this.text = text;
		this.icon = icon;
	}

	public String getText() {
		return text;
	}

	public Drawable getIcon() {
		return icon;
	}

	@Override
	public int compareTo(ListItem other) {
		return text.compareTo(other.text);
	}
}
