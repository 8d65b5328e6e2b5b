/*
 * Creates alert instances for Apdex scores that fell below their target. For each deployment,
 * processData(deploymentID) reads score rows with actual below target that no alert instance
 * references yet. It checks each row against the latest sample end time already alerted for that
 * Apdex and, when the row passes, inserts a PPM.ALERT_INSTANCES row with an empty fired-alert ID
 * through insertAlertInstance. That empty ID is what PPMDataProcessAlerts selects on, so rows
 * written here wait for that class to send or suppress the alert. Lookups go through
 * getutilClass().getLongSQL, and each insert opens its own connection while the score query's
 * connection stays open.
 */
package com.zalbenix.performancemonitor.dataprocess;

import com.zalbenix.performancemonitor.datastructures.AlertInstance;
import com.jalleria.utils.Log4jSupport;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import javax.servlet.ServletContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PPMDataProcessAlertInstances extends PPMDataProcessObject {
	
	protected static final Logger logger = LogManager.getLogger(PPMDataProcessAlertInstances.class.getCanonicalName());
	protected String className = "PPMDataProcessAlertInstances";	
	
	
	public PPMDataProcessAlertInstances(ServletContext servletContext) {
        super(servletContext);
    }	
	
	@Override
	public void processData() {
		
		// Runs the single-deployment pass once for each ID the utility class returns.
		List<String> deploymentIDs = getutilClass().getDeploymentIDsForProcessing();
		
		for (String deploymentID : deploymentIDs) {
			this.processData(deploymentID);
		}
	}
	
	@Override
	public void processData(String deploymentID) {		

		Connection connection = null;
		PreparedStatement ps = null;
		ResultSet rs = null;

		String apdexID = "";
		long apdexEndTime = 0;
		long lastAlertTime = 0;
		long alertBackOffPeriod = 0;

		int recsInserted = 0;

		AlertInstance apdexAlertInstance = null;

		// The NOT IN subquery skips scores that already have an instance, so running the pass
		// again does not insert the same score twice.
		String sql = new StringBuilder()
				.append("SELECT ")
				.append("APDEX_SCORE_ID")
				.append(",")
				.append("APDEX_ID")
				.append(",")
				.append("END_TIME")
				.append(",")
				.append("APDEX_TARGET")
				.append(",")
				.append("APDEX_ACTUAL")
				.append(" FROM ")
				.append("PPM.APDEX_SCORE")
				.append(" WHERE ")
				.append("DEPLOYMENT_ID")
				.append(" = ?")
				.append(" AND ")
				.append("APDEX_ACTUAL")
				.append(" < ")
				.append("APDEX_TARGET")
				.append(" AND ")
				.append("APDEX_SCORE_ID")
				.append(" NOT IN ( SELECT ")
				.append("APDEX_SCORE_ID")
				.append(" FROM ")
				.append("PPM")
				.append(".")
				.append("ALERT_INSTANCES")
				.append(")")
				.toString();
		
		/*
		for each result set row (i.e. apdex score record where actual < target):
			for related apdex:
				if end_time >= alert_instances sample_period_end_time (max) or null:
					insert alerts instances (alert record, sample_period_end_time)
		*/
		
		try
	    { 
			connection = getConnection();
			ps = connection.prepareStatement(sql);
			ps.setString(1, deploymentID);
			rs = ps.executeQuery();
			
			while (rs.next()) {
				
				apdexID = rs.getString("APDEX_ID");
				apdexEndTime = rs.getLong("END_TIME");
				
				// The latest alerted end time is fetched for each row, so an insert made for an
				// earlier row of the same Apdex raises the bar for later rows.
				lastAlertTime = retrieveLastAlertTime(apdexID);
				
				// Equal times pass: with a last alert at 1000, a score ending at 1000 or 1200 is
				// inserted and one ending at 900 is skipped.
				if (apdexEndTime >= lastAlertTime) {
					apdexAlertInstance = new AlertInstance();
					apdexAlertInstance.setApdexID(rs.getString("APDEX_ID"));
					apdexAlertInstance.setDeploymentID(deploymentID);					
					apdexAlertInstance.setApdexScoreId(rs.getString("APDEX_SCORE_ID"));					
					// An empty fired-alert ID marks the instance as pending for
					// PPMDataProcessAlerts, whose query accepts a null or zero-length value.
					apdexAlertInstance.setAlertIDFired("");
					apdexAlertInstance.setApdexTarget(rs.getFloat("APDEX_TARGET"));
					apdexAlertInstance.setApdexActual(rs.getFloat("APDEX_ACTUAL"));					
					
					apdexAlertInstance.setSamplePeriodEndTime(rs.getLong("END_TIME"));
					
					alertBackOffPeriod = retrieveAlertBackOffPeriod(apdexID);
					
					apdexAlertInstance.setBackoffPeriod(alertBackOffPeriod);
					// insertAlertInstance returns the update count, 1 for a written row and 0
					// after a logged failure, so the total counts only rows actually written.
					recsInserted += insertAlertInstance(apdexAlertInstance);
				}

			}
	      }
	      catch (SQLException e) {
	        // A failure stops the remaining rows for this deployment only; processData() goes on
	        // to the next ID.
	        Log4jSupport.log(logger, "error", "", className, "", 
	                        "Data Process Alerts", "Connection or Execution of SQL statement '" + sql + "' failed. Response code: " 
	                        + e.getErrorCode() + " : " + e.getMessage());
	        e.printStackTrace();
	      }
	      finally
	      {
	      	closeConnection(rs, ps, connection);
	      }
		
		// The debug message is logged only when at least one row was inserted.
		if (recsInserted != 0)
			Log4jSupport.log(logger, "debug", "", className, "",
                "Data Process Transactions", recsInserted + " Alert Procesing rows successfully inserted");
		
	}
	
	
	
	private long retrieveAlertBackOffPeriod(String apdexID) {
		
		// Joins the Apdex ID to its alerts to read their backoff period, which is stored on the
		// instance.
		String sql =
				"SELECT A.BACKOFF_PERIOD " +
				"FROM PPM.APDEX_TO_ALERTS A2A " +
				" INNER JOIN PPM.ALERTS A " +
				" ON  A2A.ALERT_ID = A.ALERT_ID " +
				"WHERE  A2A.APDEX_ID = '" +
				apdexID +
				"'";
		
		return this.getutilClass().getLongSQL(sql, "BACKOFF_PERIOD");		
	}
	
	
	
	
	private long retrieveLastAlertTime(String apdexID) {
		
		// MAX gives the newest sample end time among this Apdex's instances.
		String sql =
				"SELECT MAX(SAMPLE_PERIOD_END_TIME) AS SAMPLE_PERIOD_END_TIME " +
				"FROM PPM.ALERT_INSTANCES "	+
				"WHERE APDEX_ID = '" +
				apdexID +
				"'";				
		
		return this.getutilClass().getLongSQL(sql, "SAMPLE_PERIOD_END_TIME");		
	}
	
	
	private int insertAlertInstance(AlertInstance apdexAlertInstance) {
		
		Connection connection = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		int inserted = 0;		
		
		StringBuilder sql = new StringBuilder();
		
		// With no column list, the twelve placeholders must follow the table's column order
		// exactly.
		sql.append("INSERT INTO ")
			.append("PPM.ALERT_INSTANCES")
			.append(" VALUES ")
			.append(" ( ")
			.append("?,")
			.append("?,")
			.append("?,")
			.append("?,")
			.append("?,")
			.append("?,")
			.append("?,")
			.append("?,")			
			.append("?,")
			.append("?,")
			.append("?,")
			.append("?")			
			.append(")");
		
		try
	    { 
			connection = getConnection();
			ps = connection.prepareStatement(sql.toString());

			// Each instance gets a fresh ID from generateUniqueID, and PPMDataProcessAlerts later
			// updates the row by this ID.
			ps.setString(1, this.generateUniqueID());
			ps.setString(2, apdexAlertInstance.getDeploymentID());
			ps.setString(3, apdexAlertInstance.getAlertIDFired());
			// Fired time starts null; PPMDataProcessAlerts sets it when it handles the instance.
			ps.setTimestamp(4, null);
			ps.setTimestamp(5, new java.sql.Timestamp(java.util.Calendar.getInstance().getTime().getTime()));
			ps.setString(6, apdexAlertInstance.getApdexID());
			ps.setString(7, apdexAlertInstance.getApdexScoreId());
			// The sample end time is stored twice, as epoch milliseconds here and as a timestamp
			// in the next column.
			ps.setLong(8, apdexAlertInstance.getSamplePeriodEndTime());
			ps.setTimestamp(9, new java.sql.Timestamp(apdexAlertInstance.getSamplePeriodEndTime()));						
			ps.setFloat(10, apdexAlertInstance.getApdexTarget());
			ps.setFloat(11, apdexAlertInstance.getApdexActual());
			ps.setLong(12, apdexAlertInstance.getBackoffPeriod());			
			
			inserted = inserted + ps.executeUpdate();
			
	    }
	    catch (SQLException e) {
	         Log4jSupport.log(logger, "error", "", className, "", 
	                         "Data Process Alerts", "Connection or Execution of SQL statement '" + sql + "' failed. Response code: " 
	                         + e.getErrorCode() + " : " + e.getMessage());
	         e.printStackTrace();
	         
	         return inserted;
	       }	
	    finally
	      {
	      	closeConnection(rs, ps, connection);
	      }
	
		return inserted;
	}
	

	@Override
	public void reprocessData() {
	}

}
