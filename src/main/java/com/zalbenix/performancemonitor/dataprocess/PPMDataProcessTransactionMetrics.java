package com.zalbenix.performancemonitor.dataprocess;

import com.zalbenix.performancemonitor.datastructures.ProcessedTransaction;
import com.zalbenix.performancemonitor.datastructures.TransactionMetric;
import com.jalleria.utils.Log4jSupport;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import javax.servlet.ServletContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Builds per-bucket totals of the milliseconds transactions spend in each section (OCB, OCS, GTW,
 * REST, SOAP, VM) and writes them to TRANSACTION_METRICS, one row per bucket and section.
 */
public class PPMDataProcessTransactionMetrics extends PPMDataProcessObject {

	PPMDataProcessDBUtils dataDerbyUtils;
	
	protected final static Logger logger = LogManager.getLogger(
			PPMDataProcessTransactionMetrics.class.getCanonicalName());
	protected String className = "PPMDataProcessTransactionMetrics";

	/**
	 * Constructor
	 * @param servletContext Servlet context
	 */
	public PPMDataProcessTransactionMetrics(ServletContext servletContext) {
		super(servletContext);
		dataDerbyUtils = new PPMDataProcessDBUtils(servletContext);
	}

	/**
	 * Creates metrics that describe time spent by transactions in different sections of the system
	 * Generates data for the TRANSACTION_METRICS table
	 */
	@Override
	public void processData() {
		
		// Each deployment is processed separately. The watermark and all queried transactions are
		// scoped by deploymentID.
		List <String> deploymentIDs = getutilClass().getDeploymentIDsForProcessing();
		for (String deploymentID : deploymentIDs) {
			processData(deploymentID);
		}
	}
	
	@Override
	public void processData(String deploymentID) {
		// The total counts inserted rows across all buckets. It is logged only when it is above
		// zero, so runs with no new buckets stay silent.
		int recsInserted = 0;
		ArrayList<TransactionMetric> transactionMetrics = createTransactionMetrics(1000,deploymentID);
		for (TransactionMetric transactionMetric : transactionMetrics) {
			recsInserted += calculateAndInsertMetric(transactionMetric, deploymentID); 
		}	
		if (recsInserted > 0) {
			Log4jSupport.log(logger, "info", "", className, "",
					"Data Process Transactions", recsInserted + " transaction metric records created");			
		}
	}
	
