package com.zalbenix.performancemonitor.apdex;

import com.zalbenix.performancemonitor.PPMConstants;

import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import javax.servlet.ServletContext;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All endpoints sit under 1/apdex. PUT and DELETE on /config/{id} take only the id, so they never
 * see a deployment ID.
 */
@Path("1/apdex")
public class PPMApdexServlet
{

	@Context
	protected ServletContext servletContext;

	private IPPMApdexManager ppmApdexManager;
	private Map<String, Object> configMap;
	private boolean hasConfig = false;

	/**
	 * Sets the specific implementation of the PPMApdexManager
	 * 
	 * @param ppmApdexManager IPPMApdexManager object
	 */
	public void setPPMApdexManager(IPPMApdexManager ppmApdexManager)
	{
		this.ppmApdexManager = ppmApdexManager;
	}

	/**
	 * Get APDEXs configuration by deployment ID
	 * 
	 * @param deployID Deployment ID
	 * 
	 * @return Response object with requested information
	 */
	@GET
	@Path("/config/{deployID}")
	@Produces(MediaType.APPLICATION_JSON)
	public Response getApdexes(@PathParam("deployID") String deployID)
	{

		// Check config and set if missing
		this.initialisation();

		// Every endpoint starts optimistic with 200, or 201 for creation, and error branches
		// overwrite both the builder and the body.
		Response.ResponseBuilder responseBuilder = Response.status(Response.Status.OK);

		String json = "";
		try
		{
			JSONObject apdexes = ppmApdexManager.getApdexes(deployID);
			json = apdexes.toString();
		}
		catch (JSONException e)
		{
			// Any JSON failure while fetching the list is reported as 404, not 500.
			responseBuilder = Response.status(Response.Status.NOT_FOUND);
			json = this.getErrorMsgAsJSON("APDEX not available");
		}
		return this.setResponse(responseBuilder, json);
	}

	/**
	 * Get APDEX configuration
	 * 
	 * @param id APDEX identifier
	 * 
	 * @return Response object with requested information
	 */
	@GET
	@Path("/config/id/{id}")
	@Produces(MediaType.APPLICATION_JSON)
	public Response getApdex(@PathParam("id") String id)
	{

		// Check config and set if missing
		this.initialisation();

		Response.ResponseBuilder responseBuilder = Response.status(Response.Status.OK);

		String json = "{}";
		try
		{
			JSONObject apdex = ppmApdexManager.getApdex(id);

			json = apdex.toString();

			// A 404 is returned if the resource isn't available
			if (apdex.length() == 0)
			{
				responseBuilder = Response.status(Response.Status.NOT_FOUND);
				json = this.getErrorMsgAsJSON("the APDEX '" + id + "' is not available");
			}
		}
		catch (JSONException e)
		{
			responseBuilder = Response.status(Response.Status.NOT_FOUND);
			json = this.getErrorMsgAsJSON("the APDEX '" + id + "' is not available");
		}
		return this.setResponse(responseBuilder, json);
	}

