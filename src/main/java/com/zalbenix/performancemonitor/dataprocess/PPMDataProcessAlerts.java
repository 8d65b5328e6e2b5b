/*
 * Sends or suppresses alerts for pending alert instances. For each deployment,
 * processData(deploymentID) reads instances whose fired-alert ID is null or empty and finds the
 * alerts linked to each instance's Apdex. For each alert it checks whether that alert fired within
 * its backoff period; if it did not, it hands an email or URL detail array to
 * PPMDataProcessSendAlert. After the alerts of an instance are handled, updateRecord stamps the
 * instance with a fired-alert value and the current time, which takes it out of the pending query.
 * The alert and last-fired lookups reuse the outer connection and are closed on each iteration.
 */
package com.zalbenix.performancemonitor.dataprocess;

import com.jalleria.utils.Log4jSupport;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

import javax.servlet.ServletContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PPMDataProcessAlerts extends PPMDataProcessObject {

	protected static final Logger logger = LogManager.getLogger(PPMDataProcessAlerts.class.getCanonicalName());
	protected String className = "PPMDataProcessAlerts";

	public PPMDataProcessAlerts(ServletContext servletContext) {
		super(servletContext);
	}

	@Override
	public void processData() {
		
		List<String> deploymentIDs = this.getutilClass().getDeploymentIDsForProcessing();
		
		for (String deploymentID : deploymentIDs) {
			this.processData(deploymentID);
		}
		
	}

	@Override
	public void processData(String deploymentID) {
		
		PPMDataProcessSendAlert alert = new PPMDataProcessSendAlert();
		Connection connection = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		ResultSet rs2 = null;
		PreparedStatement ps2 = null;
		ResultSet rs3 = null;
		PreparedStatement ps3 = null;
		
		// Instances from PPMDataProcessAlertInstances carry an empty ID, so they match the LENGTH
		// test; after updateRecord the value is an alert ID, 'suppressed' or the text 'null', none
		// of which match.
		String sql = new StringBuilder()
			.append("SELECT ")
			.append("APDEX_ID")
			.append(",")
			.append("DEPLOYMENT_ID")
			.append(",")
			.append("APDEX_TARGET")
			.append(",")
			.append("APDEX_ACTUAL")
			.append(",")
			.append("ALERT_INSTANCE_ID")
			.append(" FROM ")
			.append("PPM.ALERT_INSTANCES")
			.append(" WHERE ")
			.append("DEPLOYMENT_ID")
			.append(" = ?")
			.append(" AND (")
			.append("ALERT_ID_FIRED")
			.append(" IS NULL OR LENGTH(")
			.append("ALERT_ID_FIRED")
			.append(") = 0 )")			
			.toString();
		
		try {
			
			  connection = getConnection();
			  ps = connection.prepareStatement(sql);
			  ps.setString(1, deploymentID);
			  rs = ps.executeQuery();
			  while (rs.next()) {
				  boolean suppressed = false;
				  String sql1 = 
						  
						  "SELECT A.ALERT_ID," +
						  	"A.APDEX_ALERT_TYPE," +
							"A.APDEX_ALERT_NAME," +
							"A.EMAIL_SERVER_ADDRESS," +
							"A.EMAIL_SERVER_PORT," +
							"A.EMAIL_SERVER_USERNAME," +
							"A.EMAIL_SERVER_PASSWORD," +
							"A.EMAIL_SEND_FROM," +
							"A.EMAIL_SEND_TO," +
							"A.EMAIL_SUBJECT," +
							"A.EMAIL_BODY," +
							"A.URL," +
							"A.URL_METHOD," +
							"A.BACKOFF_PERIOD," +
							"B.END_POINT_NAME," +
							"B.END_POINT_METHOD," +
							"A2A.APDEX_ID " +
						  "FROM PPM.ALERTS A " +
						  " INNER JOIN PPM.APDEX_TO_ALERTS A2A " +
						  " ON A.ALERT_ID = A2A.ALERT_ID " +
						  "INNER JOIN PPM.APDEX B " +
						  " ON A2A.APDEX_ID = B.APDEX_ID " +
						  "WHERE A2A.APDEX_ID = ?";
						
				ps2 = connection.prepareStatement(sql1);
				// Alerts are joined through APDEX_TO_ALERTS to APDEX to get the endpoint name and
				// method used in the message.
				ps2.setString(1, rs.getString("APDEX_ID"));
				rs2 = ps2.executeQuery();
				
				String alertID = null;
		        // alertID and suppressed are overwritten for each alert, so after the loop they
		        // hold the values of the last alert row only.
		        while (rs2.next()) {
		        	alertID = rs2.getString("ALERT_ID");
		        	suppressed = false;
		        	
		        	// using ALERT_INSTANCES to get last sent
		        	String sql2 = 
		        			"SELECT MAX(A." +
		        			"ALERT_FIRED_TIME" +
		        			") FROM PPM.ALERT_INSTANCES A " +
		        			" INNER JOIN PPM.APDEX_TO_ALERTS A2A " +
		        			" ON A." +
		        			"APDEX_ID" +
		        			" = A2A." + 
		        			"APDEX_ID" +
		        			" WHERE A2A." +
		        			"ALERT_ID" +
		        			" = ?" +
		        			" AND A." + 
		        			"ALERT_FIRED_TIME" + 
		        			" IS NOT NULL" +
		        			" AND A.ALERT_ID_FIRED <> 'suppressed'"
		        			;
		        	ps3 = connection.prepareStatement(sql2);
		        	ps3.setString(1, alertID);
					rs3 = ps3.executeQuery();
					Timestamp currentTime = new Timestamp(System.currentTimeMillis());
					
					
					if (rs3.next()) {
						Timestamp reRaised = rs3.getTimestamp(1);
						
						// A null maximum means the alert has no unsuppressed firing yet, so it is
						// sent.
						if (reRaised != null){
							// suppress the alert while still within the backoff period after the last firing
							reRaised.setTime(reRaised.getTime() + Long.parseLong(rs2.getString("BACKOFF_PERIOD")));
							// BACKOFF_PERIOD is added to a millisecond time: a last firing at
							// 10:00:00 with 300000 gives 10:05:00, so a check at 10:03:00 is
							// suppressed. A non-numeric period throws and ends this deployment's
							// pass through the outer catch.
							if (currentTime.before(reRaised)) {
								suppressed = true;
							}
						}						
						
					}					
					
					rs3.close();
					ps3.close();
					if (suppressed == false) {
						if (rs2.getString("APDEX_ALERT_TYPE").equalsIgnoreCase("EMAIL")) {
							String[] details = new String[13];
							details[0] = rs2.getString("EMAIL_SERVER_ADDRESS");
							// A stored port of "0" is passed on as an empty string.
							if (rs2.getString("EMAIL_SERVER_PORT").equals("0")) {
								details[1] = "";
							}
							else {
								details[1] = rs2.getString("EMAIL_SERVER_PORT");
							}
							details[2] = rs2.getString("EMAIL_SERVER_USERNAME");
							details[3] = rs2.getString("EMAIL_SERVER_PASSWORD");
							details[4] = rs2.getString("EMAIL_SEND_FROM");
							details[5] = rs2.getString("EMAIL_SEND_TO");
							details[6] = rs2.getString("EMAIL_SUBJECT");
							details[7] = rs2.getString("EMAIL_BODY");
							details[8] = rs2.getString("END_POINT_NAME");
							details[9] = rs2.getString("END_POINT_METHOD");
							details[10] = rs.getString("APDEX_TARGET");
							details[12] = rs.getString("APDEX_ACTUAL");
							// Index 11 is target minus actual to two decimal places, computed from
							// indexes 10 and 12, which are filled first; a target of 0.85 and an
							// actual of 0.60 give "0.25".
							details[11] = String.format( "%.02f", Float.valueOf(details[10]) - Float.valueOf(details[12]));
							alert.sendMail(details);
		        		

						}
						else if (rs2.getString("APDEX_ALERT_TYPE").equalsIgnoreCase("URL")) {
							// URL alerts use a seven-slot array with the alert name at 2, an empty
							// slot at 3, and the same gap at 5, computed from 4 and 6.
							String[] details = new String[7];
							details[0] = rs2.getString("URL");
							details[1] = rs2.getString("URL_METHOD");
							details[2] = rs2.getString("APDEX_ALERT_NAME");
							details[3] = "";
							details[4] = rs.getString("APDEX_TARGET");
							details[6] = rs.getString("APDEX_ACTUAL");
							details[5] = String.format( "%.02f", Float.valueOf(details[4]) - Float.valueOf(details[6]));
							alert.urlCall(details);
		        		
						}
						suppressed = false;
					}
		        }
		        rs2.close();
		        ps2.close();
		        // The instance is marked once, with the last alert's ID, or 'suppressed' when that
		        // last alert was within its backoff; with no linked alerts, alertID is null.
		        updateRecord(alertID, rs.getString("ALERT_INSTANCE_ID"), suppressed);
			  }
			}
			catch (Exception e) {
				Log4jSupport.log(logger, "error", "", className, "",
					"Data Process Alerts", "Connection or Execution of SQL statement failed");
				e.printStackTrace();
			}
			finally {
			    // rs2 and ps2 may already be closed by the loop; closing a closed JDBC result set
			    // or statement has no effect.
			    if (rs2 != null) {
			      try {
			        rs2.close();
			      } catch (SQLException e) {
			    	  Log4jSupport.log(logger, "error", "", className, "",
						"Data Process Alerts", "Error in closing Connection");
			    	  e.printStackTrace();
			      }
			    }
			    if (ps2 != null) {
			      try {
			        ps2.close();
			      } catch (SQLException e) {
			    	  Log4jSupport.log(logger, "error", "", className, "",
						"Data Process Alerts", "Error in closing Connection. Response code: " + e.getErrorCode() + " : " + e.getMessage());
			    	  e.printStackTrace();
			      }
			    }
			    closeConnection(rs, ps, connection);
			}
	}

	@Override
	public void reprocessData() {
	}
	
	protected void updateRecord(String alertID, String ID, boolean suppressed) {
		
		Connection connection = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		try {
			
			connection = getConnection();
			String uid="";
			// 'suppressed' must match the literal that the last-fired query in processData
			// excludes.
			if (suppressed)
				uid = "suppressed";
			else
				uid = alertID;
					
			// The fired time is written into the SQL as the Timestamp's quoted text form, so the
			// column must accept the yyyy-mm-dd hh:mm:ss.fffffffff format; only the two IDs are
			// bound.
			String sql = new StringBuilder()
					.append("UPDATE ")
					.append("PPM.ALERT_INSTANCES")
					.append(" SET ")
					.append("ALERT_ID_FIRED")
					.append(" = ?,")
					.append("ALERT_FIRED_TIME")
					.append(" = '")				
					.append(new java.sql.Timestamp(java.util.Calendar.getInstance().getTime().getTime()))
					.append("' WHERE ")
					.append("ALERT_INSTANCE_ID")
					.append(" = ?")
					.toString();
			
			ps = connection.prepareStatement(sql);
			// a missing alert ID is stored as the text "null" so the instance is not picked up again
			ps.setString(1, String.valueOf(uid));
			ps.setString(2, ID);
			ps.executeUpdate();
		}
		catch (Exception e) {
			Log4jSupport.log(logger, "error", "", className, "",
				"Data Process Alerts", "Connection or Execution of SQL statement failed");
			e.printStackTrace();
		}		
		finally {
	    	closeConnection(rs, ps, connection);
		
		}
		
	}

}
