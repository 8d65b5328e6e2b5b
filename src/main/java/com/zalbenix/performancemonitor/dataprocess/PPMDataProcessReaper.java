package com.zalbenix.performancemonitor.dataprocess;

import com.jalleria.utils.Log4jSupport;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;

import javax.servlet.ServletContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Purges rows older than the retention period from the raw, processed and aggregated PPM tables.
 * Run by PPMDataProcessTimerTask about every ten minutes. The incremental load marks and the
 * APDEX and alert settings are kept.
 */
public class PPMDataProcessReaper extends PPMDataProcessObject
{
	protected static final Logger logger = LogManager.getLogger(PPMDataProcessReaper.class.getCanonicalName());
	protected String className = "PPMDataProcessReaper";

	// rows are kept for seven days
	public static final long RETENTION_PERIOD_MS = 7L * 24 * 60 * 60 * 1000;

	// table and the column holding its row time in milliseconds (or as a TIMESTAMP for TRANSACTIONS)
	private static final String[][] TABLES = {
			{ "EVENTS", "EVENT_TIMESTAMP" },
			{ "TRANSACTION_PROCESSED", "TRANSACTION_END_TIME" },
			{ "TRANSACTION_CONCURRENT_COUNT", "BUCKET_END_TIME" },
			{ "TRANSACTION_METRICS", "BUCKET_END_TIME" },
			{ "APDEX_SCORE", "END_TIME" },
			{ "ALERT_INSTANCES", "SAMPLE_PERIOD_END_TIME" } };

	public PPMDataProcessReaper(ServletContext servletContext)
	{
		super(servletContext);
	}

	/**
	 * Purges old rows of every deployment.
	 */
	@Override
	public void processData()
	{
		// Null adds no deployment filter, so every deployment's old rows are purged.
		reap(null);
	}

	/**
	 * Purges old rows of one deployment.
	 */
	@Override
	public void processData(String deploymentID)
	{
		reap(deploymentID);
	}

	@Override
	public void reprocessData()
	{
	}

	private void reap(String deploymentID)
	{
		// Example: 7 days is 604,800,000 ms. Rows whose time is strictly below now minus that are
		// deleted.
		long cutOff = System.currentTimeMillis() - RETENTION_PERIOD_MS;
		// Appended last, so its placeholder is always parameter 2.
		String deploymentFilter = (deploymentID == null) ? "" : " AND DEPLOYMENT_ID = ?";
		int deleted = 0;

		for (String[] table : TABLES)
		{
			// Table and column names come from TABLES. Only the cut-off and the deployment are
			// bound as parameters.
			deleted += delete("DELETE FROM PPM." + table[0] + " WHERE " + table[1] + " < ?" + deploymentFilter, cutOff, false, deploymentID);
		}
		// Handled apart from TABLES because this column is a TIMESTAMP, bound with setTimestamp,
		// not a millisecond count.
		deleted += delete("DELETE FROM PPM.TRANSACTIONS WHERE INSERTION_TIMESTAMP < ?" + deploymentFilter, cutOff, true, deploymentID);

		// Logs only when something was removed, keeping the ten-minute runs quiet.
		if (deleted > 0)
		{
			Log4jSupport.log(logger, "info", "", className, "", "Data Process Reaper", deleted + " rows older than " + new Timestamp(cutOff) + " removed");
		}
	}

	/**
	 * Each statement gets its own connection. A failure is logged and counts as 0 rows, and the
	 * remaining tables are still purged.
	 */
	private int delete(String sql, long cutOff, boolean asTimestamp, String deploymentID)
	{
		Connection connection = null;
		PreparedStatement ps = null;
		int deleted = 0;
		try
		{
			connection = getConnection();
			ps = connection.prepareStatement(sql);
			if (asTimestamp)
				ps.setTimestamp(1, new Timestamp(cutOff));
			else
				ps.setLong(1, cutOff);
			if (deploymentID != null)
				ps.setString(2, deploymentID);
			deleted = ps.executeUpdate();
		}
		catch (SQLException e)
		{
			Log4jSupport.log(logger, "error", "", className, "", "Data Process Reaper", "Connection or Execution of SQL statement '" + sql
					+ "' failed. Response code: " + e.getErrorCode() + " : " + e.getMessage());
		}
		finally
		{
			// Runs on success and failure alike. There is no result set to close.
			closeConnection(null, ps, connection);
		}
		return deleted;
	}
}
