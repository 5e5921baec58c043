package unnamed;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents the feed data for a single media entry.  This super class is extended by
 * subclasses that interpret file-specific content data.
 */
public class FeedItem extends Paginated implements Serializable {

    /**
     * ID.
     */
    protected int feedId;

    /**
     * Time stamp.
     */   
    long serverTimestamp;
    
    /**
     * File url
     */
    protected String fileUrl;
    
    /**
     * Description.
     */
    private String description;
    
    /**
     * Read count.
     */
    protected int viewCount;

    /**
     * Feed type
     */
    protected int type;

    /**
     * Text content
     */
    protected String text;
    
    /**
     * Title content
     */
    protected String title;
    
    /**
     * Comment count
     */
    protected int commentNum;

    /**
     * Story owner ID
     */
    private int ownerId;

    /**
     * Extra content
     */
    private String content1;

    /**
     * Member ID
     */
    private int memId;

    /**
     * Comments to this feed
     */
    private Vector comments = new Vector();

    /**
     * Flagged flag.
     */
    private boolean flagged;

    /**
     * Score
     */
    private double score;

    /**
     * Weight 
     */
    private double weight;
    
    /**
     * Self Feeling
     */
    private int selfFeeling;
    

    /**
     * Empty constructor.
     */
    FeedItem() {
        super();
    }

    /**
     * Get a feed just by type code
     * 
     * @param type the media type
     * 
     * @return the feed, or null for an unknown type
     */
    public static FeedItem create(int type) {
        // Only codes 1, 2, 3, 4 and 8 map to a subclass. Every other code, including 0, returns
        // null, so callers must check.
        FeedItem feed = null;
        switch (type) {
        case 1:
            feed = new PictureContent(type);
            break;
        case 2:
            feed = new VoiceContent(type);
            break;
        case 3:
            feed = new VideoContent(type);
            break;
        case 4:
            feed = new FileContent(type);
            break;
        case 8:
            feed = new StoryContent(type);
            break;
        default:
            break;
        }
        return feed;
    }

    /**
     * Sorts a vector of Comment objects by timestamp, newest first.
     * 
     * @param vec the vector to be sorted
     */
    private static void sortByTimestamp(final Vector vec) {
        // Locking the vector keeps other synchronized Vector operations from interleaving with the
        // swaps.
        synchronized (vec) {
            int size = vec.size();
            // This is an exchange sort in descending timestamp order, taking O(n²) comparisons.
            // Equal timestamps are never swapped. Example: 5,9,7 becomes 9,5,7 and then 9,7,5.
            for (int i = 0; i < size; i++) {
                for (int j = i + 1; j < size; j++) {
                    // Every element must be a Comment, otherwise the cast throws.
                    Comment e1 = (Comment) vec.elementAt(i);
                    Comment e2 = (Comment) vec.elementAt(j);
                    if (e1.timestamp < e2.timestamp) {
                        vec.setElementAt(e2, i);
                        vec.setElementAt(e1, j);
                    }
                }
            }
        }
    }

    /**
     * Adds a comment to the vector of comments associated with the feed.
     * 
     * @param comment the comment to add
     */
    private void addComment(final Comment comment) {
        // contains compares by commentId. A duplicate ID replaces the old instance with the new
        // one, and the sort then places it by timestamp.
        if (!this.comments.contains(comment)) {
            this.comments.addElement(comment);
            sortByTimestamp(this.comments);
        } else {
            this.comments.remove(comment);
            this.comments.addElement(comment);        
            sortByTimestamp(this.comments);
        }
    }

    public final int getFeedId() {
        return feedId;
    }

    public final void setScore(double score) {
        this.score = score;
    }
    
    public final void setServerTimestamp(long serverTimestamp) {
        this.serverTimestamp = serverTimestamp;
    }
   
