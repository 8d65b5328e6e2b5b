package com.jalleria.product.lexicon.utils.cache;

/** This class implements a Least Recently Used Cache Which can be reloaded, if required. That is, each time an attempt is made
    to retrieve an item from the cache, it can be checked for validity, and reloaded if neeed.

 */
 
public class ReloadableLRUCache extends LRUCache
{
  protected CacheItemCreationInterface itemCreator;

  public ReloadableLRUCache(int maxSize, CacheItemCreationInterface itemCreator)
  {
    super(maxSize);
    setItemCreator(itemCreator);
  }
  
  /**
   * Set the item creator
   * @param itemCreator the item creator
   */
   
  public void setItemCreator(CacheItemCreationInterface itemCreator)
  {
    this.itemCreator = itemCreator;
  }
  
  /**
   * Gets the item creator
   * @return the item creator
   */
  
  public CacheItemCreationInterface getItemCreator()
  {
    return itemCreator;
  }
  
  /**
  * Retrieves an item from the cache
  * <p>This method is overriden from its parent to allow the item to be checked for validity, if the item
  *    is not valid, the reload() method will be called on the object
  *
  * @param key the item's key
  * @return the item or null if it isn't present
  */

  @Override
  public CacheItem get(Object key)
  {
    // Every item in this cache must be a ReloadableCacheItem, or this cast throws
    // ClassCastException.
    ReloadableCacheItem rci = (ReloadableCacheItem) super.get(key);

    if (rci != null)
    {
      if (!rci.isValid())
      {
        // If the reload fails, the entry is removed and null is returned, so the next get with a
        // String key will try to create it again.
        try { rci.reload(); }
        catch (CouldNotCreateItemException e) { items.remove(key); rci = null; }
      }
    }
    else if (key instanceof String)  // we don't have an item, need to create
    {
      // Is this a valid one we can create?
      
      try
      {
        // A creator may return null, meaning the item does not exist. put would then throw
        // NullPointerException from Hashtable, and that exception is not caught here.
        rci = (ReloadableCacheItem) createItem((String) key);
        // The super prefix is redundant here because put is not overridden; it still runs
        // checkPut, which may evict another item.
        super.put(key, rci);
      }
      catch (CouldNotCreateItemException e) { rci = null; }
    }
    
    return rci;
    
  } // get
  
/**
 * Create an item for the cache using the item creator
 * @param itemKey the key to use when inserting this item (this is used to create the item)
 * @return the cache item
 * @exception CouldNotCreateItemException if the item could not be created for any reason
 */
 
protected CacheItem createItem(String itemKey) throws CouldNotCreateItemException
{
  return itemCreator.createItem(itemKey);
}


} // ReloadableLRUCache