	/**
	 * Reprocess data in the metric table following a change to a transaction stream.
	 * In this situation it is expected that a number of transactions will have been reprocessed in the TRANSACTION_PROCESSED table
	 * i.e. all transactions that overlap with the start and end time of the reprocessedTransaction impacted by the change will have been reprocessed.
	 * For each affected bucket contained those previous transactions need to deleted from the metric tables for the period
	 * from the start time of the first bucket to the end of the last. Once deleted all bucket ids in that range
	 * should be identified and recaclucted metrics inserted in to the metric table. The metric records should be
	 * time stamped at current time to indicate when they were last one, but should flagged as reprocessed.
	 * Note when defining start and end time of first and last buckets, these should start on the boundary of a bucket of the correct size and not just on the
	 * time in millis.
	 */
	public int reProcessData(ProcessedTransaction processedTransaction, String deploymentID) {
		int recordsReProcessed = 0;
		long firstBucketStart = 0;
		firstBucketStart = getStartDateFirstBucket();
		// A result of 0 is taken to mean no buckets exist, and nothing is reprocessed.
		if (firstBucketStart != 0) {
			if (firstBucketStart <= processedTransaction.getStartTime()) {
				long start = getBucketStartBeforeEvent(firstBucketStart,processedTransaction.getStartTime());
				// Adding one bucket size before snapping makes end the start of the bucket after
				// the one holding the transaction end. Example with a first start of 1000, a size
				// of 300 and an end at 1750: 2050 snaps to 1900, so the bucket at 1600 is inside
				// the inclusive range.
				long end = getBucketStartBeforeEvent(firstBucketStart,processedTransaction.getEndTime() + getBucketSize());
				// Old rows for the range are deleted before the recalculated rows are inserted, so
				// each bucket and section keeps a single row. Both this delete and the bucket
				// query use the same inclusive BUCKET_START_TIME bounds.
				deleteRecords(start,end,deploymentID);
				List <String> bucketIDS = getBucketIDS(start,end);
				TransactionMetric transactionMetric = null;
				for (String bucketID : bucketIDS) {
					transactionMetric = returnBucketInfo(bucketID);
					// Each recalculated row is flagged so that column 13 of the insert is written
					// as 1.
					transactionMetric.setHasBeenReprocessed(true);
					if (transactionMetric != null) {
						recordsReProcessed += calculateAndInsertMetric(transactionMetric,deploymentID);
					}
				}
				
				return recordsReProcessed;
			}
		}
		return 0;
	}

	
	/**
	 * Return the bucket id's between a start and end time
	 * @param start Earliest bucket start time to include
	 * @param end Latest bucket start time to include
	 * @return List of bucket ids
	 */
	private List<String> getBucketIDS(long start, long end) {
		Connection connection = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		List <String> bucketIDS = new ArrayList<String>();
		
		String sql = new StringBuilder()
				.append("SELECT BUCKET_ID FROM PPM.TRANSACTION_CONCURRENT_COUNT WHERE BUCKET_START_TIME >=")
				.append(start)
				.append(" AND ")
				.append("BUCKET_START_TIME")
				.append(" <= ")
				.append(end)
				.toString();
		
	    try {

	    	connection = getConnection();	    	
	        ps = connection.prepareStatement(sql);
	        rs = ps.executeQuery();
	        
	        while (rs.next()) {
				bucketIDS.add(rs.getString("BUCKET_ID"));
	        }

	    } catch (SQLException e) {
			Log4jSupport.log(logger, "error", "", className,
					"", "Data Process Transaction Metrics", "Connection or Execution of SQL statement '" + sql
					+ "' failed. Response code: " + e.getErrorCode() + " : " + e.getMessage());			
	    	e.printStackTrace();
	    } finally {
			closeConnection(rs, ps, connection);
	    }
		
		// On failure the error is logged and an empty or partial list is returned, so the caller
		// reprocesses fewer buckets without any error.
		return bucketIDS;
	}

	/**
	 * Check which component of the bucket the entry to be considered fits in to and calculate time accordingly.
	 * @param startComponent Time when entry for the component starts
	 * @param endComponent Time when entry for the component ends
	 * @param bucketStart Start time of the current bucket
	 * @param bucketEnd End time of the current bucket
	 * @return returns the time in milliseconds to spent in the component specified by startComponent and endComponent
	 */
	private long checkComponentInRange(long startComponent, long endComponent, long bucketStart, long bucketEnd) {

		// Result is 0 when the component does not overlap the bucket. The checks run in order and
		// a later match overwrites an earlier one, so the last two cases decide any boundary tie.
		// Example with a bucket of 1000 to 2000: component 900 to 1500 gives 500, 1500 to 2500
		// gives 500, 1200 to 1800 gives 600, and 500 to 3000 gives 1000.
		long timeSpent = 0;
		if (startComponent < bucketStart && endComponent >= bucketStart && endComponent <= bucketEnd) {
			timeSpent = endComponent - bucketStart;
		}
		if (startComponent >= bucketStart && startComponent <= bucketEnd && endComponent >= bucketEnd) {
			timeSpent = bucketEnd - startComponent;
		}
		// Also catches a component starting exactly on bucketStart and ending inside the bucket,
		// which the first check excludes because it needs a start before the bucket.
		if (startComponent >= bucketStart && startComponent <= bucketEnd && endComponent >= bucketStart
				&& endComponent <= bucketEnd) {
			timeSpent = endComponent - startComponent;
		}
		// A component covering the whole bucket is capped at the bucket length, so one component
		// never adds more than bucketEnd - bucketStart.
		if (startComponent <= bucketStart && endComponent >= bucketEnd) {
			timeSpent = bucketEnd - bucketStart;
		}
		return timeSpent;
	}

