package unnamed;

import java.io.Serializable;

/**
 * Represents the feed data for a single comment.
 */
public final class Comment extends Paginated implements Serializable {

    /**
     * ID.
     */   
    int commentId;

    /**
     * Self feeling
     */
    int selfFeeling;
    
    /**
     * Type
     */
    int type;
    
    /**
     * Time stamp.
     */   
    long timestamp;
       
    /**
     * Content.
     */
    String content;
    
    /**
     * Owner
     */
    UserInfo owner;

    /**
     * Returns the comment id.
     * 
     * @return the id
     */
    public int getCommentId() {
        return commentId;
    }

    /**
     * Sets the content.
     * 
     * @param content the comment content
     */
    public void setContent(final String content) {
        this.content = content;
    }

    /**
     * Returns the self feeling for this comment
     * 
     * @return the self feeling
     */
    public int getSelfFeeling() {
        return selfFeeling;
    }

    /**
     * Getter of type
     *
     * @return the type
     */
    public int getType() {
        return type;
    }

    /**
     * Extracts the time stamp.
     * 
     * @return the time stamp
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Returns content.
     * 
     * @return the content
     */
    public String getContent() {
        return content;
    }
    
    /**
     * Compares two comment objects by comment id
     *
     * @return true if both have the same comment id
     */
    @Override
    public boolean equals(Object obj) {
        // Equality uses only commentId, which lets Vector contains and remove treat comments with
        // the same ID as one. Anything that isn't a Comment is unequal.
        if (!(obj instanceof Comment)) {
            return false;
        }
        Comment c = (Comment)obj;
        return c.commentId == this.commentId;
    }

    /**
     * Getter of owner
     *
     * @return the owner's user info 
     */
    public UserInfo getOwner() {
        return owner;
    }

    /**
     * Getter of owner id
     *
     * @return the owner id
     */
    public int getOwnerId() {
        // owner must be set first, otherwise this throws NullPointerException.
        return owner.id;
    }
}
