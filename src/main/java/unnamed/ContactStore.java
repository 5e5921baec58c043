/*
 * Contract for a keyed store that reports its size, can be cleared, and returns its KeyTimestamp
 * items.
 */
package unnamed;

public interface ContactStore {

  void setSource(AnalyticsSession income);
  
  void setLoading(boolean loading);
  
  boolean containsKey(String key);

  void setMode(int mode);

  int size();

  void clear();

  void setId(long id);

  KeyTimestamp[] getItems();
}
