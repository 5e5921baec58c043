/*
 * Describes one page of a feed item, adding titles, a token, id, size, index, position and a
 * notification kind to FeedItem. Its file URL is not stored but rebuilt on each call by buildName
 * from the shared image directory, the kind and either the inherited type code or the page index.
 */
package unnamed;

/**
 * @class FeedPage
 * description : Feed image page(Feed item) object
 */
public final class FeedPage extends FeedItem {
    private String title2;
    private String subtitle;
    private int id;
    private int size;
    private String token;
    private NotificationType kind;
    private int index;
    private int position;

    /**
     * feedId is inherited from FeedItem and set here directly.
     */
    public FeedPage(int feedId) {
        super();
        this.feedId = feedId;
    }

    @Override
    public final String getFileUrl() {
        return buildName();
    }

    public final void setTitle2(String title2) {
        this.title2 = title2;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setSize(int size) {
        this.size = size;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final void setKind(int kind) {
        this.kind = NotificationType.fromCode(kind);
    }

    public final String getTitle2() {
        return title2;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final int getId() {
        return id;
    }

    public final int getSize() {
        return size;
    }

    public final int getIndex() {
        return index;
    }

    public final int getPosition() {
        return position;
    }

    public final NotificationType getKind() {
        return kind;
    }

    public final String buildName() {
        // The prefix is map for check-in pages and feed otherwise, and a positive type code wins
        // over the index; with type code 0 and index 3 on a non-check-in page the result is the
        // image directory followed by feed3.
        return new StringBuilder(String.valueOf(SpringDatabase.imageDir)).append(kind == NotificationType.TYPE_9_CHECK_IN ? "map" : "feed").append(getTypeCode() > 0 ? getTypeCode() : index).toString();
    }
}
