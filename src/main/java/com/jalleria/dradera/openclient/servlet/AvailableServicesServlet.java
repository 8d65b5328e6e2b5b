package com.jalleria.dradera.openclient.servlet;

import java.io.IOException;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Class AvailableServicesServlet
 * This servlet is used to return a list of available open client services
 */
public class AvailableServicesServlet extends HttpServlet {
  
   /** unique serial version ID required for serialization */	
   private static final long serialVersionUID = 1L;

   /** base string used for building up property names in config.properties */
   public static final String OPEN_CLIENT_SERVICES = "dradera.clientConnector.openClient.services";
   
   /** Just another suffix... */
   public static final String NAME = "name";
   
   /** Just another suffix */
   public static final String URI = "uri";
   
   /** Just another suffix... */
   public static final String LAUNCHURI = "launchUri";

   /** Just another suffix... */
   public static final String SECUREURI = "secureUri";
   
   /** Just another suffix... */
   public static final String DESCRIPTION = "description";
   
   /** Name used for JSON object property */
   public static final String AVAILABLE_SERVICES = "availableServices";
   
   /** CORS parameter used in response header */
   public static final String CORS_ALLOW_ORIGIN = "Access-Control-Allow-Origin";
   
   /** CORS parameter used in response header */
   public static final String CORS_ALLOW_METHODS = "Access-Control-Allow-Methods";
   
   /** CORS constant used in response header */
   public static final String CORS_ALL_ORIGINS = "*";
   
   /** CORS constant used in response header */
   public static final String CORS_GET_METHOD = "GET";
   
   /** Map containing the config.properties application settings */
   private Map<String, Object> configMap;

   /* (non-Javadoc)
    * @see javax.servlet.GenericServlet#init(javax.servlet.ServletConfig)
    */
   @Override
public void init(ServletConfig config) throws ServletException {
    // The config map is read once at init from the "AppConfig" context attribute; if that
    // attribute is missing, every request fails with a NullPointerException.
    this.configMap = (Map<String, Object>)  config.getServletContext().getAttribute("AppConfig");
   }

  /**
   * Does get.
   *
   * @param req the req
   * @param resp the resp
   */
  public void doGet(HttpServletRequest req, HttpServletResponse resp) {
      // For CORS
      resp.setHeader(AvailableServicesServlet.CORS_ALLOW_ORIGIN, AvailableServicesServlet.CORS_ALL_ORIGINS);
      // Any origin may call this endpoint, but only GET is advertised.
      resp.setHeader(AvailableServicesServlet.CORS_ALLOW_METHODS, AvailableServicesServlet.CORS_GET_METHOD);

      // Get the number of the defined services 
      int noOfServices = getNumberOfServices();
      
      // Get response data
      JSONObject availableServices = new JSONObject();
      JSONArray services = new JSONArray();
      JSONObject service = null;
      try
      {
	      // Services are indexed from 0 with no gaps; getNumberOfServices stops at the first index
	      // whose name is missing.
	      for (int i = 0; i < noOfServices; i++) {
	 		service = new JSONObject();
			service.put(AvailableServicesServlet.NAME, configMap.get(AvailableServicesServlet.OPEN_CLIENT_SERVICES + "[" + i + "]." + AvailableServicesServlet.NAME));
			service.put(AvailableServicesServlet.URI, getUri(i, req));
 			service.put(AvailableServicesServlet.DESCRIPTION, configMap.get(AvailableServicesServlet.OPEN_CLIENT_SERVICES + "[" + i + "]." + AvailableServicesServlet.DESCRIPTION));	
			service.put(AvailableServicesServlet.LAUNCHURI, getLaunchUri(i, req));
			service.put(AvailableServicesServlet.SECUREURI, getSecureLaunchUri(i, req));
		    services.put(service);
	    }     
	    // If a JSONException is thrown, the response still goes out, but as an empty object with
	    // no availableServices member.
	    availableServices.put(AvailableServicesServlet.AVAILABLE_SERVICES, services);
      }
      catch (JSONException e)
      {
    	  e.printStackTrace();
      }
      // Write JSON response
      resp.setContentType("application/json");
      writeJsonContents(resp, availableServices);
  }
  
  /**
   * Write json contents.
   *
   * @param resp the resp
   * @param logData the log data
   */
  private void writeJsonContents(HttpServletResponse resp, JSONObject logData) {
      resp.setCharacterEncoding("utf-8");
	  try {
		 // The writer is not flushed or closed here, so the container commits the body when the
		 // request ends.
		 resp.getWriter().write(logData.toString());
	} catch (IOException e) {
		e.printStackTrace();
	}
  }
  
  /**
   * Returns the number of services. 
   *
   * @return the number of services
   */
  private int getNumberOfServices() {
	 int noOfServices = 0;
	 boolean areThereEntries = true;
	 
	 while (areThereEntries) {
		 // A missing name and an empty name both end the count, so services after a blank entry
		 // are never listed even when they are configured.
		 if (configMap.get(AvailableServicesServlet.OPEN_CLIENT_SERVICES + "[" + noOfServices + "]." + AvailableServicesServlet.NAME) != null && !configMap.get(AvailableServicesServlet.OPEN_CLIENT_SERVICES + "[" + noOfServices + "]." + AvailableServicesServlet.NAME).equals(""))
		 {
			 noOfServices++;
		 } else
		 {
			 areThereEntries = false;
		 }
			 
	 }
	return noOfServices;
  }
  /**
   * Gets the launch uri.. 
   *
   * @param index - the index of the service in config.properties
   * @param req the req
   *
   * @return the launch uri
   */
  private String getLaunchUri(int index, HttpServletRequest req)
  {
	  // like http://localhost:8080/ocs/connect?SESSION_NAME=proivlogging
	  String entry = "dradera.clientConnector.openClient.services[" + index + "].";
	  // The scheme is always http and the port is the local port this request came in on, not the
	  // port the client used, so the link can be wrong behind a proxy. The session name is
	  // appended without URL encoding.
	  return "http://" + req.getServerName()+":"+req.getLocalPort()+req.getContextPath()+"/connect?SESSION_NAME="+configMap.get(entry + AvailableServicesServlet.NAME);
  }
  
  /**
   * Gets the secure launch uri.. 
   *
   * @param index - the index of the service in config.properties
   * @param req the req
   *
   * @return the secure launch uri
   */
  private String getSecureLaunchUri(int index, HttpServletRequest req)
  {
	  // like https://localhost:8080/ocs/connect?SESSION_NAME=proivlogging
	  String entry = "dradera.clientConnector.openClient.services[" + index + "].";
	  // This is the same as the plain launch URI but with https on the same local port, so it only
	  // works when that port serves TLS.
	  return "https://" + req.getServerName()+":"+req.getLocalPort()+req.getContextPath()+"/connect?SESSION_NAME="+configMap.get(entry + AvailableServicesServlet.NAME);
  }
  
  /**
   * Gets the uri.. 
   *
   * @param index - the index of the service in config.properties
   * @param req the req
   *
   * @return the uri
   */
  private String getUri(int index, HttpServletRequest req)
  {
	  // The uri and launchUri fields always hold the same value.
	  return getLaunchUri(index, req);
  }
}
