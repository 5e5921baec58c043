package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The file browser's state between BrowserActivity and the views it builds: the rows of the
 * current folder and the path or file name its header starts with.
 */
public final class FileUtils {

	private static List items = new ArrayList();

	private static String path;

	private FileUtils() {
	}

	/** Keeps the list itself, so sorting it afterwards also orders the rows shown. */
	public static void prepareItems(List list) {
		items = list;
	}

	public static List getItems() {
		return items;
	}

	public static void applyPath(String newPath) {
		path = newPath;
	}

	public static String getPath() {
		return path;
	}
}
