/*
 * Handles one view-servlet request. The constructor picks a command from the path info, such as
 * "/view", or, when the path names none, from the command stored in the session's model viewer
 * request. handleCommand passes this handler to the command's accept. The do methods are the
 * callbacks reachable that way, and each sets the shared status field, which handleCommand then
 * sends. doView renders the session's model to HTML and stores a ResourceMapper in the session.
 * Later image and help requests through doResource read that mapper, so a view must be rendered in
 * the session before those requests can answer with a redirect.
 */
package com.jalleria.dradera.pwtbot;

import com.jalleria.dradera.openclient.abstractmodel.IAbstractModel;
import com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEvent;
import com.jalleria.dradera.openclient.enumerations.EMeasurementUnit;
import com.jalleria.dradera.openclient.render.IResourceMapper;
import com.jalleria.dradera.openclient.servlet.AcceptLanguageUtils;
import com.jalleria.dradera.openclient.servlet.ResourceMapper;
import com.jalleria.dradera.openclient.servlet.render.SplitPage;
import com.jalleria.dradera.openclient.util.resourceLocators.BundleLocator;
import com.jalleria.dradera.openclient.util.resourceLocators.CSSFileLocator;
import com.jalleria.dradera.openclient.util.resourceLocators.HelpLocator;
import com.jalleria.dradera.openclient.util.resourceLocators.ISharedResources;
import com.jalleria.dradera.openclient.util.resourceLocators.ImageLocator;
import com.jalleria.dradera.openclient.util.resourceLocators.JSFileLocator;
import com.jalleria.dradera.openclient.util.resourceLocators.LocalSharedResources;
import com.jalleria.dradera.openclient.util.resourceLocators.ObjectDefinitionLocator;
import com.jalleria.dradera.openclient.util.resourceLocators.ThemeFileLocator;
import com.jalleria.dradera.pwtbot.api.names.EAttributes;
import com.jalleria.dradera.pwtbot.api.servlet.IModelViewerRequest;
import com.jalleria.dradera.pwtbot.api.servlet.IViewServletCommandHandler;
import com.jalleria.dradera.pwtbot.api.servlet.names.EViewServletCommands;
import com.jalleria.dradera.pwtbot.servlet.ViewPageBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Writer;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Handles commands (from ViewServlet)
 * <ul>
 * 	<li>Stores session data</li>
 * 	<li>Determines command to run (from path and optionally attribute)</li>
 * 	<li>Accepts and sets response status</li>
 * </ul>
 *
 */
public class ModelView implements IViewServletCommandHandler
{
	/**
	 * Four-part page template, passed unchanged to ViewPageBuilder as templateStrings on every
	 * render.
	 */
	static final SplitPage DEFAULT_STRINGS = new SplitPage("",
			"<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01//EN\" \"http://www.w3.org/TR/html4/strict.dtd\"><html><head><title>DRADERA Open Client</title>", 
			"</head><body><div id=\"PLACEHOLDER_DIV\"></div><script language=\"javascript\">dradera.noVersionCheck = true;</script><div id=\"REPORT_DIV\"></div>", "</body></html>");
	private static final String TEXT_HTML = "text/html";
	private static final String TEXT_JAVASCRIPT = "text/javascript ";
	/**
	 * RESOURCES_DIR is used both as a real-path directory for the locators and as a URL suffix, in
	 * appResourcesLocation and baseHref; the other dirs are subdirectory names handed to the
	 * locators.
	 */
	private static final String RESOURCES_DIR = "/appResources";
	private static final String IMAGE_DIR = "/appImages";
	private static final String OBJECT_DIR = "/appObjects";
	private static final String STRINGS_DIR = "/appStrings";
	private static final String HELP_DIR = "/appHelp";
	private static final String THEME_DIR = "/appThemes";
	private static final String ACCEPT_LANGUAGE = "Accept-Language";
	private static final String ENCODING = "UTF-8";
	/**
	 * doEvent writes the escaped event between prefix and suffix, so an event "click" yields one
	 * statement ending in activeXEvent('click',arguments);
	 */
	private static final String EVENT_PREFIX = "this.parentNode.dradera.handler.activeXEvent('";
	private static final String EVENT_SUFFIX = "',arguments);";

	/**
	 * Read from the session attribute in the constructor; stays null when the session holds no
	 * model viewer request.
	 */
	private IModelViewerRequest mvReq;
	
	/*
	 * Command to run. Taken from the path info; when the path doesn't name one,
	 * the command stored in the session's model viewer request is used instead.
	 */
	private EViewServletCommands cmd;
	/**
	 * Starts at 400: a callback that never assigns status, such as doClose or doModel, leaves 400,
	 * which handleCommand sends as an error.
	 */
	private int status = HttpServletResponse.SC_BAD_REQUEST;
	
