package com.solvelio.aurora.navigation;

import com.solvelio.aurora.authentication.DraderaCoDivHelper;
import com.solvelio.aurora.common.dto.LiteClientConnectDTO;
import com.solvelio.aurora.common.dto.OpenClientConnectDTO;
import com.solvelio.aurora.common.dto.DRADERAClientConnectDTO;
import com.solvelio.aurora.navigation.dto.P4SessionInfo;
import com.solvelio.aurora.dradera.DraderaTaskManager;
import com.solvelio.aurora.dradera.DraderaTaskManagerImpl;
import com.solvelio.aurora.session.AuroraProperties;
import com.solvelio.aurora.session.SessionManager;
import com.jalleria.dradera.api.DraderaException;
import com.jalleria.utils.Log4jSupport;

import java.io.Serializable;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * A DRADERA-based Manager that provides access to DRADERA4 sessions
 * 
 * @see AbstractP4SessionManagerImpl
 */
public class DraderaP4SessionManagerImpl extends AbstractP4SessionManagerImpl implements Serializable {
	private static final long serialVersionUID = -781140125665885474L;
	protected static final Logger logger = LogManager.getLogger(DraderaP4SessionManagerImpl.class.getCanonicalName());
	protected static String className = "ProivP4SessionManagerImpl";

	private static final String HELP_APP_URL = "help.application.url";
	private static final String OC_SERVICES = "dradera.clientConnector.openClient.services";
	private static final String OC_SERVICE_NAME = "dradera.clientConnector.aurora.openClient.serviceName";
	private static final String OC_SESS_XFERIN = "screensize=%1$s,%2$s %3$s";
	private static final String NAME = "name";
	private static final String DOT = ".";
	private static final String RENDITION = "rendition";
	private static final String RESOURCE_PATHS = "resourcePaths";
	private static final String WIDTH_FACTOR = "widthFactor";
	private static final String HEIGHT_FACTOR = "heightFactor";
	private static final String GET_RES_SESS_TASK = "TK_AU_GetResumableSessions";
	private static final String CLEAR_RES_SESS_TASK = "TK_AU_ClearResumableSessions";
	private static final String SESS_LOGON_TASK = "TK_AU_Session_Logon";
	private static final String ITEM_ID = "itemId";
	private static final String DESCRIPTION = "description";
	private static final String ROUTE_SEQ = "routeSeq";
	private static final String OBJECT_KEY = "objectKey";
	private static final String OBJECT_REF = "objectRef";
	private static final String LOCALE = "locale";
	private static final String SCREEN_HEIGHT = "screenHeight";
	private static final String SCREEN_WIDTH = "screenWidth";
	private static final String SESSION_UID = "sessionUid";
	private static final String TP_OUTPUT_DEVICE = "outputDevice";
	private static final String CODIV = "codiv";
	private static final String LAUNCH_TYPE = "launchType";

	private static final String TASK_ID = "TaskId";
	private static final String TASK_SEQ = "TaskSeq";
	private static final String SESS_NUMBER = "SessionNumber";
	private static final String TASK_DESC = "TaskDescription";
	private static final String OUTPUT_DEVICE = "OutputDevice";
	private static final String TASK_CODIV = "TaskCoDiv";
	private static final String RS_LAUNCH_TYPE = "LaunchType";
	private static final String SESSION = "Session";
	private static final String ROUTE = "route";
	private static final String SESS_NUM = "sessionNumber";
	private static final String DEVICE_CODE = "deviceCode";
	private static final String ROUTE_DESC = "routeDesc";
	private static final String ERROR_STATUS = "errorStatus";

	private static final String ZERO = "0";
	private static final String EMPTY_STR = "";
	private static final String RECONNECT_FAIL_MSG = "Failed to reconnect DRADERA session";

	/**
	 * Obtains a list of resumable sessions relative to an operator
	 * 
	 * This is performed by running the "TK_AU_GetResumableSessions" task and
	 * processing its XML result
	 * 
	 * @param principalName
	 * 
	 * @see com.solvelio.aurora.navigation.DraderaP4SessionManagerImpl#reconnectP4Sessions(java.lang.String,
	 *      java.lang.String )
	 */
	@Override
	public List<P4SessionInfo> reconnectP4Sessions(String principalName, String profileId) {
		DraderaCoDivHelper pcdc = new DraderaCoDivHelper(principalName);
		try {
			// The list query is sent getAsParams(false), while the per-session logon map is built
			// with getAsParams(true).
			String sessionsXML = getTaskManager().execXMLReportTask(GET_RES_SESS_TASK, pcdc.getAsParams(false));
			return parseAndHandleSessions(sessionsXML, pcdc.getAsParams(true));
		} catch (Exception e) {
			// Any failure, including XML parse errors and reconnect failures, is logged with the
			// operator id and thrown again unchecked.
			Log4jSupport.log(logger, "error", "", className, "", "navigation", "Failed to get list of resumable sessions for " + pcdc.getOperatorId() + ": " + e.getMessage());
			throw new RuntimeException(e);
		}
	}

