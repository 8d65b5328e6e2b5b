/*
 * Carries out navigation operations by running named Dradera tasks through a DraderaTaskManager
 * and turning their results into DTOs. Update tasks return key/value maps and back the session
 * check, session logon and access checks. XML report tasks back menus, fastpaths, codivs and
 * output devices; each result goes to a SAX handler that fills a list or a MenuDTO. Task
 * parameters mostly start from the IdentityManager through DraderaCoDivHelper, and a coDiv entry
 * is set when the caller passes a non-blank codiv. Navigation sessions are menu stacks kept in the
 * inherited navigationSession map under a random UUID, so startNavigationSession must run before
 * enterMenu can use that UUID.
 */
package com.solvelio.aurora.navigation;

import com.solvelio.aurora.authentication.DraderaCoDivHelper;
import com.solvelio.aurora.common.dto.ListItemDTO;
import com.solvelio.aurora.navigation.dto.CoDivDTO;
import com.solvelio.aurora.navigation.dto.HelpSettingsDTO;
import com.solvelio.aurora.navigation.dto.MenuDTO;
import com.solvelio.aurora.navigation.dto.MenuDTOImpl;
import com.solvelio.aurora.navigation.dto.OutputDeviceDTO;
import com.solvelio.aurora.navigation.dto.P4SessionInfo;
import com.solvelio.aurora.dradera.DraderaTaskManager;
import com.solvelio.aurora.dradera.DraderaTaskManagerImpl;
import com.solvelio.aurora.session.AuroraProperties;
import com.solvelio.aurora.session.IdentityManager;
import com.jalleria.dradera.api.DraderaException;
import com.jalleria.utils.Log4jSupport;

import java.io.IOException;
import java.io.Serializable;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.UUID;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.xml.sax.InputSource;

/**
 * <p>
 * P4 navigation manager delegating work to Dradera.
 * </p>
 * 
 */
public class DraderaP4NavigationManagerImpl extends AbstractP4NavigationManagerImpl implements Serializable {

	/**
	 * Serial version uid
	 */
	private static final long serialVersionUID = 7064815870762885534L;

	/**
	 * Shared by all instances; every Log4jSupport.log call in this class passes it together with
	 * className.
	 */
	protected static final Logger logger = LogManager.getLogger(DraderaP4NavigationManagerImpl.class
			.getCanonicalName());
	/**
	 * Passed as the class label in every log call below, so log lines carry this string rather
	 * than the logger name.
	 */
	protected static String className = "ProivP4NavigationManagerImpl";
	/**
	 * Property key read by getOutputDevices; when it is absent the default "true" applies and
	 * devices are fetched.
	 */
	private static final String SHOW_PRINTERS = "dradera.clientConnector.aurora.general.showOutputDevices";
	private static final String SYS_LANG_DEFAULT = "system.language.default";
	private static final String MISC_COUNTRY_DEFAULT = "misc.country.default";
	private static final String SYS_LANG_MULTI = "system.language.multi";
	private static final String DEFAULT_LANG = "en-GB";
	private static final String DEFAULT_COUNTRY = "UK";
	private static final String OFF = "OFF";
	private static final String ON = "ON";
	/**
	 * Sent by getHelpSettings as the product version in every HelpSettingsDTO it builds.
	 */
	private static final String PROD_VERSION = "P4AU";
	/**
	 * Item type codes passed as itemType to the access check task; isMenuAccessible,
	 * isTaskAccessible and isURLAccessible each pick one of them.
	 */
	private static final String MENU_TYPE = "M";
	private static final String TASK_TYPE = "T";
	private static final String URL_TYPE = "U";
	/**
	 * Names of the server-side tasks run through getTaskManager(); the first three are update
	 * tasks and the rest return XML reports.
	 */
	private static final String SESS_CHK_TASK = "TK_AU_SessionCheck";
	private static final String SESSION_LOGON_TSK = "TK_AU_Session_Logon";
	private static final String CHK_ACCESS_TSK = "TK_AU_CheckAccess";
	private static final String GET_FPATH_TSK = "TK_AU_GetNavigationFastpath";
	private static final String GET_MENUS_TSK = "TK_AU_GetNavigationMenus";
	private static final String GET_CODIVS_TSK = "TK_AU_GetCoDivs";
	private static final String GET_PRINTERS_TSK = "TK_AU_GetPrinters";
	private static final String OPERATOR_ID = "operatorId";
	private static final String HAS_SESSION = "hasSession";
	private static final String YES = "Y";
	private static final String TRUE = "true";
	private static final String ROUTE = "route";
	private static final String ROUTE_DESC = "routeDesc";
	private static final String ROUTE_SEQ = "routeSeq";
	private static final String DEVICE_CODE = "deviceCode";
	private static final String SESSION_NUM = "sessionNumber";
	private static final String OBJECT_KEY = "objectKey";
	private static final String OBJECT_REF = "objectRef";
	private static final String LANG_CODE = "langCode";
	private static final String EMPTY_STR = "";
	private static final String ERROR_STATUS = "errorStatus";
	private static final String ZERO = "0";
	private static final String PROFILE_ID = "profileId";
	private static final String ITEM_TYPE = "itemType";
	private static final String ITEM_NAME = "itemName";
	private static final String ERROR = "error";
	private static final String LANGUAGE = "language";
	private static final String SEARCH = "search";
	private static final String MENU_ID = "menuId";
	private static final String HTTP_USER_AGENT = "SolveLio-Aurora/1.0";
	private static final String SAMEORIGIN = "SAMEORIGIN";
	private static final String X_FRAME_OPTIONS = "X-Frame-Options";
	private static final String USER_AGENT = "user-agent";
	/**
	 * Static, so every instance and every URL check draws connections from one pool, and the pool
	 * is left out of serialization.
	 */
	private static final MultiThreadedHttpConnectionManager httpClientConnectionManager = new MultiThreadedHttpConnectionManager();