	/**
	 * From the transactions that start, end or run through the bucket as defined by start/end time of bucketMetric
	 * Calculate various metrics for the number of milli seconds each transaction has lived in different sections
	 * of the system. The described set of metric records are then written into the table TRANSACTION_METRICS
	 */
	private int calculateAndInsertMetric(TransactionMetric transactionMetric, String deploymentID) {
		Connection connection = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		ArrayList<TransactionMetric> transactionMetrics = new ArrayList<TransactionMetric>();
		int recsInserted = 0;

		String bucketID = transactionMetric.getBucketID();
		long bucketStart = transactionMetric.getBucketStartTime();
		long bucketMidPoint = transactionMetric.getBucketMidpointTime();
		long bucketEnd = transactionMetric.getBucketEndTime();
		boolean reprocessedRecord = transactionMetric.getHasBeenReprocessed();
		
		// Selects transactions that overlap the bucket in any way: starting in it, ending in it,
		// or spanning it. The bound bucketEnd - 1 keeps a transaction that starts exactly on
		// bucketEnd in the next bucket only.
		String sql = new StringBuilder()
				.append("SELECT "
						+ "TRANSACTION_ID"
						+ "," + "DEPLOYMENT_ID"
						+ "," + "TRANSACTION_ROOT_COMPONENT"
						+ ",OCB_START"
						+ ",OCB_TO_OCS"
						+ ",OCS_START"
						+ ",OCS_TO_VM"
						+ ",REST_START"
						+ ",REST_TO_GTW"
						+ ",SOAP_START"
						+ ",SOAP_TO_GTW"
						+ ",GTW_START"
						+ ",GTW_TO_VM"
						+ ",VM_START"
						+ ",VM_END"
						+ ",GTW_FROM_VM"
						+ ",GTW_END"
						+ ",SOAP_FROM_GTW"
						+ ",SOAP_END"
						+ ",REST_FROM_GTW"
						+ ",REST_END"
						+ ",OCS_FROM_VM"
						+ ",OCS_END"
						+ ",OCB_FROM_OCS"
						+ ",OCB_END"
						+ " FROM PPM.")
				.append("TRANSACTION_PROCESSED")
				.append(" WHERE ")
				.append(" (((")
				.append("TRANSACTION_START_TIME")
				.append(" BETWEEN ")
				.append(bucketStart)
				.append(" AND ")
				.append(bucketEnd - 1)
				.append(") OR (")
				.append("TRANSACTION_END_TIME")
				.append(" BETWEEN ")
				.append(bucketStart)
				.append(" AND ")
				.append(bucketEnd - 1)
				.append(")) OR (")
				.append("TRANSACTION_START_TIME")
				.append(" <= ")
				.append(bucketStart)
				.append(" AND ")
				.append("TRANSACTION_END_TIME")
				.append(" >= ")
				.append(bucketEnd - 1)
				.append(")) AND ")
				.append("DEPLOYMENT_ID")
				.append(" = ?")
				.toString();				
		
		long totalTimeInOCB = 0;
		long totalTimeInOCS = 0;
		long totalTimeInGTW = 0;
		long totalTimeInREST = 0;
		long totalTimeInSOAP = 0;
		long totalTimeInVMServices = 0;
		long totalTimeInVMInteractive = 0;
		
	    try {
	        connection = getConnection();	    	
	        ps = connection.prepareStatement(sql);
	        ps.setString(1, deploymentID);
	        rs = ps.executeQuery();
			
			while (rs.next()) {
				long timeInVM = 0;
				//Calculcate the time spent in each section 
				totalTimeInOCB += checkComponentInRange(rs.getLong("OCB_START"),rs.getLong("OCB_TO_OCS"),bucketStart,bucketEnd);
				totalTimeInOCB += checkComponentInRange(rs.getLong("OCB_FROM_OCS"),rs.getLong("OCB_END"),bucketStart,bucketEnd);
				totalTimeInOCS += checkComponentInRange(rs.getLong("OCS_START"),rs.getLong("OCS_TO_VM"),bucketStart,bucketEnd);
				totalTimeInOCS += checkComponentInRange(rs.getLong("OCS_FROM_VM"),rs.getLong("OCS_END"),bucketStart,bucketEnd);
				totalTimeInGTW += checkComponentInRange(rs.getLong("GTW_START"),rs.getLong("GTW_TO_VM"),bucketStart,bucketEnd);
				totalTimeInGTW += checkComponentInRange(rs.getLong("GTW_FROM_VM"),rs.getLong("GTW_END"),bucketStart,bucketEnd);
				totalTimeInREST += checkComponentInRange(rs.getLong("REST_START"),rs.getLong("REST_TO_GTW"),bucketStart,bucketEnd);
				totalTimeInREST += checkComponentInRange(rs.getLong("REST_FROM_GTW"),rs.getLong("REST_END"),bucketStart,bucketEnd);
				totalTimeInSOAP += checkComponentInRange(rs.getLong("SOAP_START"),rs.getLong("SOAP_TO_GTW"),bucketStart,bucketEnd);
				totalTimeInSOAP += checkComponentInRange(rs.getLong("SOAP_FROM_GTW"),rs.getLong("SOAP_END"),bucketStart,bucketEnd);
				timeInVM = checkComponentInRange(rs.getLong("VM_START"),rs.getLong("VM_END"),bucketStart,bucketEnd);

				//Different types of transactions in VM, service or interactive will be identified separately on the VM and from GTW
				String rootComponent = rs.getString("TRANSACTION_ROOT_COMPONENT");
				// Transactions rooted at SOAP, REST or GTW count as VM service time. Every other
				// root, including OCB and OCS, counts as interactive VM time.
				if (rootComponent.equals("SOAP") || rootComponent.equals("REST") || rootComponent.equals("GTW")) {
					totalTimeInVMServices += timeInVM;
				}
				else {
					totalTimeInVMInteractive += timeInVM;	
				}
			}
			// A row is written only for sections with a nonzero total, so a bucket with no
			// activity in a section has no row for it, rather than a row holding 0.
			if (totalTimeInOCB != 0) {
				transactionMetrics.add(new TransactionMetric(bucketID, deploymentID, bucketStart, bucketEnd, bucketMidPoint, "OCB", totalTimeInOCB, reprocessedRecord));
			}
			if (totalTimeInOCS != 0) {
				transactionMetrics.add(new TransactionMetric(bucketID, deploymentID, bucketStart, bucketEnd, bucketMidPoint, "OCS", totalTimeInOCS, reprocessedRecord));
			}
			if (totalTimeInREST != 0) {
				transactionMetrics.add(new TransactionMetric(bucketID, deploymentID, bucketStart, bucketEnd, bucketMidPoint, "REST", totalTimeInREST, reprocessedRecord));
			}
			if (totalTimeInSOAP != 0) {
				transactionMetrics.add(new TransactionMetric(bucketID, deploymentID, bucketStart, bucketEnd, bucketMidPoint, "SOAP", totalTimeInSOAP, reprocessedRecord));
			}
			if (totalTimeInGTW != 0) {
				transactionMetrics.add(new TransactionMetric(bucketID, deploymentID, bucketStart, bucketEnd, bucketMidPoint, "GTW", totalTimeInGTW, reprocessedRecord));
			}
			if (totalTimeInVMServices != 0) {
				transactionMetrics.add(new TransactionMetric(bucketID, deploymentID, bucketStart, bucketEnd, bucketMidPoint, "VM_FUNCTION_SERVICES", totalTimeInVMServices, reprocessedRecord));
			}
			if (totalTimeInVMInteractive != 0) {
				transactionMetrics.add(new TransactionMetric(bucketID, deploymentID, bucketStart, bucketEnd, bucketMidPoint, "VM_FUNCTION_INTERACTIVE", totalTimeInVMInteractive, reprocessedRecord));
			}

	    } catch (SQLException e) {
			Log4jSupport.log(logger, "error", "", className,
					"", "Data Process Transaction Metrics", "Connection or Execution of SQL statement '" + sql
					+ "' failed. Response code: " + e.getErrorCode() + " : " + e.getMessage());			
	    	e.printStackTrace();
	    	// createTransactionMetrics has already moved the mark past this bucket, so it is set back
	    	// to the bucket's start and the next run calculates the bucket again. A reprocessed
	    	// bucket lies behind the mark, which is left as it is.
	    	if (!reprocessedRecord) {
	    		(new PPMDataProcessIncrementalLoad()).updateMaxFieldTime("TRANSACTION_METRICS", "BUCKET_END_TIME", bucketStart, deploymentID);
	    	}
	    	throw new IllegalStateException(e);
	    } finally {
			closeConnection(rs, ps, connection);
	    }
		//If not records found then won't have any values to insert
		if (transactionMetrics.size() > 0) {
			recsInserted += insertTransactionMetricRecords(transactionMetrics);
		}
		return recsInserted;
	}

