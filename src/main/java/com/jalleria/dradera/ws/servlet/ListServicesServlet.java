/*
 * Answers GET requests with a JSON catalogue of enabled services, read from two objects that init
 * takes from the servlet context. The type comes from the query parameter, or on the monitor paths
 * from a servlet path segment. SOAP services become a flat list, while REST services are grouped
 * by collection, then path, then HTTP method. Every reply is marked uncacheable.
 */
package com.jalleria.dradera.ws.servlet;

import com.jalleria.dradera.ws.rest.DraderaRestlet;
import com.jalleria.dradera.ws.rest.RestfulWebServiceCollectionInterface;
import com.jalleria.dradera.ws.rest.RestfulWebServiceInterface;
import com.jalleria.dradera.ws.rest.RestfulWebServiceUIDetails;

import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the enabled SOAP or REST services as JSON for GET /listServices?type=soap or type=rest, and
 * for the performance monitor's GET /dradera/ppm/rest/1/soap/services or /1/rest/services.
 */
@WebServlet(name = "ListServicesServlet", urlPatterns = {"/listServices", "/dradera/ppm/rest/1/soap/services", "/dradera/ppm/rest/1/rest/services"})
public class ListServicesServlet extends HttpServlet {
	
	private static final long serialVersionUID = 1L;
		// TYPE names the query parameter, and SOAP and REST are its accepted values; the two
		// attribute names are the servlet context keys read in init.
		private static final String HTTP_GET = "GET";	private static final String DRADERA_RESTLET = "DraderaRestlet";	private static final String REST = "rest";	private static final String SOAP = "soap";	private static final String TYPE = "type";	private static final String WEB_SERVICE_SERVLET ="WebServiceServlet";
	
	private static final String SERVICES = "services";
	private static final String NAME = "name";
	private static final String DESCRIPTION = "description";
	private static final String ENDPOINT = "endpoint";
	// Prefixes placed after the context path to form endpoints; the REST one has no trailing slash
	// because the mapping may bring its own.
	private static final String REST_SERVLET_MAPPING = "/rws";
	private static final String SOAP_SERVLET_MAPPING = "/ws/";
	private static final String HTTP_ENABLED = "httpEnabled";
	private static final String HTTPS_ENABLED = "httpsEnabled";
	
	private static final String CACHE_CONTROL = "Cache-Control";
	private static final String PRAGMA = "Pragma";
	private static final String EXPIRES = "Expires";
	
	private static final String CACHE_CONTROL_SETTINGS = "no-cache, no-store, must-revalidate";
	private static final String PRAGMA_SETTINGS = "no-cache";
	private static final String EXPIRES_SETTINGS = "0";

	private static final String EMPTY_STRING = "";
	private static final String FORWARD_SLASH = "/";
	
	private static final String PATH = "path";
	private static final String PATHS = "paths";
	private static final String TASK = "task";	
	private static final String BODY = "body";
	private static final String CONTENT_TYPE = "contentType";		private static final String PARAMETERS = "parameters";
	private static final String METHODS = "methods";

	// Body written when building a list fails, so the client still receives valid JSON with an
	// empty services array.
	private static final String EMPTY_SERVICES = "{\"services\":[]}";	
	

	// Set once in init from context attributes; other code must store them under these keys before
	// requests arrive, or they stay null.
	private WebServicesServlet webServicesServlet;
	private DraderaRestlet draderaRestlet;
	
	@SuppressWarnings("deprecation")
    @Override
	public void init(ServletConfig config) throws ServletException {
		super.init(config);
		ServletContext context = config.getServletContext();
		webServicesServlet = (WebServicesServlet)context.getAttribute(WEB_SERVICE_SERVLET);
		draderaRestlet = (DraderaRestlet)context.getAttribute(DRADERA_RESTLET);
	}
	
	// Overrides service rather than doGet, so every HTTP method arrives here. Headers and content
	// type are set first, so even error replies go out as uncacheable JSON.
	@Override
    protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException {		
		response.setContentType("application/json");		
		response.setHeader(CACHE_CONTROL, CACHE_CONTROL_SETTINGS);
		response.setHeader(PRAGMA, PRAGMA_SETTINGS);
		response.setHeader(EXPIRES, EXPIRES_SETTINGS);				
		String contextPath = request.getContextPath();
		// Example: /dradera/ppm/rest/1/soap/services splits into an empty first element, then
		// dradera, ppm, rest, 1, soap and services, so index 5 is soap. /listServices does not end
		// with /services because the capital S differs, so the query parameter is used for it.
		if (HTTP_GET.equals(request.getMethod())) {
		    // the monitor's paths name the type: /dradera/ppm/rest/1/{soap|rest}/services
		    String type = request.getServletPath().endsWith("/services") ? request.getServletPath().split(FORWARD_SLASH)[5] : request.getParameter(TYPE);
		    // a missing type is reported as unsupported
		    switch (type == null ? EMPTY_STRING : type) {
		        case SOAP:
	                buildSOAPServicesList(contextPath, response);
	                break;
		        case REST:
	                buildRESTServicesList(contextPath, response);
	                break;
            default:
                response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
                response.getWriter().write("{\"error\": \"unsupported type\"}");		        
		    }		    
		} else {
			response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
			response.getWriter().write("{\"error\": \"incorrect request method\"}");
		 }
	}