	@Override
	public boolean hasP4Sessions(String principalName) {
		DraderaCoDivHelper pcdc = new DraderaCoDivHelper(principalName);
		try {
			// The parameters come from the principal name, not the IdentityManager, so this check
			// works for any named principal.
			HashMap<String, String> results = getTaskManager().execUpdateTask(SESS_CHK_TASK, pcdc.getAsParams(false));
			String hasSession = results.get(HAS_SESSION);
			// Only a "Y" or "y" hasSession value means true; a missing key or a task failure gives
			// false.
			return hasSession != null ? YES.equalsIgnoreCase(hasSession) : false;
		} catch (DraderaException pe) {
			Log4jSupport.log(logger, "error", "", className, "", "navigation", pe.toString());
			return false;
		}
	}

	@Override
	public String getRoleShortDesc() {
		IdentityManager im = getManager(IdentityManager.class);
		// The role description is the profile description held in the current operator's details.
		return im.getOperatorDetails().getProfileDescription();
	}

	@Override
	public HelpSettingsDTO getHelpSettings() {
		HelpSettingsDTO settings = new HelpSettingsDTO();
		P4SessionManager p4sm = getManager(P4SessionManager.class);

		settings.setBaseUrlPath(p4sm.getP4HelpUrl());
		settings.setDefaultLangCode(AuroraProperties.getProperty(SYS_LANG_DEFAULT, DEFAULT_LANG));
		settings.setLegislativeArea(AuroraProperties.getProperty(MISC_COUNTRY_DEFAULT, DEFAULT_COUNTRY));

		String gotMLMode = AuroraProperties.getProperty(SYS_LANG_MULTI, OFF);
		// ON only when the property equals "Y" ignoring case; for example "y" gives ON, while "ON"
		// or the default "OFF" both give OFF.
		String mlValue = gotMLMode != null && YES.equalsIgnoreCase(gotMLMode) ? ON : OFF;
		settings.setMultiLingualMode(mlValue);

		settings.setProductVersion(PROD_VERSION);

		return settings;
	}