	/**
	 * Create a new APDEX configuration
	 * 
	 * @param requestBody New APDEX configuration information in JSON format
	 * 
	 * @return Response object with requested information
	 */
	@POST
	@Path("/config/{deployID}/{id}")
	@Produces(MediaType.APPLICATION_JSON)
	public Response createApdex(String requestBody, @PathParam("deployID") String deployID, @PathParam("id") String id)
	{

		// Check config and set if missing
		this.initialisation();

		Response.ResponseBuilder responseBuilder = Response.status(Response.Status.CREATED);
		String json = "{}";
		String reason = "";
		boolean isValid = true;

		try
		{
			JSONObject jobj = new JSONObject(requestBody);
			Iterator<String> keys = jobj.keys();

			while (keys.hasNext())
			{
				String key = keys.next();

				// Only the keys listed here are validated, and unknown keys pass through to the
				// manager unchanged. Every listed key is checked and none stops the loop, so when
				// several keys are invalid, reason holds the message of the last failing key in
				// iteration order.
				switch (key)
				{
				case "webServiceMethod":
					int count = 0;
					// The method must exactly match, case-sensitively, one entry of
					// APDEX_WEBSERVICE_METHOD_TYPES, or be a SOAP function's name. count only records
					// whether a match was found.
					for (int i = 0; i < PPMConstants.APDEX_WEBSERVICE_METHOD_TYPES.length; i++)
					{
						if (PPMConstants.APDEX_WEBSERVICE_METHOD_TYPES[i].equals(jobj.getString(key)))
						{
							count++;
						}
					}
					if (count == 0 && !jobj.getString(key).matches(PPMConstants.APDEX_WEBSERVICE_FUNCTION_NAME))
					{
						reason = "web service method " + jobj.getString(key) + " is not valid";
						isValid = false;
					}
					break;
				case "webServiceEndpoint":
					// Only the empty string is rejected, so a value of one space passes.
					if (jobj.getString(key).equals(""))
					{
						reason = "Missing url";
						isValid = false;
					}
					break;
				case "apdexSamplePeriod":
					// Both bounds are inclusive. getLong also accepts numeric strings, while a
					// value that cannot be read as a number throws JSONException, which is
					// reported as 400.
					if (!(PPMConstants.APDEX_SAMPLE_PERIOD_MIN_VALUE <= jobj.getLong(key) && PPMConstants.APDEX_SAMPLE_PERIOD_MAX_VALUE >= jobj
							.getLong(key)))
					{
						reason = "sample period out of range";
						isValid = false;
					}
					break;
				case "apdexAcceptableDuration":
					if (!(PPMConstants.APDEX_SATISFACTORY_DURATION_MIN_VALUE <= jobj.getLong(key) && PPMConstants.APDEX_SATISFACTORY_DURATION_MAX_VALUE >= jobj
							.getLong(key)))
					{
						reason = "acceptable duration out of range";
						isValid = false;
					}
					break;
				case "apdexTolerableDuration":
					if (!(PPMConstants.APDEX_TOLERABLE_DURATION_MIN_VALUE <= jobj.getLong(key) && PPMConstants.APDEX_TOLERABLE_DURATION_MAX_VALUE >= jobj
							.getLong(key)))
					{
						reason = "tolerable duration out of range";
						isValid = false;
					}
					break;
				case "acceptableApdex":
					// The target range is inclusive at both ends and is compared as a double.
					if (PPMConstants.APDEX_TARGET_MIN_VALUE > jobj.getDouble(key) || PPMConstants.APDEX_TARGET_MAX_VALUE < jobj.getDouble(key))
					{
						reason = "acceptable apdex out of range";
						isValid = false;
					}
					break;
				case "enabled":
					// The value must be true or false, in any letter case. getString also accepts
					// a JSON boolean literal because its string form is "true" or "false".
					if (!jobj.getString(key).equalsIgnoreCase("true") && !jobj.getString(key).equalsIgnoreCase("false"))
					{
						reason = "enabled value out of range";
						isValid = false;
					}
					break;
				case "apdexName":
					// The name in the body must equal the id in the path exactly, so one resource
					// cannot be created under two names.
					if (!jobj.getString(key).equals(id))
					{
						reason = "APDEX name value mismatched";
						isValid = false;
					}
					break;
				default:
					break;
				}
			}

			if (isValid)
			{
				// Creating APDEX
				if (ppmApdexManager.createApdex(deployID, id, jobj))
				{
					// The response echoes the stored record as the manager returns it, not the
					// request body.
					JSONObject apdex = ppmApdexManager.getApdex(id);
					json = apdex.toString();
				}
				else
				{
					responseBuilder = Response.status(Response.Status.INTERNAL_SERVER_ERROR);
					json = this.getErrorMsgAsJSON("the APDEX could not be created");
				}
			}
			else
			{
				responseBuilder = Response.status(Response.Status.BAD_REQUEST);
				json = this.getErrorMsgAsJSON(reason);
			}
		}
		catch (JSONException e)
		{
			responseBuilder = Response.status(Response.Status.BAD_REQUEST);
			// JSONException covers both a malformed body and a field of the wrong type. Both are
			// reported as 400 with the exception text included.
			json = this.getErrorMsgAsJSON("there was an error creating the APDEX: " + e.toString());
		}

		return this.setResponse(responseBuilder, json);
	}

