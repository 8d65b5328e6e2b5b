package com.jalleria.utils.pool;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;

/**
 * A basic pool implementation. When all items are in use, get() creates
 * a new item through its creator and adds it to the pool.
 * 
 */
public class BasicPool implements PoolInterface {

	/**
	 * the pool as an array
	 */
	protected ArrayList pool;  
	
	/**
	 * item creator related to this pool
	 */
	protected PoolItemCreatorInterface itemCreator;
	
	/**
	 * Constructor
	 * @param itemCreator
	 */
	public BasicPool(PoolItemCreatorInterface itemCreator) {
		this.itemCreator = itemCreator;
		pool = new ArrayList();
	}

	/**
	 * The scan is not synchronized, so a concurrent add or remove can break the iterator; the scan
	 * then restarts from the first item. A free item that another thread grabs first is skipped.
	 * Only when no item can be grabbed is a new one created, grabbed and added.
	 */
	public PoolableObject get() throws PoolException {
		//check for first item not in use
		Iterator iterator = pool.iterator();
		while(iterator.hasNext()) {			
			PoolableObject po = null;
			try {
				po = (PoolableObject)iterator.next();
			} catch (ConcurrentModificationException cme) {
				//if there is concurrent modification, just reset the iterator and continue
				iterator = pool.iterator();
				continue;	
			}
			// inUse() is read without the item lock, so grab() below is the real test and can
			// still fail.
			if (!po.inUse()) {
				//we have an item not in use
				try {
					//try to grab it
					po.grab();
					//we have got it
					return po;
				} catch (PoolException e) {
					//we failed to grab it
					//do nothing
				}
			}
		}
		//all items are in use, create an item
		PoolableObject item = createItem();
		//recover item and grab it
		item.grab();
		//we have to reset parent pool to record the buffer is from the pool
		item.setParentPool(this);
		//add it to the pool
		addPoolableItem(item);
		//return it
		return item;
	}

	/**
	 * Used by retired and timed-out items to drop themselves, so get() no longer finds them.
	 */
	public synchronized void remove(PoolableObject item) {
		pool.remove(item);
	}
	
	/**
	 * Add a poolable object item to the pool thus increasing the pool size
	 * @param item
	 */
	protected synchronized void addPoolableItem(PoolableObject item) {
		//add the item to the pool
		pool.add(item);
	}

	/**
	 * Create a poolable item using item creator
	 * @return a poolable object item for the pool
	 * @throws PoolException
	 */
	protected PoolableObject createItem() throws PoolException {
		// With no creator set, get() on an empty or fully used pool fails with a PoolException.
		if (itemCreator != null) {
			return itemCreator.createItem();
		}
		throw new PoolException("Item creator not set");
	}

	public int getPoolSize() {
		return pool.size();
	}

	public PoolItemCreatorInterface getItemCreator() {
		return itemCreator;
	}

	public void setItemCreator(PoolItemCreatorInterface itemCreator) throws PoolException {
		this.itemCreator = itemCreator;
	}


}