	/**
	 * Starts a server session for a task, checks the error status, wraps the new session number in
	 * a P4SessionInfo and registers it with the P4SessionManager before returning it.
	 */
	@Override
	public P4SessionInfo enterTask(String taskId, String taskDescription, String routeSeq, String objectKey,
			String objectRef, String outputDevice, String locale, String screenHeight, String screenWidth, String codiv,
			String launchType) {

		try {
			IdentityManager im = getManager(IdentityManager.class);

			// Set params
			Hashtable<String, String> params = new Hashtable<String, String>();
			// Optional arguments become empty strings because a Hashtable throws
			// NullPointerException on null values; taskId and the operator id are put unchanged.
			params.put("coDiv", codiv != null ? codiv : EMPTY_STR);
			params.put(OPERATOR_ID, im.getId());
			params.put("multiCoDivEnabled", DraderaCoDivHelper.GetMultiCodivTaskParam(im));
			params.put(ROUTE, taskId);
			params.put(ROUTE_DESC, taskDescription != null ? taskDescription : EMPTY_STR);
			params.put(ROUTE_SEQ, routeSeq != null ? routeSeq : EMPTY_STR);
			params.put(DEVICE_CODE, outputDevice != null ? outputDevice : EMPTY_STR);
			// Sent empty; the logon task returns the new session number under this same key, read
			// after the call.
			params.put(SESSION_NUM, EMPTY_STR);
			params.put(OBJECT_KEY, objectKey != null ? objectKey : EMPTY_STR);
			params.put(OBJECT_REF, objectRef != null ? objectRef : EMPTY_STR);
			params.put(LANG_CODE, locale != null ? locale : EMPTY_STR);

			// Execute the task
			HashMap<String, String> results = getTaskManager().execUpdateTask(SESSION_LOGON_TSK, params);

			// Handle error
			String error = results.get(ERROR_STATUS);
			// A missing errorStatus or "0" counts as success; any other value, for example "3",
			// aborts before a session is recorded.
			if (error != null && !ZERO.equals(error)) {
				throw new RuntimeException("Failed to create DRADERA session");
			}

			// Create response
			String sessionNo = results.get(SESSION_NUM);
			// The session number comes straight from the task result and is null if the task did
			// not return that key.
			P4SessionInfo p4si = new P4SessionInfoImpl(sessionNo, ZERO, taskId, outputDevice, true, codiv, launchType);

			// A null size gives 0; a non-numeric size throws NumberFormatException, which the
			// DraderaException handler does not catch, so it reaches the caller unwrapped.
			p4si.setScreenHeight(screenHeight != null ? Integer.parseInt(screenHeight) : 0);
			p4si.setScreenWidth(screenWidth != null ? Integer.parseInt(screenWidth) : 0);

			// Add to list of tracked sessions
			P4SessionManager p4sm = getManager(P4SessionManager.class);
			// Registration makes the session tracked by the P4SessionManager; a failure before
			// this point leaves nothing registered.
			p4sm.createSession(p4si);

			return p4si;
		} catch (DraderaException pe) {
			Log4jSupport.log(logger, "error", "", className, "", "navigation", pe.toString());
			// Dradera failures are logged and rethrown unchecked, so callers never see the checked
			// exception.
			throw new RuntimeException(pe);
		}
	}

	@Override
	public boolean isMenuAccessible(String menuId, String codiv) {
		boolean status;

		// A null id is logged and rejected here rather than being sent to the access check task.
		if (menuId != null) {
			status = isAccessible(MENU_TYPE, menuId, codiv);
		} else {
			String errorMessage = "Menu accessibility check called without a menu identifier";
			Log4jSupport.log(logger, "error", "", className, "", "navigation", errorMessage);
			throw new RuntimeException(errorMessage);
		}
		return status;
	}

	@Override
	public boolean isTaskAccessible(String taskId, String codiv) {
		boolean status;

		// Same guard as isMenuAccessible, using the task item type.
		if (taskId != null) {
			status = isAccessible(TASK_TYPE, taskId, codiv);
		} else {
			String errorMessage = "Task accessibility check called without a task identifier";
			Log4jSupport.log(logger, "error", "", className, "", "navigation", errorMessage);
			throw new RuntimeException(errorMessage);
		}
		return status;
	}

	@Override
	public String isURLAccessible(String url, String codiv) {
		// Returns a status string rather than a boolean: "false" for a null URL or a denied access
		// check, otherwise the result text from checkURLAccess.
		String status = "false";
		if (url != null) {
			if (isAccessible(URL_TYPE, url, codiv)) {
				status = checkURLAccess(url);
			}
		}
		return status;
	}

