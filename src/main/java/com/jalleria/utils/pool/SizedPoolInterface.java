package com.jalleria.utils.pool;

/**
 * A pool with a maximum number of items
 */
public interface SizedPoolInterface extends PoolInterface {

	public int getMaxPoolSize();

	/**
	 * Unlike setItemCreator, declares no PoolException, so an unsuitable size cannot be refused
	 * through this signature.
	 */
	public void setMaxPoolSize(int maxPoolSize);
}
