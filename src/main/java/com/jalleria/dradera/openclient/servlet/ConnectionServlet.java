/*
 * Opens client sessions over HTTP: init reads servlet parameters and the AppConfig context map
 * once, finds the CSS and JavaScript file lists and the analytics settings, and keeps them in
 * fields that every request reads. GET and POST both go to doGet, which either answers with a
 * small bootstrap page carrying the request parameters and a new guid, or calls
 * handleConnectionRequest. That method builds or reuses a connection config, logs on over a socket
 * connection in buildProWebSession, and registers the resulting ProWebSession in a WebSessions
 * object stored on the HTTP session. It then equips the session through buildMapper, getTemplate
 * and related helpers. The browser is then redirected to a session URL ending in the new
 * connection key, or the full URL is written back; failures end in an error redirect or a 404.
 */
package com.jalleria.dradera.openclient.servlet;

import com.jalleria.dradera.openclient.LogSupport;
import com.jalleria.dradera.openclient.comms.IConnection;
import com.jalleria.dradera.openclient.comms.LoggingConnection;
import com.jalleria.dradera.openclient.comms.SocketKernelConnection;
import com.jalleria.dradera.openclient.config.ConfigBuilder;
import com.jalleria.dradera.openclient.config.IWebConnectionConfig;
import com.jalleria.dradera.openclient.enumerations.EMeasurementUnit;
import com.jalleria.dradera.openclient.loginout.StartupProcessor;
import com.jalleria.dradera.openclient.servlet.render.SplitPage;
import com.jalleria.dradera.openclient.servlet.render.TemplatePageLocator;
import com.jalleria.dradera.openclient.util.RandomNumberString;
import com.jalleria.dradera.openclient.util.resourceLocators.BundleLocator;
import com.jalleria.dradera.openclient.util.resourceLocators.CSSFileLocator;
import com.jalleria.dradera.openclient.util.resourceLocators.ConnectionControlFileLocator;
import com.jalleria.dradera.openclient.util.resourceLocators.GeneralLocator;
import com.jalleria.dradera.openclient.util.resourceLocators.HelpLocator;
import com.jalleria.dradera.openclient.util.resourceLocators.IThemeFileLocator;
import com.jalleria.dradera.openclient.util.resourceLocators.ImageLocator;
import com.jalleria.dradera.openclient.util.resourceLocators.JSFileLocator;
import com.jalleria.dradera.openclient.util.resourceLocators.LocalSharedResources;
import com.jalleria.dradera.openclient.util.resourceLocators.ObjectDefinitionLocator;
import com.jalleria.dradera.openclient.util.resourceLocators.ThemeFileLocator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The javax.servlet.http.HttpServlet main entry point for the
 * programming model API enabling a new session to be established
 * with a representation /locator file e.g. Index.html.
 */
public class ConnectionServlet extends HttpServlet {

	private static final long serialVersionUID = 5949467757821959278L;

	/**
	 * Names of init parameters (SESSION_URL, ENCODE_SESSION_ON_URL, USE_REQUEST_GUID) and request
	 * parameters (GET_SESSION_URL, HOST_URI, USE_REQUEST_GUID again); USE_REQUEST_GUID is read in
	 * both places, and a non-empty request value overrides the init value for that request.
	 */
	public static final String SESSION_URL = "SESSION_URL";
	public static final String ENCODE_SESSION_ON_URL = "ENCODE_SESSION_ON_URL";
	public static final String COMBO_LIST_MAX_NUMBER_OF_ROWS = "COMBO_LIST_MAX_NUMBER_OF_ROWS"; 	
	public static final String GET_SESSION_URL = "GET_SESSION_URL";
	public static final String HOST_URI = "HOST_URI";
	public static final String USE_REQUEST_GUID = "USE_REQUEST_GUID";
	
	/**
	 * Copied by init into defaultComboListMaxNumberOfRows, which buildMapper writes into a
	 * connection's config when the request supplied no combo-list row limit.
	 */
	public static final int DEFAULT_MAX_NUMBER_OF_ROWS = 5000;

	/**
	 * Used by buildMapper only when the config gives no width or height factor at all; a factor
	 * that is given but unparsable or zero becomes 1 through parseDouble instead.
	 */
	public static final double DEFAULT_HEIGHT_FACTOR = 20;
	public static final double DEFAULT_WIDTH_FACTOR = 9;
	public static final String DEFAULT_CSS_UNIT = "px";
	
	// App config properties
	public static final String SESSION_TIMEOUT = "dradera.clientConnector.openClient.general.sessionTimeout";
	/**
	 * Keys looked up in the AppConfig map; init copies all four into ppmProperties under
	 * performance_monitor_* names.
	 */
	public static final String PPM_PROTOCOL = "dradera.clientConnector.openClient.analytics.protocol";
	public static final String PPM_HOST = "dradera.clientConnector.openClient.analytics.host";
	public static final String PPM_PORT = "dradera.clientConnector.openClient.analytics.port";
	public static final String PPM_CONTEXT = "dradera.clientConnector.openClient.analytics.context";
	
