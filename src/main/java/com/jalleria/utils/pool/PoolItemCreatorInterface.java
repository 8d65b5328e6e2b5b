package com.jalleria.utils.pool;

/**
 * Creates the items of a pool
 */
public interface PoolItemCreatorInterface {

	/**
	 * @return a new item for the pool
	 * @throws PoolException if the item cannot be created
	 */
	public PoolableObject createItem() throws PoolException;
}
