/*
 * A feed item that keeps its type in viewCount and builds its preview key as pp_ followed by the
 * file URL.
 */
package unnamed;

public class PreviewContent extends FeedItem {

    /**
     * Constructor
     *
     * @param type file type
     */
    protected PreviewContent(int type) {
        this.viewCount = type;
    }

    public final String getPreviewKey() {
        return "pp_" + getFileUrl();
    }

}