	protected static final String LOAD = "load";
	protected static final String GUID = "guid";
	/**
	 * Head and tail of the bootstrap page doGet writes when a guid is needed; the properties
	 * object is printed between them, and the page body calls sendRequest() on load.
	 */
	protected static final String GUID_CONNECTION_PAGE_START = "<html><head><title>PROIV</title>"
			+ "<script type='text/javascript' src='ocConnect.js'></script>"
			+ "<script type='text/javascript'>";
	protected static final String GUID_CONNECTION_PAGE_END = "</script></head><body onload='sendRequest()'>"
			+ "<p>Connecting....</p></body></html>";
	protected static final String WIDTH_FACTOR = "WIDTH_FACTOR";
	protected static final String HEIGHT_FACTOR = "HEIGHT_FACTOR";
	protected static final String CSS_UNIT = "CSS_UNIT";
	protected static final String CONNECT_KEY = "CONNECT_KEY";
	protected static final String MONITOR_HINTS ="MONITOR_HINTS";
	protected static final String ACCEPT_LANGUAGE = "Accept-Language";
	protected static final String REASON = "?Reason=";	
	protected static final String NO_SESSION_URL 
		= "No \"SESSION_URL\" initialisation parameter supplied.";
	protected static final String IMAGE_LOC
		= "com.jalleria.dradera.openclient.servlet.ConnectionServlet.imageLoc";	
	/**
	 * Folder names below the web-app root; RESOURCES_DIR is resolved to a real path in init, and
	 * the other names are passed as subfolders to the locators built in buildMapper.
	 */
	protected static final String RESOURCES_DIR = "/appResources";
	protected static final String IMAGE_DIR = "/appImages";
	protected static final String OBJECT_DIR = "/appObjects";
	protected static final String STRINGS_DIR = "/appStrings";
	protected static final String HELP_DIR = "/appHelp";
	protected static final String THEME_DIR = "/appThemes";
	protected static final String INDEX_HTML = "index.html";
	protected static final String LC_INDEX_HTML = "index.html";
    /**
     * Appended to the context path for report links, so context /ctx gives /ctx/report/.
     */
    protected static final String REPORT = "/report/";
	/**
	 * Session idle timeout in seconds, the unit setMaxInactiveInterval takes, so 1800 means 30
	 * minutes; used when AppConfig has no SESSION_TIMEOUT value.
	 */
	protected static final int DEFAULT_TIMEOUT = 1800;
	protected static final String SLASH = "/";
	
	/** Sets the URL leading into web pro sessions **/
	protected String		 		sessionURL;
	/**
	 * Set from ENCODE_SESSION_ON_URL; Boolean.parseBoolean gives false for a missing parameter, so
	 * redirect URLs go through encodeRedirectURL only when the parameter says true.
	 */
	protected boolean		 		encodeSessionOnURL;
	/**
	 * useRequestGuidDefault comes from init and is true when the init parameter is absent;
	 * useRequestGuid is overwritten at the start of each doGet with that default or the request's
	 * own value.
	 */
	protected boolean				useRequestGuidDefault;
	protected boolean				useRequestGuid;
	protected int					sessionTimeout;
	
	/**
	 * Measurement defaults filled in by init from the DEFAULT_* constants.
	 */
	protected double 				defaultWidthFactor;
	protected double 				defaultHeightFactor;
	protected EMeasurementUnit 		defaultUnit;
	protected int		 			defaultComboListMaxNumberOfRows;
	
	/**
	 * File name lists found once in init and handed to every ResourceMapper; each is an empty
	 * Vector when its locator throws FileNotFoundException.
	 */
	protected Vector<String> 		jsFileNames;
	protected Vector<String>		jsLiteClientFileNames;
	protected Vector<String>		cssFileNames;
	/**
	 * Analytics settings built in init; handleConnectionRequest adds a contextPath entry to this
	 * same object before each session's setupPerformanceMonitoring call.
	 */
	protected Properties			ppmProperties;
		