	private HttpServletRequest req;
	private HttpSession session;
	private ServletContext sc;
	/**
	 * Set only in handleCommand, so the do methods that write output depend on handleCommand
	 * running first.
	 */
	private HttpServletResponse resp;
	
	public ModelView(HttpServletRequest req, ServletContext sc){
		this.req = req;
		this.sc = sc;
		session = req.getSession();
		cmd = EViewServletCommands.unset;
		
		if(session != null) {
			mvReq = (IModelViewerRequest)session.getAttribute(EAttributes.modelViewerRequest.name());
			String command = req.getPathInfo();
			// Path info "/view" becomes "view" for valueOf; an unknown name, or a bare "/" giving
			// "", makes valueOf throw, and the catch falls back to unset.
			if(command != null && command.startsWith("/")){
				try{
					cmd = EViewServletCommands.valueOf(command.substring(1));
				} catch(Exception e){
					cmd = EViewServletCommands.unset;
				}
			}
			
			// The stored command is used only when the path did not name a valid one.
			if(mvReq != null){
				if(cmd == null || cmd == EViewServletCommands.unset)
				{
					cmd = mvReq.getCommand();
				}
			}
		}
	}
	
	@Override
	public void handleCommand(HttpServletResponse resp) {
		this.resp = resp;
		cmd.accept(this);
		// Only 200 is sent with setStatus; every other code, including the 301 set by doImage and
		// doHelp, goes through sendError.
		if(status == HttpServletResponse.SC_OK)
			resp.setStatus(status); // SC_OK
		else
			try {
				resp.sendError(status);
			} catch (IOException e) {
				// If sendError fails with an I/O error, the response falls back to 500 through
				// setStatus.
				status = HttpServletResponse.SC_INTERNAL_SERVER_ERROR;
				resp.setStatus(status); // SC_INTERNAL_SERVER_ERROR
			}
	}

	/*
	 * Currently just returns null.
	 */
	@Override
	public Object doClose()
	{
		return null;
	}

	/*
	 * Currently just returns null.
	 */
	@Override
	public Object doModel()
	{
		return null;
	}

	@Override
	public Object doResource()
	{
		try {
		String paramValue = req.getParameter(EAttributes.img.name());

		// Parameters are checked in the order img, help, event, and only the first non-empty one
		// is served: with img=a and help=b, only the image is handled. If none is present, the
		// result is 404, and an IOException gives 500.
		if(paramValue != null && paramValue.length() > 0)
			status = doImage(paramValue, req, resp);
		else {
		paramValue = req.getParameter(EAttributes.help.name());

		if(paramValue != null && paramValue.length() > 0)
			status = doHelp(paramValue, req, resp);
		else {
		paramValue = req.getParameter(EAttributes.event.name());

		if(paramValue != null && paramValue.length() > 0)
			status = doEvent(paramValue, req, resp);
		else {
			status = HttpServletResponse.SC_NOT_FOUND;
		}}}
		}
		catch(IOException ignored) {
			status = HttpServletResponse.SC_INTERNAL_SERVER_ERROR;
		}
		
		return status;
	}

	@Override
	public Object doUnset()
	{
		status = HttpServletResponse.SC_INTERNAL_SERVER_ERROR;
		status = HttpServletResponse.SC_OK;
		return status;
	}

