package com.jalleria.product.lexicon.utils.cache;

/** The class is used by a ReloadableCache for an item. It can be checked to see
  if it is still valid - via a call from the cache object to the isValid() method.
*/
 
public abstract class ReloadableCacheItem extends CacheItem
{

/** Default constructor
 */ 
  
public ReloadableCacheItem()
{
  super();
}

/** The constructor, initialises the variables as required

  @param object      the stored object
	@param lastModified the time the object was last modified
*/

public ReloadableCacheItem(Object object, long lastModified)
{
  // The second argument is the lastModified time.
  super(object, lastModified);
}

/**
 * Reloads the cache item
 * @exception CouldNotCreateItemException if the item could not be reloaded
 */
 
public abstract void reload() throws CouldNotCreateItemException;

} // ReloadableCacheItem
