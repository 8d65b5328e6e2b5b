/*
 * Callbacks for the two lock states: lock placed and out of lock.
 */
package com.jalleria.dradera.openclient.hints;

public interface ILockStatusTypeVisitor {
	
	void lockPlaced();
	
	void outOfLock();

}
