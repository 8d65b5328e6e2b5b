/*
 * Queries the container forwards unchanged to the current server; LicenceServer parses session id
 * strings as integers and returns revoke results as JSON.
 */
package com.jalleria.dradera.licenceserver.server;

import com.jalleria.dradera.licenceserver.server.rest.model.SessionDetails;
import com.jalleria.dradera.licenceserver.server.rest.model.SessionElement;

import java.util.List;
import java.util.Map;

import org.json.JSONException;

public interface LicenceServerRunTimeCtrlInterface {
	
	public boolean isRunning ();
	public String revokeLicence (String sessionId);
	public Map<String,List<SessionElement>> getCurrentLicenceUsage(String instigatorId);
	public SessionDetails getActiveSessionDetails(String sessionId);
	public String getHealth() throws JSONException;

}