	protected static final Logger logger = LogManager
	.getLogger(ConnectionServlet.class.getCanonicalName());
	/**
	 * Source name passed to every LogSupport.log call.
	 */
	protected String className = "ConnectionServlet";
	// Application configuration from the servlet context
	private Map<String, Object> configMap;
	/**
	 * Real path of /appResources, passed as the first argument to each resource locator.
	 */
	protected File resourcesFile;
	/**
	 * Either the jetty.base wars folder or the folder above the web app; combined with
	 * sharedResourcesDir into the LocalSharedResources given to the locators.
	 */
	protected File contextDir;
	protected File sharedResourcesDir;
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.servlet.GenericServlet#init()
	 */
	public void init() throws ServletException {
		// SESSION_URL is mandatory: a null or empty value fails init with NO_SESSION_URL, so no
		// request is served without a redirect target.
		this.sessionURL = this.getInitParameter(SESSION_URL);
		if (this.sessionURL == null || this.sessionURL.length() == 0) {
			throw new ServletException(NO_SESSION_URL);
		}
		
		ServletConfig config = this.getServletConfig();
		
		// The AppConfig context attribute is cast unchecked; when it is absent an empty map is
		// used, so later lookups return null rather than throwing.
		this.configMap = (Map<String, Object>) config.getServletContext().getAttribute("AppConfig");
		if (configMap == null) {
			this.configMap = new HashMap<>();
		}
		
		// Identify encodeSession flag
		this.encodeSessionOnURL = Boolean.parseBoolean(getInitParameter(ENCODE_SESSION_ON_URL));
		String useRequestGuidInitParameter = this.getInitParameter(USE_REQUEST_GUID);
		// A missing USE_REQUEST_GUID init parameter means true, unlike ENCODE_SESSION_ON_URL,
		// whose absence means false.
		this.useRequestGuidDefault = useRequestGuidInitParameter == null ? true : Boolean
				.parseBoolean(useRequestGuidInitParameter);
		// Set measurement factors
		this.defaultWidthFactor = DEFAULT_WIDTH_FACTOR;
		this.defaultHeightFactor = DEFAULT_HEIGHT_FACTOR;
		this.defaultUnit = MeasurmentUnitConverter.convert(DEFAULT_CSS_UNIT);
		this.defaultComboListMaxNumberOfRows = DEFAULT_MAX_NUMBER_OF_ROWS;
		
		// The timeout is read as an Integer; a missing key gives DEFAULT_TIMEOUT, 1800 seconds.
		Optional<Integer> sessTimeout = Optional.ofNullable((Integer) this.configMap.get(SESSION_TIMEOUT));
		this.sessionTimeout = sessTimeout.orElse(DEFAULT_TIMEOUT);
		
		// locate static resource directories
		this.resourcesFile = new File(this.getServletContext().getRealPath(
				RESOURCES_DIR));
		File contextRoot = new File(this.getServletContext().getRealPath("/"));
		String jettyBase = System.getProperty("jetty.base");
		// When the jetty.base system property is set and non-empty, the context directory is its
		// wars folder; otherwise it is the parent of the file the container gives for the path
		// ".".
		this.contextDir =  jettyBase != null && !jettyBase.isEmpty() ? 
				new File(jettyBase, "wars") : // This is the Jetty startup process
				new File(this.getServletContext().getRealPath(".")).getParentFile();
		// Shared resources live under resources/openclient in the context directory.
		this.sharedResourcesDir = new File(this.contextDir, "/resources/openclient");
		// create css list
		CSSFileLocator loc = new CSSFileLocator(contextRoot, new LocalSharedResources(this.contextDir, 
				this.sharedResourcesDir));
		// The CSS and JavaScript lists are built only here, so files added later are not listed
		// until the servlet is initialised again.
		try {
			this.cssFileNames = loc.getCSSFileNames();
		} catch (FileNotFoundException fnf) {
			// Empty path at startup
			this.cssFileNames = new Vector<String>();
		}
		// create js list
		JSFileLocator locJS = new JSFileLocator(contextRoot);
		try {
			this.jsFileNames = locJS.getJavaScriptFileNames();
			this.jsLiteClientFileNames = locJS.getLiteClientJavaScriptFileNames();
		} catch (FileNotFoundException fnf) {
			// Empty path at startup
			this.jsFileNames = new Vector<String>();
			this.jsLiteClientFileNames = new Vector<String>();
		}
		
        ppmProperties = new Properties();
        try {
                // Every key must be present for the block to finish: a missing one makes toString
                // throw, the catch swallows it and setppmProperties is skipped, while entries set
                // before it stay in ppmProperties.
                ppmProperties.setProperty("performance_monitor_protocol", configMap.get(PPM_PROTOCOL).toString()); 
                ppmProperties.setProperty("performance_monitor_host", configMap.get(PPM_HOST).toString());
                ppmProperties.setProperty("performance_monitor_port", configMap.get(PPM_PORT).toString()); 
                ppmProperties.setProperty("performance_monitor_context", configMap.get(PPM_CONTEXT).toString());

                PPMPreStartProperties.setppmProperties(ppmProperties);
                
           } catch (Exception e) {
               // analytics settings are optional
               }
        
        LogSupport.initialise();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.servlet.http.HttpServlet#service(javax.servlet.http.HttpServletRequest,
	 * javax.servlet.http.HttpServletResponse)
	 */
	@Override
	public void service(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		// Methods other than GET and POST are logged as errors but still passed on to
		// HttpServlet.service, which gives any method not overridden here its default handling.
		String requestMethod = req.getMethod();
		if (!"POST".equals(requestMethod) && !"GET".equals(requestMethod)) {
			LogSupport.log(logger, "error", req, className, "error",
					"invalid request method", true);
		}
		super.service(req, resp);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.servlet.http.HttpServlet#doGet(javax.servlet.http.
	 * HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public void doGet(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		// check whether this is a redirect after invalid connection
		String invalidConnection = req.getParameter("invalidConnection"); 
		// A request flagged invalidConnection=true gets a 404 and goes no further.
		if (invalidConnection != null && invalidConnection.equals("true")) {
			resp.sendError(HttpServletResponse.SC_NOT_FOUND);
			return;
		}
		// check whether guid required
		this.useRequestGuid = this.useRequestGuidDefault;
		String useRequestGuidParam = req.getParameter(USE_REQUEST_GUID);
		if (useRequestGuidParam != null && useRequestGuidParam.length() > 0) {
			this.useRequestGuid = Boolean.parseBoolean(useRequestGuidParam);
		}
		String guid = req.getParameter(GUID);
		// When a guid is required but missing, no session is built; instead a page is written that
		// carries every request parameter, plus a new guid from RandomNumberString(32), in a
		// script object. For example, ?SESSION_NAME=a\b gives 'SESSION': 'a/b', followed by the
		// guid line.
		if (this.useRequestGuid && (guid == null || guid.length() == 0)) {
			RandomNumberString randomiser = new RandomNumberString(32);
			String newGuid = randomiser.next();
			ServletOutputStream out = resp.getOutputStream();
			out.print(GUID_CONNECTION_PAGE_START);
			out.println("var properties = {");
			Enumeration<String> names = req.getParameterNames();
			while (names.hasMoreElements()) {
				String name = names.nextElement();
				// Only the first value of a repeated parameter is kept, since getParameter returns
				// a single value.
				String value = req.getParameter(name);
				// fix any windows file system path errors
				value = value.replace('\\', '/');
				// test for session name (case-sensitive)
				if (name.equals("SESSION_NAME")) {
					name = "SESSION";
				}
				// Name and value both go through escapeForScript; each entry ends with a comma, so
				// the guid line written after the loop can close the object without one.
				out.println("   '" + escapeForScript(name) + "': '" + escapeForScript(value) + "',");
			}
			out.println("   " + GUID + ": '" + newGuid + "'");
			out.println("};");
			out.print(GUID_CONNECTION_PAGE_END);
			LogSupport.log(logger, "info", req, className,
					"connect", "first connection request, guid=" + newGuid, true);
		} else {
			// A guid is present or not required, so the session is opened in this request.
			handleConnectionRequest(req, resp);
		}
	}

	/**
	 * Escapes text for use inside a single-quoted JavaScript string within a script block.
	 * @param text the text to escape
	 * @return the escaped text
	 */
	private static String escapeForScript(String text) {
		// null becomes an empty string, so a missing value prints as ''.
		if (text == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// Quotes and backslashes are backslash-escaped so they stay inside the single-quoted
			// literal; < and > become \x3C and \x3E, so no tag text appears in the script block;
			// CR, LF, U+2028 and U+2029, which end a line in JavaScript source, become escapes.
			// Example: it's <b> gives it\'s \x3Cb\x3E.
			switch (c) {
				case '\'': sb.append("\\'"); break;
				case '"': sb.append("\\\""); break;
				case '\\': sb.append("\\\\"); break;
				case '<': sb.append("\\x3C"); break;
				case '>': sb.append("\\x3E"); break;
				case '\n': sb.append("\\n"); break;
				case '\r': sb.append("\\r"); break;
				case '\u2028': sb.append("\\u2028"); break;
				case '\u2029': sb.append("\\u2029"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Builds or reuses a connection config, logs on, registers a new ProWebSession in this HTTP
	 * session's WebSessions, then redirects the browser to it, or with GET_SESSION_URL writes the
	 * full URL into the body instead.
	 */
	public void handleConnectionRequest(HttpServletRequest req,
			HttpServletResponse resp) throws ServletException, IOException {
		// Declared outside the try so the catch can pass it to connectionErr; it is still null
		// when failure comes before it is built, which yields a plain 404.
		ConnectionControlFileLocator loc = null;
		try {
			// Applied first, so whatever CacheUtil sets is on the response before any redirect or
			// body is written.
			CacheUtil.ConfigureForNoCaching(resp);
			
			HttpSession session = req.getSession();
			
			WebSessions sessions;
			// The lookup and creation run under the servlet's monitor, so two concurrent requests
			// on one HTTP session do not each store their own WebSessions and lose one set of
			// registered sessions.
			synchronized (this){
				sessions =
					(WebSessions) session
						.getAttribute("com.jalleria.dradera.openclient.servlet.PRO_SESSION");
				if (sessions == null) {
					sessions = new WebSessions();
					session.setAttribute("com.jalleria.dradera.openclient.servlet.PRO_SESSION",
						sessions);
				}
			}
			// The timeout is applied to the HTTP session again on each connection request.
			session.setMaxInactiveInterval(this.sessionTimeout);

			IWebConnectionConfig config = null;
			String redirectPrefix = "";
			String connectionKey = getConnectionKey(req);
			// When the URL's last segment is the key of an existing ProWebSession, its config is
			// reused with a new transfer-in string from this request. Redirects then get a ../
			// prefix because the path has that key as an extra segment; from /ctx/connect/ab12,
			// ../session/cd34 resolves to /ctx/session/cd34.
			if (connectionKey != null && connectionKey.length() > 0) {
				ProWebSession currentPws = sessions.get(getConnectionKey(req));
				if (currentPws != null) {
					config = currentPws.getConfig();
					config.setXferInString(
							new RequestParamsConfigSource(req).getXferInString());
					redirectPrefix = "../";
				}					
			}
			// With no reusable session, the config is built from the request parameters.
			if (config == null) {
				config = ConfigBuilder.buildFrom(new RequestParamsConfigSource(req));
			}
			loc = new ConnectionControlFileLocator(resourcesFile, 
					new LocalSharedResources(this.contextDir, 
							this.sharedResourcesDir), config.getImagePaths());
			// A non-null result is a page to send the user to instead of connecting; null means
			// the connection goes ahead.
			String unavailable = loc.getUnavailable();
			if (unavailable == null) {
				ProWebSession pws = buildProWebSession(req, config);
				// add returns the new connection key; it ends the redirect URL and is what
				// getConnectionKey later reads back from request paths.
				String connection = sessions.add(pws);
				pws.setSessionInfo(connection, sessions);			

				// buildMapper appends the browser's mapped name to the config's image paths, so
				// getTemplate, called after it, sees the extended path list.
				ResourceMapper rm = buildMapper(req, config);
				// add global settings to pws
				String monitorHints = req.getParameter(MONITOR_HINTS);
				// Hint monitoring is on only when MONITOR_HINTS equals on exactly.
				pws.setHintMonitoriing(
						monitorHints != null && monitorHints.equals("on"));
				pws.setResourceMapper(rm);
				// The same mapper is given to the hint processor's state machine as its
				// synchronous method resolver source.
				pws.getHintProcessor()
					.getStateMachine().setSynchronousMethodResolverSource(rm);
				pws.setTemplateStrings(getTemplate(config));

				String connectKey = req.getParameter(CONNECT_KEY);
				pws.setConnectKey(connectKey);
				pws.setUnavailableUrl(loc.getSessionFinishedPath());

				// Report storage and file reader are taken from servlet context attributes; either
				// may be null, and the file reader gets the context path only when present.
				pws.setReportStorage((IReportStorage) getServletContext()
						.getAttribute("com.jalleria.dradera.openclient.servlet.IReportStorage"));
				pws.setReportContextPath(req.getContextPath() + REPORT);

				pws.setFileReader((IFileReader) getServletContext()
						.getAttribute("com.jalleria.dradera.openclient.servlet.IFileReader"));

				// The upload limit is given in megabytes; a missing or empty value leaves the
				// session's limit unset here.
				String uploadMax = config.getUploadMax();
				if (uploadMax != null && uploadMax.length() > 0) {
					pws.setUploadMax(convertMbToBytes(uploadMax));
				}
				IFileReader fileReader = pws.getFileReader();
				if (fileReader != null) {
					fileReader.setContextPath(req.getContextPath());
				}
				pws.setRootFolder(new File(this.getServletContext().getRealPath("/")));
				// Polling and hostURI
				String doPoll = req.getParameter("DO_POLL");
				// Poll mode defaults to true when DO_POLL is absent; any DO_POLL value other than
				// true, in any letter case, turns it off.
				if (doPoll != null) {
					pws.setPollMode(Boolean.parseBoolean(doPoll));
				} else {
					pws.setPollMode(true);
				}
				pws.setHostURI(this.getHostURI(req));

				// add guid or generate new one and set up callback messages
				String guid = req.getParameter(GUID);
				// A guid from the bootstrap page is reused; otherwise, as when guids are disabled,
				// a new one is made. It is set on the session before doStartup, which also
				// receives it through OCOptionsSource.
				if (guid == null || guid.length() == 0) {
					guid = new RandomNumberString(32).next();
				}
				pws.setGuid(guid);
				pws.doStartup(new OCOptionsSource(req, guid,
						config.isCalendarControlActive()));
				// ppmProperties belongs to the servlet, so this contextPath entry is overwritten
				// by each connection request.
				if (req.getContextPath() == null) {
					ppmProperties.setProperty("contextPath","");
				} else {
					ppmProperties.setProperty("contextPath", req.getContextPath());
				}
				pws.setupPerformanceMonitoring(ppmProperties);
				// For example, sessionURL session and key ab12 give session/ab12, or
				// ../session/ab12 when a config was reused.
				String sessionWithConnection = redirectPrefix + sessionURL + SLASH + connection;
				String url =
						this.encodeSessionOnURL
								? resp.encodeRedirectURL(sessionWithConnection)
								: sessionWithConnection;
				if (req.getParameter(GET_SESSION_URL) != null) {
					resp.getWriter().write(pws.getHostURI());
					StringBuffer logInfo = new StringBuffer(pws.getHostURI());
					String contextPath = req.getContextPath();
					if (contextPath != null && !"/".equals(contextPath)) {
						resp.getWriter().write(contextPath);
						logInfo.append(contextPath);
					}
					resp.getWriter().write(SLASH);
					logInfo.append(SLASH);
					resp.getWriter().write(url);
					logInfo.append(url);
					LogSupport.log(logger, "debug", connection,
							className, "use last function name", "session ready", "response data " + logInfo.toString());
				} else {
					LogSupport.log(logger, "debug", connection,
							className, "use last function name", "session ready", "redirect to " + url);
					// Without GET_SESSION_URL the browser is redirected to the relative session
					// path.
					resp.sendRedirect(url);
				}
			} else {
				LogSupport.log(logger, "error", req, className,
						"error", "unavailable: redirect to " + unavailable, false);
				// No session is built; the browser goes to the unavailable page.
				resp.sendRedirect(unavailable);
			}
		} catch (Exception e) {
			// Any failure, including a logon failure from buildProWebSession, is logged with its
			// dump and answered by an error redirect or a 404.
			LogSupport.log(logger, "error", req, className, 
					"error", LogSupport.dumpException(e), true);
			connectionErr(resp, e.getMessage(), loc);
		}
	}

	@Override
	public void doPost(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		this.doGet(req, resp);
	}

	protected ProWebSession buildProWebSession(HttpServletRequest req,
		IWebConnectionConfig config) throws Exception {
		// The socket connection is wrapped in LoggingConnection so traffic during startup is
		// captured in os, while the returned ProWebSession gets the unwrapped connection.
		IConnection conn = new SocketKernelConnection(config);
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		LoggingConnection lc = new LoggingConnection(conn, os);
		try {
			new StartupProcessor().start(lc, config);
			return new ProWebSession(conn, config);
		} catch (Throwable e) {
			conn.close();
			// redact the password from the failure message
			String password = config.getPassword();
			String msg =
				" LOGON-FAILURE - " + os.toString() + " " + e.getMessage(); 
			throw new RuntimeException(
				msg.replace(password, "****").replaceAll("\n", " ").replaceAll(
						"\r", " "));
		}
	}
	
	protected String getConnectionKey(HttpServletRequest req) {
		String uri = req.getRequestURI();
		if (uri == null) {
			return null;
		}
		// Returns the text after the last slash: /ctx/connect/ab12 gives ab12, /ctx/connect/ gives
		// an empty string, and a URI with no slash is returned whole because lastIndexOf gives -1,
		// plus 1 is 0.
		int lastSlash = uri.lastIndexOf((int) '/') + 1;
		return lastSlash < uri.length() ? uri.substring(lastSlash) : "";
	}
	
	protected void connectionErr(HttpServletResponse resp, String reason,
			ConnectionControlFileLocator loc) throws IOException {
		// Redirects to the locator's error file when one exists; otherwise, or when there is no
		// locator, answers 404.
		if (loc != null) {
			String error = loc.getErrorFile();
			if (error != null) {
				resp.sendRedirect(error);
			} else {
				resp.sendError(HttpServletResponse.SC_NOT_FOUND);
			}
		}else {
			resp.sendError(HttpServletResponse.SC_NOT_FOUND);
		}
	}

	protected double parseDouble(String n) {
		// Null, unparsable and zero all give 1: "2.5" gives 2.5, while "abc" and "0" give 1.
		// buildMapper calls this only for non-null factors, so a bad factor becomes 1, not the 9
		// or 20 default.
		double d = 1;
		if (n != null) {
			try {
				d = Double.parseDouble(n);
			} catch (NumberFormatException e) {
				// do nothing
			}
		}
		return d == 0 ? 1 : d;
	}
	
	protected int convertMbToBytes(String mb) {
		// Decimal megabytes: "5" gives 5 * 1000 * 1000 = 5,000,000; a non-numeric string throws
		// NumberFormatException, which reaches the catch in handleConnectionRequest.
		int bytes = Integer.parseInt(mb);
		bytes = bytes * 1000 * 1000;
		return bytes;
	}

	protected ResourceMapper buildMapper(HttpServletRequest req,
			IWebConnectionConfig config) throws IOException {

		IBrowserTypeInfo browserTypeInfo =
				(IBrowserTypeInfo) req.getAttribute("com.jalleria.dradera.browser.type");
		// Must run before the locators below are built, since each one reads
		// config.getImagePaths() with the browser name already appended.
		updateImagePathsForBrowser(browserTypeInfo, config);

		IThemeFileLocator themeLocator = new ThemeFileLocator(resourcesFile, 
				new LocalSharedResources(this.contextDir, 
						this.sharedResourcesDir), 
				config.getImagePaths(), THEME_DIR);
		Vector<String> themeFileNames = themeLocator.getThemeFileNames();
		
		ImageLocator imageLocator =
			new ImageLocator(
				resourcesFile, 
				new LocalSharedResources(this.contextDir, 
						this.sharedResourcesDir), 
				config.getImagePaths(),
				IMAGE_DIR,
				config.getResourceURL());
		imageLocator.setAddMissingImages(config.getAddMissingImages());
		imageLocator.setLowerCaseImages(config.getLowerCaseImages());
		imageLocator.setDefaultExtension(config.getDefaultExtension());
		ObjectDefinitionLocator objectLocator =
			new ObjectDefinitionLocator(
				resourcesFile, 
				new LocalSharedResources(this.contextDir, 
						this.sharedResourcesDir),
				config.getImagePaths(),
				OBJECT_DIR);

		Locale locale =
			AcceptLanguageUtils.buildLocale(req
				.getHeader(ACCEPT_LANGUAGE));
		BundleLocator bundleLocator =
			new BundleLocator(
				resourcesFile, 
				new LocalSharedResources(this.contextDir, 
						this.sharedResourcesDir), 
				config.getImagePaths(),
				STRINGS_DIR,
				locale);
		
		HelpLocator helpLocator =
			new HelpLocator(
				resourcesFile, 
				new LocalSharedResources(this.contextDir, 
						this.sharedResourcesDir), 
				config.getImagePaths(),HELP_DIR);

		GeneralLocator generalLocator =
			new GeneralLocator(
				resourcesFile, 
				new LocalSharedResources(this.contextDir, 
						this.sharedResourcesDir), 
				config.getImagePaths());

		// setup measurement factors
		double widthFactor =
			config.getWidthFactor() != null ? parseDouble(config.getWidthFactor()) : DEFAULT_WIDTH_FACTOR; 
		double heightFactor =
			config.getHeightFactor() != null ? parseDouble(config.getHeightFactor()) : DEFAULT_HEIGHT_FACTOR;
		// A missing CSS unit falls back to px.
		EMeasurementUnit unit =
			MeasurmentUnitConverter.convert(config.getCssUnit() != null ? config.getCssUnit() : DEFAULT_CSS_UNIT);

		// A missing row limit is written back into the config as a string, e.g. "5000", and then
		// parsed; a non-numeric value there throws NumberFormatException.
		if ( null == config.getComboListMaxNumOfRows() ) {
			config.setComboListMaxNumOfRows(Integer.toString(this.defaultComboListMaxNumberOfRows));
		}

		int comboListMaxNumberOfRows = Integer.parseInt(config.getComboListMaxNumOfRows());
		
		// Context path plus /appResources, e.g. /ctx/appResources.
		String resourcesPath = req.getContextPath() + RESOURCES_DIR;
		ResourceMapper rm =
			new ResourceMapper(
				resourcesPath,
				imageLocator, widthFactor, heightFactor, unit,comboListMaxNumberOfRows, objectLocator,
				bundleLocator, jsFileNames, jsLiteClientFileNames, helpLocator, generalLocator, 
				cssFileNames,
				themeFileNames);
		
		// The list is null when the request carried no browser type attribute.
		rm.setBrowserCSSFileNames(buildBrowserCSSFileNames(browserTypeInfo));
		rm.setResourceURL(config.getResourceURL());		
		rm.setSharedResources(new LocalSharedResources(this.contextDir, 
				this.sharedResourcesDir));

		return rm;
	}

	protected void updateImagePathsForBrowser(
		IBrowserTypeInfo browserTypeInfo, IWebConnectionConfig config) {
		// Without browser info the paths are left as they are; otherwise the mapped name is
		// appended after a comma, so blue,corp plus ie gives blue,corp,ie, and an empty path list
		// gives just ie.
		if (browserTypeInfo != null) {
			StringBuilder sb = new StringBuilder();
			String paths = config.getImagePaths();
			if (paths != null && paths.length() > 0) {
				sb.append(paths);
				sb.append(',');
			}
			sb.append(browserTypeInfo.getMappedName());
			config.setImagePaths(sb.toString());
		}
	}
	
	protected List<String> buildBrowserCSSFileNames(
	IBrowserTypeInfo browserTypeInfo) {
		List<String> list = null;
		if (browserTypeInfo != null) {
			list = new ArrayList<String>();
			File dir = browserTypeInfo.getDirectoryPath();
			File[] cssFiles = dir.listFiles(new FilenameFilter() {
				@Override
				public boolean accept(File dir, String name) {
					return name.endsWith(".css");
				}
			});
			for (int i = 0 ; i < cssFiles.length ; i++) {
				list.add(RESOURCES_DIR.substring(1) + SLASH
					+ dir.getName() + SLASH + cssFiles[i].getName());
			}
			Collections.sort(list);
		}
		return list;
	}
	
	protected SplitPage getTemplate(IWebConnectionConfig config) 
			throws IOException {
		TemplatePageLocator locator =
				new TemplatePageLocator(resourcesFile, 
						new LocalSharedResources(this.contextDir, 
								this.sharedResourcesDir), 
						config.getImagePaths());
		String name = config.getTemplatePage();
		// if not specified, go with default
		if (name == null || name.trim().length() == 0) { 
			name = config.isLiteClient() ? 
					LC_INDEX_HTML : INDEX_HTML;
		}
		return locator.locateAndSplit(name);
	}

	/**
	 * Can be over-ridden by the passing of a HOST_URI parameter on the request's own host.
	 * @param req the servlet request
	 * @return the host URI without a trailing slash
	 */
	protected String getHostURI(HttpServletRequest req) throws Exception {
		String uri = req.getParameter(HOST_URI);
		if (uri != null && uri.length() > 0 && LoadServlet.isHostURI(uri, req.getServerName())) {
			if (uri.endsWith(SLASH)) {
				uri = uri.substring(0, uri.length() - 1);
			}
		}
		else {
			URL url = new URL(req.getRequestURL().toString());
			uri = new URL(url.getProtocol(), url.getHost(),
				url.getPort(), "").toString();
		}
		return uri;
	}


	protected int getInitParam(String name, int defaultValue) {
		try {
			// A missing parameter makes parseInt(null) throw NumberFormatException too, so both
			// missing and non-numeric values return defaultValue.
			return Integer.parseInt(this.getInitParameter(name));
		} catch (NumberFormatException nfe) {
			return defaultValue;
		}
	}
	
	protected ProWebSession getPWS(HttpServletRequest req) {
		ProWebSession pws = null;
		// getSession(false) creates no HTTP session; null is returned when there is no session, no
		// WebSessions, or no entry for the URL's last segment.
		HttpSession session = req.getSession(false);
		if (session != null) {
			WebSessions sessions =
				(WebSessions) session
					.getAttribute("com.jalleria.dradera.openclient.servlet.PRO_SESSION");
			if (sessions != null) {
				pws = sessions.get(getConnectionKey(req));
			}
		}
		return pws;
	}
	
	/**
	 * Debugging to dump request data
	 * @param req the servlet request
	 * @return the request data in a simple object notation
	 */
	protected String dumpRequestData(HttpServletRequest req) {
		// Builds one line of object text such as
		// {'URL':'...','Method':'GET','PathInfo':'','QueryString':'a=1','Headers':{'Host':'h'}};
		// single quotes in the values become double quotes.
		StringBuffer obj = new StringBuffer("{");

		// format the URL
		String url = req.getRequestURL().toString();
		obj.append("'URL':'"+(url != null ? url.replaceAll("'", "\"") : "")+"',");

		// format the method
		String method = req.getMethod();
		obj.append("'Method':'"+(method != null ? method.replaceAll("'", "\"") : "")+"',");

		// format the pathinfo
		String pathInfo = req.getPathInfo();
		obj.append("'PathInfo':'"+(pathInfo != null ? pathInfo.replaceAll("'", "\"") : "")+"',");

		// format the query string
		String queryString = req.getQueryString();
		obj.append("'QueryString':'"+(queryString != null ? queryString.replaceAll("'", "\"") : "")+"',");

		// format the headers
		obj.append("'Headers':{");
		Enumeration<String> headerNames = req.getHeaderNames();
		boolean firstHeader = true;
		while (headerNames.hasMoreElements()) {
			// iterate around the headerNames collection
			String name = headerNames.nextElement();
			// get the values for this header
			StringBuffer sb = new StringBuffer();
			Enumeration<String> values = req.getHeaders(name);
			while (values.hasMoreElements()) {
				// append to string buffer with commas (separator format)
				String value = values.nextElement();
				// Repeated values of one header are joined with commas, with no comma before the
				// first.
				sb.append((sb.length()==0 ? "" : ",")+value);
			}
			// add to the simple object notation
			if (!firstHeader) {
				obj.append(",");
			}
			String value = sb.toString();
			obj.append("'"+name.replaceAll("'", "\"")+"':'"+(value != null ? value.replaceAll("'", "\"") : "")+"'");

			firstHeader = false;
		}
		obj.append("}}");

		return obj.toString();
	}

}
