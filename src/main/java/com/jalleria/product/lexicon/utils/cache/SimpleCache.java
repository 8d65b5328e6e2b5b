package com.jalleria.product.lexicon.utils.cache;

/** This is a rudimentary cache class. It allows items to be stored with a key that is a string. A set of routines
  is provided to store and retrieve items by the key.

  This class should be used if speed is an issue, and caching is really needed (i.e. use it to prevent extra overhead)

  It is up to the programmer to ensure the objects put in the cache are relevant and not stale, the class doesn't do any
  checking.

 */

public class SimpleCache extends BaseCache
{
/** does nothing, no tidying in the SimpleCache  */

@Override
public void checkPut() { }

} // SimpleCache