	/**
	 * Update an existing APDEX configuration
	 * 
	 * @param requestBody Existing APDEX configuration information in JSON format
	 * 
	 * @return Response object with requested information
	 */
	@PUT
	@Path("/config/{id}")
	@Produces(MediaType.APPLICATION_JSON)
	public Response updateApdex(String requestBody, @PathParam("id") String id)
	{

		// Check config and set if missing
		this.initialisation();

		Response.ResponseBuilder responseBuilder = Response.status(Response.Status.OK);
		String json = "{}";
		String reason = "";
		boolean isValid = true;

		try
		{
			if (json.equals("{}"))
			{

				JSONObject jobj = new JSONObject(requestBody);
				Iterator<String> keys = jobj.keys();

				while (keys.hasNext())
				{
					String key = keys.next();

					switch (key)
					{
					case "webServiceMethod":
						int count = 0;
						for (int i = 0; i < PPMConstants.APDEX_WEBSERVICE_METHOD_TYPES.length; i++)
						{
							if (PPMConstants.APDEX_WEBSERVICE_METHOD_TYPES[i].equals(jobj.getString(key)))
							{
								count++;
							}
						}
						if (count == 0 && !jobj.getString(key).matches(PPMConstants.APDEX_WEBSERVICE_FUNCTION_NAME))
						{
							reason = "web service method " + jobj.getString(key) + " is not valid";
							isValid = false;
						}
						break;
					// This is the same validation as in createApdex, except that
					// webServiceEndpoint is not checked on update.
					case "apdexSamplePeriod":
						if (!(PPMConstants.APDEX_SAMPLE_PERIOD_MIN_VALUE <= jobj.getLong(key) && PPMConstants.APDEX_SAMPLE_PERIOD_MAX_VALUE >= jobj
								.getLong(key)))
						{
							reason = "sample period out of range";
							isValid = false;
						}
						break;
					case "apdexAcceptableDuration":
						if (!(PPMConstants.APDEX_SATISFACTORY_DURATION_MIN_VALUE <= jobj.getLong(key) && PPMConstants.APDEX_SATISFACTORY_DURATION_MAX_VALUE >= jobj
								.getLong(key)))
						{
							reason = "acceptable duration out of range";
							isValid = false;
						}
						break;
					case "apdexTolerableDuration":
						if (!(PPMConstants.APDEX_TOLERABLE_DURATION_MIN_VALUE <= jobj.getLong(key) && PPMConstants.APDEX_TOLERABLE_DURATION_MAX_VALUE >= jobj
								.getLong(key)))
						{
							reason = "tolerable duration out of range";
							isValid = false;
						}
						break;
					case "acceptableApdex":
						if (PPMConstants.APDEX_TARGET_MIN_VALUE > jobj.getDouble(key) || PPMConstants.APDEX_TARGET_MAX_VALUE < jobj.getDouble(key))
						{
							reason = "acceptable apdex out of range";
							isValid = false;
						}
						break;
					case "enabled":
						if (!jobj.getString(key).equalsIgnoreCase("true") && !jobj.getString(key).equalsIgnoreCase("false"))
						{
							reason = "enabled value out of range";
							isValid = false;
						}
						break;
					case "apdexName":
						if (!jobj.getString(key).equals(id))
						{
							reason = "APDEX name value mismatched";
							isValid = false;
						}
						break;
					default:
						break;
					}
				}

				if (!isValid)
				{
					responseBuilder = Response.status(Response.Status.BAD_REQUEST);
					json = this.getErrorMsgAsJSON(reason);
				}
				else
				{
					// Updating APDEX
					if (ppmApdexManager.updateApdex(id, jobj))
					{
						JSONObject apdex = ppmApdexManager.getApdex(id);
						json = apdex.toString();
						// A successful update followed by an empty lookup means the id is unknown,
						// so the result is reported as 404 rather than 200.
						if (json.length() == 0 || json.equals("{}"))
						{
							// If the apdex manager doesn't have the apdex id, we get a {}
							// returned
							responseBuilder = Response.status(Response.Status.NOT_FOUND);
							json = this.getErrorMsgAsJSON("the APDEX specified does not exist in the APDEX manager");
						}
					}
					else
					{
						responseBuilder = Response.status(Response.Status.INTERNAL_SERVER_ERROR);
						json = this.getErrorMsgAsJSON("the APDEX could not be updated");
					}
				}
			}

		}
		catch (JSONException e)
		{
			responseBuilder = Response.status(Response.Status.BAD_REQUEST);
			json = this.getErrorMsgAsJSON("there was an error updating the APDEX: " + e.toString());
		}

		return this.setResponse(responseBuilder, json);
	}

