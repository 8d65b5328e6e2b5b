/*
 * Sends add and delete requests for to-do notes to one backend task, varying only the action
 * parameter. Each public method builds its request in the shared params field. executeTask then
 * merges in co-div entries and runs the task, and a finally block clears and nulls the field, so
 * executeTask depends on params having been filled first. Backend failures are logged and rethrown
 * unchecked, keeping only the message.
 */
package com.solvelio.aurora.services;

import com.solvelio.aurora.authentication.DraderaCoDivHelper;
import com.solvelio.aurora.common.AbstractManagerImpl;
import com.solvelio.aurora.common.ToDoItemsManager;
import com.solvelio.aurora.common.Validator;
import com.solvelio.aurora.dradera.DraderaTaskManager;
import com.solvelio.aurora.session.IdentityManager;
import com.jalleria.dradera.api.DraderaException;
import com.jalleria.utils.Log4jSupport;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * 
 * Implementation of the ToDoItemsManager to interface to the
 * Aurora back end
 * 
 */
@SuppressWarnings("unchecked")
public class DraderaToDoItemsManagerImpl extends AbstractManagerImpl implements ToDoItemsManager, Serializable
{

	private static final long				serialVersionUID	= 7005439630382823398L;
	
	protected static final String			TODOITEMS_TASK		= "TK_AU_Maintain_ToDoItems";
	
	protected static final String			OPERATOR_ID_PARAM	= "operatorId";
	protected static final String			ACTION_PARAM		= "action";
	protected static final String			NOTE_TEXT_PARAM		= "noteText";
	protected static final String			OBSOLETE_DATE_PARAM	= "obsoleteDate";
	protected static final String			NOTE_HEADING_PARAM	= "noteHeading";
	protected static final String			NOTE_REF_PARAM		= "noteRef";

	protected static final String			ACTION_ADD			= "add";
	protected static final String			ACTION_DEL			= "del";
	
	protected static final String			CODIV_PARAM			= "coDiv";		
	protected static final String			MULTI_CODIV			= "multiCoDivEnabled";

	protected static final String			YES					= "Y";
	protected static final String			NO					= "N";

	/**
	 * A single static day/month/year formatter. addToDoItem formats with a clone because
	 * SimpleDateFormat holds mutable state and is not safe to share between threads.
	 */
	@SuppressWarnings("deprecation")
	private static final SimpleDateFormat	sdf					= new SimpleDateFormat("dd/MM/yyyy");
	
	protected static final Logger			logger				= LogManager.getLogger(DraderaToDoItemsManagerImpl.class.getCanonicalName());			
	protected static String					className			= "DraderaToDoItemsManagerImpl";

	/**
	 * The request being built for the current call; it is null between calls.
	 */
	private Hashtable<String, String>		params;

	public DraderaToDoItemsManagerImpl()
	{}

	/** {@inheritDoc} */

	public int addToDoItem(String noteText, Date obsoleteDate, String heading)
	{
		int returnVal = 0;
		try
		{
			String obsDateString = (obsoleteDate==null) ? "" : ((SimpleDateFormat) sdf.clone()).format(obsoleteDate);
			// Hashtable rejects null values, so a null note text or heading throws
			// NullPointerException here, before validation and outside the DraderaException
			// handler. A null date is sent as an empty string instead.
			params = new Hashtable<String, String>();
			params.put(ACTION_PARAM, ACTION_ADD);
			params.put(NOTE_TEXT_PARAM, noteText);
			params.put(OBSOLETE_DATE_PARAM, obsDateString);
			params.put(NOTE_HEADING_PARAM, heading);

			// When the validator rejects the text, nothing is sent and -1 is returned; otherwise 0
			// is returned after the task runs.
			if (new Validator().isValid(noteText))
			{
				executeTask();
			}
			else
			{	
				String errorMessage = "Invalid input TODO text provided:";
				Log4jSupport.log(logger, "error", "", className, "", "services",
						"Invalid input TODO text provided: "+noteText);				
				returnVal = -1;}
		}
		catch (DraderaException pe)
		{
			Log4jSupport.log(logger, "error", "", className, "", "services",
					pe.toString());	
			throw new RuntimeException(pe.getMessage());
		}
		finally
		{
			if (params != null)
			{
				params.clear();
				params =null;
			}
		}
		return returnVal;
	}

	/** {@inheritDoc} */
	public int addToDoItem(String noteText)
	{
		// The heading is the first 20 characters, or the whole note when shorter: a 35-character
		// note gives a 20-character heading, and an 8-character note is used whole.
		String heading = noteText.substring(0, Math.min(noteText.length(), 20));
		return addToDoItem(noteText, null, heading);
	}

	/** {@inheritDoc} */
	public void deleteToDoItem(String noteRef)
	{
		try
		{
			// Only the note reference and the action are sent; a null reference makes put throw
			// NullPointerException.
			params = new Hashtable<String, String>();
			params.put(NOTE_REF_PARAM, noteRef);
			params.put(ACTION_PARAM, ACTION_DEL);
			executeTask();
		}
		catch (DraderaException pe)
		{
			Log4jSupport.log(logger, "error", "", className, "", "services",
					pe.toString());
			
			throw new RuntimeException(pe.getMessage());
		}
		finally
		{
			if (params != null)
			{
				params.clear();
				params =null;
			}
		}
	}

	/**
	 * Executes the Maintain To Do Items task.
	 * 
	 * @throws DraderaException
	 */
	private void executeTask() throws DraderaException
	{
		DraderaTaskManager tm = getManager(DraderaTaskManager.class);
		// The co-div entries are merged in after the caller's own entries, so any key they share
		// replaces the caller's value.
		params.putAll(DraderaCoDivHelper.GetParams(getManager(IdentityManager.class)));
		tm.execTask(TODOITEMS_TASK, params);
	}
}
