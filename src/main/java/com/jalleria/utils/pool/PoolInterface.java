package com.jalleria.utils.pool;

/**
 * A pool that hands out reusable items
 */
public interface PoolInterface {

	/**
	 * @return a free item, created if none is free
	 * @throws PoolException if no item can be had
	 */
	public PoolableObject get() throws PoolException;

	/**
	 * Remove an item from the pool
	 * @param item the item to remove
	 */
	public void remove(PoolableObject item);

	public int getPoolSize();

	public PoolItemCreatorInterface getItemCreator();

	/**
	 * Can throw PoolException, so a change of creator may be refused; callers must handle that.
	 */
	public void setItemCreator(PoolItemCreatorInterface itemCreator) throws PoolException;
}
