/*
 * Declares the storage operations for apdex definitions and the alerts tied to them, exchanged as
 * JSON objects. Reads return JSON built from stored rows and writes report success as a boolean.
 * Apdexes and alerts are listed per deployment ID and fetched singly by ID; alerts can also be
 * fetched by deployment and name.
 */
package com.zalbenix.performancemonitor.apdex;

import org.json.JSONException;
import org.json.JSONObject;

public interface IPPMApdexManager {
		public JSONObject getApdexes(String deployID) throws JSONException;
		public JSONObject getApdex(String id) throws JSONException;
		public boolean createApdex(String deployID, String name, JSONObject apdex) throws JSONException;
		public boolean updateApdex(String id, JSONObject apdex) throws JSONException;
		public boolean deleteApdex(String id);
		public JSONObject getApdexAlerts(String deployID) throws JSONException;
		public JSONObject getApdexAlert(String deployID, String name) throws JSONException;
		public JSONObject getApdexAlertId(String id) throws JSONException;
		public boolean createApdexAlert(String deployID, String name, JSONObject alert) throws JSONException;
		public boolean updateApdexAlert(String deployID, String name, JSONObject alert) throws JSONException;
		public boolean deleteApdexAlert(String id);
}
