package com.jalleria.product.lexicon.utils.cache;

import java.util.Hashtable;

/** Base class for all caches

  Do NOT use, use either SimpleCache, SizeLimitedCache, or one of its children

 */

public abstract class BaseCache
{
  /**
   * The key type is Object, but ReloadableLRUCache creates missing items only for String keys.
   * Hashtable rejects null keys and null items.
   */
  protected Hashtable<Object, CacheItem> items;
  protected boolean stamp = false;

/** Constructor - ensure that we are not stamping */

public BaseCache()
{
  this(false);
} // BaseCache

/** Constructor - initialises the cache

  @param stamp if we are stamping the access time and count

*/

public BaseCache(boolean stamp)
{
  items = new Hashtable<Object, CacheItem>();

  setStamp(stamp);

} // BaseCache

/**
* Sets if we are stamping the access time and count
* @param stamp if we are stamping
*/

public void setStamp(boolean stamp) { this.stamp = stamp; }

/**
* If we are stamping (recording read and write times)
* @return if we are stamping
*/

public boolean getStamp() { return stamp; }

/**
* If we are stamping (recording read and write times) - same as getStamp
* @return if we are stamping
*/

public boolean isStamping() { return stamp; }

/** Get the current cache size */

public int getCacheSize() { return items.size(); }

/** Clear the cache - will scrap any items currently in it */

public synchronized void clearCache()
{
  // A new table is swapped in rather than cleared. Code already iterating the old table keeps
  // working on the old contents.
  items = new Hashtable<Object, CacheItem>();
} // clearCache

/**
* Adds an item to the cache
*
* @param key the item's key
* @param item the item to store
*/

public void put(Object key, CacheItem item)
{
  checkPut();
  // checkPut runs before the insert, so a size-limited cache can reach at most maxSize entries
  // after a tidy.
  items.put(key, item);
} // put

/**
* Removes an item from the cache
*
* @param key the item's key
*/

public void remove(Object key)
{
  items.remove(key);
} // remove

/**
* Retrieves an item from the cache
*
* @param key the item's key
* @return the item or null if it isn't present
*/

public CacheItem get(Object key)
{
  CacheItem item = items.get(key);
  // Reading through get counts as a use. Internal scans must read the table directly so they do
  // not disturb the LRU order.
  if (item != null && stamp) item.stamp();
  return item;
} // get

/** This method is called to check the size of the cache before putting a new object in it
* implement it to tidy the cache
*/

public abstract void checkPut();

} // BaseCache
