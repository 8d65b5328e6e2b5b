/*
 * Adds extra parameters to incoming requests before passing them down the chain. An authToken
 * parameter is checked by POSTing it as JSON to this application's own /authorise/validate
 * endpoint, using the local address and port. The fields of the reply become parameters. Next, a
 * SESSION parameter selects a RequestParams set that was configured as an init parameter of the
 * same name. The SESSION value may come from the client or from the token reply. Each set of extra
 * values is applied by wrapping the request in a ConnectionParamsRequest.
 */
package com.jalleria.dradera.openclient.servlet.filter;

import com.jalleria.dradera.openclient.LogSupport;
import com.jalleria.dradera.openclient.servlet.ConnectionServlet;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.JSONException;
import org.json.JSONObject;

public class ConnectionFilter extends HashMap<String, RequestParams> implements Filter {

    private static final long serialVersionUID = 1L;
    
    /**  Default session name. */
    public static final String SESSION_NAME="SESSION"; //$NON-NLS-1$
    
    /** Identifiers used for authorisation token handling */
    public static final String AUTHORISATION_TOKEN = "authToken"; //$NON-NLS-1$
    public static final String AUTHENTICATOR_CONTEXT = "/authorise/validate"; //$NON-NLS-1$
    public static final String USE_REQUEST_GUID = "USE_REQUEST_GUID"; //$NON-NLS-1$
    public static final String LITE_CLIENT = "LITE_CLIENT"; //$NON-NLS-1$
    public static final String CONNECT_KEY = "CONNECT_KEY"; //$NON-NLS-1$
    public static final String CONTENT_TYPE = "Content-Type"; //$NON-NLS-1$
    public static final String TOKEN = "token"; //$NON-NLS-1$
    public static final String IS_VALID = "isValid"; //$NON-NLS-1$
    public static final String REASON = "reason"; //$NON-NLS-1$
    public static final String SERVICE = "service"; //$NON-NLS-1$
    public static final String INVALID = "invalidConnection"; //$NON-NLS-1$
	protected static final Logger logger = LogManager.getLogger(ConnectionServlet.class.getCanonicalName());
    protected String className = ConnectionFilter.class.getSimpleName();
    
    @Override
    public void destroy() {
    }
    /**
     * Add the parameters of a validated authorisation token and of a named session to the request.
     */
    @Override
    public void doFilter(ServletRequest req, ServletResponse resp, FilterChain chain) throws IOException, ServletException {
        ServletRequest request = req;
        
    	String authorisationToken = request.getParameter(AUTHORISATION_TOKEN);
    	if (authorisationToken != null) {
    		String localAddr = request.getLocalAddr();
    		// An IPv6 literal must be bracketed in a URL, so "::1" becomes "[::1]" while IPv4
    		// addresses pass through unchanged.
    		if (localAddr.indexOf(':') >= 0) {
    			localAddr = "[" + localAddr + "]"; //$NON-NLS-1$ //$NON-NLS-2$
    		}
    		String uri = "http://" + localAddr + ":" + request.getLocalPort()
    	    		+ request.getServletContext().getContextPath() 
    	    		+ AUTHENTICATOR_CONTEXT;
    		HashMap<String, String> authorisationParams = getAuthorisation(authorisationToken, uri);
    		// getAuthorisation returns a map on every path. Requests with an invalid token are
    		// therefore wrapped too, carrying invalidConnection=true.
    		if (authorisationParams != null){
               request = new ConnectionParamsRequest((HttpServletRequest)request, authorisationParams);
    		}
    	}

        // This reads the possibly wrapped request, so a service value from the token reply can
        // choose the session when the client sent no SESSION.
        String sessionName = request.getParameter(SESSION_NAME);
        
        // If there is a session name on the request, try to replace the 
        // request param and chain the filter. If the field is not on the request let it go
        if (sessionName != null) { 
            // Any session name not match with a named session in the filter will not be replaced
            RequestParams sessionParams = this.get(sessionName);
            if (sessionParams != null) {
                // Wrapping an already wrapped request gives the configured session values the
                // lowest priority. Client parameters win first, then values from the token reply.
                request = new ConnectionParamsRequest((HttpServletRequest)request, sessionParams);
            }
        }
        chain.doFilter(request, resp);
    }

    @SuppressWarnings("unused")
	@Override
    public void init(FilterConfig config) throws ServletException {
        // Each init parameter name is a session name. Its value is multi-line name=value text,
        // parsed by RequestParams.
        Enumeration<String> initParamNames = config.getInitParameterNames();
        while (initParamNames.hasMoreElements()) {
            String name = initParamNames.nextElement();
            this.put(name, new RequestParams(config.getInitParameter(name)));
        }
    }
    
