package com.jalleria.product.lexicon.utils.cache;

/** The base class for all cache items

 */

public abstract class CacheItem
{
  protected long     lastModified; // the time the object was last modified
  protected long     loaded;       // the time the object was loaded
  protected long     lastUsed;     // the most recent time we access this object
  protected long     usedCount;    // how many times this object has been accessed
  protected Object   object;       // the stored object

/** Default constructor
 */
 
public CacheItem()
{
  // The count starts at 1 so that getWeight never divides by zero.
  usedCount = 1;
} // CacheItem
  
/** The constructor, initialises the variables as required

  @param object      the stored object
	@param lastModified the time the object was last modified
*/

public CacheItem(Object object, long lastModified)
{
  usedCount = 1;
	this.object = object;
	this.lastModified = lastModified;
	loaded = System.currentTimeMillis();
	// A new item counts as just used, so it is not the first one to be evicted.
	lastUsed = loaded;
} // CacheItem

/**
The time the item was modified
@return the time

*/

public long getLastModified() { return lastModified; }

/**
The time the item was modified
@param newValue the new value
*/

public void setLastModified(long newValue) { lastModified = newValue; }

/**
The time the item was loaded
@return the time
*/

public long getLoaded() { return loaded; }

/**
The time the item was loaded
@param newValue the new value
*/

public void setLoaded(long newValue) { loaded = newValue; }

/**
The time object last used
@return the time
*/

public long getLastUsed() { return lastUsed; }

/**
The time the object was last used
@param newValue the new value
*/

public void setLastUsed(long newValue) { lastUsed = newValue; }

/**
The object
@return the object
*/

public Object getObject() { return object; }

/**
The object
@param object the object
*/

public void setObject(Object object) { this.object = object; }

/**
How many times this object has been used
@return the nummber of uses
*/

public long getUsedCount() { return usedCount; }

/**
How many times this object has been used
@param newValue the new value
*/

public void setUsedCount(long newValue) { usedCount = newValue; }

/**
The object has been used, update the time and usage count
*/

public void stamp()
{
	incUsedCount();
	setLastUsed(System.currentTimeMillis());
} // stamp

/**
Increment the times it has been used
*/

public void incUsedCount()
{
	usedCount = usedCount + 1;
} // incUsedCount

/**
Weights the cache item
We use the time it was loaded divided by the times it has been used (as the time it was loaded
is set when the object is constructed)
The more used, the lower the weight, the earlier the object was loaded the lower the weight

@return the weight
*/

public long getWeight()
{
  // The weight is the load time divided by the use count. For example, loaded=1000 with
  // usedCount=4 gives 250. If setUsedCount sets 0, this divides by zero.
  return loaded / usedCount;
} // getWeight

/**
Uses the current system time to determine how long the object has been unused
@param currentTime the time now
@return how long the object has been unused (in milliseconds)
*/

public long calcUnusedTime(long currentTime)
{
  // Returns a negative value if currentTime is earlier than lastUsed.
  return (currentTime - lastUsed);
} // calcUnusedTime

/** Is the item valid? Must be able to process this question, else we don't know how to check
  @return if the item is valid
*/

public abstract boolean isValid();

} // CacheItem
