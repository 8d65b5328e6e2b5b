/*
 * Stores, looks up, removes and clears a user's Aurora web-session records by running named
 * Dradera update tasks. Each method builds task parameters from the principal name through
 * DraderaCoDivHelper and adds session fields where needed. It then reads the returned map's error
 * entry to decide the outcome. The shared task manager is created on first use by getTaskManager.
 * Get and remove return null both when the task reports an error and when it throws.
 */
package com.solvelio.aurora.session;

import com.solvelio.aurora.authentication.DraderaCoDivHelper;
import com.solvelio.aurora.dradera.DraderaTaskManager;
import com.solvelio.aurora.dradera.DraderaTaskManagerImpl;
import com.solvelio.aurora.session.dto.AuroraSession;
import com.jalleria.dradera.api.DraderaException;
import com.jalleria.utils.Log4jSupport;

import java.util.HashMap;
import java.util.Hashtable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Keeps Aurora web-session records through Dradera tasks. Every failure is logged and swallowed, so
 * callers see only a null result or nothing.
 */
public class DraderaAuroraSessionManagerImpl
	implements AuroraSessionManager
{

    protected static final Logger logger =
        LogManager.getLogger(DraderaAuroraSessionManagerImpl.class.getCanonicalName());
    protected static String className = "DraderaAuroraSessionManagerImpl";

    /**
     * Sent as sessionNo by add, get and remove; clearSessions does not send it, so its task gets
     * only the helper's base parameters.
     */
    private static final String AURORA_SESSION_STRING = "*AURORA";

	private static final String ADD_SESS_TASK = "TK_AU_Add_Session";
	private static final String CLR_AU_SESS_TASK = "TK_AU_ClearAuroraSessions";
	private static final String GET_SESS_TASK = "TK_AU_Get_Session";
	private static final String REM_SESS_TASK = "TK_AU_Remove_Session";

	private static final String SESS_NUM = "sessionNo";
	private static final String STATUS = "status";
	private static final String WEB_STATUS="W";

	private static final String SERVER_CONTEXT_URI = "serverContextURI";
	private static final String JSESSION_ID = "jsessionId";

	/**
	 * A null, blank or "0" value under this key counts as success in getSessionByOperatorId and
	 * removeSession.
	 */
	private static final String ERROR = "error";
	private static final String ZERO = "0";

    private DraderaTaskManager taskManager;

	/**
	 * Registers the session with status WEB_STATUS, and reports failure only through the log.
	 */
	public void addSession(String principalName,String jsessionid, String serverContextURI) {
		DraderaCoDivHelper pcdc = new DraderaCoDivHelper(principalName);
		Hashtable<String,String> params = pcdc.getAsParams(false);
		params.put(SESS_NUM, AURORA_SESSION_STRING);
		params.put(STATUS, WEB_STATUS);
		params.put(SERVER_CONTEXT_URI, serverContextURI);
		params.put(JSESSION_ID, jsessionid);
		try {

		    // The returned map is read only for its error entry; any other fields it carries are
		    // ignored here.
		    HashMap<String,String> result = getTaskManager().execUpdateTask(ADD_SESS_TASK, params);
	    	// Any non-blank error text is logged as a failure, and nothing is thrown to the
	    	// caller.
	    	if (result.get(ERROR) != null && result.get(ERROR).trim().length() > 0)
	    	{
                Log4jSupport.log(
                    logger,
                    "error",
                    "",
                    className,
                    "",
                    "session",
                    "Failed to add Aurora Session for operator[" + pcdc.getOperatorId() + "]");
	    	}
		} catch (DraderaException pe) {
            Log4jSupport.log(
                logger,
                "error",
                "",
                className,
                "",
                "session",
                "Failed to add Aurora Session for operator[" + pcdc.getOperatorId() + "] - " + pe.getMessage());
		}
	}

	/**
	 * The task result is discarded, so only a thrown DraderaException is logged; an error returned
	 * in the map goes unnoticed.
	 */
	public void clearSessions(String principalName) {

	    DraderaCoDivHelper pcdc = new DraderaCoDivHelper(principalName);

	    try
	    {
	        getTaskManager().execUpdateTask(CLR_AU_SESS_TASK, pcdc.getAsParams(false));
	    }
	    catch (DraderaException pe)
	    {
	        Log4jSupport.log(
                    logger,
                    "error",
                    "",
                    className,
                    "",
                    "session",
                    "Failed to clear aurora sessions for operator[" + pcdc.getOperatorId() + "] - " + pe.getMessage());
	    }
	}

	/**
	 * Returns null when the task reports a non-blank error other than "0", or when it throws.
	 */
	public AuroraSession getSessionByOperatorId(String principalName) {

		AuroraSession session = null;

		DraderaCoDivHelper pcdc = new DraderaCoDivHelper(principalName);
		Hashtable<String,String> params = pcdc.getAsParams(false);
		params.put(SESS_NUM, AURORA_SESSION_STRING);

		try {

            HashMap<String,String> result = getTaskManager().execUpdateTask(GET_SESS_TASK, params);

            String errStatus = result.get(ERROR);

            // Session exists?? Return dto
            if ( errStatus == null
                    || errStatus.trim().length() == 0
                    || ZERO.equals(result.get(ERROR)))
            {
            	// The operator id comes from the principal name, while the URI and jsessionId come
            	// from the task result, so either may be null if the task omits them.
            	session = new AuroraSession(
			        pcdc.getOperatorId(),
			        result.get(SERVER_CONTEXT_URI),
			        result.get(JSESSION_ID));
            }
        } catch (DraderaException pe) {

            Log4jSupport.log(
                logger,
                "error",
                "",
                className,
                "",
                "session",
                "Failed to get Aurora Session for operator[" + pcdc.getOperatorId() + "] - " + pe.getMessage());
        }

		return session;
	}

	/**
	 * Returns {serverContextURI, jsessionId} from the task result on success, or null otherwise;
	 * callers must check for null before indexing.
	 */
	public String[] removeSession(String principalName, String jsessionId) {

		String serverSession[] = null;
		DraderaCoDivHelper pcdc = new DraderaCoDivHelper(principalName);
		Hashtable<String,String> params = pcdc.getAsParams(false);
		params.put(SESS_NUM, AURORA_SESSION_STRING);
		params.put(JSESSION_ID, jsessionId);

		try {
			HashMap<String,String> result = getTaskManager().execUpdateTask(REM_SESS_TASK, params);

			String errStatus = result.get(ERROR);

			if ( errStatus == null
			        || errStatus.trim().length() == 0
			        || ZERO.equals(result.get(ERROR)))
			{
			    // Element 0 is the server context URI and element 1 the jsessionId, in the order
			    // the task returned them.
			    serverSession = new String[] {
			            result.get(SERVER_CONTEXT_URI),
			            result.get(JSESSION_ID)
			    };
			}
		} catch (DraderaException pe) {
            Log4jSupport.log(
                logger,
                "error",
                "",
                className,
                "",
                "session",
                "Failed to remove Aurora Session for operator[" + pcdc.getOperatorId() + "] - " + pe.getMessage());
		}
		return serverSession;
	}

    
    /**
     * 
     * @return taskManager
     */
    protected DraderaTaskManager getTaskManager() {
        // Lazily created without synchronization, so two threads calling this at once could each
        // build their own instance.
        if(taskManager==null){
            taskManager=new DraderaTaskManagerImpl();
        }
        return taskManager;
    }


}