	@Override
	public Object doView()
	{
		// Content type and encoding are set before the model check, so they also apply to the 404
		// and 400 outcomes.
		resp.setContentType(TEXT_HTML);
		resp.setCharacterEncoding(ENCODING);
		// With no session, status is left at its previous value, 400 unless another callback
		// changed it.
		if (session != null)
		{
			IAbstractModel model = getModel(req);
			if (model != null)
			{
				try
				{
					render(model, req, resp);
					status = HttpServletResponse.SC_OK;
				}
				catch(Throwable t)
				{
					// Any Throwable from rendering, including Errors, is reported as 404.
					status = HttpServletResponse.SC_NOT_FOUND;
				}
			}
			else status = HttpServletResponse.SC_NOT_FOUND;
		}
		return status;
	}
	private ResourceMapper buildMapper(HttpServletRequest req, HttpServletResponse resp, String appServerLocation) throws FileNotFoundException,
			IOException {
		File resourcesFile = new File(
				sc.getRealPath(RESOURCES_DIR));
		
		// If the jetty.base property is set, the webapps root is its "wars" subdirectory.
		// Otherwise it is the parent of this webapp's real directory. Shared resources are looked
		// up under resources/openclient in that root.
		String jettyBase = System.getProperty("jetty.base");
		File webappsRoot;
		if(jettyBase == null || jettyBase.isEmpty())
		{
			webappsRoot = new File(sc.getRealPath(".")).getParentFile();
		}
		else
		{
			webappsRoot = new File(jettyBase, "wars");
		}
		ISharedResources sharedResources = new LocalSharedResources(webappsRoot, new File(webappsRoot, "/resources/openclient"));

		// set up mappings for appResources:
		String appResourcesLocation = req.getContextPath() + RESOURCES_DIR;

		HttpSession session = req.getSession();
		// mvReq is dereferenced without a check. This method is reached only through render from
		// doView, after getModel found a model, which needs a non-null request.
		IModelViewerRequest mvReq = 
				(IModelViewerRequest) session.getAttribute(EAttributes.modelViewerRequest.name());
		// The same resource path list is the search list for the image, object, bundle, help and
		// theme locators.
		String imagePaths = mvReq.getResourcePathList();
		ImageLocator imageLocator = new ImageLocator(resourcesFile, sharedResources, imagePaths, IMAGE_DIR, null);
		ObjectDefinitionLocator objectLocator = new ObjectDefinitionLocator(
				resourcesFile, sharedResources, imagePaths, OBJECT_DIR);
		// The locale for the string bundles comes from the client's Accept-Language header.
		Locale locale = AcceptLanguageUtils.buildLocale(req
				.getHeader(ACCEPT_LANGUAGE));
		BundleLocator bundleLocator = new BundleLocator(resourcesFile, sharedResources,
				imagePaths, STRINGS_DIR, locale);
		HelpLocator helpLocator = new HelpLocator(resourcesFile, sharedResources,
				imagePaths, HELP_DIR);
		
		// Sizing factors, measurement unit and combo row limit are copied from the request into
		// the mapper.
		double widthFactor = mvReq.getWidthFactor();
		double heightFactor = mvReq.getHeightFactor();
		int maxRows = mvReq.getComboListMaxNumberOfRows();
		EMeasurementUnit unit = mvReq.getMeasurementUnit();
		
		JSFileLocator jsLocator = new JSFileLocator(new File(sc.getRealPath("/")));
		CSSFileLocator cssLocator = new CSSFileLocator(new File(sc.getRealPath("/")), sharedResources);
		
		ThemeFileLocator themeLocator = new ThemeFileLocator(resourcesFile,sharedResources,imagePaths,THEME_DIR);

		Vector<String> jsFileNames = jsLocator.getJavaScriptFileNames();
		Vector<String> cssFileNames = cssLocator.getCSSFileNames();
		Vector<String> themeFileNames = themeLocator.getThemeFileNames();
		
		ResourceMapper mapper = new ResourceMapper(appResourcesLocation,
				imageLocator, widthFactor, heightFactor, unit, maxRows, objectLocator,
				bundleLocator, jsFileNames, jsFileNames, helpLocator, null, cssFileNames, themeFileNames);
		
		mapper.setSharedResources(sharedResources);
		
		return mapper;
	}

	/* Write out the generated html page */
	private void render(IAbstractModel model, HttpServletRequest req,
			HttpServletResponse resp) throws IOException{
		// Build config data for the call to
		// ViewPageBuilder.build(IAbstractModel)

		// build the config for the ViewPageBuilder constructor
		String sessionID = req.getRequestedSessionId();
		String appServerURL = req.getScheme() + "://" + req.getServerName()
				+ ":" + req.getServerPort();
		String url = appServerURL + req.getContextPath();
		// encodeUrl may append the session ID when cookies are not in use; only this URL is
		// encoded, while the close and resource URLs are passed as built.
		String encodedurl = resp.encodeUrl(url);
		String sessionClosedUrl = url + req.getServletPath() + "/"
				+ EViewServletCommands.close.name();
		String baseHref = url + RESOURCES_DIR;
		SplitPage templateStrings = DEFAULT_STRINGS;
		// Only FileNotFoundException is caught here; other IOExceptions reach doView's Throwable
		// handler.
		try {
			IResourceMapper resourceMapper = buildMapper(
					req,
					resp,
					appServerURL);

			HttpSession session = req.getSession();
			// Store the resourceMapper in the session so later resource
			// requests can look up image and help paths.
			session.setAttribute(EAttributes.resourceMapper.name(), resourceMapper);

			// This URL points back to this servlet's resource command, which doResource serves.
			String resourceServletURL = url + req.getServletPath() +
					"/" + EViewServletCommands.resource.name();

			List<IChangeEvent> objectEvents =
				getObjectEvents(req);

			// instantiate the view page builder
			ViewPageBuilder pageBuilder = 
				new ViewPageBuilder(
					resourceMapper,
					encodedurl,
					sessionID,
					templateStrings,
					url + "/",
					baseHref,
					req.getServletPath(),
					sessionClosedUrl,
					resourceServletURL,
					objectEvents);

			// The writer is closed once the page string is written.
			Writer w = resp.getWriter();
			String s = pageBuilder.build(model);
			w.write(s);
			w.close();
		} catch (FileNotFoundException fnf) {
			resp.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		}
	}
	
