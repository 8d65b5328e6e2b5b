package com.jalleria.product.lexicon.utils.cache;

import java.util.Enumeration;

/** This class implements a Least Recently Used Cache. It uses the info in the cache items to
  remove the one that has most likely to be unused - i.e. the cache item with the lowest usage time

 */

public class LRUCache extends SizeLimitedCache
{

  public LRUCache() { super(); }

  public LRUCache(int size) { super(size); }

/**
  Go through the cache and find the item with the lowest last used time, and remove it
*/

@Override
public synchronized void tidyCache()
{
  Object oldestKey = null;
  long oldestKeyTime = -1;

  // Go through the table until we find the least used

  Enumeration<Object> keys = items.keys();

  while (keys.hasMoreElements())
  {
    Object key = keys.nextElement();
    // Reads the table directly, because the overridden get would stamp the item and could reload
    // or create items.
    CacheItem ci = items.get(key); // can't use get() as it stamps

    // A value of -1 means no candidate yet. On equal lastUsed times the first key enumerated wins,
    // and Hashtable enumeration order is not defined.
    if (ci.getLastUsed() < oldestKeyTime || oldestKeyTime == -1)
    {
      oldestKeyTime = ci.getLastUsed();
      oldestKey = key;
    }
  }

  // Remove the one with the older last used time

  if (oldestKey != null) items.remove(oldestKey);

} // tidyCache

} // LRUCache