	/**
	 * Removes resumable session data for a operator
	 * 
	 * This is performed by running the "TK_AU_ClearResumableSessions" task.
	 * 
	 * @param principalName
	 * 
	 * @see com.solvelio.aurora.navigation.DraderaP4SessionManagerImpl#clearSessions(java.lang.String)
	 */
	@Override
	public void clearSessions(String principalName) {
		DraderaCoDivHelper pcdc = new DraderaCoDivHelper(principalName);
		try {
			getTaskManager().execUpdateTask(CLEAR_RES_SESS_TASK, pcdc.getAsParams(false));
		} catch (Exception e) {
			// A failure is logged with the operator id and thrown again unchecked.
			Log4jSupport.log(logger, "error", "", className, "", "navigation", "Failed to clear sessions for " + pcdc.getOperatorId() + ": " + e.getMessage());
			throw new RuntimeException(e);
		}
	}

	@Override
	public String getP4SessionContentType() {
		return "RLSESSION";
	}

	/**
	 * Dradera implementation of the abstract buildConnectionFromSessionInfo. Force
	 * instantiation of an implementation of the DRADERAClientConnectDTO based on
	 * what the user setup. If the SessionInfo returns no value for the desired
	 * DRADERA client launch type, default it to Open Client.
	 * 
	 * Default values for the ClientConnectDTO are derived from the configured
	 * Open Client service properties.
	 * 
	 * @param si
	 *          the SessionInfo that will contain data about a previously started
	 *          session. If LC, XFERIN will be set with the session number. If OC,
	 *          XFERIN will be calculated and set.
	 */
	@Override
	public DRADERAClientConnectDTO buildConnectionFromSessionInfo(P4SessionInfo si) {
		DRADERAClientConnectDTO pcc;
		// A null launch type is treated as empty, so it falls to the default Open Client branch
		// like any value other than "1" or "2".
		switch (Optional.ofNullable(si.getLaunchType()).orElse(EMPTY_STR)) {
			case "1" :
				pcc = new OpenClientConnectDTO();
				break;
			case "2" :
				pcc = new LiteClientConnectDTO();
				break;
			default:
				pcc = new OpenClientConnectDTO(); // default
		}
		// retrieve and set information from dradera-client-connector properties
		pcc.setSessionName(AuroraProperties.getProperty(OC_SERVICE_NAME, pcc.getSessionName()));
		// If no configured service has this name, the index returned is one past the last entry.
		// No keys exist there, so every lookup below falls back to the DTO defaults.
		int ocNum = getOCSessionNumber(AuroraProperties.getAppConfig(), pcc.getSessionName());
		String ocKey = OC_SERVICES + "[" + ocNum + "]" + DOT;
		pcc.setImagePaths(AuroraProperties.getProperty(ocKey + RENDITION + DOT + RESOURCE_PATHS, pcc.getImagePaths()));

		if (pcc instanceof LiteClientConnectDTO) {
			// Lite Client gets only the session number as XFERIN, with no screen size.
			pcc.setXferIn(si.getSessionNo()); // session number
			((LiteClientConnectDTO) pcc).setLiteClient("LC"); // configuration parm - hard coded
		} else { // assumes OpenClientConnectDTO
			OpenClientConnectDTO occ = (OpenClientConnectDTO) pcc;
			// The factors come from the matching Open Client service entry, and the DTO's own
			// values are the defaults. A property that is not a whole number makes parseInt throw.
			occ.setWidthFactor(Integer.parseInt(AuroraProperties.getProperty(ocKey + RENDITION + DOT + WIDTH_FACTOR, (occ.getWidthFactor() + ""))));
			occ.setHeightFactor(Integer.parseInt(AuroraProperties.getProperty(ocKey + RENDITION + DOT + HEIGHT_FACTOR, (occ.getHeightFactor() + ""))));
			// Columns and rows are the screen size divided by the configured factor, e.g. width
			// 1024 with widthFactor 8 gives 128 columns. A screen size of zero or less sends 0.
			int cols = (si.getScreenWidth() > 0) ? Math.round(si.getScreenWidth() / occ.getWidthFactor()) : 0;
			int rows = (si.getScreenHeight() > 0) ? Math.round(si.getScreenHeight() / occ.getHeightFactor()) : 0;
			// With the values above, 40 rows and session number 17, XFERIN becomes
			// "screensize=128,40 17".
			occ.setXferIn(String.format(OC_SESS_XFERIN, cols, rows, si.getSessionNo()));
		}
		return pcc;
	}

