package com.solvelio.aurora.session;

import com.solvelio.aurora.common.AbstractManager;
import com.solvelio.aurora.common.AbstractManagerImpl;

import java.util.Map;

/**
 * Supplies the interface-to-implementation mapping used to create managers.
 */
public interface ManagerFactory {

	/** Returns the map of interfaces to implementations
	 * @return the Map
	 */
	public Map<Class<? extends AbstractManager>, Class<? extends AbstractManagerImpl>> getManagerClasses();
	
}
