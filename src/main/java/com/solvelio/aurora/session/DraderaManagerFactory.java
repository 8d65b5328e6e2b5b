package com.solvelio.aurora.session;

import com.solvelio.aurora.common.AbstractManager;
import com.solvelio.aurora.common.AbstractManagerImpl;
import com.solvelio.aurora.common.FavouritesManager;
import com.solvelio.aurora.common.ToDoItemsManager;
import com.solvelio.aurora.navigation.P4NavigationManager;
import com.solvelio.aurora.navigation.P4SessionManager;
import com.solvelio.aurora.navigation.DraderaP4NavigationManagerImpl;
import com.solvelio.aurora.navigation.DraderaP4SessionManagerImpl;
import com.solvelio.aurora.dradera.DraderaTaskManager;
import com.solvelio.aurora.dradera.DraderaTaskManagerImpl;
import com.solvelio.aurora.services.DraderaFavouritesManagerImpl;
import com.solvelio.aurora.services.DraderaServiceConsumerManagerImpl;
import com.solvelio.aurora.services.DraderaToDoItemsManagerImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * Lookup of managers for dradera
 * REQUIRED DraderaTaskManager to execute any Dradera tasks
 */
public class DraderaManagerFactory implements ManagerFactory {

	/**
	 * Filled once at class load and returned as the live shared map, so any caller that changes it
	 * changes the factory for everyone. DraderaTaskManager must stay registered because the Dradera
	 * managers look it up to run tasks.
	 */
	private static Map<Class<? extends AbstractManager>, Class<? extends AbstractManagerImpl>> managers =
            new HashMap<Class<? extends AbstractManager>, Class<? extends AbstractManagerImpl>>(10);

	static {
		managers.put(IdentityManager.class, DraderaIdentityManagerImpl.class);
		managers.put(SessionManager.class, DraderaSessionManagerImpl.class);
		managers.put(P4NavigationManager.class, DraderaP4NavigationManagerImpl.class);
		managers.put(P4SessionManager.class, DraderaP4SessionManagerImpl.class);
    	managers.put(ServiceConsumerManager.class, DraderaServiceConsumerManagerImpl.class);
    	managers.put(LayoutManager.class, DraderaLayoutManagerImpl.class);
    	managers.put(FavouritesManager.class, DraderaFavouritesManagerImpl.class);
	    managers.put(ToDoItemsManager.class, DraderaToDoItemsManagerImpl.class);
	    managers.put(DraderaTaskManager.class, DraderaTaskManagerImpl.class);
	}

    public Map<Class<? extends AbstractManager>, Class<? extends AbstractManagerImpl>> getManagerClasses() {
		return managers;
	}

}
