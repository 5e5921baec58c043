/*
 * A file feed item: the constructor stores the type in the inherited viewCount and rejects any
 * value but 4.
 */
package unnamed;

/**
 * @class FileContent
 * description : file content item
 */
public final class FileContent extends FeedItem {
    public FileContent(int type) {
        super();
        this.viewCount = type;

        if (viewCount != 4) {
            throw new IllegalArgumentException("Invalid file type value (see SpringProtocol.CONTENT_TYPE_FILE):" + type);
        }
    }

}