	public P4SessionInfo connectSession(Map<String, String> params) {
		P4NavigationManager navigationManager = this.getManager(P4NavigationManager.class);
		return navigationManager.enterTask(params.get(ITEM_ID), params.get(DESCRIPTION), params.get(ROUTE_SEQ), params.get(OBJECT_KEY), params.get(OBJECT_REF),
				params.get(TP_OUTPUT_DEVICE), params.get(LOCALE), params.get(SCREEN_HEIGHT), params.get(SCREEN_WIDTH), params.get(CODIV), params.get(LAUNCH_TYPE));
	}

	@Override
	public P4SessionInfo connectSession(String containerId, String tabId, String id, Map<String, String> params) {
		P4SessionInfo sessionInfo = null;

		// When all three identifiers are null the session is launched without being recorded in
		// session storage, so it cannot be found again later.
		if ((containerId == null) && (tabId == null) && (id == null)) {
			// just launch it, no session storage
			sessionInfo = connectSession(params);
		} else {
			// get or create session info
			SessionManager sessionManager = this.getManager(SessionManager.class);
			// The stored uid links this container, tab and id to a cached session in
			// activeSessions.
			String sessionUid = sessionManager.getContentParameter(containerId, SESSION_UID, tabId, id);
			if (hasSession(sessionUid)) {
				// get session info cache
				sessionInfo = activeSessions.get(sessionUid);
			} else {
				// create session info, only if we have route information
				if (params.containsKey(ITEM_ID)) {
					sessionInfo = connectSession(params);
					// Storing the new uid lets the next call with the same identifiers take the
					// cached branch instead of entering the task again.
					sessionManager.setContentParameter(containerId, SESSION_UID, sessionInfo.getUid(), tabId, id);
				}
			}
		}

		return sessionInfo;
	}

	@Override
	public void recordNotification(String sessionUid, List<String> params) {
		// notifications are not handled
	}

	@Override
	public String getP4HelpUrl() {
		// Without a configured help URL, the help path under the servlet context path is used.
		return AuroraProperties.getProperty(HELP_APP_URL, getSession().getServletContextPath() + "/aurora/help/");
	}

	public DraderaTaskManager getTaskManager() {
		DraderaTaskManager ptm = null;
		try {
			// If the manager lookup throws, a new DraderaTaskManagerImpl is made for this call only
			// and is not kept.
			ptm = this.getManager(DraderaTaskManager.class);
		} catch (Exception e) {
			ptm = new DraderaTaskManagerImpl();
		}
		return ptm;
	}

	/**
	 * Parses the given XML using the inner handler class
	 * 
	 * @param xml
	 *          that contains Session data in a Session tag, with TaskId,
	 *          TaskSeq, SessionNumber, TaskDescription, LaunchType, CoDiv values
	 * @param params
	 *          map used by the handler to communicate input parameters to the
	 *          actual task and obtain task-by-task response. It is in here that we
	 *          find the client user as well as some cached values to be put into
	 *          the P4SessionInfo record.
	 * @see com.solvelio.aurora.navigation.DraderaP4SessionManagerImpl.SessionHandler
	 * 
	 * @return a list containing the reconnected sessions information
	 * @throws Exception
	 */
	private List<P4SessionInfo> parseAndHandleSessions(String xml, Hashtable<String, String> params) throws Exception {
		ArrayList<P4SessionInfo> sessions = new ArrayList<>();
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// External general and parameter entities are switched off so the task's XML result cannot
		// make the parser fetch outside content while reading it.
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		SAXParser saxParser = factory.newSAXParser();
		saxParser.parse(new InputSource(new StringReader(xml)), new SessionHandler(sessions, params));
		return sessions;
	}

	/**
	 * returns the index into a map configMap that holds the desired property in
	 * the format or array structures 'name.value'; used to get the correct object
	 * component of the configmap based on the expectation that a property is
	 * uniquely set in each array item key.
	 * 
	 * @param configMap
	 *          map containing a key/value where the value is unique in the set.
	 * @param property
	 *          the unique object identifier ('name') whose array index is being
	 *          returned.
	 */
	private int getOCSessionNumber(Map<String, Object> configMap, String property) {
		int count = 0;
		// The scan stops at the first index with no name, or at the first name equal to the
		// property. A null property throws once an entry is found.
		while ((configMap.get(OC_SERVICES + "[" + count + "]" + DOT + NAME) != null) && !property.equals(configMap.get(OC_SERVICES + "[" + count + "]" + DOT + NAME))) {
			count++; // determine which number of OC Services holds the desired OC_SERVICE_NAME;
		}
		return count;
	}