	/**
	 * Fetches the URL with a GET and describes the outcome as text: the status line such as "200 -
	 * OK", an X-Frame-Options failure message, or a connection failure message.
	 */
	private String checkURLAccess(String url) {
		HttpClient http = new HttpClient(httpClientConnectionManager);
		GetMethod getMethod = new GetMethod(url);
		getMethod.setRequestHeader(USER_AGENT, HTTP_USER_AGENT);
		String httpStatus = null;
		try {
			http.executeMethod(getMethod);
			httpStatus = getMethod.getStatusCode() + " - " + getMethod.getStatusText();
			// Frame headers are inspected only on 200; other codes keep the status line text and
			// are logged.
			if (getMethod.getStatusCode() == 200) {
				// Check response headers
				Header xframe = getMethod.getResponseHeader(X_FRAME_OPTIONS);
				if (xframe != null) {
					// SAMEORIGIN passes only when the server URI contains "://" followed by the
					// target host; a page on any other host gets the origin failure text.
					if (SAMEORIGIN.equals(xframe.getValue())
							&& !getSession().getServerURI().contains("://" + getMethod.getURI().getHost())) {
						httpStatus = "XFRAME Failed origin check";
					} else if (!SAMEORIGIN.equals(xframe.getValue())) {
						httpStatus = "XFRAME Denied";
					}
				}
			} else {
				Log4jSupport.log(logger, "error", "", className, "", "navigation",
						"Http Status for url " + url + " - " + httpStatus);
			}
		} catch (IOException e) {
			// The IOException text goes to the log only; the caller gets this fixed message.
			httpStatus = "Unable to establish a connection to the specified url";
			Log4jSupport.log(logger, "error", "", className, "", "navigation",
					"Unable to establish connection to url " + url + " " + e.toString());
		} finally {
			// Runs on every path so the connection goes back to the shared pool.
			getMethod.releaseConnection();
		}
		return httpStatus;
	}

	/**
	 * Runs the access check task for one item; any non-blank "error" in the result or a
	 * DraderaException yields false, and only a clean result yields true.
	 */
	private boolean isAccessible(String itemType, String itemName, String codiv) {
		boolean accessible = false;

		try {
			IdentityManager im = getManager(IdentityManager.class);
			Hashtable<String, String> params = DraderaCoDivHelper.GetParams(im);
			// Only the length is checked here, so a whitespace-only codiv is sent, while
			// getFastPath and getMenu trim it first.
			if (codiv != null && codiv.length() > 0) {
				params.put("coDiv", codiv);
			}
			params.put(PROFILE_ID, im.getProfileId());
			params.put(ITEM_TYPE, itemType);
			params.put(ITEM_NAME, itemName);

			// Execute the task
			HashMap<String, String> results = getTaskManager().execUpdateTask(CHK_ACCESS_TSK, params);

			// Handle error
			String error = results.get(ERROR);
			// The denial reason is read from "errorReason" for the log only; the caller just gets
			// false.
			if (error != null && error.trim().length() != 0) {
				Log4jSupport.log(logger, "error", "", className, "", "navigation",
						"ItemType: " + itemType + ", ItemName: " + itemName
								+ " is not accessible for user " + im.getId() + " because " + results.get("errorReason"));
			} else {
				accessible = true;
			}

		} catch (DraderaException pe) {
			Log4jSupport.log(logger, "error", "", className, "", "navigation", pe.toString());
		}

		return accessible;
	}

	@Override
	public List<ListItemDTO> getFastPath(String searchString, String codiv) {
		// Handle nulls
		String srcStr = searchString == null ? EMPTY_STR : searchString;

		IdentityManager im = getManager(IdentityManager.class);
		Hashtable<String, String> params = DraderaCoDivHelper.GetParams(im);
		// A blank codiv leaves whatever coDiv entry GetParams supplied.
		if (codiv != null && codiv.trim().length() > 0) {
			params.put("coDiv", codiv);
		}
		params.put(LANGUAGE, im.getLangCode());
		params.put(SEARCH, srcStr);

		try {
			// Execute the task
			return parseFastPathXML(getTaskManager().execXMLReportTask(GET_FPATH_TSK, params));
		} catch (DraderaException pe) {
			Log4jSupport.log(logger, "error", "", className, "", "navigation",
					"Failed to get fastpath definition: " + pe.toString());
			throw new RuntimeException(pe);
		} catch (Exception e) {
			Log4jSupport.log(logger, "error", "", className, "", "navigation",
					"Failed to parse fastpath definition: " + e.toString());
			throw new RuntimeException(e);
		}
	}

	@Override
	public List<ListItemDTO> getFastPathUsingEquality(String searchString) {
		// Delegates to the getFastPath(String) overload, so no codiv is passed on this path.
		return getFastPath(searchString);
	}

	/**
	 * Gets the start menu id for the given profile id.
	 * 
	 * @param profileId - Current principal's profile id
	 * @return The start menu id. In this implementation this is always an empty string.
	 */
	@Override
	protected String getStartMenuId(String profileId) {
		// With an empty id, a null startMenuId makes startNavigationSession request the menu with
		// an empty menuId.
		return EMPTY_STR;
	}

