/*
 * A voice feed item that accepts only type 2, throwing otherwise, and sets its title to the shared
 * audio directory.
 */
package unnamed;

public final class VoiceContent extends FeedItem {
    public VoiceContent(int type) {
        super();
        this.viewCount = type;
        if (viewCount != 2) {
            throw new IllegalArgumentException("Invalid file type value (see SpringProtocol.CONTENT_TYPE_VOICE):" + type);
        }
        setTitle(SpringDatabase.audioDir);
    }

}
