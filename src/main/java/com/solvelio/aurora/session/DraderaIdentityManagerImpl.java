package com.solvelio.aurora.session;

import com.solvelio.aurora.authentication.DraderaCoDivHelper;
import com.solvelio.aurora.navigation.dto.OperatorDetailsDTO;
import com.solvelio.aurora.dradera.DraderaTaskManager;
import com.jalleria.dradera.api.DraderaException;
import com.jalleria.utils.Log4jSupport;

import java.util.HashMap;
import java.util.Hashtable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Loads operator identity, profile and mapped task access from Dradera the first time the principal
 * is resolved.
 */
public class DraderaIdentityManagerImpl extends AbstractIdentityManagerImpl {


    protected static final Logger logger =
        LogManager.getLogger(DraderaIdentityManagerImpl.class.getCanonicalName());
    protected static String className = "DraderaIdentityManagerImpl";

    private static final String OPER_TASK = "TK_AU_GetOperatorIdentity";
    private static final String MAPPEDTASKS_TASK = "TK_AU_MappedTasks";
    private static final String FIRST_NAME = "firstName";
    private static final String LANGUAGE = "lang";
    private static final String PROF_ID = "profileId";
    private static final String PROF_DESC = "profileDesc";
    private static final String DEFAULT_CODIV = "defaultCoDiv";
    private static final String TASKS = "tasks";
    private static final String EQUALS = "=";
    private static final String EMPTY_STR = "";


    private String profileDescription = EMPTY_STR;
    private String currentCodiv = EMPTY_STR;
    private boolean multiCodiv = false;
    /**
     * Lazily built operator details for the current principal
     */
    private OperatorDetailsDTO operatorDetails = null;

    public DraderaIdentityManagerImpl() {

    }

    /**
     * @return manager
     */
    private DraderaTaskManager getTaskManager() {
        return getManager(DraderaTaskManager.class);
    }

    /**
     * @return profileDescription
     */
    private String getProfileDescription() {
        // Forces principal resolution, which fills the field this getter returns.
        loadPrincipal();
        return profileDescription;
    }

    /**
     * @return currentCodiv
     */
    private String getCurrentCodiv() {
        loadPrincipal();
        return currentCodiv;
    }

    /**
     * @return multiCodiv
     */
    private boolean getMultiCodiv() {
        loadPrincipal();
        return multiCodiv;
    }

    /**
     * @param codiv
     */
    public void setCurrentCodiv(String codiv) {
        loadPrincipal();
        // Builds the DTO through getOperatorDetails if it has not been built yet.
        getOperatorDetails().setCurrentCodiv(codiv);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.solvelio.aurora.session.AbstractIdentityManagerImpl#loadPrincipal()
     */
    protected void loadPrincipal() {
        // Runs only while principal is null. If loading fails, the exception is logged and
        // principal is cleared, so the next getter retries.
        if (principal == null) {
            try {

                principal = getSession().getUserPrincipal();

                Log4jSupport.log(
                    logger,
                    "debug",
                    "",
                    className,
                    "",
                    "session",
                    "Principal is " + principal);

                id = new DraderaCoDivHelper(principal.getName()).getOperatorId();

                setFromOperator(principal.getName());
            } catch (Exception e) {
                Log4jSupport.log(
                    logger,
                    "error",
                    "",
                    className,
                    "",
                    "session",
                    "Unable to set user detail: " + e.toString());
                principal = null;
            }
        }
    }

    /**
     * @return operatorDetails
     */
    public OperatorDetailsDTO getOperatorDetails()
    {
    	// Built once, so later changes to the identity fields do not reach the cached DTO.
    	if (operatorDetails == null)
    	{
        	operatorDetails = new OperatorDetailsDTO();
        	operatorDetails.setName(getName());
        	operatorDetails.setLanguageCode(getLangCode());
        	operatorDetails.setProfileDescription(getProfileDescription());
        	operatorDetails.setMultiCodiv(getMultiCodiv());
        	operatorDetails.setCurrentCodiv(getCurrentCodiv());
    	}
    	return operatorDetails;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.solvelio.aurora.session.AbstractIdentityManagerImpl#setFromOperator(java.lang.String)
     */
    protected void setFromOperator(String principalName)
    {
        DraderaCoDivHelper pcdc = new DraderaCoDivHelper(principalName);

        try {
            Hashtable<String,String> params = pcdc.getAsParams(false);
            HashMap results = getTaskManager().execUpdateTask(OPER_TASK, params);

            name = (String) results.get(FIRST_NAME);
            langCode = (String) results.get(LANGUAGE);
            profileId = (String) results.get(PROF_ID);
            profileDescription = (String)results.get(PROF_DESC);
            // An empty codiv in the principal means multi-codiv, and the current codiv then comes
            // from the task's default.
            multiCodiv = EMPTY_STR.equals(pcdc.getCoDiv());
            currentCodiv = multiCodiv ?
            		(String) results.get(DEFAULT_CODIV) : pcdc.getCoDiv();

            mappedTaskAccess = new HashMap<String,String>();

            // Each entry has the form task=access
            HashMap<String,String[]> mappedtasks = getTaskManager().execUpdateTask(MAPPEDTASKS_TASK, params);
            // A null tasks entry throws NullPointerException, which is not a DraderaException and so
            // is not logged here.
            for(String task : mappedtasks.get(TASKS)){
            	String[] tokens = task.split(EQUALS);
                // An entry with no "=" throws ArrayIndexOutOfBoundsException. With several "=",
                // only the text up to the second one is kept. A repeated task keeps its last
                // access value.
                mappedTaskAccess.put(tokens[0], tokens[1]);
            }
        } catch (DraderaException pe) {
            Log4jSupport.log(
                logger,
                "error",
                "",
                className,
                "",
                "session",
                "Failed to get user profile for operator [" + pcdc.getOperatorId() + "]: " + pe.getMessage());

            // Turned into an unchecked exception, so loadPrincipal catches and logs it instead of
            // passing it on.
            throw new RuntimeException(pe);
        }
    }

}