	/**
	 * Delete an APDEX configuration
	 * 
	 * @param id APDEX identifier
	 * 
	 * @return Response object with requested information
	 */
	@DELETE
	@Path("/config/{id}")
	@Produces(MediaType.APPLICATION_JSON)
	public Response deleteApdex(@PathParam("id") String id)
	{

		// Check config and set if missing
		this.initialisation();

		Response.ResponseBuilder responseBuilder = Response.status(Response.Status.OK);
		String json = "{}";

		try
		{
			JSONObject apdex = ppmApdexManager.getApdex(id);
			json = apdex.toString();

			// The record is looked up first so that a missing id gives 404 and deleteApdex is
			// called only for an existing record.
			if (json.length() == 0 || json.equals("{}"))
			{
				// If the apdex manager doesn't have the apdex id, we get a {}
				// returned
				responseBuilder = Response.status(Response.Status.NOT_FOUND);
				json = this.getErrorMsgAsJSON("the APDEX specified does not exist in the APDEX manager");
			}
			else
			{
				// Deleting APDEX
				if (ppmApdexManager.deleteApdex(id))
				{
					json = "{\"success\" : \"the APDEX was deleted from the APDEX manager\"}";
				}
				else
				{
					responseBuilder = Response.status(Response.Status.INTERNAL_SERVER_ERROR);
					json = this.getErrorMsgAsJSON("the APDEX could not be deleted");
				}
			}
		}
		catch (JSONException e)
		{
			responseBuilder = Response.status(Response.Status.BAD_REQUEST);
			json = this.getErrorMsgAsJSON("there was an error delete the APDEX: " + e.toString());
		}
		return this.setResponse(responseBuilder, json);
	}

	/**
	 * Get APDEX alerts
	 * 
	 * @param deployID Deployment ID
	 * 
	 * @return Response object with requested information
	 */
	@GET
	@Path("/alert/{deployID}")
	@Produces(MediaType.APPLICATION_JSON)
	public Response getApdexAlerts(@PathParam("deployID") String deployID)
	{

		// Check config and set if missing
		this.initialisation();

		Response.ResponseBuilder responseBuilder = Response.status(Response.Status.OK);

		String json = "{}";
		try
		{
			JSONObject apdexAlerts = ppmApdexManager.getApdexAlerts(deployID);
			json = apdexAlerts.toString();
		}
		catch (JSONException e)
		{
			responseBuilder = Response.status(Response.Status.NOT_FOUND);
			json = this.getErrorMsgAsJSON("APDEX alerts not available");
		}
		return this.setResponse(responseBuilder, json);
	}

