package com.jalleria.dradera.openclient.servlet;

import com.jalleria.dradera.openclient.LogSupport;
import com.jalleria.dradera.openclient.config.IWebConnectionConfig;
import com.jalleria.dradera.openclient.config.WebConnectionConfig;
import com.jalleria.dradera.openclient.enumerations.EMeasurementUnit;
import com.jalleria.dradera.openclient.servlet.render.PageBuilder;
import com.jalleria.dradera.openclient.servlet.render.SplitPage;
import com.jalleria.dradera.openclient.servlet.render.TemplatePageLocator;
import com.jalleria.dradera.openclient.util.resourceLocators.BundleLocator;
import com.jalleria.dradera.openclient.util.resourceLocators.CSSFileLocator;
import com.jalleria.dradera.openclient.util.resourceLocators.GeneralLocator;
import com.jalleria.dradera.openclient.util.resourceLocators.HelpLocator;
import com.jalleria.dradera.openclient.util.resourceLocators.IThemeFileLocator;
import com.jalleria.dradera.openclient.util.resourceLocators.ImageLocator;
import com.jalleria.dradera.openclient.util.resourceLocators.JSFileLocator;
import com.jalleria.dradera.openclient.util.resourceLocators.LocalSharedResources;
import com.jalleria.dradera.openclient.util.resourceLocators.ObjectDefinitionLocator;
import com.jalleria.dradera.openclient.util.resourceLocators.ThemeFileLocator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Vector;
import java.util.zip.GZIPOutputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The servlet runs when the web app starts and generate the front end page. <br>
 * The values are stored as the servlet is persistent. In init, we locate all the javascript
 * and css files. The JavaScript and css are then added to a header by the PageBuilder.<br>
 * In the doGet method we probe the HTTP request headers:<br>
 * If browser expects gzip content when we zip the script. <br>
 * The PageBuilder is used to add a base part to the header. <br>
 */
public class LoadServlet extends HttpServlet
{
    private static final long serialVersionUID = 1L;
    
    protected static final String ENCODING = "UTF-8";
    static final String TEXT_HTML = "text/html";
    static final String NO_REQ_BODY = "no request body available";
    
    /* request param for base URI */
    public static final String HOST_URI = "HOST_URI";
    
    protected static final String SLASH = "/";
    
    /**
     * DEFAULT_MAX_NUMBER_OF_ROWS is the default combo list MaxNumOfRows value.
     */
    public static final int DEFAULT_MAX_NUMBER_OF_ROWS = 5000;

    /**
     * The header the browser uses to tell the server what language it is expecting.
     */
    protected static final String ACCEPT_LANGUAGE = "Accept-Language";

    /**
     * The key of the image location.
     */
    protected static final String IMAGE_LOC = "com.jalleria.dradera.openclient.servlet.ConnectionServlet.imageLoc";

    /**
     * The RESOURCES_DIR location of images and formatting css.
     */
    protected static final String RESOURCES_DIR = "/appResources";

    /**
     * The IMAGE_DIR location of images.
     */
    protected static final String IMAGE_DIR = "/appImages";

    /**
     * The OBJECT_DIR location of object definitions.
     */
    protected static final String OBJECT_DIR = "/appObjects";

    /**
     * The STRINGS_DIR location of language bundles.
     */
    protected static final String STRINGS_DIR = "/appStrings";

    /**
     * The HELP_DIR location of help files.
     */
    protected static final String HELP_DIR = "/appHelp";

    /**
     * The THEME_DIR location of theme files.
     */
    protected static final String THEME_DIR = "/appThemes";

    /**
     * Name of the default HTML file, if not overridden.
     */
    protected static final String INDEX_HTML = "index.html";
     
     static final String GZIP = "gzip";
     static final String ACCEPT_ENCODING = "Accept-Encoding";
     static final String CONTENT_ENCODING = "Content-Encoding";

    protected static final Logger logger = LogManager.getLogger(LoadServlet.class.getCanonicalName());

    protected String className = "LoadServlet";

    protected int timeout;

    /** If this is true, the servlet responds with a GZIP content stream. */
    protected boolean tryZip;

    protected boolean invalidateSession;

    protected boolean useEventThreads = false;

    protected boolean closedByHttp = false;

    protected Vector<String> jsFileNames;
    protected Vector<String> jsLiteClientFileNames; // a cut down version of jsFileNames
    protected Vector<String> cssFileNames;

    protected File webappsDir;
    protected File sharedResourcesDir;