	@Override
	public String generateUniqueID() {
		UUID uuid = UUID.randomUUID();
		return uuid.toString();
	}
	
	/**
	 * Insert an ArrayList of TransactionMetric object into the TRANSACTION_METRICS table
	 * @param transactionMetrics Metric records to insert
	 * @return The number of records inserted
	 */
	private int insertTransactionMetricRecords(ArrayList<TransactionMetric> transactionMetrics) {
		int recsInserted = 0;
		//PPM Data is recorded in Milli Seconds since the Epoch Jan 1 1970 at 00:00:00
		Connection connection = null;
		PreparedStatement psInsert = null;

		// Values bind positionally, so the parameter order below must match the column order of
		// TRANSACTION_METRICS.
		String sql = "INSERT INTO PPM.TRANSACTION_METRICS VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
		
		    try {
		    	connection = getConnection();
		    	psInsert = connection.prepareStatement(sql);
				for (TransactionMetric transactionMetric : transactionMetrics) {
					// Every row gets a fresh random UUID, so repeating an insert adds rows instead
					// of replacing them.
					psInsert.setString(1,generateUniqueID());
					psInsert.setString(2,transactionMetric.getDeploymentID());
					psInsert.setString(3,transactionMetric.getBucketID());
					// Column 4 records when the row was written, not when the bucket occurred.
					// Columns 8 to 10 repeat the bucket times from columns 5 to 7 as timestamps.
					psInsert.setTimestamp(4,new Timestamp((Calendar.getInstance()).getTime().getTime()));
					psInsert.setLong(5,transactionMetric.getBucketStartTime());
					psInsert.setLong(6,transactionMetric.getBucketEndTime());
					psInsert.setLong(7,transactionMetric.getBucketMidpointTime());
					psInsert.setTimestamp(8,new Timestamp(transactionMetric.getBucketStartTime()));
					psInsert.setTimestamp(9,new Timestamp(transactionMetric.getBucketEndTime()));
					psInsert.setTimestamp(10,new Timestamp(transactionMetric.getBucketMidpointTime()));
	
					psInsert.setString(11,transactionMetric.getMetricType());
					psInsert.setLong(12,transactionMetric.getMetricTimeValue());
					if (transactionMetric.getHasBeenReprocessed()) {
						psInsert.setLong(13,1);
					}
					else {
						psInsert.setLong(13,0);						
					}
					// On an SQLException the loop stops, and the count returned covers only the
					// rows inserted before the failure.
					recsInserted += psInsert.executeUpdate();
				}
		    } catch (SQLException e) {
				Log4jSupport.log(logger, "error", "", className,
						"", "Data Process Transaction Metrics", "Connection or Execution of SQL statement '" + sql
						+ "' failed. Response code: " + e.getErrorCode() + " : " + e.getMessage());			
		    	e.printStackTrace();
		    } finally {
				closeConnection(null, psInsert, connection);
		    }
		return recsInserted;
	}