	/**
	 * Get APDEX alert configuration
	 * 
	 * @param deployID Deployment ID
	 * @param name APDEX alert name
	 * 
	 * @return Response object with requested information
	 */
	@GET
	@Path("/alert/{deployID}/{name}")
	@Produces(MediaType.APPLICATION_JSON)
	public Response getApdexAlert(@PathParam("deployID") String deployID, @PathParam("name") String name)
	{

		// Check config and set if missing
		this.initialisation();

		Response.ResponseBuilder responseBuilder = Response.status(Response.Status.OK);

		String json = "{}";
		try
		{
			JSONObject apdexAlert = ppmApdexManager.getApdexAlert(deployID, name);
			json = apdexAlert.toString();

			// A 404 is returned if the resource isn't available
			if (apdexAlert.length() == 0)
			{
				responseBuilder = Response.status(Response.Status.NOT_FOUND);
				json = this.getErrorMsgAsJSON("the APDEX alert '" + name + "' is not available");
			}
		}
		catch (JSONException e)
		{
			responseBuilder = Response.status(Response.Status.NOT_FOUND);
			json = this.getErrorMsgAsJSON("the APDEX alert '" + name + "' is not available");
		}
		return this.setResponse(responseBuilder, json);
	}

	/**
	 * Create APDEX alert configuration
	 * 
	 * @param requestBody New APDEX alert configuration information in JSON format
	 * 
	 * @return Response object with requested information
	 */
	@POST
	@Path("/alert/{deployID}/{name}")
	@Produces(MediaType.APPLICATION_JSON)
	public Response createApdexAlert(String requestBody, @PathParam("deployID") String deployID, @PathParam("name") String name)
	{

		// Check config and set if missing
		this.initialisation();

		Response.ResponseBuilder responseBuilder = Response.status(Response.Status.CREATED);
		String json = "{}";

		try
		{
			// The alert body is parsed only to reject malformed JSON. Its fields are not validated
			// before creation.
			JSONObject jobj = new JSONObject(requestBody);

			// Check alert with specified name doesn't already exist
			JSONObject apdexAvl = ppmApdexManager.getApdexAlert(deployID, name);
			// Duplicates are detected by the "name" field in the existing alert. A lookup that
			// returns an object without "name" is treated as absent.
			if (apdexAvl.has("name"))
			{
				// Alert name already exists
				responseBuilder = Response.status(Response.Status.BAD_REQUEST);
				json = this.getErrorMsgAsJSON("the APDEX alert name already exists");
			}
			else
			{
				// Create new APDEX alert config.
				if (ppmApdexManager.createApdexAlert(deployID, name, jobj))
				{
					JSONObject apdexAlert = ppmApdexManager.getApdexAlert(deployID, name);
					json = apdexAlert.toString();
				}
				else
				{
					responseBuilder = Response.status(Response.Status.INTERNAL_SERVER_ERROR);
					json = this.getErrorMsgAsJSON("the APDEX alert could not be created");
				}
			}
		}
		catch (JSONException e)
		{
			responseBuilder = Response.status(Response.Status.BAD_REQUEST);
			json = this.getErrorMsgAsJSON("there was an error creating the APDEX alert: " + e.toString());
		}

		return this.setResponse(responseBuilder, json);
	}

