package com.jalleria.product.lexicon.utils.cache;

/** This class is used by classes to create items that can be stored in a cache
 */
 
public interface CacheItemCreationInterface
{

/** Creates an item to be stored in the cache
    @param key the key to identify the item
    @return the item or null if it does not exist
    @exception CouldNotCreateItemException if we were unable to create the item
*/

CacheItem createItem(String key) throws CouldNotCreateItemException;

} // CacheItemCreationInterface
