package com.jalleria.dradera.openclient.servlet;

import com.jalleria.dradera.openclient.LogSupport;
import com.jalleria.dradera.openclient.render.IResourceMapper;
import com.jalleria.dradera.openclient.util.resourceLocators.GeneralLocator;
import com.jalleria.dradera.openclient.util.resourceLocators.HelpLocator;
import com.jalleria.dradera.openclient.util.resourceLocators.ImageLocator;
import com.jalleria.dradera.openclient.util.resourceLocators.LocalSharedResources;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.net.URLDecoder;
import java.util.Calendar;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResourcePathServlet extends HttpServlet {

    /** Unique version identifier for this class. */
    private static final long serialVersionUID = 1L;
    /** The character encoding. */
    static final String ENCODING = "UTF-8";
    /** JavaScript response content type. */
    static final String TEXT_JAVASCRIPT = "text/javascript ";
    /** The JavaScript event handling code prefix. */
    static final String EVENT_PREFIX = "this.parentNode.dradera.handler.activeXEvent('";
    /** The JavaScript event handling code suffix. */
    static final String EVENT_SUFFIX = "',arguments);";
    /** Used to describe the expiry date for a resource. */
    static final String EXPIRES = "Expires";
    /** Used to describe the expiry date for a resource in lower case. */
    static final String EXPIRES_LOWER = "expires";
    /** Used to describe how long a resource can be cached. */
    static final String CACHE_CONTROL = "Cache-Control";
    /** Used to describe the time in seconds that a resource can be cached. */
    static final String MAX_AGE = "max-age=";

    /** Logger field */
    protected static final Logger    logger = LogManager.getLogger(ResourcePathServlet.class.getCanonicalName());

    /** Classname for logging */
    protected String className = "ResourcePathServlet";

    /**  The mapper instance */
    IResourceMapper mapper;
    
    public static final String PRO_SESSION =  "com.jalleria.dradera.openclient.servlet.PRO_SESSION";

    /**
     * @see javax.servlet.http.HttpServlet#service(HttpServletRequest, HttpServletResponse)
     */
    @Override
    public void service(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        String requestMethod = req.getMethod();
        // Non-GET requests are only logged; they still go on to the base class dispatch.
        if (!"GET".equals(requestMethod)) {
            LogSupport.log(logger, "error",
                           req, className, "error", "invalid request method", true);
        }
        // The base class routes GET to doGet and answers other methods with its default handling.
        super.service(req, resp);
    }

    /**
     * @see javax.servlet.http.HttpServlet#doGet(javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse)
     */
    public void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        String paramValue;
        // Parameters are tried in a fixed order: img, help, event, file; the first non-empty one
        // wins and the rest are ignored.
        paramValue = req.getParameter("img");
        if (paramValue != null && paramValue.length() > 0) {
            doImage(paramValue, req, resp);
        } else {
            paramValue = req.getParameter("help");
            if (paramValue != null && paramValue.length() > 0) {
                doHelp(paramValue, req, resp);
            } else {
                paramValue = req.getParameter("event");
                if (paramValue != null && paramValue.length() > 0) {
                    doEvent(paramValue, req, resp);
                } else {
                    paramValue = req.getParameter("file");
                    if (paramValue != null && paramValue.length() > 0) {
                        doFile(paramValue, req, resp);
                    } else {
                        String resourceType = "";
                        String resourceName = "";
                        if (req.getRequestURI() != null && !req.getRequestURI().isEmpty()) {
                            // With no trailing parameter, the URI must end in
                            // ".../healthCheck/about_dradera". A URI with fewer than two
                            // "/"-separated elements throws ArrayIndexOutOfBoundsException.
                            String requestURI = URLDecoder.decode(req.getRequestURI(), "utf-8");
                            String[] requestURIelements =  requestURI.split("/");
                            resourceType = requestURIelements[requestURIelements.length - 1]; // last path element
                            resourceName = requestURIelements[requestURIelements.length - 2]; // second to last path element
                        }

                        if (resourceType.equals("about_dradera") && resourceName.equals("healthCheck")) {
                            // The last path element "about_dradera" is passed on as the image name
                            // to check.
                            getHealth(resourceType, req, resp);
                        } else {
                            LogSupport.log(logger, "error",
                                           req, className, "error", "unrecognised resource type", true);
                            resp.sendError(HttpServletResponse.SC_NOT_FOUND);
                        }
                    }
                }
            }
        }
    }

    /**
     * Get the name of the connection from the servlet path.
     * @param req the request
     * @return the connection name
     */
    protected String getConnectionKey(final HttpServletRequest req) {
        // the path info should be of the form /key so trim off the leading / and
        // use this as the key
        String pathInfo = req.getPathInfo();
        // A path info of only "/" yields null, as does a missing one, so the default connection
        // key is used.
        if (pathInfo != null && pathInfo.length() != 0 && pathInfo.length() != 1) {
            return pathInfo.substring(1);
        } else {
            return null;
        }
    }

    /**
     * check Healthcheck tab.
     * @param imageName - Image name entered
     * @param req - HttpServletRequest instance
     * @param resp - HttpServletResponse instance
     * @throws IOException - If we fail to get Healthcheck
     */
    private void getHealth(final String imageName, final HttpServletRequest req,
                           final HttpServletResponse resp) throws IOException {
        JSONObject json = new JSONObject();
        JSONObject item = new JSONObject();

        IResourceMapper mapper = getResourceMapper(req);

        // The health check passes when the named image resolves to an existing file.
        String location = mapper.getImagePath(imageName);

        try {
            if (location != null) {
                // Only the part from "/appResources" is kept, because getRealPath expects a
                // context-relative path, not one with the context path in front.
                int appResIndex = location.indexOf("/appResources"); 
                if (appResIndex >= 0) {
                    location = location.substring(appResIndex); 
                }
            
                File file = new File(getServletContext().getRealPath(location));
                item.put("name", "DRADERAOpenClient");
                item.put("description", "Check OC image");

                if (file.exists()) {
                    item.put("result", "Ok");
                    item.put("resultDetails", "OC Image exist");
                } else {
                    item.put("result", "Fail");
                    item.put("resultDetails", "OC Image does not exist");
                }           
            } else {
                item.put("result", "Fail");
                item.put("resultDetails", "OC Image does not exist");
            }
            
            JSONArray items = new JSONArray();
            items.put(item);
            json.put("healthIndicators", items);
            resp.setContentType("application/json");
            resp.setCharacterEncoding(ENCODING);
            resp.getWriter().write(json.toString());     
        } catch (JSONException e) {
            // A JSON failure writes nothing, and the response body stays empty.
            e.printStackTrace();
        }
    }

    /**
     * process request for an image.
     * @param imageName - Image name relative
     * @param req - HttpServletRequest instance
     * @param resp - HttpServletResponse instance
     * @throws IOException - If we fail to read the image file
     */
    protected void doImage(final String imageName, final HttpServletRequest req, final HttpServletResponse resp)
    throws IOException {
        IResourceMapper mapper = getResourceMapper(req);
        String location = mapper.getImagePath(imageName);
        try {
            InputStream inputStream = null;
            String fileName = null;
        	// location is never null here because a non-empty name always goes through the mapper;
        	// an exception would still be caught below and answered with 404.
        	int appResIndex = location.indexOf("/appResources"); 
            if (appResIndex >= 0) {
                location = location.substring(appResIndex); 		
                File file = new File(getServletContext().getRealPath(location));
                // Canonical paths are compared so that ".." segments in the name cannot reach
                // files outside appResources.
                if (!isInsideAppResources(file)) {
                    throw new IOException("image is outside the application resources");
                }
                fileName = file.getName();
                inputStream = new FileInputStream(file);
        	} else {
                // let's try to access the image in resources/openclient directory
                byte[] imageBytes = mapper.getSharedResources().getContents(location).getBytes();
                inputStream = new ByteArrayInputStream(imageBytes);
                fileName = location.substring(location.lastIndexOf("/")+1);
        	}
        	
        	 //set headers
            try {
            	Calendar cal = Calendar.getInstance();
            	long now = cal.getTimeInMillis();
            	cal.add(Calendar.DATE, 28);
            	resp.setDateHeader(EXPIRES, cal.getTimeInMillis());
            	// 28 days in seconds: 28 * 86400 = 2419200, give or take an hour across a clock
            	// change.
            	long expiry = (cal.getTimeInMillis() - now)/1000;
            	resp.setHeader(CACHE_CONTROL, MAX_AGE + expiry);
                resp.setStatus(HttpServletResponse.SC_OK);
                // The MIME type is taken from the file name extension; an unknown extension gives
                // null.
                resp.setContentType(getServletContext().getMimeType(fileName));
                // Construct a buffer to hold the binary image data
                byte[] bytes = new byte[5000];
                int bytesRead;
                while ((bytesRead = inputStream.read(bytes)) > 0) {
                    // Send the image to the web browser
                    resp.getOutputStream().write(bytes, 0, bytesRead);
                }
                // The stream is closed after the loop, so a failure part way through can leave a
                // partial body before sendError is tried.
                resp.getOutputStream().close();
                LogSupport.log(logger, "trace",
                               req, className, "image", "image sent "+imageName, false);
            } finally {
                // Close the image file
                inputStream.close();
            }
        } catch (Exception e) {
            LogSupport.log(logger, "error",
                           req, className, "error", "failed to get image "+LogSupport.dumpException(e), true);
            resp.sendError(HttpServletResponse.SC_NOT_FOUND);
        }
    }

    /**
     * Check that a file lies within the application resources directory.
     * @param file the file
     * @return true if the file is inside the application resources directory
     * @throws IOException if a canonical path cannot be determined
     */
    private boolean isInsideAppResources(final File file) throws IOException {
        String basePath = new File(getServletContext().getRealPath("/appResources")).getCanonicalPath();
        String filePath = file.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        // The separator is added so that a sibling such as "/appResourcesX" is not taken as inside
        // "/appResources".
        return filePath.equals(basePath) || filePath.startsWith(prefix);
    }

    /**
     * Get the image resource mapper for the current connection.
     * @param req the request
     * @return the resource mapper
     * @throws IOException if the mapper cannot be created
     */
    protected IResourceMapper getResourceMapper(final HttpServletRequest req) throws IOException {
        String key = getConnectionKey(req);
        if (key == null) {
            // An empty key is used when the path info names no connection.
            key = "";
        }
        String resourcesPath = req.getContextPath() + "/appResources";
        File resourcesFile = new File(getServletContext().getRealPath("/appResources"));
        String jettyBase = System.getProperty("jetty.base");
        File webappsDir;
        if(jettyBase != null && !jettyBase.isEmpty()){
            webappsDir = new File(jettyBase, "wars");
        } else {
            // Without jetty.base, the parent of this web application's directory is treated as the
            // webapps directory.
            webappsDir = new File(getServletContext().getRealPath(".")).getParentFile();
        }
        File sharedResourcesDir = new File(webappsDir,"/resources/openclient");
        ImageLocator imageLocator = new ImageLocator(resourcesFile, new LocalSharedResources(webappsDir,sharedResourcesDir), key, "/appImages", null);
        HelpLocator helpLocator = new HelpLocator(resourcesFile, new LocalSharedResources(webappsDir,sharedResourcesDir), key, "/appHelp");
        GeneralLocator themeLocator = new GeneralLocator(resourcesFile, new LocalSharedResources(webappsDir,sharedResourcesDir), key);
        Vector<String>jsFileNames = new  Vector<String>();
        // One empty entry keeps jsFileNames non-empty, so ResourceMapper takes "" as the single
        // script name.
        jsFileNames.add("");
        Vector<String>cssFileNames = new  Vector<String>();
        cssFileNames.add("");
        Vector<String>themeFileNames = new  Vector<String>();
        themeFileNames.add("");
        // A new mapper is built on every request, so its image cache lasts only for that request.
        // The null object and bundle locators mean only image, help and general lookups work.
        IResourceMapper resourceMapper= new ResourceMapper(resourcesPath, imageLocator, 0, 0, null, 0, null, null, jsFileNames, jsFileNames, helpLocator, themeLocator, cssFileNames, themeFileNames);
        resourceMapper.setSharedResources(new LocalSharedResources(webappsDir,sharedResourcesDir));
        return resourceMapper;
    }

    /**
     * Process request for a help file name.
     * @param helpName - Help file name relative
     * @param req - HttpServletRequest instance
     * @param resp - HttpServletResponse instance
     * @throws IOException - If the resource mapper cannot be created
     */
    protected void doHelp(final String helpName, final HttpServletRequest req, final HttpServletResponse resp)
    throws IOException {
        IResourceMapper mapper = getResourceMapper(req);
        String location = mapper.getHelpPath(helpName);
        // Help is answered with a redirect, not with the file content.
        resp.setStatus(HttpServletResponse.SC_MOVED_PERMANENTLY);
        resp.setHeader("Location", location);
        LogSupport.log(logger, "trace",
                       req, className, "help", "help location sent "+location, false);
    }

    /**
     * Process an event handler request. This writes a JavaScript handler
     * that passes the named client event on to the client side event
     * handler.
     *
     * @param event the event
     * @param req the HTTP request
     * @param resp the HTTP response
     * @throws IOException if something goes wrong
     */
    protected void doEvent(final String event, final HttpServletRequest req, final HttpServletResponse resp)
    throws IOException {
        resp.setStatus(HttpServletResponse.SC_OK);
        resp.setContentType(TEXT_JAVASCRIPT);
        resp.setCharacterEncoding(ENCODING);
        Writer writer = resp.getWriter();
        // escape the event name so it cannot break out of the JavaScript string literal
        String safeEvent = event.replace("\\", "\\\\").replace("'", "\\'").replace("<", "\\x3c");
        writer.write(EVENT_PREFIX + safeEvent + EVENT_SUFFIX);
        writer.close();
    }

    /**
     * Process request for a general file.
     * @param fileName - File name relative
     * @param req - HttpServletRequest instance
     * @param resp - HttpServletResponse instance
     * @throws IOException - If the resource mapper cannot be created
     */
    protected void doFile(final String fileName, final HttpServletRequest req, final HttpServletResponse resp)
    throws IOException {
        IResourceMapper mapper = getResourceMapper(req);
        String type = req.getParameter("dir");
        // A missing or empty "dir" parameter falls through to 404.
        if (type != null && type.length() > 0) {
            String location = mapper.getGeneralPath(fileName, type);
            if (location != null) {
                resp.setStatus(HttpServletResponse.SC_MOVED_PERMANENTLY);
                resp.setHeader("Location", location);
                LogSupport.log(logger, "trace",
                               req, className, "file", "file location sent "+location, false);
                return;
            }
        }
        LogSupport.log(logger, "error",
                       req, className, "error", "failed to get file", true);
        // A status is set rather than sendError, so the 404 has no error page body.
        resp.setStatus(HttpServletResponse.SC_NOT_FOUND);
    }
}
