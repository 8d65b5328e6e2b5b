package com.jalleria.utils.pool;

/**
 * a pool that can contain up to a maximum pool size number of items
 * 
 */
public class SizedPool extends BasicPool implements SizedPoolInterface {

	/**
	 * the default max pool size
	 */
	static final int DEFAULT_MAX_POOL_SIZE = 5;
	
	/**
	 * the max size of the pool
	 */
	protected int maxPoolSize = DEFAULT_MAX_POOL_SIZE;
	
	/**
	 * Constructor
	 * @param itemCreator the item creator for this pool
	 * @param maxPoolSize the pool size
	 */
	public SizedPool(PoolItemCreatorInterface itemCreator, int maxPoolSize) {
		super(itemCreator);
		setMaxPoolSize(maxPoolSize);
	}

	/**
	 * Constructor
	 * @param itemCreator the item creator for this pool
	 */
	public SizedPool(PoolItemCreatorInterface itemCreator) {
		this(itemCreator, DEFAULT_MAX_POOL_SIZE);
	}

	public int getMaxPoolSize() {
		return maxPoolSize;
	}

	/**
	 * A negative value turns off the size limit in createItem.
	 */
	public void setMaxPoolSize(int maxPoolSize) {
		this.maxPoolSize = maxPoolSize;
	}

	/**
	 * For example, a max of 5 with 5 items throws; a max of -1 never throws.
	 */
	protected synchronized PoolableObject createItem() throws PoolException {
		//check to push limit
		if (getPoolSize() >= maxPoolSize && maxPoolSize >= 0) {
			throw new PoolSizeException("Pool size limit "+maxPoolSize+" reached");
		}
		//call base
		return super.createItem();
	}
	
	
}
