package com.jalleria.product.lexicon.utils.cache;

/** This is a rudimentary cache class. It allows items to be stored with a key that is a string. A set of routines
  is provided to store and retrieve items by the key. The size of the cache is limited. Once the cache reaches the size,
  a tidy up is called and then it is scrapped.

  This class should be used if speed is an issue, and caching is really needed (i.e. use it to prevent extra overhead)

  It is up to the programmer to ensure the objects put in the cache are relevant and not stale, the class doesn't do any
  checking.

 */

public class Cache extends SizeLimitedCache
{

public Cache() { super(); }

public Cache(int size) { super(size); }

/**
  If the cache is full - just scrap it and start again
*/

@Override
public void tidyCache()
{
  // Clears the whole cache when full, so every item is lost, not just the oldest.
  clearCache();
} // tidyCache

} // Cache