	/**
	 * Get the list of Bucket ID's and associated start and end timestamps
	 * that were created as a result of system monitoring
	 * Note that this processes uses incremental load to record progress so does not
	 * reprocess buckets that were previously processed
	 * @return ArrayList of TransactionMetric objects containing the bucket identifiers
	 */
	private ArrayList<TransactionMetric> createTransactionMetrics(int batchSize,String deploymentID) {
		Connection connection = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		ArrayList<TransactionMetric> transactionMetrics = new ArrayList<TransactionMetric>();
		// The watermark is the greatest BUCKET_END_TIME already recorded for metrics. The query
		// uses >=, so a bucket starting exactly at the previous end is picked up.
		long lastProcessedBucketMetrics = (new PPMDataProcessIncrementalLoad())
				.getMaxFieldTime("TRANSACTION_METRICS", "BUCKET_END_TIME",deploymentID);

		String sql = new StringBuilder()
				.append("SELECT DISTINCT BUCKET_ID,BUCKET_START_TIME,BUCKET_END_TIME,BUCKET_MID_POINT_TIME FROM PPM.TRANSACTION_CONCURRENT_COUNT WHERE BUCKET_START_TIME >= ")
				.append(lastProcessedBucketMetrics)
				.append(" ORDER BY ")
					.append("BUCKET_START_TIME")				
					.toString();

		try {
			connection = getConnection();
			ps = connection.prepareStatement(sql);
			rs = ps.executeQuery();
			
			while (rs.next()) {
				TransactionMetric transactionMetric = new TransactionMetric();
				transactionMetric.setBucketID(rs.getString("BUCKET_ID"));
				transactionMetric.setBucketStartTime(rs.getLong("BUCKET_START_TIME"));
				transactionMetric.setBucketEndTime(rs.getLong("BUCKET_END_TIME"));
				transactionMetric.setBucketMidpointTime(rs.getLong("BUCKET_MID_POINT_TIME"));
				transactionMetrics.add(transactionMetric);				
			}
		} catch (SQLException e) {
			Log4jSupport.log(logger, "error", "", className,
					"", "Data Process Transaction Metrics", "Connection or Execution of SQL statement '" + sql
					+ "' failed. Response code: " + e.getErrorCode() + " : " + e.getMessage());			
			e.printStackTrace();
			// The run stops here, before the mark below moves past buckets that were never listed.
			throw new IllegalStateException(e);
		} finally {
			closeConnection(rs, ps, connection);
		}
		/**
		 * Record in the incremental load table the last bucket processed
		 */
		long lastProcessedBucketSystemLoad = (new PPMDataProcessIncrementalLoad())
				.getMaxFieldTime("TRANSACTION_CONCURRENT_COUNT", "BUCKET_END_TIME",deploymentID);	
		(new PPMDataProcessIncrementalLoad()).updateMaxFieldTime("TRANSACTION_METRICS", "BUCKET_END_TIME", 
				lastProcessedBucketSystemLoad,deploymentID);
		return transactionMetrics;		
	}
	
