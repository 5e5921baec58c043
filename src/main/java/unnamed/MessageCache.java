/*
 * Process-wide static Hashtables mapping names to names, filled by AppSettings from stored lists.
 * Only GROUP and CHAT are reachable: getCache returns null for NOTIFICATION, and putEntry and
 * removeEntry ignore it. Hashtable rejects null keys and values with NullPointerException.
 */
package unnamed;

import java.util.Hashtable;

public final class MessageCache
{
	private static Hashtable groupCache = new Hashtable();;
    private static Hashtable chatCache = new Hashtable();;
    private static Hashtable notificationCache = new Hashtable();;

    /**
     * Returns the live table, so a caller's changes alter the cache itself.
     */
    public static Hashtable getCache(CacheType cacheType)
    {
        Hashtable cache = null;
        switch (cacheType) {
        case GROUP:
            cache = groupCache;
            break;
        case CHAT:
            cache = chatCache;
            break;
        }
        return cache;
    }
    
    public static void removeEntry(CacheType type, String s)
    {
    	switch (type) {
    	case CHAT:
    		chatCache.remove(s);
    		break;
    	case GROUP:
    		groupCache.remove(s);
    		break;
    	}
    }
    
    public static void putEntry(CacheType type, String s, String s1)
    {
    	switch (type) {
    	case CHAT:
    		chatCache.put(s, s1);
    		break;
    	case GROUP:
    		groupCache.put(s, s1);
    		break;
    	}
    }

}
