package com.jalleria.utils.pool;

/**
 * A pool item that can be retired, so it is freed rather than reused
 */
public interface DynamicPoolableObjectInterface {

	/**
	 * After retire, isRetired reports true and the item is freed, not reused.
	 */
	public void retire();

	public boolean isRetired();
}
