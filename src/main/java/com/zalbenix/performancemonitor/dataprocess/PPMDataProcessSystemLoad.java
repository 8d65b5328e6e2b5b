/*
 * Builds per-deployment time buckets of concurrent transaction counts from
 * PPM.TRANSACTION_PROCESSED and inserts them into PPM.TRANSACTION_CONCURRENT_COUNT. processData
 * chooses a start point, which is the last stored bucket end or else the earliest processed
 * transaction, and an end point, which is the TRANSACTION_PROCESSED_UNTIL mark. createRecords
 * walks fixed-size buckets between them and calls calculateCounts for each, then loadData inserts
 * the non-empty ones. Progress is kept as a BUCKET_END_TIME high-water mark through
 * PPMDataProcessIncrementalLoad; createRecords advances it and loadData winds it back on an insert
 * failure. reProcessData deletes and rebuilds the buckets covering one transaction, on a grid
 * anchored at the earliest stored bucket.
 */
package com.zalbenix.performancemonitor.dataprocess;

import com.zalbenix.performancemonitor.datastructures.ProcessedTransaction;
import com.zalbenix.performancemonitor.datastructures.TransactionConcurrentCount;
import com.jalleria.utils.Log4jSupport;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.servlet.ServletContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class PPMDataProcessSystemLoad extends PPMDataProcessObject 
{
	protected static final Logger logger = LogManager.getLogger(PPMDataProcessSystemLoad.class.getCanonicalName());
	/**
	 * Used as the class label in every Log4jSupport error entry below.
	 */
	protected String className = "PPMDataProcessSystemLoad";

	public PPMDataProcessSystemLoad(ServletContext servletContext)
	{
		super(servletContext);
	}

	@Override
	public void processData() {

		// Deployments are handled one after another, each with its own marks; an
		// IllegalStateException from calculateCounts or loadData ends this loop, so the remaining
		// deployments wait for the next call.
		List<String> deploymentIDs = getutilClass().getDeploymentIDsForProcessing();

		for (String deploymentID : deploymentIDs)
		{
			processData(deploymentID);
		}
	}

	@Override
	public void processData(String deploymentID) 
	{	
		boolean incrementalLoad = false;

		long startLoad = 0;

		long lastTransactionProcessingEvent = new PPMDataProcessIncrementalLoad().getMaxFieldTime("TRANSACTION_PROCESSED", "TRANSACTION_PROCESSED_UNTIL", deploymentID);

		//No records found in Transactions Processed, therefore quit
		if (lastTransactionProcessingEvent == 0)
			return;

		// A failed count query also yields 0, which sends this deployment down the first-load
		// branch below.
		int tableCount = getTableCount(deploymentID);

		if ( tableCount != 0)
			incrementalLoad = true;

		long lastProcessedBucketEnd = new PPMDataProcessIncrementalLoad().getMaxFieldTime("TRANSACTION_CONCURRENT_COUNT", "BUCKET_END_TIME", deploymentID);

		//Records exist in Transaction Concurrent Count table, therefore continue from the last processed bucket end
		if ( incrementalLoad && lastProcessedBucketEnd > 0)
		{
			startLoad = lastProcessedBucketEnd;
		}
		else
		{
			//first record in table or recordtype does not exist in incremental load
			//therefore read earliest transaction in transaction_processed table and
			//start bucket from there

			long earliestProcessedTransaction = getutilClass().getDateOfEarliestProcessedTransaction(deploymentID);

			if ( earliestProcessedTransaction == 0)
				//No records in Transaction Processed, therefore set load start time 2 buckets before last processing event 
				startLoad = lastTransactionProcessingEvent - (2 * getBucketSize());
			else
			{
				//Start from the earliest processed transaction
				startLoad = earliestProcessedTransaction;
			}
		}

		// Buckets run from startLoad towards lastTransactionProcessingEvent, but createRecords
		// builds at most 1000 per call, so a long backlog is worked off over several runs.
		List<TransactionConcurrentCount> transactionConcurrentCounts = createRecords(startLoad, lastTransactionProcessingEvent, false, deploymentID);

		loadData(transactionConcurrentCounts);
	}

	public int reProcessData(ProcessedTransaction processedTransaction) 
	{
		// The earliest bucket start in the table, taken over every deployment, is the origin of
		// the bucket grid used for the rebuild.
		long startTimeFirstBucket = getStartTimeFirstBucket();

		//Only reprocess when buckets exist starting at or before the transaction start
		if (startTimeFirstBucket != 0 && startTimeFirstBucket <= processedTransaction.getStartTime())
		{
			// Example with origin 1000, bucket size 300 and a transaction from 1750 to 2100: start
			// is 1000 + 2*300 = 1600, and end is 1000 + 3*300 + 300 = 2200, so the buckets
			// starting at 1600 and 1900 are deleted and rebuilt.
			long start = getBucketStartBeforeEvent( startTimeFirstBucket, processedTransaction.getStartTime() );
			long end =getBucketStartBeforeEvent( startTimeFirstBucket, processedTransaction.getEndTime() ) +  getBucketSize();

			// Existing buckets in the range are removed before being rebuilt, so the later inserts
			// do not duplicate rows. The delete is limited to the transaction's deployment.
			deleteRecords(start, end, processedTransaction.getDeploymentID());

			List<TransactionConcurrentCount> transactionConcurrentCounts = createRecords(start, end, true, processedTransaction.getDeploymentID() );

			// Returns the number of rows inserted, which can be lower than the number of buckets
			// because empty buckets are not inserted.
			return loadData(transactionConcurrentCounts);
		}
		else
		{
			// Reached when the table holds no buckets or the transaction starts before the first
			// one; nothing is deleted or rebuilt.
			return 0;
		}
	}

	/**
	 * Walks consecutive buckets of getBucketSize() from startDate and stops before a bucket would
	 * end after endDate. Example with size 60, start 0 and end 150: buckets 0–60 and 60–120 are
	 * built; 120–180 overshoots, so the mark becomes 120 and that bucket waits until endDate
	 * passes 180. Reprocessing runs also write this mark.
	 */
	private List<TransactionConcurrentCount> createRecords(long startDate, long endDate, boolean reprocessing, String deploymentID )
	{
		long runningStartDate = startDate;
		long runningEndDate = runningStartDate + getBucketSize();

		List<TransactionConcurrentCount> transactionConcurrentCounts = new ArrayList<TransactionConcurrentCount>();

		//Process at most 1000 buckets per run
		for( int i = 0 ; i < 1000 ; i++ )
		{
			// A bucket ending exactly on endDate is still built; only one that would pass it stops
			// the walk.
			if( runningEndDate > endDate )
			{
				// runningEndDate minus one bucket equals runningStartDate, the end of the last
				// complete bucket.
				new PPMDataProcessIncrementalLoad().updateMaxFieldTime("TRANSACTION_CONCURRENT_COUNT", "BUCKET_END_TIME", runningEndDate - getBucketSize(), deploymentID);
				break;
			}

			TransactionConcurrentCount transactionConcurrentCount = new TransactionConcurrentCount();
			transactionConcurrentCount.setDeploymentID(deploymentID);
			transactionConcurrentCount.setBucket_id(generateUniqueID());
			transactionConcurrentCount.setBucket_start_time( runningStartDate );
			transactionConcurrentCount.setBucket_end_time( runningEndDate );

			// The midpoint is the start plus half the bucket size rounded down; for a size of 60
			// and a start of 120 it is 150.
			transactionConcurrentCount.setBucket_mid_point_time( runningStartDate + (long) Math.floor( getBucketSize()/ 2 ) );

			// A query failure throws out of this method, so the run ends before the mark below is
			// written.
			transactionConcurrentCount = calculateCounts( transactionConcurrentCount );

			if (reprocessing)
			{
				transactionConcurrentCount.setHasBeenReprocessed(true);
			}

			// Empty buckets are dropped but still advance the walk, so idle periods leave no rows.
			if (transactionConcurrentCount.getTotal_transactions_count() > 0 )
			{
				transactionConcurrentCounts.add( transactionConcurrentCount );
			}

			runningStartDate = runningEndDate;
			runningEndDate += getBucketSize();
		}

		// Reached after 1000 full buckets, or after the break above, which has already written the
		// same value.
		new PPMDataProcessIncrementalLoad().updateMaxFieldTime("TRANSACTION_CONCURRENT_COUNT", "BUCKET_END_TIME", runningEndDate - getBucketSize(), deploymentID);

		return transactionConcurrentCounts;
	}

	/**
	 * Inserts each record through one reused prepared statement and returns the summed update
	 * counts; an empty list only opens and closes a connection and returns 0.
	 */
	private int loadData(List<TransactionConcurrentCount> transactionConcurrentCounts) 
	{
		Connection connection = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		String sql = "";
		int recsInserted = 0;

		// The INSERT has no column list, so the 21 parameters must follow the table's column
		// order.
		sql =  "INSERT INTO PPM.TRANSACTION_CONCURRENT_COUNT VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

		try
		{
			connection = getConnection();
			ps = connection.prepareStatement( sql );

			for (TransactionConcurrentCount transactionConcurrentCount : transactionConcurrentCounts)
			{
				ps.setString(1, transactionConcurrentCount.getBucket_id());
				ps.setString(2, transactionConcurrentCount.getDeploymentID());
				// Column 3 holds the time of insertion, not a bucket time.
				ps.setTimestamp(3, new Timestamp (Calendar.getInstance().getTime().getTime() ) );
				ps.setLong(4, getBucketSize());
				ps.setLong(5, transactionConcurrentCount.getBucket_start_time());
				ps.setLong(6, transactionConcurrentCount.getBucket_mid_point_time());
				ps.setLong(7, transactionConcurrentCount.getBucket_end_time());
				// Columns 8 to 10 repeat the bucket times of columns 5 to 7 as timestamps, reading
				// the longs as epoch milliseconds.
				ps.setTimestamp(8, new Timestamp(transactionConcurrentCount.getBucket_start_time()) );
				ps.setTimestamp(9, new Timestamp(transactionConcurrentCount.getBucket_mid_point_time()) );
				ps.setTimestamp(10, new Timestamp(transactionConcurrentCount.getBucket_end_time()) );
				ps.setInt(11, transactionConcurrentCount.getTotal_transactions_count());
				ps.setInt(12, transactionConcurrentCount.getOc_transactions_count());
				ps.setInt(13, transactionConcurrentCount.getGateway_transactions_count());
				ps.setInt(14, transactionConcurrentCount.getRest_transactions_count());
				ps.setInt(15, transactionConcurrentCount.getSoap_transactions_count());
				ps.setInt(16, transactionConcurrentCount.getMfc_transactions_count());
				ps.setInt(17, transactionConcurrentCount.getGreen_screen_transactions_count());
				ps.setInt(18, transactionConcurrentCount.getVm_services_transactions_count());
				ps.setInt(19, transactionConcurrentCount.getVm_interactive_transactions_count());
				ps.setInt(20, transactionConcurrentCount.getVm_transactions_count());

				// The reprocessing flag is stored as 1 or 0.
				if (transactionConcurrentCount.getHasBeenReprocessed())
				{
					ps.setLong(21, 1);
				}
				else
				{
					ps.setLong(21, 0);
				}

				// When a statement fails, the rows already inserted stay and the remaining rows are
				// not inserted, because the exception ends the loop.
				recsInserted += ps.executeUpdate();
			}
		} 
		catch (SQLException e) 
		{
			Log4jSupport.log(logger,"error", "", className, "", "Data Process", "Connection or Execution of SQL statement '" + sql
					+ "' failed. Response code: " + e.getErrorCode() + " : " + e.getMessage());

			e.printStackTrace();
			// createRecords has already moved the high-water mark past these buckets, so it is set
			// back to the start of the first bucket not inserted and the next run builds it again.
			if (recsInserted < transactionConcurrentCounts.size())
			{
				// Rows are inserted in list order, so recsInserted is the index of the failed
				// record; with 5 records and a failure on the third, recsInserted is 2 and the
				// mark goes back to that record's bucket start.
				TransactionConcurrentCount notInserted = transactionConcurrentCounts.get(recsInserted);
				new PPMDataProcessIncrementalLoad().updateMaxFieldTime("TRANSACTION_CONCURRENT_COUNT", "BUCKET_END_TIME", notInserted.getBucket_start_time(), notInserted.getDeploymentID());
			}
			// Rethrown so the caller's run stops instead of continuing past the failed bucket.
			throw new IllegalStateException(e);
		}
		finally
		{
			closeConnection(rs, ps, connection );
		}

		return recsInserted;
	}

	private TransactionConcurrentCount calculateCounts(TransactionConcurrentCount concurrentCountRecord) 
	{
		String deploymentID = concurrentCountRecord.getDeploymentID();
		String sql = "";
		Connection connection = null;
		PreparedStatement ps = null;
		ResultSet rs = null;

		// A transaction counts in a bucket when it starts in it, ends in it, or starts before the
		// bucket and ends after its start. BETWEEN is inclusive, so a transaction starting or
		// ending exactly on a boundary counts in both neighbouring buckets. VM rows with a NULL
		// DETAIL1 fail both DETAIL1 tests, so they appear in VM_TRANSACTIONS_COUNT but in neither
		// VM sub-count. The bucket times are appended as literal numbers; only the deployment is a
		// bound parameter.
		sql = new StringBuilder()
				.append("SELECT COUNT(*) AS TOTAL_TRANSACTIONS_COUNT, ")
				.append("SUM( CASE WHEN TRANSACTION_ROOT_COMPONENT = 'OCS' THEN 1 ELSE 0 END ) AS OC_TRANSACTIONS_COUNT           ")
				.append(", SUM( CASE WHEN TRANSACTION_ROOT_COMPONENT = 'GTW'    THEN 1 ELSE 0 END ) AS GATEWAY_TRANSACTIONS_COUNT      ")
				.append(", SUM( CASE WHEN TRANSACTION_ROOT_COMPONENT = 'REST'    THEN 1 ELSE 0 END ) AS REST_TRANSACTIONS_COUNT         ")
				.append(", SUM( CASE WHEN TRANSACTION_ROOT_COMPONENT = 'SOAP'    THEN 1 ELSE 0 END ) AS SOAP_TRANSACTIONS_COUNT         ")
				.append(", SUM( CASE WHEN TRANSACTION_ROOT_COMPONENT = 'MFC'                 THEN 1 ELSE 0 END ) AS MFC_TRANSACTIONS_COUNT          ")
				.append(", SUM( CASE WHEN TRANSACTION_ROOT_COMPONENT = 'GRN'         THEN 1 ELSE 0 END ) AS GREEN_SCREEN_TRANSACTIONS_COUNT ")
				.append(", SUM( CASE WHEN TRANSACTION_ROOT_COMPONENT = 'VM'     THEN 1 ELSE 0 END ) AS VM_TRANSACTIONS_COUNT ")
				.append(", SUM( CASE WHEN TRANSACTION_ROOT_COMPONENT = 'VM' AND DETAIL1 != 'MFC' AND DETAIL1 != 'GRN'   THEN 1 ELSE 0 END ) AS VM_SERVICES_TRANSACTIONS_COUNT ")
				.append(", SUM( CASE WHEN TRANSACTION_ROOT_COMPONENT = 'VM' AND (DETAIL1 = 'MFC' OR DETAIL1 = 'GRN')   THEN 1 ELSE 0 END ) AS VM_INTERACTIVE_TRANSACTIONS_COUNT")
				.append(" FROM PPM.TRANSACTION_PROCESSED WHERE DEPLOYMENT_ID = ? ")
				.append("AND (( " )
				.append("TRANSACTION_START_TIME")
				.append(" BETWEEN ")
				.append(concurrentCountRecord.getBucket_start_time())
				.append(" AND ")
				.append( concurrentCountRecord.getBucket_end_time() )
				.append(") OR  (")
				.append("TRANSACTION_END_TIME")
				.append(" BETWEEN ")
				.append(concurrentCountRecord.getBucket_start_time())
				.append(" AND ")
				.append( concurrentCountRecord.getBucket_end_time() )
				.append(" ) OR (" )
				.append("TRANSACTION_START_TIME")
				.append(" < ")
				.append(concurrentCountRecord.getBucket_start_time())
				.append(" AND ")
				.append("TRANSACTION_END_TIME")
				.append(" > ")
				.append(concurrentCountRecord.getBucket_start_time())
				.append("))")
				.toString();

		try
		{
			connection = getConnection();
			ps = connection.prepareStatement( sql );
			ps.setString(1, deploymentID);
			rs = ps.executeQuery();

			// An aggregate without GROUP BY returns one row; for an empty bucket COUNT gives 0 and
			// the SUMs give NULL, which getInt reads as 0.
			while (rs.next()) 
			{
				concurrentCountRecord.setTotal_transactions_count( rs.getInt("TOTAL_TRANSACTIONS_COUNT") );
				concurrentCountRecord.setOc_transactions_count( rs.getInt("OC_TRANSACTIONS_COUNT") );
				concurrentCountRecord.setGateway_transactions_count( rs.getInt("GATEWAY_TRANSACTIONS_COUNT") );
				concurrentCountRecord.setRest_transactions_count( rs.getInt("REST_TRANSACTIONS_COUNT") );
				concurrentCountRecord.setSoap_transactions_count( rs.getInt("SOAP_TRANSACTIONS_COUNT") );				
				concurrentCountRecord.setMfc_transactions_count( rs.getInt("MFC_TRANSACTIONS_COUNT") );
				concurrentCountRecord.setGreen_screen_transactions_count( rs.getInt("GREEN_SCREEN_TRANSACTIONS_COUNT") );
				concurrentCountRecord.setVm_transactions_count(rs.getInt("VM_TRANSACTIONS_COUNT"));
				concurrentCountRecord.setVm_interactive_transactions_count(rs.getInt("VM_INTERACTIVE_TRANSACTIONS_COUNT"));
				concurrentCountRecord.setVm_services_transactions_count(rs.getInt("VM_SERVICES_TRANSACTIONS_COUNT"));
			}
		}
		catch(SQLException e)
		{
			Log4jSupport.log(logger,"error", "", className, "", "Data Process", "Connection or Execution of SQL statement '" + sql
					+ "' failed. Response code: " + e.getErrorCode() + " : " + e.getMessage());

			e.printStackTrace();
			// The run stops here, before createRecords stores the high-water mark, so the bucket
			// is counted again on the next run instead of being skipped as empty.
			throw new IllegalStateException(e);
		}
		finally
		{
			closeConnection(rs, ps, connection );
		}

		return concurrentCountRecord;
	}

	/**
	 * Integer division truncates the offset to whole buckets, so an event lying exactly on a
	 * bucket start maps to that bucket.
	 */
	private long getBucketStartBeforeEvent(long firstBucketStartTime, long eventTime)
	{
		long timeFromFirstBucket = eventTime - firstBucketStartTime;
		long numberOfBuckets = timeFromFirstBucket / getBucketSize();

		return firstBucketStartTime + ( numberOfBuckets * getBucketSize() );
	}

	private long getStartTimeFirstBucket()
	{
		String sql =  "SELECT MIN(BUCKET_START_TIME) AS BUCKET_START_TIME FROM PPM.TRANSACTION_CONCURRENT_COUNT";
		return getutilClass().getLongSQL(sql, "BUCKET_START_TIME");
	}

	private void deleteRecords(long start, long end) {

		String sql = new StringBuilder()
				.append("DELETE FROM PPM.TRANSACTION_CONCURRENT_COUNT WHERE BUCKET_START_TIME >= ")
				.append(start)
				.append(" AND ")
				.append("BUCKET_START_TIME")
				.append(" <= ")
				.append(end)
				.toString();

		getutilClass().executeUpdate(sql);
	}

	/**
	 * Deletes the half-open range from start up to but excluding end; errors are only logged, so
	 * reProcessData goes on to rebuild regardless.
	 */
	private void deleteRecords(long start, long end, String deploymentID) {

		String sql = "DELETE FROM PPM.TRANSACTION_CONCURRENT_COUNT WHERE DEPLOYMENT_ID = ? AND BUCKET_START_TIME >= ? AND BUCKET_START_TIME < ?";
		Connection connection = null;
		PreparedStatement ps = null;
		ResultSet rs = null;

		try
		{
			connection = getConnection();
			ps = connection.prepareStatement( sql );
			ps.setString(1, deploymentID);
			ps.setLong(2, start);
			ps.setLong(3, end);
			ps.executeUpdate();
		}
		catch(SQLException e)
		{
			Log4jSupport.log(logger,"error", "", className, "", "Data Process", "Connection or Execution of SQL statement '" + sql
					+ "' failed. Response code: " + e.getErrorCode() + " : " + e.getMessage());

			e.printStackTrace();
		}
		finally
		{
			closeConnection(rs, ps, connection );
		}
	}

	/**
	 * Counts only this deployment's rows, and returns 0 when the query fails.
	 */
	public int getTableCount(String deploymentID)
	{
		String sql = "SELECT COUNT(*) AS ROW_COUNT FROM PPM.TRANSACTION_CONCURRENT_COUNT WHERE DEPLOYMENT_ID = ?";
		Connection connection = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		int rowCount = 0;

		try
		{
			connection = getConnection();
			ps = connection.prepareStatement( sql );
			ps.setString(1, deploymentID);
			rs = ps.executeQuery();

			if (rs.next())
			{
				rowCount = rs.getInt("ROW_COUNT");
			}
		}
		catch(SQLException e)
		{
			Log4jSupport.log(logger,"error", "", className, "", "Data Process", "Connection or Execution of SQL statement '" + sql
					+ "' failed. Response code: " + e.getErrorCode() + " : " + e.getMessage());

			e.printStackTrace();
		}
		finally
		{
			closeConnection(rs, ps, connection );
		}

		return rowCount;
	}

	/**
	 * The maximum is taken over every deployment.
	 */
	public long getEndDateMostRecentBucket()
	{
		String sql = "SELECT MAX(BUCKET_END_TIME) AS LATEST_BUCKET_END FROM PPM.TRANSACTION_CONCURRENT_COUNT";
		return getutilClass().getLongSQL(sql, "LATEST_BUCKET_END");
	}

	/**
	 * Runs the same minimum as getStartTimeFirstBucket under a different column alias, over every
	 * deployment.
	 */
	public long getStartDateFirstBucket()
	{
		String sql = "SELECT MIN(BUCKET_START_TIME) AS EARLIEST_BUCKET_START FROM PPM.TRANSACTION_CONCURRENT_COUNT";
		return getutilClass().getLongSQL(sql, "EARLIEST_BUCKET_START");
	}

	/**
	 * Left empty; rebuilding for a single transaction goes through reProcessData instead.
	 */
	@Override
	public void reprocessData() {
	}

}