	/**
	 * Inner model handler class to parse the resumable session XML data.
	 * 
	 * The XML nodes recognized here are mapped in the constants (ex: Session,
	 * TaskId, TaskCoDiv, etc.)
	 * 
	 */
	class SessionHandler extends DefaultHandler {
		private ArrayList<P4SessionInfo> sessions;
		/**
		 * Each flag marks that the next text event belongs to that element.
		 */
		private boolean isId, isNo, isSeq, isDesc, isOD, isCoDiv, isLaunchType;
		/**
		 * These values are reset at the start of each Session element, so a field missing from a
		 * later session is not taken from an earlier one.
		 */
		private String taskId, taskSeq, sessionNo, taskDesc, outputDevice, coDiv, launchType;
		private StringBuilder text = new StringBuilder();
		private Hashtable<String, String> params;

		public SessionHandler(ArrayList<P4SessionInfo> sessions, Hashtable<String, String> params) {
			this.sessions = sessions;
			this.params = params;
		}

		public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
			text.setLength(0);
			if (SESSION.equals(name)) {
				taskId = taskSeq = sessionNo = taskDesc = outputDevice = coDiv = launchType = null;
			}
			if (TASK_ID.equals(name)) {
				isId = true;
			} else if (TASK_SEQ.equals(name)) {
				isSeq = true;
			} else if (SESS_NUMBER.equals(name)) {
				isNo = true;
			} else if (TASK_DESC.equals(name)) {
				isDesc = true;
			} else if (OUTPUT_DEVICE.equals(name)) {
				isOD = true;
			} else if (TASK_CODIV.equals(name)) {
				isCoDiv = true;
			} else if (RS_LAUNCH_TYPE.equals(name)) {
				isLaunchType = true;
			}
		}

		public void characters(char[] ch, int start, int length) throws SAXException {
			// Text chunks after a recognised start tag are joined until its end tag, because its
			// flag is cleared only in endElement.
			String value = text.append(ch, start, length).toString().trim();
			if (isId) {
				this.taskId = value;
			} else if (isSeq) {
				this.taskSeq = value;
			} else if (isNo) {
				this.sessionNo = value;
			} else if (isDesc) {
				this.taskDesc = value;
			} else if (isOD) {
				this.outputDevice = value;
			} else if (isCoDiv) {
				this.coDiv = value;
			} else if (isLaunchType) {
				this.launchType = value;
			}
		}

		public void endElement(String uri, String localName, String name) throws SAXException {
			isId = isNo = isSeq = isDesc = isOD = isCoDiv = isLaunchType = false;
			// Each closing Session tag runs one logon task, so every resumable session is
			// reconnected while the parse is still going, one at a time in document order.
			if (SESSION.equals(name)) { // process Session items
				try {
					// The params table is shared across all Session elements and is overwritten
					// here on each one; a missing or empty value is sent as an empty string rather
					// than left over from the previous session.
					this.params.put(ROUTE, (taskId != null && taskId.length() > 0) ? taskId : EMPTY_STR);
					this.params.put(SESS_NUM, (sessionNo != null && sessionNo.length() > 0) ? sessionNo : EMPTY_STR);
					this.params.put(ROUTE_SEQ, (taskSeq != null && taskSeq.length() > 0) ? taskSeq : EMPTY_STR);
					this.params.put(DEVICE_CODE, (outputDevice != null && outputDevice.length() > 0) ? outputDevice : EMPTY_STR);
					this.params.put(ROUTE_DESC, (taskDesc != null && taskDesc.length() > 0) ? taskDesc : EMPTY_STR);
					this.params.put("coDiv", (coDiv != null && coDiv.length() > 0) ? coDiv : EMPTY_STR);

					// The same params table is passed on, so the entries put in by
					// getAsParams(true) travel with every logon call.
					HashMap<String, String> results = getTaskManager().execUpdateTask(SESS_LOGON_TASK, params);
					String error = results.get(ERROR_STATUS);
					// A missing errorStatus counts as success, as does "0"; any other value is a
					// failure.
					if (error == null || ZERO.equals(error)) {
						// we have a reconnection, add to list
						if (sessionNo != null && taskId != null) {
							P4SessionInfo si = new P4SessionInfoImpl(sessionNo, EMPTY_STR, taskId, outputDevice, true, coDiv, launchType);
							si.setSessionTitle(taskDesc);
							sessions.add(si);
						}
					} else {
						// One failed logon stops the whole parse, and the sessions already
						// reconnected are not returned; reconnectP4Sessions logs the failure and
						// throws again.
						throw new DraderaException(RECONNECT_FAIL_MSG);
					}
				} catch (DraderaException pe) {
					throw new RuntimeException(RECONNECT_FAIL_MSG);
				}
			}
		}
	}
}
