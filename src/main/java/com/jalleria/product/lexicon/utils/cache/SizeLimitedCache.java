package com.jalleria.product.lexicon.utils.cache;

/** This is a rudimentary cache class. It allows items to be stored with a key that is a string. A set of routines
  is provided to store and retrieve items by the key. The size of the cache is limited. Once the cache reaches the size,
  a tidy up is called.

  This class should be used if speed is an issue, and caching is really needed (i.e. use it to prevent extra overhead)

  It is up to the programmer to ensure the objects put in the cache are relevant and not stale, the class doesn't do any
  checking.

 */

public abstract class SizeLimitedCache extends BaseCache
{
  protected static final int DEFAULT_MAX_SIZE = 100;
  protected int maxSize = DEFAULT_MAX_SIZE;

/** Constructor - uses the default maximum size
*/

public SizeLimitedCache() 
{ 
  this(DEFAULT_MAX_SIZE);
}

/** Constructor - initialises the cache

  @param maxSize the maximum size of the cache
*/

public SizeLimitedCache(int maxSize)
{
  // Stamping must stay on, because LRUCache eviction depends on the lastUsed times that get
  // records.
  super(true); // we need to stamp on this cache, else we can't remove old items

  setMaxSize(maxSize);

} // SizeLimitedCache

/**
 * Returns the max size of the cache
 * @return the max cache size
 */
 
public int getMaxSize()
{
  return maxSize;
}

/**
* Sets the maximum number of items allowed in the cache
*
* @param newValue the max cache size
*/

public synchronized void setMaxSize(int newValue)
{
  // Zero or negative values are ignored, and the previous maximum is kept.
  if (newValue > 0) maxSize = newValue;
  // A shrink triggers at most one tidy, so the cache can stay above the new maximum until later
  // puts.
  checkPut();
} // setMaxSize

/** Tidies the cache if it has become too large
*/

@Override
public void checkPut()
{
  // The size check and the tidy are not atomic with the put that follows in BaseCache.
  if (getCacheSize() >= maxSize) tidyCache();
} // checkPut

/**
*This method is called to tidy up when the cache has become too big. Each child must provide its own
* routine for this
*/

public abstract void tidyCache();

} // SizeLimitedCache
