/*
 * Picks a MessageCache table; MessageCache stores and returns only GROUP and CHAT.
 */
package unnamed;

public enum CacheType
{
	GROUP, CHAT, NOTIFICATION;
}