	/**
	 * @param startMenuId - The menu id to be used for the navigation menu start page. If null value passed then the default is
	 *            used.
	 * @return sessionId
	 */
	@Override
	public String startNavigationSession(String startMenuId, String codiv) {

		// Builds a one-entry menu stack for the start menu and stores it under a new random UUID;
		// the UUID is the key that enterMenu needs.
		String profileId = getProfileId();
		String smid = startMenuId != null ? startMenuId : getStartMenuId(profileId);
		String sessionUid = UUID.randomUUID().toString();
		List<MenuDTO> menuStack = new ArrayList<MenuDTO>();
		MenuDTO startMenu = getMenu(profileId, smid, codiv);

		pushMenu(menuStack, startMenu);
		navigationSession.put(sessionUid, menuStack);
		// Logs the argument as given, so it shows null when the default start menu was used.
		Log4jSupport.log(logger, "debug", "", className, "", "navigation",
				"Created navigation session " + sessionUid + ", start menu " + startMenuId);

		return sessionUid;
	}

	@Override
	public List<MenuDTO> enterMenu(String sessionUid, String menuUid, String codiv) {

		// The stack is the one stored by startNavigationSession, so changes made here persist for
		// later calls with the same UUID.
		List<MenuDTO> menuStack = navigationSession.get(sessionUid);

		MenuDTO menu = (MenuDTO) findMenuItemInStack(menuStack, menuUid);

		Log4jSupport.log(logger, "debug", "", className, "", "navigation",
				"Found menu uid " + menu.getUid() + " of name " + menu.getId() + " in stack");

		// Sub-items are fetched on first entry and stored on the DTO, so entering the same menu
		// again does not rerun the task.
		if (menu.getMenuItems() == null) {
			menu.setMenuItems(getMenu(getProfileId(), menu.getId(), codiv).getMenuItems());
			Log4jSupport.log(logger, "debug", "", className, "", "navigation",
					"Added sub menu items to menu uid " + menu.getUid() + " of name " + menu.getId());
		}

		// The whole stack is returned after the push, giving callers the full path from the start
		// menu.
		pushMenu(menuStack, menu);
		Log4jSupport.log(logger, "debug", "", className, "", "navigation",
				"Entered menu " + menuUid + " in session " + sessionUid);

		return menuStack;
	}

	/**
	 * Fetches one menu as XML, parses it into a new MenuDTOImpl and then stamps the requested
	 * menuId onto it.
	 */
	@Override
	public MenuDTO getMenu(String profileId, String menuId, String codiv) {

		MenuDTO menu = null;

		IdentityManager im = getManager(IdentityManager.class);

		Hashtable<String, String> params = DraderaCoDivHelper.GetParams(im);
		if (codiv != null && codiv.trim().length() > 0) {
			params.put("coDiv", codiv);
		}
		params.put(LANGUAGE, im.getLangCode());
		params.put(MENU_ID, menuId);

		try {
			// Execute the task
			menu = parseMenuXML(getTaskManager().execXMLReportTask(GET_MENUS_TSK, params));

			// Set menuId/title
			menu.setId(menuId);
			// The title is set to the menu id as well, replacing any title the parse produced.
			menu.setTitle(menuId);

			return menu;
		} catch (DraderaException pe) {
			Log4jSupport.log(logger, "error", "", className, "", "navigation",
					"Failed to get menu definition: " + pe.toString());
			throw new RuntimeException(pe);
		} catch (Exception e) {
			// Parse failures are wrapped the same way as task failures, with their own log
			// message.
			Log4jSupport.log(logger, "error", "", className, "", "navigation",
					"Failed to parse menu definition: " + e.toString());
			throw new RuntimeException(e);
		}
	}

	/**
	 * Parse the fastpath xml.
	 * 
	 * @param xml - A string containing the XML to be parsed
	 * @return A list of fastpath entries read from the XML
	 * @throws Exception If the response could not be parsed
	 */
	private ArrayList<ListItemDTO> parseFastPathXML(String xml) throws Exception {

		ArrayList<ListItemDTO> items = new ArrayList<ListItemDTO>();

		// Parse the response
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// Turning off external general and parameter entities stops the parser from loading
		// outside resources named in the report XML; the same two settings are applied in every
		// parse method here.
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		SAXParser saxParser = factory.newSAXParser();
		// The handler appends entries to items as parsing proceeds, so the list can be empty when
		// the XML holds no entries.
		saxParser.parse(new InputSource(new StringReader(xml)), new NavigationFastPathHandler(items));

		return items;
	}