	/**
	 * Update APDEX alert configuration
	 * 
	 * @param requestBody Existing APDEX alert configuration information in JSON format
	 * 
	 * @return Response object with requested information
	 */
	@PUT
	@Path("/alert/{deployID}/{name}")
	@Produces(MediaType.APPLICATION_JSON)
	public Response updateApdexAlert(String requestBody, @PathParam("deployID") String deployID, @PathParam("name") String name)
	{

		// Check config and set if missing
		this.initialisation();

		Response.ResponseBuilder responseBuilder = Response.status(Response.Status.OK);
		String json = "{}";
		String reason = "";
		boolean isValid = true;

		try
		{
			JSONObject jobj = new JSONObject(requestBody);
			Iterator<String> keys = jobj.keys();

			while (keys.hasNext())
			{
				String key = keys.next();

				switch (key)
				{
				case "urlMethod":
					int count = 0;
					for (int i = 0; i < PPMConstants.APDEX_URL_METHOD_KEY_TYPES.length; i++)
					{
						// The alert URL method is matched case-sensitively, but the alert type
						// below is matched ignoring case.
						if (PPMConstants.APDEX_URL_METHOD_KEY_TYPES[i].equals(jobj.getString(key)))
						{
							count++;
						}
					}
					if (count == 0)
					{
						reason = "Invalid URL request type";
						isValid = false;
					}
					break;
				case "type":
					int countType = 0;
					for (int i = 0; i < PPMConstants.APDEX_TYPE_KEY_TYPES.length; i++)
					{
						if (PPMConstants.APDEX_TYPE_KEY_TYPES[i].equalsIgnoreCase(jobj.getString(key)))
						{
							countType++;
						}
					}
					if (countType == 0)
					{
						reason = "Invalid alert type";
						isValid = false;
					}
					break;
				default:
					break;
				}
			}

			if (!isValid)
			{
				responseBuilder = Response.status(Response.Status.BAD_REQUEST);
				json = this.getErrorMsgAsJSON(reason);
			}
			else
			{
				// Updating APDEX Alert
				if (ppmApdexManager.updateApdexAlert(deployID, name, jobj))
				{
					JSONObject apdexAlert = ppmApdexManager.getApdexAlert(deployID, name);
					json = apdexAlert.toString();
					// As with APDEX updates, an empty lookup after a successful update is reported
					// as 404.
					if (json.length() == 0 || json.equals("{}"))
					{
						// If the apdex manager doesn't have the alert, we get a {}
						// returned
						responseBuilder = Response.status(Response.Status.NOT_FOUND);
						json = this.getErrorMsgAsJSON("the APDEX alert specified does not exist in the APDEX manager");
					}
				}
				else
				{
					responseBuilder = Response.status(Response.Status.INTERNAL_SERVER_ERROR);
					json = this.getErrorMsgAsJSON("the APDEX alert could not be updated");
				}
			}
		}
		catch (JSONException e)
		{
			responseBuilder = Response.status(Response.Status.BAD_REQUEST);
			json = this.getErrorMsgAsJSON("there was an error updating the APDEX alert: " + e.toString());
		}

		return this.setResponse(responseBuilder, json);
	}

	/**
	 * Delete APDEX alert configuration
	 * 
	 * @param id APDEX alert identifier
	 * 
	 * @return Response object with requested information
	 */
	@DELETE
	@Path("/alert/{id}")
	@Produces(MediaType.APPLICATION_JSON)
	public Response deleteApdexAlert(@PathParam("id") String id)
	{

		// Check config and set if missing
		this.initialisation();

		Response.ResponseBuilder responseBuilder = Response.status(Response.Status.OK);
		String json = "{}";

		try
		{
			// Alerts are deleted by id, unlike the other alert endpoints, which address alerts by
			// deployment and name. The existence check uses getApdexAlertId for the same reason.
			JSONObject apdexAvl = ppmApdexManager.getApdexAlertId(id);
			json = apdexAvl.toString();

			if (json.length() == 0 || json.equals("{}"))
			{
				// If the apdex manager doesn't have the alert id, we get a {}
				// returned
				responseBuilder = Response.status(Response.Status.NOT_FOUND);
				json = this.getErrorMsgAsJSON("the APDEX alert specified does not exist in the APDEX manager");
			}
			else
			{
				// Deleting APDEX Alert
				if (ppmApdexManager.deleteApdexAlert(id))
				{
					// The success message is the same fixed text used for APDEX deletion.
					json = "{\"success\" : \"the APDEX was deleted from the APDEX manager\"}";
				}
				else
				{
					responseBuilder = Response.status(Response.Status.INTERNAL_SERVER_ERROR);
					json = this.getErrorMsgAsJSON("the APDEX alert could not be deleted");
				}
			}
		}
		catch (JSONException e)
		{
			responseBuilder = Response.status(Response.Status.BAD_REQUEST);
			json = this.getErrorMsgAsJSON("there was an error deleting the APDEX alert: " + e.toString());
		}

		return this.setResponse(responseBuilder, json);
	}

