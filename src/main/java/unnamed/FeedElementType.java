/*
 * Lists five feed element kinds, from HEAD_FEED_ELEMENT to HEAD_CONTENT_VDO_ELEMENT.
 */
package unnamed;

public enum FeedElementType
{
  HEAD_FEED_ELEMENT, COMMENT_TAB_ELEMENT, COMMENT_ELEMENT, HEAD_CONTENT_PICTURE_ELEMENT, HEAD_CONTENT_VDO_ELEMENT
}
