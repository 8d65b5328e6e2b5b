package com.jalleria.utils.pool;

import java.util.Timer;

/**
 * A timed sized pool that shrinks by retiring items; every item it holds must be a
 * DynamicTimedPoolableObject or the retire casts fail.
 */
public class DynamicTimedSizedPool extends TimedSizedPool {

	/**
	 * Constructor
	 * @param itemCreator
	 * @param maxPoolSize
	 */
	public DynamicTimedSizedPool(PoolItemCreatorInterface itemCreator,
			int maxPoolSize) {
		this(itemCreator, maxPoolSize, new Timer(), 600, 0);
	}

	/**
	 * Constructor
	 * @param itemCreator
	 * @param maxPoolSize
	 * @param idleTime the idle time before reset is called in seconds
	 * @param initPoolSize the size to create at pool start
	 */
	public DynamicTimedSizedPool(PoolItemCreatorInterface itemCreator,
			int maxPoolSize, int idleTime, int initPoolSize) {
		this(itemCreator, maxPoolSize, new Timer(), idleTime, initPoolSize);
	}

	/**
	 * Constructor
	 * @param itemCreator
	 * @param maxPoolSize
	 * @param idleTime the idle time before reset is called in seconds
	 */
	public DynamicTimedSizedPool(PoolItemCreatorInterface itemCreator,
			int maxPoolSize, int idleTime) {
		this(itemCreator, maxPoolSize, new Timer(), idleTime, 0);
	}

	/**
	 * Constructor
	 * @param itemCreator
	 */
	public DynamicTimedSizedPool(PoolItemCreatorInterface itemCreator) {
		this(itemCreator, new Timer(), 600);
	}

	/**
	 * Constructor
	 * @param itemCreator
	 * @param idleTimer
	 * @param idleTime
	 */
	public DynamicTimedSizedPool(PoolItemCreatorInterface itemCreator, Timer idleTimer, int idleTime) {
		super(itemCreator, idleTimer, idleTime);
	}
	
	/**
	 * Constructor
	 * @param itemCreator
	 * @param maxSize
	 * @param idleTimer
	 * @param idleTime
	 * @param initPoolSize
	 */
	public DynamicTimedSizedPool(PoolItemCreatorInterface itemCreator, int maxSize,
			Timer idleTimer, int idleTime, int initPoolSize) {
		super(itemCreator, maxSize, idleTimer, idleTime, initPoolSize);
	}
	
	/**
	 * Constructor
	 * @param itemCreator
	 * @param maxSize
	 * @param idleTimer
	 * @param idleTime
	 */
	public DynamicTimedSizedPool(PoolItemCreatorInterface itemCreator, int maxSize,
			Timer idleTimer, int idleTime) {
		this(itemCreator, maxSize, idleTimer, idleTime,0);
	}

	/**
	 * Lowering the size retires the surplus items; they leave the pool on their next grab or
	 * reset, so getPoolSize() can stay above the new limit until then.
	 */
	public void setMaxPoolSize(int newPoolSize) {
		maxPoolSize = newPoolSize;
		//retire to new pool size
		retireToMaxPoolSize();
	}

	/**
	 * Old items are only marked retired and are still counted until they leave the pool, so with a
	 * low max size the loop may throw PoolSizeException partway.
	 */
	public void setItemCreator(PoolItemCreatorInterface itemCreator)
	throws PoolException {
		this.itemCreator = itemCreator;
		//retire all current pool objects
		retireAllPoolItems();
		//create a new pool of objects
		for (int i=0; i<this.initialPoolSize; i++) {
			PoolableObject item = createItem();
			//we have to reset parent pool to record the buffer is from the pool
			item.setParentPool(this);
			//add it to the pool
			addPoolableItem(item);
		}
	}

	/**
	 * Set the initial number of items to create for this pool (see getInitialPoolSize)
	 * Note that this method will also grow the number of items in the pool and put them
	 * in the reset state.
	 * @param initialNumber the number of items to recreate in a pool
	 * @throws PoolException 
	 */
	public void setInitialItemCount(int initialNumber) throws PoolException {
		// The pool only grows here; if it already holds initialNumber or more items, nothing is
		// retired.
		setInitialPoolSize(initialNumber);
		if (getPoolSize() < initialNumber) {
			increasePoolItemCount(initialNumber - getPoolSize());
		}
	}
	
	/**
	 * Trim the pool down by retiring items from the current size until it is
	 * within the maxPool size
	 */
	private synchronized void retireToMaxPoolSize() {
		// Items are retired from the front of the list. For example, 8 items and a max of 5
		// retires items 0 to 2.
		if (getPoolSize() > maxPoolSize) {
			int numToRetire = getPoolSize() - maxPoolSize;
			for (int i = 0;i<numToRetire; i++) {
				((DynamicTimedPoolableObject)pool.get(i)).retire();
			}
		}
	}
	
	/**
	 * Retire all the pool items in this pool
	 */
	private synchronized void retireAllPoolItems() {
			// Every item is retired, in use or not; an item in use is removed when it is reset.
			for (int i = 0;i<getPoolSize(); i++) {
				((DynamicTimedPoolableObject)pool.get(i)).retire();
			}
	}
}
