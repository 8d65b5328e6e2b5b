package com.jalleria.dradera.ws.rest.servlet;

import com.zalbenix.performancemonitor.component.IPPMAccess;
import com.zalbenix.performancemonitor.component.PPMAccess;
import com.jalleria.dradera.ws.rest.DraderaRestlet;

import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.annotation.WebInitParam;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.restlet.ext.servlet.ServletAdapter;

/**
 * This is the RESTful servlet.
 * <p>
 * It passes each request, wrapped in a RESTfulRequestWrapper, to the DRADERA Restlet.
 */
@WebServlet( name = "RESTfulServlet", urlPatterns = { "/rws/*" }, initParams = { @WebInitParam( name = "restful_max_request_size",          value = "16384"), 
                                                                                 @WebInitParam( name = "restful_async_expire_time",            value = "600"),
                                                                                 @WebInitParam( name = "restful_options_needs_authorization",  value = "false")}, loadOnStartup = 2)
public class RESTfulServlet extends HttpServlet {
    private static final long serialVersionUID = 1L;

    private ServletAdapter      adapter     ;
    private DraderaRestlet        restlet     ;
    private Map<String, Object> configMap   ;
    private boolean             hasConfig   = false;

    private IPPMAccess          ppmAccess   ; // performance monitor provider

    private static final String CONFIG_ANALYTICS = "dradera.applicationConnector.analytics";
    private static final String CONFIG_PPM_CALLBACK_SERVER  = (CONFIG_ANALYTICS + ".callback.server");
    private static final String CONFIG_PPM_CALLBACK_PORT    = (CONFIG_ANALYTICS + ".callback.port");

    /**
     * {@inheritDoc}
     * @throws ServletException 
     */
    @Override
    public void init(ServletConfig config) throws ServletException {
        super.init(config);

        // Configuration for this servlet is read from the servlet context
        ServletContext sc = getServletContext();
        if (sc != null) {
            // Unchecked cast: the attribute under "AppConfig" is expected to be a map of
            // configuration keys to values.
            configMap = (Map<String, Object>) sc.getAttribute("AppConfig");
        }
        // A missing map only prints a message and init goes on. The configMap.get calls below then
        // throw NullPointerException and init fails.
        verifyConfigProperties();

        // Built before the restlet, because the restlet is constructed with this adapter's
        // context.
        adapter = new ServletAdapter(sc);

        // register performance monitoring manager for RESTful servlet
        // uses ppm config: dradera.applicationConnector.analytics.callback.server
        //                  dradera.applicationConnector.analytics.callback.port
        String  server      = configMap.get( CONFIG_PPM_CALLBACK_SERVER     ).toString();
        // Both callback keys must be present. A missing key yields null, and calling toString on
        // it throws NullPointerException.
        String  port        = configMap.get( CONFIG_PPM_CALLBACK_PORT       ).toString();
        String  context     = sc.getContextPath();

        // strip the leading '/' from the context path
        if( context.length() > 0 ) {
            // For example "/app" becomes "app"; the root context "" has length zero and is left as
            // is.
            context = context.substring(1);
        }
        ppmAccess = new PPMAccess(configMap, "REST");
        // Registration happens before the restlet is built, so the restlet receives an already
        // registered monitor.
        ppmAccess.register("REST", server, port, context);

        restlet = new DraderaRestlet(adapter.getContext(), ppmAccess);
        // The servlet config is passed on, giving the restlet access to the init parameters
        // declared in the annotation, such as restful_max_request_size.
        restlet.startUp(config);

        // This must be set before any request reaches service, or the adapter has no restlet to
        // pass requests to.
        adapter.setNext(restlet);

        // Set the Restlet in servlet context. This enables it members to be accessed at run-time.
        getServletContext().setAttribute("DraderaRestlet", restlet);
        // Publishing the servlet lets other code reach the restlet through getRestlet.
        getServletContext().setAttribute("RESTfulServlet", this);
        
    }
    
    private void verifyConfigProperties() {
        hasConfig = (configMap != null);
        if (!hasConfig) {
            System.err.println("Error: No DRADERA Analytics configuration found when using Context key - AppConfig");
        }       
    }

    public DraderaRestlet getRestlet() {
        return restlet;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected void service(HttpServletRequest request, HttpServletResponse response) {
        // Wrapping reads the entire request body into memory before dispatch.
        adapter.service(new RESTfulRequestWrapper(request), response);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void destroy() {
    	// The null check covers an init that failed before ppmAccess was assigned.
    	if (ppmAccess != null) {
    		ppmAccess.unregister();
    	}
    	super.destroy();
    }
    
}
