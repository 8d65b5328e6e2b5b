/*
 * Sends performance-monitor data to a REST controller in the background. addTransactionEvent and
 * addTransactionDetails build a JSON body from their arguments and inherited component state. Each
 * then starts a new thread whose SendRequest POSTs the body, making at most two attempts.
 * SendRequest also interprets register, unregister and isTransactionLogging replies, writing the
 * inherited uniqueID, loggingStatus and registerStatus that later requests read.
 */
package com.jalleria.dradera.gatewaybus.server;

import com.zalbenix.performancemonitor.component.PPMAccess;
import com.jalleria.utils.Log4jSupport;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public class PPMGateWayAccess extends PPMAccess {

	public PPMGateWayAccess(){
		super();
	}
	
	public PPMGateWayAccess(Properties p){
		super(p);
	}
	
	public PPMGateWayAccess(Properties p, String componentType){
		super(p, componentType);
	}
	
	   /**
	    * Returns sequenceNumber plus one on every path, whether or not anything is sent, so a
	    * caller's counter still advances when the controller is marked unavailable; the send
	    * itself finishes later on its own thread.
	    */
	   public int addTransactionEvent (String transactionID, String eventType, String timeValue,
               int sequenceNumber) {
			if (ppmURI.equals("unavailable"))
			return sequenceNumber+1;
			long now;
			// A null timeValue becomes the current time in milliseconds, formatted by the "#"
			// pattern as plain digits with no grouping or fraction.
			if (timeValue == null){
				now = System.currentTimeMillis();
				DecimalFormat df = new DecimalFormat("#");
				timeValue = df.format(now);
			}
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("transactionID", transactionID);
				jsonObject.put("componentType", componentType);
				jsonObject.put("componentID", uniqueID);
				jsonObject.put("eventType", eventType);
				jsonObject.put("timestamp", timeValue);
				jsonObject.put("sequenceNumber", sequenceNumber);
			} catch (JSONException e) {
				return sequenceNumber + 1;
			}
			String urlString = ppmURI + "/dradera/ppm/rest/1/data/" + "event";
			Thread SendRequestThread = new Thread(new SendRequest (urlString, "POST", jsonObject.toString(), "addTransactionEvent", 2L));
			// Cleared before the thread starts and set again at the end of SendRequest.run.
			threadCompleteFlag = false;
			SendRequestThread.start();
			return sequenceNumber + 1;
		}
	   
	public boolean isLoggingStatus() {
		return loggingStatus;
	}

	public void setLoggingStatus(boolean loggingStatus) {
		this.loggingStatus = loggingStatus;
	}
	
	/**
	 * Missing entries are sent as empty strings and entries past the fourth are dropped, e.g.
	 * {"Gateway", "x"} sends detail3 and detail4 as empty strings.
	 */
	public void addTransactionDetails( String transactionID, String[] inTransactionDetails) {
		if (ppmURI.equals("unavailable"))
		return;
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("transactionID", transactionID);
			jsonObject.put("detail1", inTransactionDetails.length>0? inTransactionDetails[0]:"");
			jsonObject.put("detail2", inTransactionDetails.length>1? inTransactionDetails[1]:"");
			jsonObject.put("detail3", inTransactionDetails.length>2? inTransactionDetails[2]:"");
			jsonObject.put("detail4", inTransactionDetails.length>3? inTransactionDetails[3]:"");
			jsonObject.put("componentID", uniqueID);
		} catch (JSONException e) {
		return;
	}
	String urlString = ppmURI + "/dradera/ppm/rest/1/data/" + "transaction";
	Thread SendRequestThread = new Thread(new SendRequest (urlString, "POST", jsonObject.toString(), "addTransactionDetails", 2L));
	threadCompleteFlag = false;
	SendRequestThread.start();
	}
	
	   /**
	    * Runnable for one HTTP call; sendRequest yields the status code as text in slot zero and
	    * the body in slot one, and action chooses how that reply is judged.
	    */
	   class SendRequest implements Runnable {
			protected String urlString;
			protected String method;
			protected String requestBody;
			protected String action;
			protected long numberOfRetries;
			protected long numberOfTries;

			public SendRequest ( String urlStringP, String methodP, String requestBodyP, String actionP, long numberOfRetriesP) {
				this.urlString = urlStringP;
				this.method = methodP;
				this.requestBody = requestBodyP;
				this.action = actionP;
				this.numberOfRetries = numberOfRetriesP;
				this.numberOfTries = 0;
			}
			
			public void run() {
				Thread thisThread = Thread.currentThread();
				boolean actionComplete = false;

				String[] result = sendRequest(urlString, method, requestBody);
            	int responseCode = Integer.parseInt(result[0]);
	            JSONObject jsonObject;
            	switch (action) {
				// Registration counts as done only on 201; the reply's id becomes uniqueID for
				// later request bodies, and a malformed body ends the attempt with logging off
				// instead of retrying.
				case "register":
					lastLoggingStatusTimestamp_ms = new Date().getTime();
					if (responseCode == 201) {
						try {
							jsonObject = new JSONObject(result[1]);
							uniqueID = jsonObject.getString("id");
							loggingStatus = jsonObject.getBoolean("logging");
							registerStatus = true;
						} catch (Exception e) {
							Log4jSupport.log(logger, "error", "", className, "", "run", "Error in config JSON: " + e.getMessage());
							loggingStatus = false;
						}
						actionComplete = true;
					} else {
						registerStatus = false;
					}
					break;
				case "unregister":
					if (responseCode >= 200 && responseCode < 300) {
						actionComplete = true;
					}
					break;
				case "addTransactionEvent":
					if (responseCode >= 200 && responseCode < 300) {
						actionComplete = true;
					}
					break;
				case "addTransactionDetails":
					if (responseCode >= 200 && responseCode < 300) {
						actionComplete = true;
					}
					break;
				// Always marked complete, so a failed logging query is never retried and simply
				// leaves logging off.
				case "isTransactionLogging":
					if (responseCode == 200) {
						try {
							jsonObject = new JSONObject(result[1]);
							loggingStatus = jsonObject.getBoolean("logging");
						} catch (JSONException e) {
							loggingStatus = false;
						}
					} else {
						loggingStatus = false;
					}
					actionComplete = true;
					break;
				}

				// With the two retries passed by both send methods, a first failure sets tries to
				// 1, which is below 2, so it sleeps and runs again nested on the same thread; a
				// second failure sets 2 and logs two attempts.
				if (actionComplete == false) {
					numberOfTries++;
					if (numberOfTries<this.numberOfRetries) {
						if(retryInterval_ms > 0){
							try {
								Thread.sleep(retryInterval_ms);
							}
							catch (InterruptedException e) {
							}
						}
						// Retry: the thread's target is this request
						thisThread.run();
					} else {
						Log4jSupport.log(logger, "warn", "", className, "", "run", "made " + numberOfTries
								+ " attempts to access PPM Controller for " + this.action + ", now giving up");
					}
				}
				// Each nested retry reaches this line too, so the flag ends up set once the last
				// attempt returns.
				threadCompleteFlag = true;
			}
		};
}
