/*
 * A video preview item that accepts only type 3 and sets its title to the shared video directory.
 */
package unnamed;

public final class VideoContent extends PreviewContent {
    public VideoContent(int type) {
        super(type);
        if (viewCount != 3) {
            throw new IllegalArgumentException("Invalid file type value (see SpringProtocol.CONTENT_TYPE_VIDEO):" + type);
        }
        setTitle(SpringDatabase.videoDir);
    }

}