	/**
	 * Return the bucket start and end information for a given bucket_ID
	 * @param bucketID bucket id
	 * @return Return a transaction metric object with the metric fields set
	 */
	private TransactionMetric returnBucketInfo(String bucketID) {
		
		Connection connection = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		TransactionMetric transactionMetric = new TransactionMetric();

		String sql = new StringBuilder()
				.append("SELECT DISTINCT BUCKET_ID,BUCKET_START_TIME,BUCKET_END_TIME,BUCKET_MID_POINT_TIME FROM PPM.TRANSACTION_CONCURRENT_COUNT")
					.append(" WHERE BUCKET_ID = ?")
					.toString();

		try {
			connection = getConnection();
			ps = connection.prepareStatement(sql);
			ps.setString(1, bucketID);
			rs = ps.executeQuery();
			
			// If several rows share the ID, the last one read wins. If none match, an empty
			// TransactionMetric is returned rather than null.
			while (rs.next()) {
				transactionMetric = new TransactionMetric();
				transactionMetric.setBucketID(rs.getString("BUCKET_ID"));
				transactionMetric.setBucketStartTime(rs.getLong("BUCKET_START_TIME"));
				transactionMetric.setBucketEndTime(rs.getLong("BUCKET_END_TIME"));
				transactionMetric.setBucketMidpointTime(rs.getLong("BUCKET_MID_POINT_TIME"));			
			}
		} catch (SQLException e) {
			Log4jSupport.log(logger, "error", "", className,
					"", "Data Process Transaction Metrics", "Connection or Execution of SQL statement '" + sql
					+ "' failed. Response code: " + e.getErrorCode() + " : " + e.getMessage());			
			e.printStackTrace();
		} finally {
			closeConnection(rs, ps, connection);
		}
		return transactionMetric;		
	}
	
