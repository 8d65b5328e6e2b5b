package com.jalleria.utils.pool;

/**
 * A dynamic timed poolable object is an object that uses time out
 * and may dynamically retire themselves. If retired the object can never 
 * be re-used until a parent pool can decide where to update itself. If so
 * it is removed from the parent pool's internal list and will not be re-used. 
 * 
 */
public abstract class DynamicTimedPoolableObject extends TimedPoolableObject 
implements DynamicPoolableObjectInterface {

	
	/**
	 * the flag indicating if it should be retired
	 */
	private boolean retire = false;
	
	/**
	 * Retire the item
	 */
	public void retire() {
		retire = true;
	}
	
	public boolean isRetired() {
		return retire;
	}
	
	/**
	 * A retired item is not made available again: it leaves its parent pool and frees its
	 * resources, and no inactivity timer is started.
	 */
	public synchronized void reset() {
		if (isRetired()) {
			if (getParentPool() != null) {
				getParentPool().remove(this);
			}
			freeResources();
		} else {
			super.reset();
		}
	}
	
	/**
	 * The item is marked in use before the retire check, so a retired item cannot be handed out
	 * twice; the caller gets a PoolException and get() moves on to the next item.
	 */
	public synchronized void grab() throws PoolException {
		//grab this item, then check whether it has been retired
		super.grab();
		if (isRetired()) {
			if (getParentPool() != null) {
				getParentPool().remove(this);
			}
			freeResources();
			throw new PoolException("Item retired");
		}
	}
	
}
