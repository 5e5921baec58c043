/*
 * A story feed item of type 8 that keeps an ordered list of item ids instead of one file. Ids are
 * added without duplicates, and keys for the item at an index are built from the inherited type
 * and that id. Two stories are equal when they have the same item count and the same nonzero
 * server timestamp.
 */
package unnamed;

import java.util.Vector;

/**
 * @class StoryContent
 * description : story made of several items
 */
public final class StoryContent extends FeedItem {
    String storyName;
    private Vector itemIds;
    /**
     * Stays -1 until setPosition is called.
     */
    private int position = -1;

    public StoryContent(int type) {
        super();
        this.viewCount = type;

        if (viewCount != 8) {
            throw new IllegalArgumentException("Invalid story type value (see SpringProtocol.CONTENT_TYPE_STORY):" + type);
        }

        setTitle(SpringDatabase.imageDir);
        itemIds = new Vector();
    }

    /**
     * Replaces the list of item ids
     *
     * @param items item ids of this story
     */
    public final void sortByTimestamp(Vector items) {
        // Replaces the whole list with the given vector as it is, without sorting it or removing
        // duplicates.
        itemIds = items;
    }

    @Override
    public final String getFileUrl() {
        // A story has no single file, so this always throws.
        throw new IllegalArgumentException("No file name for a story, use getFilename(index)");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof StoryContent)) {
            return false;
        }
        // A zero server timestamp makes a story unequal to every story, itself included.
        return itemIds.size() == ((StoryContent) obj).itemIds.size() & (serverTimestamp == ((StoryContent) obj).serverTimestamp) & serverTimestamp != 0;
    }

    public final void setStoryName(String name) {
        storyName = name;
    }

    public final void setText2(String text) {
        super.setText(text);
    }

    public final void addItemId(int id) {
        // The int is boxed, so contains compares values; adding 5 twice keeps one entry.
        if (itemIds.contains(id) == false) {
            itemIds.addElement(id);
        }
    }

    public final int getItemId(int index) {
        // Gives -1 only for an empty list; an index past the end of a non-empty list throws.
        return itemIds.size() > 0 ? (Integer) itemIds.elementAt(index) : -1;
    }

    public final String getItemKey(int index) {
        // The leading empty string forces text joining, so type 2 and id 15 give 215, not 17.
        return "" + type + getItemId(index);
    }

    public final String getPreviewKey(int index) {
        return "pp_" + getItemKey(index);
    }

    public final void setPosition(int index) {
        position = index;
    }

    public final String getStoryName() {
        return storyName;
    }

    public final String getDisplayName() {
        return getText();
    }

    public final int getItemCount() {
        return itemIds.size();
    }

    public final int getPosition() {
        return position;
    }
}
