package unnamed;

/**
 * Fields of a content entry.
 */
public enum ContentField {

    /**
     * Content title.
     */
    TITLE, 
    
    /**
     * Content id.
     */
    CONTENT_ID,
    
    /**
     * User id.
     */
    USER_ID,
    
    /**
     * Content type.
     */
    CONTENT_TYPE
}
