package com.solvelio.aurora.services;

import com.solvelio.aurora.authentication.DraderaCoDivHelper;
import com.solvelio.aurora.common.AbstractManagerImpl;
import com.solvelio.aurora.common.FavouritesManager;
import com.solvelio.aurora.dradera.DraderaTaskManager;
import com.solvelio.aurora.session.IdentityManager;
import com.jalleria.dradera.api.DraderaException;
import com.jalleria.utils.Log4jSupport;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Hashtable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Implementation of the FavouritesManager that interfaces to the Aurora backend.
 *
 */
public class DraderaFavouritesManagerImpl extends AbstractManagerImpl implements FavouritesManager, Serializable
{
	private static final long				serialVersionUID				= 7750426611263859748L;
	protected static final Logger			logger							= LogManager.getLogger(DraderaFavouritesManagerImpl.class.getCanonicalName());
	protected static String					className						= "DraderaFavouritesManagerImpl";
	
	private static final String				ADD_FAVOURITE_TASK				= "TK_AU_AddFavourite";
	private static final String				DELETE_FAVOURITE_TASK			= "TK_AU_DeleteFavourite";
	
	private static final String				STATUS							= "status";
	private static final String				EMPTY_STR						= "";
	
	private static final String				LABEL							= "label";
	private static final String				TASK_ID							= "taskId";
	private static final String				TYPE							= "type";
	private static final String				LAUNCH_TYPE						= "launchType";
	private static final String				POSITION						= "position";
	
	/**
	 * Invokes the specified backend task to modify favourites
	 * 
	 * @param taskName Backend task name to invoke
	 * @param params Parameters required to modify the favourites
	 * @param codiv Company/division to use, or null to keep the default
	 * @return Numeric status indicator
	 */
	private int execTask(String taskName, Hashtable<String, String> params, String codiv) throws DraderaException
	{
		// Stays -1 when the backend result has no status entry, so a missing status reads as
		// failure.
		int retVal = -1;
		
		IdentityManager im = getManager(IdentityManager.class);
		DraderaTaskManager ptm = getManager(DraderaTaskManager.class);
		
		// Adds the company/division parameters from the identity manager before any override, so
		// an explicit codiv passed in replaces whatever the helper set under "coDiv".
		params.putAll(DraderaCoDivHelper.GetParams(im));
		
		if (null != codiv)
		{
			// Only a non-null codiv overrides; null keeps the value the helper supplied.
			params.put("coDiv", codiv);
		}
	
		HashMap<String, String > results = ptm.execUpdateTask(taskName, params);
		String status = results.get(STATUS);
		
		if(null != status)
		{
			// An empty status counts as success (0). A non-numeric status makes parseInt throw
			// NumberFormatException, which is not a DraderaException and so passes through the
			// callers' catch blocks.
			retVal = EMPTY_STR.equals(status) ? 0 : Integer.parseInt(status);
		}
		
		return retVal;
	}
	
	/**
	 * Adds a favourite to the user's list.
	 * 
	 * @param label Favourite label
	 * @param task Favourite taskname
	 * @param type Favourite type
	 * @return Number indicating success.  0=success, -1=failure
	 */
	public int addFavourite(String label, String task, String type, String launchType, String codiv)
	{
		// Four entries are put here; execTask then adds the codiv helper's parameters to the same
		// table.
		Hashtable<String, String > params = new Hashtable<String, String >(7);
		int retVal;
				
		params.put(LABEL, label);
		params.put(TASK_ID, task);
		params.put(TYPE, type);
		params.put(LAUNCH_TYPE, launchType);
		
		try
		{
			// The caller's codiv may be null, which keeps the helper's default company/division.
			retVal = execTask(ADD_FAVOURITE_TASK, params, codiv);
		}
		catch (DraderaException pe)
		{
			Log4jSupport.log(logger, "error", "", className, "", "services", "Failed to add favourite "
																			+"with label ["
																			+label +"]"
																			+", taskId ["
																			+task +"]"
																			+", type ["
																			+type +"]"
																			+", launchType ["
																			+launchType +"]"+
																			 ": " 
																			+pe.toString());
			// Backend failures are logged and reported as -1 rather than thrown.
			retVal=-1;
		}
		return retVal;
	}

	/**
	 * Deletes a favourite from the user's favourite list.
	 *
	 * @param position Position of the favourite to be deleted
	 * @return Number indicating success.  0=success, -1=failure
	 */
	public int deleteFavourite(int position, String codiv)
	{
		// -1 is sent to the backend as an empty position instead of the number; every other value,
		// including other negatives, is sent as its decimal text.
		String pos= position==-1 ? EMPTY_STR : Integer.toString(position);
		Hashtable<String, String > params = new Hashtable<String, String >(6);
		int retVal;

		// Task id and type are sent empty, so the delete is keyed by position alone.
		params.put(TASK_ID, EMPTY_STR);
		params.put(TYPE, EMPTY_STR);
		params.put(POSITION, pos);

		try
		{
			retVal = execTask(DELETE_FAVOURITE_TASK, params, codiv);
		}
		catch (DraderaException pe)
		{
			Log4jSupport.log(logger, "error", "", className, "", "services", "Failed to delete favourite at position ["
																			+ pos
																			+ "]"
																			+": " 
																			+pe.toString());
			// As with add, a backend exception becomes -1 instead of propagating.
			retVal=-1;
		}
		return retVal;
	}

	/* (non-Javadoc)
	 * @see com.solvelio.aurora.common.FavouritesManager#addFavourite(java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public int addFavourite( String label, String task, String type )
	{
		// Uses launch type "1" and the default company/division.
		return addFavourite( label, task, type, "1", null);
	}

	/* (non-Javadoc)
	 * @see com.solvelio.aurora.common.FavouritesManager#replaceFavourite(java.lang.String, java.lang.String, java.lang.String, int)
	 */
	@Override
	public int replaceFavourite( String label, String task, String type, int position )
	{
		// TODO Not implemented; always reports success
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.solvelio.aurora.common.FavouritesManager#deleteFavourite(int)
	 */
	@Override
	public int deleteFavourite( int position )
	{
		// A null codiv keeps the default company/division from the identity manager.
		return deleteFavourite(position, null);
	}

	/* (non-Javadoc)
	 * @see com.solvelio.aurora.common.FavouritesManager#deleteFavourite(java.lang.String)
	 */
	@Override
	public int deleteFavourite( String task )
	{
		// TODO Not implemented; always reports success
		return 0;
	}
}