	/**
	 * Initialisation
	 */
	protected void initialisation()
	{

		// Prevents recreating the PPMApdexManager
		if (ppmApdexManager != null)
		{
			return;
		}

		if (servletContext != null)
		{
			// Reads the application-wide configuration map that the web container shares under the
			// context attribute "AppConfig". When no servlet context was injected, configMap stays
			// null and the default connection details below are used.
			configMap = (Map<String, Object>) servletContext.getAttribute("AppConfig");
		}

		// Check config properties have been found
		this.verifyConfigProperties();

		Properties properties = new Properties();
		if (!properties.containsKey("JDBCDriver"))
		{
			// No configuration found in the servlet context
			if (!hasConfig)
			{
				// Set default database connection details
				properties.setProperty("dbConnectionString", "jdbc:derby://localhost:8820");
				properties.setProperty("JDBCDriver", "org.apache.derby.jdbc.ClientDriver");
				properties.setProperty("dbUsername", "proivsysdb");
				properties.setProperty("dbPassword", "PLACEHOLDER_DB_PASSWORD");
				properties.setProperty("dbName", "PPMdb");

				// Logs the chosen connection details to standard error but leaves the password out
				// of the message.
				System.err.println("no database configuration so setting default values:" + properties.getProperty("dbConnectionString") + ","
						+ properties.getProperty("JDBCDriver") + "," + properties.getProperty("dbUsername") + ","
						+ properties.getProperty("dbName"));
			}
			else
			{
				// Each value is cast to String, so a configured entry of another type fails here
				// with a ClassCastException. A missing key is left out of the properties.
				setIfPresent(properties, "dbConnectionString", configMap.get("dradera.analytics.performanceMonitor.database.dbConnectionString"));
				setIfPresent(properties, "JDBCDriver", configMap.get("dradera.analytics.performanceMonitor.database.jdbcDriver"));
				setIfPresent(properties, "dbUsername", configMap.get("dradera.analytics.performanceMonitor.database.dbUsername"));
				setIfPresent(properties, "dbPassword", configMap.get("dradera.analytics.performanceMonitor.database.dbPassword"));
				setIfPresent(properties, "dbName", configMap.get("dradera.analytics.performanceMonitor.database.dbName"));
			}
		}
		// Every endpoint depends on this assignment. Whichever branch above ran, the manager
		// receives the connection properties that branch filled in.
		ppmApdexManager = new PPMApdexManager(properties);

	}

	/**
	 * Verifies DRADERA Analytics context configuration properties are present
	 */
	private void verifyConfigProperties()
	{
		// Set the flag indicating DRADERA Analytics global context properties found
		this.hasConfig = configMap != null;

		if (!this.hasConfig)
		{
			System.err.println("Error: No DRADERA Analytics configuration found when using Context key - AppConfig");
		}

	}

	private static void setIfPresent(Properties properties, String key, Object value)
	{
		if (value != null)
			properties.setProperty(key, (String) value);
	}

	/**
	 * Set response information
	 * 
	 * @param responseBuilder Response builder
	 * @param json response data in JSON format
	 * 
	 * @return Response object with response information
	 */
	protected Response setResponse(Response.ResponseBuilder responseBuilder, String json)
	{
		responseBuilder.entity(json);
		// Every response carries these three headers so that clients and proxies never cache
		// configuration data. Expires 0 is an already-past date.
		responseBuilder.header("Cache-Control", "no-cache, no-store, must-revalidate");
		responseBuilder.header("Pragma", "no-cache");
		responseBuilder.header("Expires", "0");
		return responseBuilder.build();
	}

	/**
	 * Get an error message formatted as a JSON string
	 * 
	 * @param errorMsg Error message
	 * 
	 * @return error message as JSON string
	 */
	protected String getErrorMsgAsJSON(String errorMsg)
	{
		// JSONObject.quote escapes quotes and control characters, so user-supplied ids inside the
		// message still produce valid JSON. For example, a"b becomes {"reason":"a\"b"}.
		return "{\"reason\":" + JSONObject.quote(errorMsg) + "}";
	}

}