    public final void removeComment(Comment comment) {
        comments.removeElement(comment);
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void loadComments(ServiceManager service, JSONArray commentArray) throws JSONException {
        int count = commentArray.length();

        for (int i = 0; i < count; i ++) {
            JSONObject jsonComment = commentArray.getJSONObject(i);
            parseComment(service, jsonComment);
        }
    }

    public final void parseComment(ServiceManager service, JSONObject jsonComment) throws JSONException {
        // Each comment gets a new owner built from memID. The name is decoded from content1 and
        // the comment text from content2.
        UserInfo user = new UserInfo(jsonComment.getInt("memID"));
        user.name = service.decodeText(jsonComment.getString("content1"));

        Comment comment = new Comment();
        comment.commentId = jsonComment.getInt("commentID");
        comment.timestamp = jsonComment.getLong("timestamp");
        // The dislike count is stored as page size and the like count as page index.
        // applyCommentAction and updateCommentRating adjust these same two fields.
        comment.setPageSize(jsonComment.getInt("dislikeNum"));
        comment.setPageIndex(jsonComment.getInt("likeNum"));
        comment.content = service.decodeText(jsonComment.getString("content2"));
        comment.type = jsonComment.getInt("type");
        
        // When selfFeeling is missing or not an int, the value 3 is kept.
        int selfFeeling = 3;
        try {
            selfFeeling = jsonComment.getInt("selfFeeling");
        } catch (Exception e) {
        }               
        comment.selfFeeling = selfFeeling;
        comment.owner = user;
        this.addComment(comment);
        sortByTimestamp(this.comments);
    }

    /**
     * A field changes only when its key is present and non-null, and absent keys keep their old
     * values. serverTimestamp also requires updateServerTime.
     */
    public final void updateFromJson(ServiceManager service, JSONObject object, boolean updateServerTime) throws JSONException {
        if (!object.isNull("ownerID"))
            this.ownerId = object.getInt("ownerID");
        
        if (!object.isNull("serverTimestamp") && updateServerTime)
            this.serverTimestamp = object.getLong("serverTimestamp");
       
        if (!object.isNull("commentNum"))
            this.commentNum = object.getInt("commentNum");
        
        if (!object.isNull("dislikeNum"))
            this.setPageSize(object.getInt("dislikeNum"));
       
        if (!object.isNull("likeNum"))
            this.setPageIndex(object.getInt("likeNum"));
        
        // setFileUrl prefixes the current type, so the type must be set before this runs.
        if (!object.isNull("fileName")) {
            this.setFileUrl(object.getString("fileName"));
            // For a story, fileName sets storyName first, and a present content2 overwrites it
            // below.
            if (this instanceof StoryContent)
                ((StoryContent)this).storyName = object.getString("fileName");
        }
        
        // content1 is decoded through the service, while content2 is stored as received.
        if (!object.isNull("content1"))
            this.content1 = service.decodeText(object.getString("content1"));
        
        if (!object.isNull("content2")) {
            this.text = object.getString("content2");
            if (this instanceof StoryContent)
                ((StoryContent)this).storyName = object.getString("content2");
        }
        if (!object.isNull("topicText")) {
            if (this instanceof StoryContent)
                ((StoryContent)this).text = object.getString("topicText");
        }
        
        // A present comments key clears the list and rebuilds it. An empty array leaves no
        // comments.
        if (!object.isNull("comments")) {
            this.comments.removeAllElements();
            JSONArray jsonArray = object.getJSONArray("comments");
            int size = jsonArray.length();
    
            for (int i = 0; i < size; i ++) {
                JSONObject jsonComment = jsonArray.getJSONObject(i);
                parseComment(service, jsonComment);
            }
        }
        // The same value also sets flagged, which is true only for 1.
        if (!object.isNull("selfFeeling")) {
            selfFeeling = object.getInt("selfFeeling");
            setLiked(selfFeeling);
        }
    }

    /**
     * Only the counts and the file name are updated. Comments, owner and times are left as they
     * are.
     */
    public final void updateCounts(final JSONObject object) throws JSONException {
        if (!object.isNull("commentNum"))
            this.commentNum = object.getInt("commentNum");
        
        if (!object.isNull("dislikeNum"))
            this.setPageSize(object.getInt("dislikeNum"));
       
        if (!object.isNull("likeNum"))
            this.setPageIndex(object.getInt("likeNum"));
        
        if (!object.isNull("fileName")) {
            this.setFileUrl(object.getString("fileName"));
            if (this instanceof StoryContent)
                ((StoryContent)this).storyName = object.getString("fileName");
        }
    }

    public final void updateCommentRating(final JSONObject jsonComment, int likeNum, int dislikeNum) throws JSONException {
        // If no comment in the list matches, the update is ignored.
        int commentID = jsonComment.getInt("commentID");

        Comment target = null;
        Iterator itr = comments.iterator();
        while (itr.hasNext()) {
            Comment thisComment = (Comment)itr.next();
            if (thisComment.commentId == commentID) {
                target = thisComment;
                break;
            }
        }

        if (target == null) {
            return;
        }
        target.commentId = jsonComment.getInt("commentID");
        // The timestamp changes here but the list is not re-sorted, so the comment keeps its
        // position.
        target.timestamp = jsonComment.getLong("serverTimestamp");
        target.selfFeeling = jsonComment.getInt("action");
        // likeNum goes to page index and dislikeNum to page size, matching parseComment.
        target.setPageIndex(likeNum); 
        target.setPageSize(dislikeNum); 
    }

    public final void addCommentFromJson(final JSONObject jsonComment, String content, UserInfo user) throws JSONException {
        Comment comment = new Comment();
        comment.owner = user;
        comment.content = content;
        comment.commentId = jsonComment.getInt("commentID");
        comment.timestamp = jsonComment.getLong("serverTimestamp");
        comment.type = jsonComment.getInt("type");
        this.addComment(comment);
        // A comment whose ID is already present replaces the old entry.
        sortByTimestamp(this.comments);
    }

    /**
     * Setter of flagged
     * 
     * @param flagged true, if the feed is flagged 
     *                false, if the feed is not flagged
     */
    public final void setFlagged(final boolean flagged) {
        this.flagged = flagged;
    }

    /**
     * Determines whether the story contains a comment by a specified user.
     * 
     * @param user the user
     * 
     * @return true if the story contains a comment by the user, otherwise false.
     */
    public final boolean containsMember(final UserInfo user) {
        boolean result = false;
        // user must be non-null, and every comment must have an owner.
        int userId = user.id;
        int count = this.getCommentCount();
        for (int i = 0; i < count; i++) {
            if (userId == this.getCommentAt(i).owner.id) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Getter of type
     *
     * @return type
     */
    public final int getType() {
        return type;
    }

    /**
     * Setter of weight
     * 
     * @param weight the weight value
     */
    public final void setWeight(final double weight) {
        this.weight = weight;
    }

    /**
     * Setter of feed id
     *
     * @param id the feed id
     */
    public final void setFeedId(int id) {
        this.feedId = id;
    }

    /**
     * Setter of text field
     *
     * @param text the content text
     */
    public final void setText(String text) {
        this.text = text;
    }

    /**
     * Applies a comment action to the FeedItem.
     * 
     * @param comment the comment
     * @throws JSONException 
     */
    public final void applyCommentAction(final JSONObject comment) throws JSONException {
        // Only the first comment with a matching ID is changed. If none matches, nothing happens.
        int pos = 0;
        while (pos < comments.size()) {
            Comment thisComment = (Comment)comments.get(pos);
            if (thisComment.commentId == comment.getInt("commentID")) {
                // Removing and then reinserting at pos keeps the comment in the same place in the
                // list.
                comments.remove(thisComment);
    
                int newAction = comment.getInt("action");
                
                int currentAction = thisComment.selfFeeling;
                
                // Action 1 adds a like, and 2 adds a dislike, each undoing an opposite earlier
                // vote. 3 removes a like and 4 removes a dislike. Example: 4 likes, 2 dislikes and
                // a current action of 2, followed by action 1, gives 5 likes and 1 dislike.
                switch (newAction) {     
                case 1:
                    thisComment.setPageIndex(thisComment.getPageIndex() + 1);
                    if (currentAction == 2) // previously disliked
                        thisComment.setPageSize(thisComment.getPageSize() - 1);
                    break;
                case 2: 
                    thisComment.setPageSize(thisComment.getPageSize() + 1);
                    if (currentAction == 1) // previously liked
                        thisComment.setPageIndex(thisComment.getPageIndex() - 1);
                    break;
                case 3:
                    thisComment.setPageIndex(thisComment.getPageIndex() - 1);
                    break;
                case 4: 
                    thisComment.setPageSize(thisComment.getPageSize() - 1);
                    break;
                default: break;
                }
                thisComment.selfFeeling = newAction;          
    
                comments.insertElementAt(thisComment, pos);         
                
                break;
            } else {
				pos++;
			}
        }
    }
        
    /**
     *  Extracts the content title.
     *  
     *  @return the title
     */
    public final String getTitle() {
        return this.title;
    }

    /**
     * Setter of self feeling
     *
     * @param feeling the feeling
     */
    public final void setSelfFeeling(final int feeling) {
        this.selfFeeling = feeling;
    }

    /**
     * Setter of file url
     * 
     * @param url the file url
     */
    public final void setFileUrl(final String url) {
        // A null url leaves fileUrl unchanged.
        if (url != null) {
            String fullUrl = url.trim();
            // Only the part after the last '/' is kept, for example "a/b/clip.mp4" becomes
            // "clip.mp4".
            int pos = fullUrl.lastIndexOf('/');
            if (pos != -1) {
                fullUrl = fullUrl.substring(pos + 1);
            }
            
            String feedPrefix = "" + this.type;
            // The type digits are prefixed unless the type is 0 or the name already starts with
            // them. Type 3 turns "clip.mp4" into "3clip.mp4", but type 1 leaves "12.jpg"
            // unchanged.
            if (!"0".equals(feedPrefix) && !fullUrl.startsWith(feedPrefix)) {
				fullUrl = feedPrefix + fullUrl;
			}
            this.fileUrl = fullUrl;
        }        
    }

    /**
     * Getter of file url
     * 
     * @return the file url
     */
    public String getFileUrl() {
        String res = null;
        if (fileUrl != null)
            res = fileUrl.trim();
        return res;
    }

    /**
     * Setter of owner ID
     *
     * @param ownerID the owner id
     */
    public final void setOwnerId(final int ownerID) {
        this.ownerId = ownerID;
    }

    /**
     * Setter of content1 field
     *
     * @param content1 the content1
     */
    public final void setContent1(final String content1) {
        this.content1 = content1;
    }

    /**
     * Getter of selfFeeling
     *
     * @return the self feeling
     */
    public final int getSelfFeeling() {
        return selfFeeling;
    }

    /**
     * Setter of memId field
     *
     * @param memId the member id
     */
    public final void setMemId(final int memId) {
        this.memId = memId;
    }

    /**
     * Set description
     * 
     * @param description
     */
    public final void setDescription(String description) {
        this.description=description;
    }


    /**
     * Compares two FeedItem objects by type
     *
     * @return true if both have the same non-zero type
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof FeedItem)) {
            return false;
        }
        FeedItem f = (FeedItem)obj;
        // Items match on type alone and feedId is ignored. A type-0 item is never equal to
        // anything, not even itself.
        return this.type == f.type && this.type != 0;
    }


    /**
     * Extracts text.
     * 
     * @return the text
     */
    public final String getText() {
        // This never returns null. A missing text is returned as an empty string.
        String result = "";
        if (this.text != null) {
            result = this.text;
        }
        return result;
    }

    /**
     * Setter of feed type
     *
     * @param type the type value
     */
    public final void setType(int type) {
        this.type = type;
    }

    /**
     * @return the view count
     */
    public final int getViewCount() {
        return viewCount;
    }

    /**
     * Set flagged status
     *
     * @param like the feeling, flagged when 1
     */
    public final void setLiked(int like) {
        // Only 1 sets flagged, and every other value clears it.
        this.flagged = like == 1;
    }

    public final long getServerTimestamp() {
        return this.serverTimestamp;
    }

    public final void removeCommentById(int id) {
        // Only the first comment with this ID is removed.
        for (int i = 0; i < comments.size(); i++) {
            Comment c = (Comment)comments.elementAt(i);
            if (c.commentId == id) {
                comments.removeElementAt(i);
                break;
            }
        }
    }

    /**
     * Overrides default hashCode() method
     *
     * @return a hash code
     */
    @Override
    public int hashCode() {
        // Hashes the type that equals compares; a type of 0 falls back to the identity hash.
        return (type==0)?super.hashCode():type;
    }

    /**
     * Getter of owner id
     *
     * @return the owner id
     */
    public final int getOwnerId() {
        return this.ownerId;
    }

    /**
     * Setter of comment num
     *
     * @param num the comment number
     */
    public final void setCommentNum(int num) {
        this.commentNum = num;
    }

    /**
     * Getter of member id
     *
     * @return the member id
     */
    public final int getMemId() {
        return this.memId;
    }

    /**
     * The group of the item, which is kept as its member id.
     */
    public int getGroupId() {
        return this.memId;
    }

    /**
     * Returns a comment object.
     * 
     * @param pos index of the comment to be returned
     * 
     * @return the comment object
     */
    public final Comment getCommentAt(final int pos) {
        Comment comment = null;
        // A negative pos returns null. A pos at or beyond the size throws
        // ArrayIndexOutOfBoundsException from Vector.
        if (pos >= 0) {
            comment = (Comment) this.comments.elementAt(pos);
        }
        return comment;
    }

    /**
     * Extracts the type ID.
     * 
     * @return the value of the type field
     */
    public final int getTypeCode() {
        return type;
    }

    /**
     * Getter of flagged flag
     *
     * @return the flagged status
     */
    public final boolean isFlagged() {
        return this.flagged;
    }

    /**
     * Getter of content1
     *
     * @return the value of content1
     */
    public final String getContent1() {
        return this.content1;
    }

    /**
     * Extracts number of comments.
     * 
     * @return the number of comments
     */
    public final int getCommentCount() {
        return this.comments == null ? 0 : this.comments.size();
    }

    /**
     * Getter of number of comment
     *
     * @return the comment number
     */
    public final int getCommentNum() {
        return this.commentNum;
    }

    /**
     * Getter of score
     * 
     * @return the score value
     */
    public final double getScore() {
        return score;
    }

    /**
     * Getter of weight
     * 
     * @return the weight value
     */
    public final double getWeight() {
        return weight;
    }

    /**
     * Getter of Description
     *
     * @return the description
     */
    public final String getDescription() {
        return this.description;
    }
}