	/**
	 * Copies every reply field into the map, renaming service to SESSION. It then adds
	 * USE_REQUEST_GUID, LITE_CLIENT and CONNECT_KEY, which override reply fields of the same name.
	 * An invalid reply or any exception yields a map holding only invalidConnection=true.
	 */
	public HashMap<String, String> getAuthorisation(String authorisationToken,
          String uri) {
    	HashMap<String, String> map = new HashMap<String, String>();
        try {
              JSONObject response = sendRequest(authorisationToken, uri);
                        
              // sendRequest returns an empty JSONObject for non-2xx or non-JSON replies.
              // getBoolean then throws JSONException for the missing key, and the outer catch
              // marks the token invalid.
              boolean isValid = response.getBoolean(IS_VALID);
              if (isValid){
				  Iterator<String> keys = response.keys();
				  while( keys.hasNext() ){
				      String tokenKey = keys.next();
				      String propertiesKey = tokenKey.equals(SERVICE) ? SESSION_NAME : tokenKey;
						map.put(propertiesKey, response.getString(tokenKey));
				  }
                  map.put(USE_REQUEST_GUID, "false"); //$NON-NLS-1$
                  map.put(LITE_CLIENT, "liteClient"); //$NON-NLS-1$
                  map.put(CONNECT_KEY, authorisationToken);
                  LogSupport.log(logger,"trace", "authorisation token is valid, parameters: " + map.keySet().toString());  //$NON-NLS-1$
				  return map;
              }
              else {
                 map.put(INVALID, "true"); //$NON-NLS-1$
                 String message = "authorisation token is not valid"; //$NON-NLS-1$
                 // The reason field is optional. If it is missing, the lookup throws and the
                 // message is logged without it.
                 try {
                     message += ", reason: " + response.getString(REASON); //$NON-NLS-1$
                 } catch (Exception e) {
                 }
                 LogSupport.log(logger,"warn", message);  //$NON-NLS-1$
                 return map;
              }
          }
          catch (Exception e) {
              map.put(INVALID, "true"); //$NON-NLS-1$
              LogSupport.log(logger,"error", "authorisation token validation failed: " + e.getMessage());  //$NON-NLS-1$  //$NON-NLS-2$
              return map;
          }     
    }

	/**
	 * POSTs {"token": ...} to the endpoint. A parsed body is returned only for a 2xx reply whose
	 * Content-Type contains application/json; anything else returns an empty object.
	 */
	public JSONObject sendRequest(String authorisationToken, String uri) throws IOException,JSONException {
        URL url = new URL (uri);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty(CONTENT_TYPE, "application/json");
        connection.setDoOutput(true);
        
        String requestBody = new JSONObject().put(TOKEN, authorisationToken).toString();
        OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
        writer.write(requestBody);
        writer.flush();
        writer.close();
        JSONObject json = new JSONObject();
        // getResponseCode is read only after the request body has been written and closed.
        int responseCode = connection.getResponseCode();
        if (responseCode >= 200 && responseCode < 300){          
           String contentType = connection.getContentType();
            // contains rather than equals, so "application/json; charset=utf-8" is accepted.
            if (contentType != null && contentType.contains("application/json")) { //$NON-NLS-1$
               InputStream is = connection.getInputStream();
               json = new JSONObject(readResponseStream(is));
               }
            }
        else {
              LogSupport.log(logger,"error", "authorisation request failed, response code: " + responseCode);  //$NON-NLS-1$//$NON-NLS-2$
            }
        return json;
    }  
    
    public String readResponseStream(InputStream is) throws IOException {
        String retVal = ""; //$NON-NLS-1$
        // A null stream gives an empty string.
        InputStreamReader isr = is != null ? new InputStreamReader(is) : null;
        BufferedReader reader = isr != null ? new BufferedReader(isr) : null;

        if (reader != null) {
            StringBuffer buffer = new StringBuffer();
            char[] chars = { 1024 };
            while (reader.read(chars) > 0) {
                buffer.append(chars);
            }
            reader.close();
            retVal = buffer.toString();
        }
        if (isr != null) {
            isr.close();
        }
        return retVal;
    }

    
    /**
     * Keeps a copy of the parameters taken when the wrapper is built. The given extra values go in
     * first, then the wrapped request's own parameters, so same-named request values replace them.
     */
    class ConnectionParamsRequest extends HttpServletRequestWrapper {
        HashMap<String, String> connectionParams = new HashMap<String, String>();
        
        ConnectionParamsRequest(HttpServletRequest req, HashMap<String, String> sessionParams) {
            super(req);
            
            Iterator<String> iterator = sessionParams.keySet().iterator();
            while (iterator.hasNext()) {
                String name = iterator.next();
                String value = sessionParams.get(name);
                connectionParams.put(name, value);
            }

            Enumeration<String> requestParamNames = req.getParameterNames();
            while (requestParamNames.hasMoreElements()) {
                String name = requestParamNames.nextElement();
                // Only the first value of a multi-valued parameter is kept.
                String value = req.getParameter(name);
                connectionParams.put(name, value);
            }
        }
        
        @Override
        public String getParameter(String name) {
            // Reads only the copied map, so a name missing from both sources returns null.
            return connectionParams.get(name);
        }

        @Override
        public Enumeration<String> getParameterNames() {
            return new NameEnum();
        }

        /**
         * Iterates the copied map's keys, so the names match exactly what getParameter can return.
         */
        class NameEnum implements Enumeration<String> {
            Iterator<String> iterator;

            NameEnum() {
                iterator = connectionParams.keySet().iterator();
            }

            public boolean hasMoreElements() {
                return iterator.hasNext();
            }

            @Override
            public String nextElement() {
                return iterator.next();
            }
        }
    }
}
