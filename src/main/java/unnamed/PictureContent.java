/*
 * A picture preview item that accepts only type 1 and sets its title to the shared image
 * directory.
 */
package unnamed;

public final class PictureContent extends PreviewContent {
    public PictureContent(int type) {
        super(type);

        if (viewCount != 1) {
            throw new IllegalArgumentException("Invalid file type value (see SpringProtocol.CONTENT_TYPE_PICTURE):" + type);
        }

        setTitle(SpringDatabase.imageDir);
    }
}