    /**
     * Locates the web apps and shared resources directories and the CSS and JavaScript files.
     */
    @Override
    public void init() throws ServletException {
        // initialise web apps dir and shared resources dir
        String jettyBase = System.getProperty("jetty.base");
        webappsDir = (jettyBase == null || jettyBase.isEmpty()) ? new File(getServletContext().getRealPath(".")).getParentFile() : new File(jettyBase, "wars");
        sharedResourcesDir = new File(webappsDir, "/resources/openclient");
        
        // Locate all the CSS files.
        // The page links the client files from the context root, so they are located there, as
        // ConnectionServlet does.
        File contextRoot = new File(getServletContext().getRealPath("/"));
        CSSFileLocator locCSS = new CSSFileLocator(contextRoot, new LocalSharedResources(webappsDir,sharedResourcesDir));
        try {
            cssFileNames = locCSS.getCSSFileNames();
        } catch (FileNotFoundException fnf) {
            throw new ServletException("Could not locate the Open Client default CSS file.");
        }
        // Locate all the JavaScript files.
        JSFileLocator loc = new JSFileLocator(contextRoot);
        try {
            jsFileNames = loc.getJavaScriptFileNames();
            jsLiteClientFileNames = loc.getLiteClientJavaScriptFileNames();
        } catch (FileNotFoundException fnf) {
            throw new ServletException("Could not locate any Open Client JavaScript files.");
        }
    }

