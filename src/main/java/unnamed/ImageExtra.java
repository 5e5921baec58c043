package unnamed;

/**
 * Intent extra keys of the image viewer and the file download screen, which share them: toString()
 * gives each constant's name, so renaming one changes its key.
 */
public enum ImageExtra {

	URL, PATH
}
