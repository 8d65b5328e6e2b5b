package com.solvelio.aurora.authentication;

import com.solvelio.aurora.common.dto.NarrativeItemDTO;
import com.solvelio.aurora.dradera.DraderaTaskManager;
import com.solvelio.aurora.dradera.DraderaTaskManagerImpl;
import com.jalleria.dradera.api.DraderaException;
import com.jalleria.utils.Log4jSupport;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.xml.sax.InputSource;

/**
 * Implements OperatorPassword by running named DRADERA tasks, with the operator's identity
 * supplied as task parameters by DraderaCoDivHelper.
 */
public class DraderaOperatorPassword implements OperatorPassword {

	/** Logger */
	protected static final Logger logger = LogManager.getLogger(DraderaOperatorPassword.class.getCanonicalName());
	protected static String className = "DraderaOperatorPassword";
	
	/** The default DRADERA task to execute when changing a password */
	private static final String CHG_PWD_TASK = "TK_AU_ChangeOperatorPassword"; 
	
	/** The default DRADERA task to execute when retrieving a list of predefined reasons for a password change */
	private static final String CHG_PWD_RSN_TASK = "TK_AU_GetPwdChangeReasons";
	
	/** The default DRADERA task to execute when checking if a user has a pending password change */
	private static final String CHK_OP_PWD_TASK = "TK_AU_CheckOperatorPassword";
	
	/** Param name of the original operator password needed to change password
     */
	private static final String PREVIOUS = "previous";
	
	/** Param name of the operator's new password 
	 */
	private static final String PASSWORD = "password";
	
	/** Param name of the change reason 
	 */
	private static final String REASON = "reason";
	
	/** Errorcode returned by CHG_PWD_TASK 
	 */
	private static final String ERR_CODE = "errorCode";
	
	/** Update flag returned by CHK_OP_PWD_TASK 
	 */
	private static final String UPDATE = "update";
	
	/** Value of UPDATE param for a pending password change
	 */
	private static final String YES = "Y";
	
	/** An empty String 
	 */
	private static final String EMPTY_STR = "";
	

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int changePassword(String principalName, String previous, String password, String changeReason) {
		// Result is 0 unless the task returns a non-blank errorCode, which is then parsed as the
		// result. It is -2 when the task itself throws.
		int returnCode = 0;
		DraderaCoDivHelper pcdc = new DraderaCoDivHelper(principalName);
		Hashtable<String,String> params = pcdc.getAsParams(false);
		params.put(PREVIOUS, previous);
		params.put(PASSWORD, password);
		// Hashtable rejects null values, so a null reason is sent as an empty string. Null
		// previous or password values throw NullPointerException here, before any task runs.
		params.put(REASON, changeReason != null ? changeReason : EMPTY_STR);
		try {
			DraderaTaskManager taskManager = getTaskManager();
			HashMap<String,String> outputParams = taskManager.execUpdateTask(CHG_PWD_TASK, params);
			String errCode = outputParams.get(ERR_CODE);
			if (errCode != null && errCode.trim().length()>0) {
				returnCode = Integer.parseInt(errCode);
			}
		} 
		catch(DraderaException e) {
			Log4jSupport.log(logger, "error",EMPTY_STR, className, EMPTY_STR,"password", "Error encountered when changing operator password: "+e.getMessage());
			returnCode = -2;
		}
		return returnCode;
	}
	
	
	/** {@inheritDoc} */
	@Override
	public List<NarrativeItemDTO> getPasswordChangeReasons() {
		// Stays null when the task returns blank XML or only a declaration, so callers get null
		// rather than an empty list.
		ArrayList<NarrativeItemDTO> reasons = null;
		try {
			DraderaTaskManager taskManager = getTaskManager();
			String reasonsXML = taskManager.execXMLReportTask(CHG_PWD_RSN_TASK, null);
			if (reasonsXML.trim().length() > 0) {
				// Check that we got some actual XML and not just the xml declaration... 
				String xmlContents = reasonsXML.substring(reasonsXML.lastIndexOf("?>") + 2);	
				// Without a declaration, lastIndexOf gives -1 and the check starts at index 1. For
				// "<r/>" it checks "r/>". Only this emptiness test uses xmlContents; the full
				// string is what gets parsed.
				if (xmlContents.trim().length() > 0) {
					// Parse the XML to return narrative items..
					reasons = parseReasonsXML(reasonsXML);
				}
			}
			
			return reasons;
		} 
		catch(DraderaException pe) {
			Log4jSupport.log(logger, "error",EMPTY_STR, className, EMPTY_STR,"password", "Failed to get password change reasons: "+pe.getMessage());
			throw new RuntimeException(pe);
		}
		catch(Exception e) {
			// Parse failures and other unexpected exceptions are also rethrown unchecked, so this
			// method never returns after an error.
			Log4jSupport.log(logger, "error",EMPTY_STR, className, EMPTY_STR,"password", "Failed to parse password change reasons: "+e.getMessage());
			throw new RuntimeException(e);
		}
	}

	
	/** Parses retrieved password change reasons using SAX. 
	 * 
	 * @param xml the password change reasons XML
	 * @return the parsed reasons
	 * @throws Exception if the XML cannot be parsed
	 */
	private ArrayList<NarrativeItemDTO> parseReasonsXML(String xml) throws Exception  {
		ArrayList<NarrativeItemDTO> reasons = new ArrayList<NarrativeItemDTO>();
		
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// no external entities or DTDs are resolved
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		// Features must be set before newSAXParser, because they apply only to parsers created
		// afterwards. A parser that does not support them throws from setFeature.
		SAXParser saxParser = factory.newSAXParser();
		saxParser.parse( new InputSource( new StringReader( xml ) ), new PasswordChangeReasonsHandler(reasons) );

		return reasons;
	}


	/** {@inheritDoc} */
	@Override
	public boolean hasPendingPasswordChange(String principalName) {
		// Task failures are logged and reported as "no pending change" rather than thrown.
		boolean update = false;
		DraderaCoDivHelper pcdc = new DraderaCoDivHelper(principalName);
		try {
			DraderaTaskManager taskManager = getTaskManager();
			HashMap<String,String> outputParams = taskManager.execUpdateTask(CHK_OP_PWD_TASK, pcdc.getAsParams(false));
			String updateParam = outputParams.get(UPDATE);
			// Matching ignores case, so "y" also counts as pending.
			update = (updateParam != null && YES.equalsIgnoreCase(updateParam)); 
		} 
		catch(DraderaException e) {
			Log4jSupport.log(logger, "error",EMPTY_STR, className, EMPTY_STR,"password", "Failed to check for pending password change: "+e.getMessage());
		}
		return update;
	}

	
	/** Gets an instance of {@link DraderaTaskManager}. 
	 *  
	 * @return a {@link DraderaTaskManagerImpl} by default. 
	 */
	public DraderaTaskManager getTaskManager() {
		// A new manager is created on every call. Subclasses can override this to supply another
		// implementation.
		return new DraderaTaskManagerImpl();
	}

	
}
