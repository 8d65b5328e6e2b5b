/*
 * Exposes the database connection settings over HTTP. GET reads five settings from the map stored
 * in the servlet context under "AppConfig" and returns them as a JSON object. PUT merges the
 * request's values over those settings and writes the result to database.properties under WEB-INF.
 * Both handlers build their reply through setResponse and turn failures into a {"reason": ...}
 * body. setProperties calls getProperties first, so a PUT starts from the values now in the
 * context map, and errorMessage carries the failure text from setProperties back to the handler.
 */
package com.zalbenix.performancemonitor.data;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.Properties;

import javax.servlet.ServletContext;
import javax.ws.rs.GET;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;

import org.json.JSONException;
import org.json.JSONObject;

@Path("1/data/config")
public class PPMDataConfigurationServlet {

    @Context
    private ServletContext servletContext;

    // map of web service parameter names to database configuration items.
    private String[] configNames = new String[] { "dbConnectionString", "JDBCDriver", "dbUsername", "dbPassword", "dbName" };
    private String[] configKeys = new String[] { "dradera.analytics.performanceMonitor.database.dbConnectionString",
    		"dradera.analytics.performanceMonitor.database.jdbcDriver",
    		"dradera.analytics.performanceMonitor.database.dbUsername",
    		"dradera.analytics.performanceMonitor.database.dbPassword",
    		"dradera.analytics.performanceMonitor.database.dbName" };
    /**
     * Set by setProperties just before it returns null, and read by the handlers to build the
     * error body.
     */
    private String errorMessage;
    private String propertiesFilePath;
    private Map<String, Object> configMap;
    /**
     * Set by verifyConfigProperties on each getProperties call; true only when the context
     * attribute was found.
     */
    private boolean hasConfig = false;

    /**
     * Gets the physical path to the database configuration properties file.
     */
    public String getPropertiesFilePath() {
        // The path is derived once and cached. A value given through setPropertiesFilePath takes
        // precedence, and with no servlet context the result stays null, which setProperties
        // reports as an error.
        if (propertiesFilePath == null && servletContext != null) {
            propertiesFilePath = servletContext.getRealPath("/WEB-INF") + File.separator + "database.properties";
        }
        return propertiesFilePath;
    }

    /**
     * Sets the physical path to the database configuration properties file.
     */
    public void setPropertiesFilePath(String propertiesFilePath) {
        this.propertiesFilePath = propertiesFilePath;
    }

    /**
     * Gets the database configuration.
     */
    @GET
    @Produces("application/json")
    public Response getDatabaseConfiguration() {
        Response.ResponseBuilder responseBuilder = Response.status(Response.Status.OK);
        String json = "";
        JSONObject jobj = getProperties();
        if (jobj != null) {
            json = jobj.toString();
        } else {
            responseBuilder = Response.status(Response.Status.NOT_FOUND);
            json = getErrorMsgAsJSON(errorMessage);
        }
        return setResponse(responseBuilder, json);
    }

    /**
     * Saves the database configuration.
     */
    @PUT
    @Produces("application/json")
    public Response setDatabaseConfiguration(String requestBody) {
        Response.ResponseBuilder responseBuilder = Response.status(Response.Status.OK);
        String json = "";
        try {
            // Invalid JSON in the body throws from the JSONObject constructor and lands in the
            // BAD_REQUEST branch below; failures inside setProperties come back as null instead.
            JSONObject jobj = setProperties(new JSONObject(requestBody));
            if (jobj != null) {
                json = jobj.toString();
            } else {
                responseBuilder = Response.status(Response.Status.NOT_FOUND);
                json = getErrorMsgAsJSON(errorMessage);
            }
        } catch (JSONException e) {
            responseBuilder = Response.status(Response.Status.BAD_REQUEST);
            json = getErrorMsgAsJSON("the post data was not valid: " + e.getMessage());
        }
        return setResponse(responseBuilder, json);
    }

    /**
     * The three headers stop HTTP/1.1 clients, HTTP/1.0 clients and proxies from caching the
     * reply.
     */
    protected Response setResponse(Response.ResponseBuilder responseBuilder, String json) {
        responseBuilder.entity(json);
        responseBuilder.header("Cache-Control", "no-cache, no-store, must-revalidate");
        responseBuilder.header("Pragma", "no-cache");
        responseBuilder.header("Expires", "0");
        return responseBuilder.build();
    }

    protected String getErrorMsgAsJSON(String errorMsg) {
        // quote escapes the text as a JSON string, so a message such as a"b becomes
        // {"reason":"a\"b"}.
        return "{\"reason\":" + JSONObject.quote(errorMsg) + "}";
    }
     
    private JSONObject getProperties() {
        // The map must be read before verifyConfigProperties, which tests this field; when the
        // attribute is missing, an empty object is returned.
        configMap = (Map<String, Object>) servletContext.getAttribute("AppConfig");
        verifyConfigProperties();
        JSONObject jobj = new JSONObject();
        if (hasConfig) {
	        try {
	            // output the database configuration as a name-value pair object
				for (int j=0; j < configNames.length; j++) {
				    String name = configNames[j];
				    // Values are looked up by the long key and written under the short name; with
				    // org.json, putting a null value removes the key, so settings absent from the
				    // map are left out.
				    jobj.put(name, configMap.get(configKeys[j]));
				}
			}
	        catch (JSONException e) {
			}
        }
        return jobj;
    }

    private void verifyConfigProperties()
    { 
        hasConfig = (configMap != null);
        if (!hasConfig)
        	System.err.println("Error: No DRADERA Analytics configuration found when using Context key - AppConfig");
    }
     
    private JSONObject setProperties(JSONObject jobjNew) {
        // update the the stored properties
        JSONObject jobjCurrent = getProperties();
        if (jobjCurrent == null) {
            return null;
        }
        Properties properties = new Properties();
        try {
            // first update the current properties with values passed in
            for (int j=0; j < configNames.length; j++) {
                String name = configNames[j];
                if (jobjNew.has(name)) {
                    // A value from the request replaces the current one, and names the request
                    // omits keep their context value, so a body of {"dbName":"x"} still writes the
                    // other four settings.
                    jobjCurrent.put(name, jobjNew.getString(name));
                }
                if (jobjCurrent.has(name)) {
                    // The file is written with the short web names as keys, not the long
                    // context-map keys.
                    properties.setProperty(name, jobjCurrent.getString(name));
                }
            }
        }
        catch (JSONException e) {
            errorMessage = "database configuration is incomplete: " + e.getMessage();
            return null;
        }
     
        // save the updated properties
        String filePath = getPropertiesFilePath();
        if (filePath != null) {
            try {
                File configFile = new File(filePath);
                // Properties.store writes a comment line, a date line, then one escaped key=value
                // line per setting.
                OutputStream out = new FileOutputStream(configFile);
                properties.store(out, "DRADERA Performance Monitor Database Configuration");
                return jobjCurrent;
            }
            catch (Exception e) {
                errorMessage = "error writing to database configuration properties file: " + e.getMessage();
                // Backslashes become forward slashes so file paths in the message are not doubled
                // by JSON escaping in the reason.
                errorMessage = errorMessage.replace("\\", "/");
                return null;
            }
        }
        else {
            errorMessage = "could not get path to database configuration properties file";
            return null;
        }
    }
}
