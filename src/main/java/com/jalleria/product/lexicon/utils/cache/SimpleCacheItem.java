package com.jalleria.product.lexicon.utils.cache;

/** The simple cache item for items that never change 
 */
 
public class SimpleCacheItem extends CacheItem
{

/** Default constructor
 */ 
  
public SimpleCacheItem()
{
  super();
}

/** The constructor, initialises the variables as required

  @param object  the stored object
	@param loaded  the time the object was loaded
*/

public SimpleCacheItem(Object object, long loaded)
{
  // The argument named loaded is stored as lastModified; the loaded field itself is set from the
  // clock.
  super(object, loaded);
}

/**
  Returns if the item is valid - always true;
	@return if the item is valid
*/

@Override
public boolean isValid()
{
  // The item never expires, so a reloading cache never reloads it.
  return true;
} // isValid

} // SimpleCacheItem