	/**
	 * Parse the XML for the menu.
	 * 
	 * @param xml - A string containing the XML to be parsed
	 * @return The MenuDTO object instance filled from the XML
	 * @throws Exception If the response could not be parsed
	 */
	private MenuDTO parseMenuXML(String xml) throws Exception {

		MenuDTO menu = new MenuDTOImpl();

		// Parse the response
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		SAXParser saxParser = factory.newSAXParser();
		// The handler writes into the menu instance created above, which is then returned.
		saxParser.parse(new InputSource(new StringReader(xml)), new NavigationMenuHandler(menu));

		return menu;
	}

	@Override
	public List<CoDivDTO> getOperatorCodivs() {

		IdentityManager im = getManager(IdentityManager.class);

		// Only multi-codiv operators trigger the task; all others get null rather than an empty
		// list.
		if (im.getOperatorDetails().isMultiCodiv()) {
			// User can have multiple codivs
			Hashtable<String, String> params = new Hashtable<String, String>(1);
			params.put(OPERATOR_ID, im.getId());

			try {
				// Execute the task
				return parseCoDivsXML(getTaskManager().execXMLReportTask(GET_CODIVS_TSK, params));
			} catch (Exception e) {
				String errorMessage = "Unable to retrieve coDivs: " + e.getMessage();
				Log4jSupport.log(logger, "error", "", className, "", "navigation", errorMessage);
				// Only the message is kept; the original exception is not attached as the cause.
				throw new RuntimeException(errorMessage);
			}
		}

		return null;
	}

	/**
	 * Parse the operator codivs xml.
	 * 
	 * @param xml - A string containing the XML to be parsed
	 * @return A list of entries read from the XML
	 * @throws Exception If the response could not be parsed
	 */
	private List<CoDivDTO> parseCoDivsXML(String xml) throws Exception {

		List<CoDivDTO> codivs = new ArrayList<CoDivDTO>();

		// Parse the response
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		SAXParser saxParser = factory.newSAXParser();
		// Entries are appended by CoDivsHandler in document order.
		saxParser.parse(new InputSource(new StringReader(xml)), new CoDivsHandler(codivs));

		return codivs;
	}

	@Override
	public List<OutputDeviceDTO> getOutputDevices() {

		// Check if output devices should be shown
		if (TRUE.equalsIgnoreCase(AuroraProperties.getProperty(SHOW_PRINTERS, TRUE))) {
			IdentityManager im = getManager(IdentityManager.class);

			try {
				// Execute the task
				return parseOutputDevicesXML(getTaskManager().execXMLReportTask(GET_PRINTERS_TSK, DraderaCoDivHelper.GetParams(im)));
			} catch (Exception e) {
				String errorMessage = "Unable to retrieve output devices: " + e.getMessage();
				Log4jSupport.log(logger, "error", "", className, "", "navigation", errorMessage);
				throw new RuntimeException(errorMessage);
			}
		}

		// Null, not an empty list, when output devices are switched off.
		return null;
	}

	/**
	 * Parse the output devices xml.
	 * 
	 * @param xml - A string containing the XML to be parsed
	 * @return A list of entries read from the XML
	 * @throws Exception If the response could not be parsed
	 */
	private List<OutputDeviceDTO> parseOutputDevicesXML(String xml) throws Exception {

		List<OutputDeviceDTO> devices = new ArrayList<OutputDeviceDTO>();

		// Parse the response
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		SAXParser saxParser = factory.newSAXParser();
		// Entries are appended by OutputDevicesHandler in document order.
		saxParser.parse(new InputSource(new StringReader(xml)), new OutputDevicesHandler(devices));

		return devices;
	}

	/**
	 * Gets a DraderaTaskManager instance. If getManager supplies one use it, otherwise instantiate a new one.
	 */
	public DraderaTaskManager getTaskManager() {
		// When getManager throws, a new DraderaTaskManagerImpl is built on each call and is not
		// cached, so every task run on that path uses a separate instance.
		DraderaTaskManager ptm = null;

		try {
			ptm = getManager(DraderaTaskManager.class);
		} catch (Exception e) {
			ptm = new DraderaTaskManagerImpl();
		}
		return ptm;
	}
}
