package com.jalleria.utils.pool;

/**
 * a poolable object is an object that can be stored in a pool.
 * All poolable objects have a grab and reset method containing the basics of 
 * what grab and reset should do. A subclass should override grab and reset to 
 * implement more sophisticated grab and reset methods. When a poolable object
 * is created, it should create new memory and resources.    
 * 
 */
public abstract class PoolableObject {
	
	/**
	 * a flag indicating its currently in use
	 */
	boolean inUse = false;
	
	/**
	 * a reference to the parent pool of this object
	 */
	protected PoolInterface parentPool = null;
	
	/**
	 * Grab this item
	 * @throws PoolException
	 */
	public synchronized void grab() throws PoolException {
		// Synchronized, so only one thread can switch the flag from false to true; a second caller
		// gets a PoolException.
		if (!inUse) {
			//mark not available
			inUse = true;
		} else {
			throw new PoolException("Item already grabbed");
		}
	}
	
	/**
	 * Reset this item so it can be reused and mark it as available
	 */
	public void reset() {
		// This is not synchronized and is not checked, so resetting an item that was never grabbed
		// is allowed.
		inUse = false;
	}
	
	/**
	 * @return whether this item is currently in use
	 */
	public boolean inUse() {
		return inUse;
	}
	
	/**
	 * @return the parent pool of this object
	 */
	public PoolInterface getParentPool() {
		return parentPool;
	}
	
	/**
	 * set the parent pool of this poolable object to the specified newParent
	 * @param newParent
	 */
	public void setParentPool(PoolInterface newParent) {
		parentPool = newParent;
	}
	
	/**
	 * Free the resources of the object
	 */
	public abstract void freeResources();
}
