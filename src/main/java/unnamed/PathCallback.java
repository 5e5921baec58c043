package unnamed;

/**
 * Receiver of the file browser's answer: a file picked to open, or a path chosen to save to.
 */
public interface PathCallback {
	void returnSelectedPath(String selectedPath);

	void returnChosenPath(String chosenPath);
}