    /**
     * Builds the SOAP web services list...
     *
     * @param contextPath
     * @param response
     * @throws IOException
     */
    protected void buildSOAPServicesList(String contextPath, HttpServletResponse response)
            throws IOException {
        
        // Catches every exception, so any failure while reading services or building JSON is
        // answered with the empty list.
        try {
					JSONObject jobj = new JSONObject();		
		    JSONArray jarray = new JSONArray();					
		    jobj.put(SERVICES, jarray);
			Hashtable<String, Object> webServices = webServicesServlet.getWebServices();
		    // Hashtable iteration order is unspecified, so the order of services in the output is
		    // not stable; disabled services are left out.
		    for(Object value : webServices.values()) {
            WebService webService = (WebService) value;
            if(webService.isEnabled()) {
			        	String name = webService.getName();		    		
			        	String alias = webService.getAlias(); 
					JSONObject jservice = new JSONObject();
				jarray.put(jservice);
				jservice.put(NAME, name);
				jservice.put(DESCRIPTION, webService.getDescription());				
				// The endpoint is the context path, then /ws/, then the alias, or the name when
				// the alias is null or empty. For example, context /app with an empty alias and
				// name Orders gives /app/ws/Orders.
				jservice.put(ENDPOINT, contextPath + SOAP_SERVLET_MAPPING + (alias != null && !alias.isEmpty() ? alias : name));
		    }
			}			
			response.getWriter().write(jobj.toString());            
        }catch (Exception e) {
			response.getWriter().write(EMPTY_SERVICES);        	
        }		
    }

    /**
	 * Builds the REST web services list...
     *
     * @param contextPath
     * @param response
     * @throws IOException
     */
    protected void buildRESTServicesList(String contextPath, HttpServletResponse response)
        throws IOException {
        // Only IO and JSON errors fall back to the empty list; other runtime exceptions propagate
        // to the container.
        try {

            JSONObject jobj = new JSONObject();
            // Collections are keyed by name and created on their first enabled service. A
            // collection with no enabled services never appears, and two collections sharing a
            // name merge into one entry described by the first.
            Map<String, JSONObject> rwsCollections = new HashMap<String, JSONObject>();
            for (RestfulWebServiceCollectionInterface collection : draderaRestlet.getRWSCollections().values()) {
                for (RestfulWebServiceInterface service : collection.getAllServices()) { 
                    if (service.isEnabled()) {
                        String collectionName = collection.getName();
	        	        JSONObject jcollection = rwsCollections.get(collectionName);
	        	        if (jcollection == null) {
	        	            jcollection = new JSONObject().put(NAME, collectionName)
                            .put(DESCRIPTION, collection.getDescription())
                            .put(HTTP_ENABLED, collection.isHttpEnabled())
                            .put(HTTPS_ENABLED, collection.isHttpsEnabled())
                            .put(PATHS, new JSONObject());
	        	            rwsCollections.put(collectionName, jcollection);
	        	        }
	        	        JSONObject jpaths = jcollection.getJSONObject(PATHS);
	        	        String path = service.getMapping();
	        	        JSONObject jtask;
	        	        // A path object is built once per distinct mapping within a collection;
	        	        // later services with the same mapping add methods to it.
	        	        if (!jpaths.has(path)) {
	        	            // A slash is added only when the mapping lacks one, so context /app
	        	            // with mapping orders or /orders gives /app/rws/orders either way.
	        	            String endPoint = contextPath + REST_SERVLET_MAPPING + (path.startsWith(FORWARD_SLASH) ? EMPTY_STRING : FORWARD_SLASH) + path;        	            
		        	        jpaths.put(path, new JSONObject().put(PATH, path)
                            .put(ENDPOINT, endPoint)
                            .put(METHODS, new JSONObject()));
	        	        } 
	        	        JSONObject jmethods = jpaths.getJSONObject(path).getJSONObject(METHODS);
	        	        RestfulWebServiceUIDetails details = service.getRestfulWebServiceUIDetails();
	        	        jtask = new JSONObject().put(TASK, service.getTask())
                        .put(DESCRIPTION, details.getDescription())
                        .put(BODY, details.getBody())
                        .put(CONTENT_TYPE, details.getContentType());
	        	        Map<String, String> params = details.getParameters();
	        	        // The parameters array is attached only when there is at least one
	        	        // parameter, so an absent or empty map leaves the key out.
	        	        if (params != null && !params.isEmpty()) {
	        	            JSONObject jparam;
	        	            JSONArray jparams = new JSONArray();
	        	            jtask.put(PARAMETERS, jparams);
	        	            for (Map.Entry<String, String> entry : params.entrySet()) {
	        	                jparam = new JSONObject().put(NAME, entry.getKey())
                                .put(DESCRIPTION, entry.getValue());
	        	                jparams.put(jparam);
	        	            }
	        	        }
	        	        // Tasks are keyed by HTTP method, so a later service with the same path
	        	        // and method replaces the earlier task.
	        	        jmethods.put(service.getMethod(), jtask);
                    }
	        	}
            }    	
        	// org.json wraps the collection of values in a JSON array; its order follows HashMap
        	// iteration and is unspecified.
        	jobj.put(SERVICES, rwsCollections.values());
        	response.getWriter().write(jobj.toString());
        } catch (IOException | JSONException ex) {
        	response.getWriter().write(EMPTY_SERVICES);
        }
    }

}