	/**
	 * Get the start time of the first bucket in the bucket table by selecting the min start date.
	 * This is used when reprocessing data and is necessary to define the boundaries of buckets included in the
	 * deletion and reprocessing.
	 * @return Start timestamp of first bucket
	 */
	public long getStartDateFirstBucket() {
		String sql = "SELECT MIN(BUCKET_START_TIME) AS EARLIEST_BUCKET_START FROM PPM.TRANSACTION_CONCURRENT_COUNT";

		return getutilClass().getLongSQL(sql,"EARLIEST_BUCKET_START");
	}
	
	/**
	 * Return the bucket that starts before the time entered as the second parameter
	 * Knowing time of the first bucket allows us to calculate the unique buckets
	 * Note that it is the previous bucket that is returned
	 * @param firstBucketStartTime Time of the first bucket start time - see method getStartDateFirstBucket
	 * @param eventTime eventTime The event time i.e. the time which is not already on a bucket boundary
	 * @return timestamp for the start of the bucket occurring before the event time of interest
	 */
	private long getBucketStartBeforeEvent(long firstBucketStartTime, long eventTime) {
		// Integer division truncates, so the result snaps down to a bucket boundary measured from
		// the first bucket. Example with a first start of 1000, a size of 300 and an event at
		// 1750: 750 / 300 = 2, giving 1600.
		long timeFromFirstBucket = eventTime - firstBucketStartTime;
		
		// For an event before firstBucketStartTime, truncation goes toward zero, so a small
		// negative offset still returns firstBucketStartTime rather than an earlier boundary. The
		// caller only guards the transaction start against this.
		long numberOfBuckets = timeFromFirstBucket / getBucketSize();
		return firstBucketStartTime + (numberOfBuckets * getBucketSize());
	}
	/**
	 * Delete records from the TRANSACTION_METRICS table between a bucket start time and the end time of a bucket
	 * In this case running the statement WHERE bucket_start_time >= start AND bucket_start_time <= end
	 * @param start start time
	 * @param end end time
	 */
	private void deleteRecords(long start, long end) {
        
		String sql = new StringBuilder()
				.append("DELETE FROM PPM.TRANSACTION_METRICS WHERE BUCKET_START_TIME >= ")
				.append(start)
				.append(" AND ")
				.append("BUCKET_START_TIME")
				.append(" <= ")
				.append(end)
				.toString();
		
    	getutilClass().executeUpdate(sql);		
	}

	private void deleteRecords(long start, long end, String deploymentID) {
		Connection connection = null;
		PreparedStatement ps = null;
		String sql = "DELETE FROM PPM.TRANSACTION_METRICS WHERE BUCKET_START_TIME >= ?"
				+ " AND BUCKET_START_TIME <= ? AND DEPLOYMENT_ID = ?";
		try {
			connection = getConnection();
			ps = connection.prepareStatement(sql);
			ps.setLong(1, start);
			ps.setLong(2, end);
			ps.setString(3, deploymentID);
			ps.executeUpdate();
		} catch (SQLException e) {
			Log4jSupport.log(logger, "error", "", className,
					"", "Data Process Transaction Metrics", "Connection or Execution of SQL statement '" + sql
					+ "' failed. Response code: " + e.getErrorCode() + " : " + e.getMessage());
			e.printStackTrace();
		} finally {
			closeConnection(null, ps, connection);
		}
	}

	@Override
	public void reprocessData() {
	}	
}