    @Override
    public void service(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException{

    	String requestMethod = req.getMethod();
    	if(!"GET".equals(requestMethod)){

    		int bodyLength = req.getContentLength();
            String body = "{'body'=" + (bodyLength > 0 ? bodyLength + " bytes}" : "'no request body available'}");

    		LogSupport.log(logger, "error", req, className, "error", "invalid request method " + body, true);
    	}
    	super.service(req, resp);
    }

    /**
     * This method is called by GET method to load a web page. We have to send the correct style sheets and
     * the JavaScript files and the elements that need to be replaced or updated on the front end before the
     * page is loaded.
     */
    @Override
    public void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {

    	CacheUtil.ConfigureForNoCaching(resp);
        resp.setContentType(TEXT_HTML);
        resp.setCharacterEncoding(ENCODING);

        String url = getHostURI(req) + req.getContextPath() + SLASH;
        
        String text = "";
        
        try {
        	PageBuilder pageBuilder = getPageBuilder(req, url, null);
        	text = pageBuilder.loaderBuild();
        } catch (Exception e) {
        	text = "PageBuilder Exception";
        	
        	LogSupport.log(logger, "error", req, className, "error", "PageBuilder Exception: "+e.getMessage(), true);        	
        }

        writeOutput(text, req, resp);
        LogSupport.log(logger, "debug", req, className, "load", "load Lite Client in page", false);

    }
 
	protected void writeOutput(String output, HttpServletRequest req, HttpServletResponse resp) throws IOException {
		Writer writer;
		String encodings = req.getHeader(ACCEPT_ENCODING);
		if (tryZip && encodings != null && encodings.contains(GZIP)) {
			resp.setHeader(CONTENT_ENCODING, GZIP);
			GZIPOutputStream gz = new GZIPOutputStream(resp.getOutputStream());
			writer = new OutputStreamWriter(gz, ENCODING);
		} else {
			writer = resp.getWriter();
		}
		writer.write(output);
		writer.close();
	}

	protected PageBuilder getPageBuilder(
			HttpServletRequest req, 
			String url, 
			String sessionClosedUrl
		) throws Exception {
		
        IWebConnectionConfig config = new WebConnectionConfig();
        SplitPage template = getTemplateStrings(config);
        String baseHref = buildBaseHref(url, template);
        ResourceMapper rm = buildMapper(req, config);

        return new PageBuilder(
        		rm, 
        		new URL(req.getRequestURL().toString()).getPath(), 
        		"", 
        		template, 
        		url, 
        		baseHref, 
        		sessionClosedUrl, 
        		null, 
        		req);
	}

	protected String buildBaseHref(String url, SplitPage sp) {
        StringBuilder sb = new StringBuilder();

        String spLocation = sp.getLocation();

        if(!spLocation.startsWith("http://") && !spLocation.startsWith("https://") ) {
            sb.append(url);
            if (!spLocation.startsWith("/resources/openclient")) {
                sb.append(RESOURCES_DIR.substring(1)).append("/");
            }
        }
        if(!spLocation.isEmpty()){
            sb.append(spLocation).append("/");
        }

        return sb.toString();
	}

	protected String getHostURI(HttpServletRequest req) {
		String uri = req.getParameter(HOST_URI);
        if (uri != null && uri.length() > 0 && isHostURI(uri, req.getServerName())) {
        	if (uri.endsWith(SLASH)) {
        		uri = uri.substring(0, uri.length() - 1);
        	}
        } else {
            try {
				URL url = new URL(req.getRequestURL().toString());
				uri = (new URL(url.getProtocol(), url.getHost(), url.getPort(), "")).toString();
			} catch (MalformedURLException e) {
			}
        }
		return uri;
	}

	/** An http(s) URI on the request's own host (its scheme or port may differ), or one without a host */
	static boolean isHostURI(String uri, String host) {
		try {
			URI u = new URI(uri);
			String scheme = u.getScheme();
			return (scheme == null || "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
					&& (u.getHost() != null ? u.getHost().equalsIgnoreCase(host) : scheme == null && u.getRawAuthority() == null);
		} catch (URISyntaxException e) {
			return false;
		}
	}

	/**
	 * Builds the resource mapper that locates the application's images, objects, strings, help, themes
	 * and style sheets for the page builder.
	 */
	protected ResourceMapper buildMapper(HttpServletRequest req, IWebConnectionConfig config) throws IOException {

    	IBrowserTypeInfo browserTypeInfo = (IBrowserTypeInfo)req.getAttribute("com.jalleria.dradera.browser.type");
        updateImagePathsForBrowser(browserTypeInfo, config);

        File resourcesFile = new File(getServletContext().getRealPath(RESOURCES_DIR));    	
        
        IThemeFileLocator themeLocator = new ThemeFileLocator(resourcesFile, new LocalSharedResources(webappsDir,sharedResourcesDir), config.getImagePaths(), THEME_DIR);
        Vector<String> themeFileNames = themeLocator.getThemeFileNames();

        ImageLocator imageLocator = new ImageLocator(resourcesFile, new LocalSharedResources(webappsDir,sharedResourcesDir), config.getImagePaths(), IMAGE_DIR, null);        
        ObjectDefinitionLocator objectLocator = new ObjectDefinitionLocator(resourcesFile, new LocalSharedResources(webappsDir,sharedResourcesDir), config.getImagePaths(), OBJECT_DIR);

        Locale locale = AcceptLanguageUtils.buildLocale(req.getHeader(ACCEPT_LANGUAGE));

        BundleLocator bundleLocator = new BundleLocator(resourcesFile, new LocalSharedResources(webappsDir,sharedResourcesDir), config.getImagePaths(), STRINGS_DIR, locale);
        HelpLocator helpLocator = new HelpLocator(resourcesFile, new LocalSharedResources(webappsDir,sharedResourcesDir), config.getImagePaths(), HELP_DIR);
        GeneralLocator generalLocator =  new GeneralLocator(resourcesFile,  new LocalSharedResources(webappsDir,sharedResourcesDir), config.getImagePaths());

        double widthFactor = config.getWidthFactor() != null ? parseDouble(config.getWidthFactor()) : ConnectionServlet.DEFAULT_WIDTH_FACTOR;
        double heightFactor = config.getHeightFactor() != null ? parseDouble(config.getHeightFactor()) : ConnectionServlet.DEFAULT_HEIGHT_FACTOR;
        EMeasurementUnit unit = config.getCssUnit() != null ? MeasurmentUnitConverter.convert(config.getCssUnit()) : EMeasurementUnit.PX;

		if (null == config.getComboListMaxNumOfRows()) {
			config.setComboListMaxNumOfRows(Integer.toString(DEFAULT_MAX_NUMBER_OF_ROWS));
		}

        int comboListMaxNumberOfRows = Integer.parseInt(config.getComboListMaxNumOfRows());
        String resourcesPath = req.getContextPath() + RESOURCES_DIR;

        ResourceMapper rm =  new ResourceMapper(resourcesPath, imageLocator, widthFactor, heightFactor, unit, comboListMaxNumberOfRows, objectLocator, bundleLocator, jsFileNames, jsLiteClientFileNames, helpLocator, generalLocator, cssFileNames, themeFileNames);
        rm.setBrowserCSSFileNames(buildBrowserCSSFileNames(browserTypeInfo));
        rm.setSharedResources(new LocalSharedResources(webappsDir,sharedResourcesDir));
        return rm;
	}

	protected void updateImagePathsForBrowser(IBrowserTypeInfo browserTypeInfo, IWebConnectionConfig config) {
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

	protected List<String> buildBrowserCSSFileNames(IBrowserTypeInfo browserTypeInfo) {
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
    		
    		for (int i = 0; i < cssFiles.length; i++) {
    			list.add("appResources/" + dir.getName() + "/" + cssFiles[i].getName());
    		}
    		
    		Collections.sort(list);
    	}
    	
    	return list;
	}

	/**
	 * Find and retrieve the template HTML for this application.
	 */
	protected SplitPage getTemplateStrings(IWebConnectionConfig config) throws IOException {
    	TemplatePageLocator locator = new TemplatePageLocator(new File(getServletContext().getRealPath(RESOURCES_DIR)), new LocalSharedResources(webappsDir,sharedResourcesDir), config.getImagePaths());
    	String name = config.getTemplatePage();
    	if (name == null || name.trim().length() == 0) {
    		name = INDEX_HTML;
    	}
		return locator.locateAndSplit(name);
	}
    /**
     * Parses n and converts it to a double. If n has a zero value, then 1 is assigned to
     * n. If n cannot be formatted, the parseDouble method returns 1.
     * 
     * 
     * @param n
     *            the n to parse.
     * @return the decimal value.
     */
    protected double parseDouble(String n) {
        double d = 1;
        try {
            if (n != null) {
                d = Double.parseDouble(n);
            }
        } catch (NumberFormatException e) {
            // We assigned 1 to d, so leave this blank.
        }
        // if our n is 0
        if (d == 0) {
            d = 1;
        }
        return d;
    }



}