	/**
	 * Returns null if there is no session, no model viewer request or no model; doView turns null
	 * into 404.
	 */
	protected IAbstractModel getModel(HttpServletRequest req)
	{
		HttpSession session = req.getSession();
		IAbstractModel model = null; 
		if (session != null)
		{
				IModelViewerRequest mvReq = 
					(IModelViewerRequest) session.getAttribute(EAttributes.modelViewerRequest.name());
				if (mvReq != null)
					model = mvReq.getModel();
		}
		
		return model;
	}
	
	/**
	 * Returns null without a session; otherwise it returns whatever list the stored request holds,
	 * which may itself be null.
	 */
	protected List<IChangeEvent> getObjectEvents(HttpServletRequest req)
	{
		HttpSession session = req.getSession();
		List<IChangeEvent> list = null; 
		if (session != null)
		{
				IModelViewerRequest mvReq = 
					(IModelViewerRequest) session.getAttribute(EAttributes.modelViewerRequest.name());
				
				list = mvReq.getObjectEvents();
		}
		
		return list;
	}

	/**
	 * Stays 400 unless the session holds an IResourceMapper, stored by an earlier render. In that
	 * case, Location is set to the mapper's path for the image name, and 301 is returned.
	 */
	protected int doImage(String imageName, HttpServletRequest req, HttpServletResponse resp)
		throws IOException
	{
		HttpSession session = req.getSession();
		int status = HttpServletResponse.SC_BAD_REQUEST;
		if (session != null)
		{
			Object obj = session.getAttribute(EAttributes.resourceMapper.name());
			if (obj != null && obj instanceof IResourceMapper)
			{
				IResourceMapper mapper = (IResourceMapper)obj;
				String location = mapper.getImagePath(imageName);
				status = HttpServletResponse.SC_MOVED_PERMANENTLY; 
				resp.setHeader("Location", location);
			}
		}
		
		return status;
	}

	/**
	 * Same flow as doImage, but Location comes from the mapper's help path.
	 */
	protected int doHelp(String helpName, HttpServletRequest req, HttpServletResponse resp)
	throws IOException
	{
		HttpSession session = req.getSession();
		int status = HttpServletResponse.SC_BAD_REQUEST;
		if (session != null)
		{
			Object obj = session.getAttribute(EAttributes.resourceMapper.name());
			if (obj != null && obj instanceof IResourceMapper)
			{
				IResourceMapper mapper = (IResourceMapper)obj;
				String location = mapper.getHelpPath(helpName);
				status = HttpServletResponse.SC_MOVED_PERMANENTLY;
				resp.setHeader("Location", location);
			}
		}
		
		return status;
	}
	
	/**
	 * Always returns 200. For event "a'b", it writes activeXEvent('a\'b',arguments) wrapped in the
	 * prefix and suffix.
	 */
	protected int doEvent(String event, HttpServletRequest req, HttpServletResponse resp) throws IOException
	{
		final int status = HttpServletResponse.SC_OK;
		resp.setContentType(TEXT_JAVASCRIPT);
		resp.setCharacterEncoding(ENCODING);
		Writer w = resp.getWriter();
		w.write(EVENT_PREFIX + escapeJavaScript(event) + EVENT_SUFFIX);
		w.close();
		return status;
	}

	/* Escape a value for use inside a single-quoted JavaScript string literal */
	private static String escapeJavaScript(String value)
	{
		// Works char by char, so escapes never interact. For example, "x\ny" becomes x\ny with a
		// literal backslash and n. '<' becomes \x3c, so "</script>" cannot appear literally in the
		// output.
		StringBuilder sb = new StringBuilder(value.length());
		for (char c : value.toCharArray())
		{
			switch (c)
			{
				case '\\': sb.append("\\\\"); break;
				case '\'': sb.append("\\'"); break;
				case '"': sb.append("\\\""); break;
				case '\n': sb.append("\\n"); break;
				case '\r': sb.append("\\r"); break;
				case '<': sb.append("\\x3c"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
