/*
 * Keeps apdex definitions in PPM.APDEX, alert definitions in PPM.ALERTS and the link between them
 * in PPM.APDEX_TO_ALERTS, and converts rows to and from JSON objects. Every method builds SQL text
 * with string values passed through escapeSql and hands it to the IPPMDatabaseObject. executeQuery
 * returns rows as lists of strings, and an executeUpdate result above -1 counts as success. An
 * apdex's alert is not a column of its own row but a link row. setApdexAlertName replaces that
 * link on create and update, getApdexAlertName resolves it back to a name on every read, and
 * deleteApdexAlertName drops it on delete. The database object is the only state, and every call
 * goes through it.
 */
package com.zalbenix.performancemonitor.apdex;

import com.zalbenix.performancemonitor.data.IPPMDatabaseObject;
import com.zalbenix.performancemonitor.data.PPMConnectionBuilder;
import com.zalbenix.performancemonitor.data.PPMDatabaseObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PPMApdexManager implements IPPMApdexManager {
	
	/**
	 * Set by either constructor or by setPPMDatabaseObject; if it were null, the first query or
	 * update would throw a NullPointerException.
	 */
	private IPPMDatabaseObject ppmDatabaseObject = null;

	
	public PPMApdexManager(Properties props) {
		// properties assigned to this instance and on the PPMConnectionBuilder will be used to connect to the database
		ppmDatabaseObject = new PPMDatabaseObject();
		// The properties are set on the builder returned by getInstance rather than kept in this
		// object, so the default PPMDatabaseObject created above depends on that builder's state.
		PPMConnectionBuilder.getInstance().setProperties(props);
	}

	
	public PPMApdexManager(IPPMDatabaseObject databaseObject) {
		// An IPPMDatabaseObject for database access will be supplied to connect to the database
		ppmDatabaseObject = databaseObject;
	}

	
	/**
	 * Replaces the database object for all later calls on this manager.
	 */
	public void setPPMDatabaseObject(IPPMDatabaseObject databaseObject) {
		ppmDatabaseObject = databaseObject;
	}
	
	// doubles single quotes so a value stays inside its SQL string literal
	private static String escapeSql(String value) {
		// For example O'Brien becomes O''Brien. A null stays null, and string concatenation then
		// writes the text null between the quotes.
		return value == null ? null : value.replace("'", "''");
	}
	
	
	/**
	 * Returns {"apdexes":[...]} with one object per row of the deployment; the array stays empty
	 * when there are no rows or the result set is null. The get(n) indexes below follow the SELECT
	 * column order, so reordering the columns shifts every mapping.
	 */
	@Override
	public JSONObject getApdexes(String deployID) throws JSONException {
		String queryString = "SELECT APDEX_ID, END_POINT_NAME, END_POINT_METHOD, SAMPLE_PERIOD, ACCEPTABLE_DURATION, TOLERABLE_DURATION, ACCEPTABLE_ADPEX, ENABLED, DEPLOYMENT_ID FROM PPM.APDEX WHERE DEPLOYMENT_ID= '" + escapeSql(deployID) + "'";
		
		ArrayList<ArrayList<String>> resultSet = ppmDatabaseObject.executeQuery(queryString);

		JSONObject jObj = new JSONObject();
		JSONArray jArray = new JSONArray();
		jObj.put("apdexes", jArray);

		if (resultSet != null) {
			Iterator<ArrayList<String>> resultSetItr = resultSet.iterator();
			while (resultSetItr.hasNext()) {
				ArrayList<String> dataItem = resultSetItr.next();
				JSONObject jElement = new JSONObject();
				jArray.put(jElement);
				// APDEX_ID is exposed as apdexName because createApdex stores the given name as
				// the ID.
				jElement.put("apdexName", dataItem.get(0));
				jElement.put("webServiceEndpoint", dataItem.get(1));
				jElement.put("webServiceMethod", dataItem.get(2));
				// Long.parseLong throws NumberFormatException on a null or non-numeric column,
				// which aborts the whole listing rather than skipping the row.
				jElement.put("apdexSamplePeriod", Long.parseLong(dataItem.get(3)));
				jElement.put("apdexAcceptableDuration", Long.parseLong(dataItem.get(4)));
				jElement.put("apdexTolerableDuration", Long.parseLong(dataItem.get(5)));
				jElement.put("acceptableApdex", Double.parseDouble(dataItem.get(6)));
				// Costs one or two extra queries per row; the value is an empty string when the
				// apdex has no linked alert.
				jElement.put("alertName", getApdexAlertName(dataItem.get(0)));
				jElement.put("enabled", dataItem.get(7));
				jElement.put("deploymentID", dataItem.get(8));
			}
		}
		return jObj;
	}

	
	/**
	 * Returns one flat object, which is empty when no row matches. If several rows came back,
	 * later rows would overwrite the same keys, so the last one wins.
	 */
	@Override
	public JSONObject getApdex(String id) throws JSONException {
	    String queryString = "SELECT APDEX_ID, END_POINT_NAME, END_POINT_METHOD, SAMPLE_PERIOD, ACCEPTABLE_DURATION, TOLERABLE_DURATION, ACCEPTABLE_ADPEX, ENABLED, DEPLOYMENT_ID FROM PPM.APDEX WHERE APDEX_ID='" + escapeSql(id) + "'";
		
		ArrayList<ArrayList<String>> resultSet = ppmDatabaseObject.executeQuery(queryString);
		JSONObject jElement = new JSONObject();

		if (resultSet != null) {
			Iterator<ArrayList<String>> resultSetItr = resultSet.iterator();
			while (resultSetItr.hasNext()) {
				ArrayList<String> dataItem = resultSetItr.next();
				jElement.put("apdexName", dataItem.get(0));
				jElement.put("webServiceEndpoint", dataItem.get(1));
				jElement.put("webServiceMethod", dataItem.get(2));
				jElement.put("apdexSamplePeriod", Long.parseLong(dataItem.get(3)));
				jElement.put("apdexAcceptableDuration", Long.parseLong(dataItem.get(4)));
				jElement.put("apdexTolerableDuration", Long.parseLong(dataItem.get(5)));
				jElement.put("acceptableApdex", Double.parseDouble(dataItem.get(6)));
				jElement.put("alertName", getApdexAlertName(dataItem.get(0)));
				jElement.put("enabled", dataItem.get(7));
				jElement.put("deploymentID", dataItem.get(8));
			}
		}
		return jElement;		
	}

	
	/**
	 * The name becomes APDEX_ID. Missing fields take these defaults: sample period 1000*60 =
	 * 60000, acceptable duration 100, tolerable duration 200, acceptableApdex 0.5 and enabled
	 * "false". Numeric values go into the SQL unquoted, and string values go into quotes after
	 * escaping.
	 */
	@Override
	public boolean createApdex(String deployID, String name, JSONObject apdex) throws JSONException {
		String queryString = "INSERT INTO PPM.APDEX ( APDEX_ID, DEPLOYMENT_ID, END_POINT_NAME, END_POINT_METHOD, SAMPLE_PERIOD, ACCEPTABLE_DURATION, TOLERABLE_DURATION, ACCEPTABLE_ADPEX, ENABLED ) VALUES ( '" + escapeSql(name) + "', '" +
				escapeSql(deployID) + "', '" +
				escapeSql(apdex.optString("webServiceEndpoint", "")) + "', '" +
				escapeSql(apdex.optString("webServiceMethod", "")) + "', " +
				apdex.optLong("apdexSamplePeriod", 1000*60) + ", " +
				apdex.optLong("apdexAcceptableDuration", 100) + ", " +
				apdex.optLong("apdexTolerableDuration", 200) + ", " +
				apdex.optDouble("acceptableApdex", 0.5) + ", '" +
				escapeSql(apdex.optString("enabled", "false")) + "' )";	
				int result1 = ppmDatabaseObject.executeUpdate(queryString.toString());
				boolean result2 = true;
				String alertName = apdex.optString("alertName", "");
				// The alert is linked only after the insert succeeded and only for a non-empty
				// alertName. If the link fails, for example because no alert has that name, the
				// method returns false even though the apdex row stays inserted.
				if ((result1> -1) && (alertName.length() > 0)) {
					result2 = setApdexAlertName(name, alertName);
				}
				
				return ((result1 > -1) && (result2)); 
	}

	
	/**
	 * Builds the SET clause only from the keys present in the JSON, so absent fields keep their
	 * stored values. apdexName is never written, which means APDEX_ID cannot be changed here, and
	 * alertName goes to the link table instead of a column.
	 */
	@Override
	public boolean updateApdex(String id, JSONObject apdex) throws JSONException {
		String alertName = null;

		StringBuffer queryString = new StringBuffer("UPDATE PPM.APDEX SET ");
		Iterator<String> keys = apdex.keys();
		// loop through all fields of the given apdex
		boolean firstElement = true;
		while (keys.hasNext()) {
			String key = keys.next();
			// These two keys are taken out before the separator logic so that they add neither a
			// column nor a comma.
			if (key.equals("apdexName")) { continue; }
			else if (key.equals("alertName")) { alertName = apdex.getString(key); continue; }


			// Every column after the first gets a preceding comma; firstElement stays true only
			// while no key has reached the switch.
			if (!firstElement)
				queryString.append(", ");
			firstElement = false;

			switch (key) {
			case "webServiceEndpoint":			queryString.append("END_POINT_NAME='" + escapeSql(apdex.getString(key)) + "'");		break;
			case "webServiceMethod":			queryString.append("END_POINT_METHOD='" + escapeSql(apdex.getString(key)) + "'");		break;
			// getLong and getDouble throw a JSONException when the value cannot be read as a
			// number, and this ends the update before any SQL is sent.
			case "apdexSamplePeriod":			queryString.append("SAMPLE_PERIOD=" + apdex.getLong(key));			break;
			case "apdexAcceptableDuration":		queryString.append("ACCEPTABLE_DURATION=" + apdex.getLong(key));		break;
			case "apdexTolerableDuration":		queryString.append("TOLERABLE_DURATION=" + apdex.getLong(key));		break;
			case "acceptableApdex":				queryString.append("ACCEPTABLE_ADPEX=" + apdex.getDouble(key));		break;
			case "enabled": 					queryString.append("ENABLED='" + escapeSql(apdex.getString(key)) + "'"); 			break;
			case "deploymentID": 				queryString.append("DEPLOYMENT_ID='" + escapeSql(apdex.getString(key)) + "'"); 		break;
			default:
				break;
			}
		}

		// add filter fields
		queryString.append(" WHERE APDEX_ID='" + escapeSql(id) + "'");

		// When no key reached the switch, no UPDATE is sent and the result is true. For example,
		// {"alertName":"slow"} only relinks apdex id to the alert named slow.
		boolean result = firstElement || (ppmDatabaseObject.executeUpdate(queryString.toString()) > -1);
		
		// The return value of setApdexAlertName is ignored, so an unknown alert name does not turn
		// a successful update into a failure.
		if ((result) && (alertName != null))
			this.setApdexAlertName(id, alertName);
		
		return result;
	}

	
	/**
	 * Both deletes always run. The result is true only if both the apdex row deletion and the link
	 * deletion report a result above -1.
	 */
	@Override
	public boolean deleteApdex(String id) {
		String queryString = "DELETE FROM PPM.APDEX WHERE APDEX_ID='" + escapeSql(id) + "'";
		
		boolean result1 = (ppmDatabaseObject.executeUpdate(queryString.toString()) > -1);
		boolean result2 = deleteApdexAlertName(id);
		
		return result1 && result2;
	}


	/**
	 * Returns {"alerts":[...]}, with one object per alert of the deployment and an empty array
	 * when nothing is found. backoffPeriod and port are parsed as longs, so a non-numeric value in
	 * either column aborts the listing. The password is returned as stored.
	 */
	@Override
	public JSONObject getApdexAlerts(String deployID) throws JSONException {
		String queryString = "SELECT ALERT_ID, APDEX_ALERT_NAME, APDEX_ALERT_TYPE, BACKOFF_PERIOD, EMAIL_SERVER_ADDRESS, EMAIL_SERVER_PORT, EMAIL_SERVER_USERNAME, EMAIL_SERVER_PASSWORD, EMAIL_SEND_FROM, EMAIL_SEND_TO, EMAIL_SUBJECT, EMAIL_BODY, URL, URL_METHOD, DEPLOYMENT_ID FROM PPM.ALERTS WHERE DEPLOYMENT_ID='" + escapeSql(deployID) + "'";

		ArrayList<ArrayList<String>> resultSet = ppmDatabaseObject.executeQuery(queryString);

		JSONObject jObj = new JSONObject();
		JSONArray jArray = new JSONArray();
		jObj.put("alerts", jArray);

		if (resultSet != null) {
			Iterator<ArrayList<String>> resultSetItr = resultSet.iterator();
			while (resultSetItr.hasNext()) {
				ArrayList<String> dataItem = resultSetItr.next();
				JSONObject jElement = new JSONObject();
				jArray.put(jElement);
				jElement.put("id", dataItem.get(0));
				jElement.put("name", dataItem.get(1));
				jElement.put("type", dataItem.get(2));
				jElement.put("backoffPeriod", Long.parseLong(dataItem.get(3)));
				jElement.put("server", dataItem.get(4));
				jElement.put("port", Long.parseLong(dataItem.get(5)));
				jElement.put("userName", dataItem.get(6));
				jElement.put("userPassword", dataItem.get(7));
				jElement.put("from", dataItem.get(8));
				jElement.put("to", dataItem.get(9));
				jElement.put("subject", dataItem.get(10));
				jElement.put("body", dataItem.get(11));
				jElement.put("url", dataItem.get(12));
				jElement.put("urlMethod", dataItem.get(13));
				jElement.put("deploymentID", dataItem.get(14));
			}
		}
		return jObj;
	}
	
	
	/**
	 * Matches on both deployment and name. If several alerts share that name, the last row
	 * overwrites the earlier ones; if none match, an empty object is returned.
	 */
	@Override
	public JSONObject getApdexAlert(String deployID, String name) throws JSONException {
	    // retrieves the alert with this name
	    String queryString = "SELECT ALERT_ID, APDEX_ALERT_NAME, APDEX_ALERT_TYPE, BACKOFF_PERIOD, EMAIL_SERVER_ADDRESS, EMAIL_SERVER_PORT, EMAIL_SERVER_USERNAME, EMAIL_SERVER_PASSWORD, EMAIL_SEND_FROM, EMAIL_SEND_TO, EMAIL_SUBJECT, EMAIL_BODY, URL, URL_METHOD, DEPLOYMENT_ID FROM PPM.ALERTS WHERE DEPLOYMENT_ID='" + escapeSql(deployID) + "' AND " + "APDEX_ALERT_NAME" + "='" + escapeSql(name) + "'";

	    ArrayList<ArrayList<String>> resultSet = ppmDatabaseObject.executeQuery(queryString);

	    JSONObject jElement = new JSONObject();
	    
	    if (resultSet != null) {
	        Iterator<ArrayList<String>> resultSetItr = resultSet.iterator();
	        while (resultSetItr.hasNext()) {
	            ArrayList<String> dataItem = resultSetItr.next();
	            jElement.put("id", dataItem.get(0));
	            jElement.put("name", dataItem.get(1));
	            jElement.put("type", dataItem.get(2));
	            jElement.put("backoffPeriod", Long.parseLong(dataItem.get(3)));
	            jElement.put("server", dataItem.get(4));
	            jElement.put("port", Long.parseLong(dataItem.get(5)));
	            jElement.put("userName", dataItem.get(6));
	            jElement.put("userPassword", dataItem.get(7));
	            jElement.put("from", dataItem.get(8));
	            jElement.put("to", dataItem.get(9));
	            jElement.put("subject", dataItem.get(10));
	            jElement.put("body", dataItem.get(11));
	            jElement.put("url", dataItem.get(12));
	            jElement.put("urlMethod", dataItem.get(13));
	            jElement.put("deploymentID", dataItem.get(14));
	        }
	    }
	    return jElement;
	}


	/**
	 * Looks up the alert by its generated ALERT_ID and uses the same column-to-key mapping as the
	 * name lookup.
	 */
	@Override
	public JSONObject getApdexAlertId(String id) throws JSONException {
		String queryString = "SELECT ALERT_ID, APDEX_ALERT_NAME, APDEX_ALERT_TYPE, BACKOFF_PERIOD, EMAIL_SERVER_ADDRESS, EMAIL_SERVER_PORT, EMAIL_SERVER_USERNAME, EMAIL_SERVER_PASSWORD, EMAIL_SEND_FROM, EMAIL_SEND_TO, EMAIL_SUBJECT, EMAIL_BODY, URL, URL_METHOD, DEPLOYMENT_ID FROM PPM.ALERTS WHERE ALERT_ID='" + escapeSql(id) + "'";

		ArrayList<ArrayList<String>> resultSet = ppmDatabaseObject.executeQuery(queryString);

		JSONObject jElement = new JSONObject();
		
		if (resultSet != null) {
			Iterator<ArrayList<String>> resultSetItr = resultSet.iterator();
			while (resultSetItr.hasNext()) {
				ArrayList<String> dataItem = resultSetItr.next();
				jElement.put("id", dataItem.get(0));
				jElement.put("name", dataItem.get(1));
				jElement.put("type", dataItem.get(2));
				jElement.put("backoffPeriod", Long.parseLong(dataItem.get(3)));
				jElement.put("server", dataItem.get(4));
				jElement.put("port", Long.parseLong(dataItem.get(5)));
				jElement.put("userName", dataItem.get(6));
				jElement.put("userPassword", dataItem.get(7));
				jElement.put("from", dataItem.get(8));
				jElement.put("to", dataItem.get(9));
				jElement.put("subject", dataItem.get(10));
				jElement.put("body", dataItem.get(11));
				jElement.put("url", dataItem.get(12));
				jElement.put("urlMethod", dataItem.get(13));
				jElement.put("deploymentID", dataItem.get(14));
			}
		}
		return jElement;
	}
	
	
	/**
	 * ALERT_ID is a fresh random UUID, so nothing here stops two alerts from sharing a deployment
	 * and name. Defaults: type "email", backoff 60*1000 = 60000, port 0, and empty strings for the
	 * remaining text fields.
	 */
	@Override
	public boolean createApdexAlert(String deployID, String name, JSONObject alert) throws JSONException {
		UUID uuid = UUID.randomUUID();

		String queryString = "INSERT INTO PPM.ALERTS ( ALERT_ID, DEPLOYMENT_ID, APDEX_ALERT_NAME, APDEX_ALERT_TYPE, BACKOFF_PERIOD, EMAIL_SERVER_ADDRESS, EMAIL_SERVER_PORT, EMAIL_SERVER_USERNAME, EMAIL_SERVER_PASSWORD, EMAIL_SEND_FROM, EMAIL_SEND_TO, EMAIL_SUBJECT, EMAIL_BODY, URL, URL_METHOD ) VALUES ( '" + uuid.toString() + "', '" +
				escapeSql(deployID) + "', '" +
				escapeSql(name) + "', '" +
				escapeSql(alert.optString("type", "email")) + "', " +
				alert.optInt("backoffPeriod", 60* 1000) + ", '" +
				escapeSql(alert.optString("server", "")) + "', " +
				alert.optInt("port", 0) + ", '" +
				escapeSql(alert.optString("userName", "")) + "', '" +
				escapeSql(alert.optString("userPassword", "")) + "', '" +
				escapeSql(alert.optString("from", "")) + "', '" +
				escapeSql(alert.optString("to", "")) + "', '" +
				escapeSql(alert.optString("subject", "")) + "', '" +
				escapeSql(alert.optString("body", "")) + "', '" +
				escapeSql(alert.optString("url", "")) + "', '" +
				escapeSql(alert.optString("urlMethod", "")) + "' )";	

		return (ppmDatabaseObject.executeUpdate(queryString.toString()) > -1); 
	}
	
	
	/**
	 * The row to change is chosen only by the "id" key inside the JSON. Renaming through "name"
	 * keeps existing links intact, because links store ALERT_ID, and linked apdexes then report
	 * the new name.
	 */
	@Override
	public boolean updateApdexAlert(String DeployID, String name, JSONObject alert) throws JSONException {
		StringBuffer queryString = new StringBuffer("UPDATE PPM.ALERTS SET ");
		Iterator<String> keys = alert.keys();	
		boolean firstElement = true;
		String apdexAlertID = null;
		
		while (keys.hasNext()) {
			String key = keys.next();

			// id is the filter value, so it is kept out of the SET list and adds no comma.
			if (key.equals("id")) { apdexAlertID = alert.getString(key); continue;}

			if (!firstElement)
				queryString.append(", ");
			firstElement = false;

			switch (key) {
			case "name":			queryString.append("APDEX_ALERT_NAME='" + escapeSql(alert.getString(key)) + "'");		break;
			case "type":			queryString.append("APDEX_ALERT_TYPE='" + escapeSql(alert.getString(key)) + "'");		break;
			case "backoffPeriod":	queryString.append("BACKOFF_PERIOD=" + alert.getLong(key));			break;
			case "server":			queryString.append("EMAIL_SERVER_ADDRESS='" + escapeSql(alert.getString(key)) + "'");		break;
			case "port":			queryString.append("EMAIL_SERVER_PORT=" + alert.getLong(key));		break;
			case "userName":		queryString.append("EMAIL_SERVER_USERNAME='" + escapeSql(alert.getString(key)) + "'");		break;
			case "userPassword":	queryString.append("EMAIL_SERVER_PASSWORD='" + escapeSql(alert.getString(key)) + "'");		break;
			case "from":			queryString.append("EMAIL_SEND_FROM='" + escapeSql(alert.getString(key)) + "'");		break;
			case "to":				queryString.append("EMAIL_SEND_TO='" + escapeSql(alert.getString(key)) + "'");		break;
			case "subject":			queryString.append("EMAIL_SUBJECT='" + escapeSql(alert.getString(key)) + "'");		break;
			case "body":			queryString.append("EMAIL_BODY='" + escapeSql(alert.getString(key)) + "'");		break;
			case "url":				queryString.append("URL='" + escapeSql(alert.getString(key)) + "'");		break;
			case "urlMethod":		queryString.append("URL_METHOD='" + escapeSql(alert.getString(key)) + "'");		break;
			case "deploymentID": 	queryString.append("DEPLOYMENT_ID='" + escapeSql(alert.getString(key)) + "'"); break;
			default:
				break;
			}
		}

		// add filter fields
		if (apdexAlertID == null)
			return false;
	
		// This line is reached only when the JSON carried an id; without one the method has
		// already returned false and sends no statement.
		queryString.append(" WHERE ALERT_ID='" + escapeSql(apdexAlertID) + "'");
 
		return (ppmDatabaseObject.executeUpdate(queryString.toString()) > -1);
	}
	
	
	/**
	 * Only the PPM.ALERTS row is removed here. A link that still points to the deleted alert makes
	 * getApdexAlertName find no name and return an empty string.
	 */
	@Override
	public boolean deleteApdexAlert(String id) {
		String queryString = "DELETE FROM PPM.ALERTS WHERE ALERT_ID = '" + escapeSql(id) + "'";
		return (ppmDatabaseObject.executeUpdate(queryString.toString()) > -1);
	}


    //	Save or retrieve apdex values from tables to json values
   	protected void retrieveAsType(JSONObject jObj, String key, String type, String value) throws JSONException
   	{
   		// "number" parses the stored text as a long. "decimal" divides the stored integer by 1000,
   		// so "750" becomes 0.75. Any other type leaves jObj unchanged.
   		switch (type) {
   		case "number":	jObj.put( key, Long.parseLong(value));						break;
   		case "decimal":	double decimalValue = Double.parseDouble(value) / 1000;		
   			jObj.put( key, decimalValue);		
   			break;
   		}
   	}
   	
   	/**
   	 * This is the inverse of retrieveAsType: "decimal" multiplies by 1000 and rounds, so 0.7504 is
   	 * stored as "750" and reads back as 0.75. Precision beyond three decimals is lost, an unknown
   	 * type returns "", and a missing key throws a JSONException.
   	 */
   	protected String saveAsType(JSONObject jObj, String key, String type) throws JSONException
   	{
   		String stringValue = "";
   		switch (type) {
   		case "number":	
   			stringValue = "" + jObj.getLong(key);				
   			break;
   		case "decimal":	
   		{
   			double value = jObj.getDouble(key);
   			stringValue = "" + Math.round(value * 1000);		
   		}
   		break;
   		}
   		
   		return stringValue;
   	}
	
    // connect this apdex to the alert with the given name
    public boolean setApdexAlertName(String apdexID, String apdexAlertName) {

    	// The alert is found by name across all deployments. When several alerts share the name,
    	// the last row returned is the one that gets linked.
    	String apdexAlertID = null;
        String queryString = "SELECT ALERT_ID FROM PPM.ALERTS WHERE APDEX_ALERT_NAME='" + escapeSql(apdexAlertName) + "'";
		ArrayList<ArrayList<String> > resultSet = ppmDatabaseObject.executeQuery(queryString);

		if (resultSet != null) {
			Iterator<ArrayList<String>> resultSetItr = resultSet.iterator();
			while (resultSetItr.hasNext()) {
				ArrayList<String> dataItem = resultSetItr.next();
				apdexAlertID = dataItem.get(0);
			}
		}
		
		// If the name is not found, the method returns false before touching the link table, so
		// any existing link is kept.
		if (apdexAlertID == null)
			return false;
		
		// remove all apdex alert connections for this ID
        queryString = "DELETE FROM PPM.APDEX_TO_ALERTS WHERE APDEX_ID = '" + escapeSql(apdexID) + "'";
        // Old links are cleared first so that this method leaves the apdex with a single link. The
        // delete's result is ignored, so the insert is attempted even if the delete fails.
        ppmDatabaseObject.executeUpdate(queryString);
        
        queryString = "INSERT INTO PPM.APDEX_TO_ALERTS ( APDEX_ID, ALERT_ID ) VALUES ( '" + escapeSql(apdexID) + "', '" + escapeSql(apdexAlertID) + "' )";	
				
        return (ppmDatabaseObject.executeUpdate(queryString.toString()) > -1); 
    }


    /**
     * The name is resolved in two steps, from the link table to the ALERT_ID and then from the
     * ALERT_ID to the name. The result is "" when there is no link or the linked alert no longer
     * exists; with several links, the last resolved name wins.
     */
    public String getApdexAlertName(String apdexID) {

		String apdexAlertName = "";

    	String queryString = "SELECT ALERT_ID FROM PPM.APDEX_TO_ALERTS WHERE APDEX_ID='" + escapeSql(apdexID) + "'";
		ArrayList<ArrayList<String> > resultSet = ppmDatabaseObject.executeQuery(queryString);

		if (resultSet != null) {
			Iterator<ArrayList<String>> resultSetItr = resultSet.iterator();
			while (resultSetItr.hasNext()) {
				ArrayList<String> dataItem = resultSetItr.next();
				String apdexAlertID = dataItem.get(0);
				
		        queryString = "SELECT APDEX_ALERT_NAME FROM PPM.ALERTS WHERE ALERT_ID='" + escapeSql(apdexAlertID) + "'";
				ArrayList<ArrayList<String> > resultSet2 = ppmDatabaseObject.executeQuery(queryString);

				if (resultSet2 != null) {
					Iterator<ArrayList<String>> resultSet2Itr = resultSet2.iterator();
					while (resultSet2Itr.hasNext()) {
						ArrayList<String> dataItem2 = resultSet2Itr.next();
						apdexAlertName = dataItem2.get(0);
					}
				}
			}
		}
		
		
		return apdexAlertName;
    }


    /**
     * Removes only the link rows for the apdex and leaves the alert itself in place for any other
     * apdexes that use it.
     */
    public boolean deleteApdexAlertName(String apdexID) {

        String queryString = "DELETE FROM PPM.APDEX_TO_ALERTS WHERE APDEX_ID = '" + escapeSql(apdexID) + "'";
		
		return (ppmDatabaseObject.executeUpdate(queryString) > -1); 
    }
    
}
