package unnamed;

/**
 * How the file browser lists a file: by its full path, or by the part after the current folder.
 */
public enum PathMode {

	ABSOLUTE, RELATIVE
}
