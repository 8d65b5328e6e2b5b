/*
 * Reads and writes the performance tables in the PPM schema over JDBC: apdex definitions, apdex
 * scores, transaction metrics, processed transactions, alerts and the links between apdexes and
 * alerts. Each method opens its own connection through the inherited getConnection, binds its
 * arguments into a prepared statement, maps rows onto the data-structure objects, and passes
 * result set, statement and connection to closeConnection in a finally block. No SQLException
 * leaves any method here: each is logged with the failing SQL and error code, its stack trace is
 * printed, and the caller gets whatever default or partial value had been reached.
 * updateApdexAlerts is the one multi-step flow, chaining the delete, insert and lookup helpers in
 * a fixed order to replace a deployment's apdex and alert configuration.
 */
package com.zalbenix.performancemonitor.dataprocess;

import com.zalbenix.performancemonitor.data.PPMComponentMap;
import com.zalbenix.performancemonitor.datastructures.Alert;
import com.zalbenix.performancemonitor.datastructures.Apdex;
import com.zalbenix.performancemonitor.datastructures.Apdex2Alert;
import com.zalbenix.performancemonitor.datastructures.ApdexScore;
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
import java.util.Map;

import javax.servlet.ServletContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Takes its connection handling and servlet context from PPMDataProcessObject and overrides the
 * three processing hooks with empty bodies, so instances work purely as database helpers.
 */
public class PPMDataProcessDBUtils extends PPMDataProcessObject {
	
	// vars
	protected static final Logger logger = LogManager.getLogger(PPMDataProcessDBUtils.class.getCanonicalName());
	/**
	 * Passed as the class-name argument of every error log entry written by the methods below.
	 */
	protected String className = "PPMDataProcessDBUtils";

	// constructors
	public PPMDataProcessDBUtils(ServletContext servletContext) {
		// The context is held by the superclass; getDeploymentIDsForProcessing later reads the
		// component map from it and copes with it being null.
		super(servletContext);
	}

	//---------------------------------------------------------------------
	// getTableCount(String tableName)
	//---------------------------------------------------------------------
	public int getTableCount(String tableName) {

		//get the total row count of the given table
		String sql = "SELECT COUNT(*) AS ROW_COUNT FROM PPM." + tableName;
		
		// The table name becomes part of the SQL text under the PPM schema, because JDBC
		// parameters cannot stand for identifiers, so callers must pass a bare table name.
		// COUNT(*) always yields exactly one row, so the result is the row count, or 0 if the
		// query fails.
		return getIntSQL(sql,"ROW_COUNT");

	}	
	
	//---------------------------------------------------------------------
	// getDateOfLatestProcessedTransaction(String deploymentID)
	//---------------------------------------------------------------------
	public long getDateOfLatestProcessedTransaction(String deploymentID) {
		
		//get the MAX date of processed transactions
		String sql = 
		"SELECT MAX(TRANSACTION_START_TIME) AS TRANSACTION_START_TIME" + 
		" FROM PPM.TRANSACTION_PROCESSED" + 
		" WHERE DEPLOYMENT_ID = ?";

		// Unlike the earliest-date lookup this does not filter on IS_VALID, so invalid
		// transactions count too. With no rows for the deployment MAX yields SQL NULL, which
		// getLong reads as 0, the same value returned when the query fails.
		return getLongSQL(sql,"TRANSACTION_START_TIME",deploymentID);

	}	

	//---------------------------------------------------------------------
	// getDateOfEarliestProcessedTransaction(String deploymentID)
	//---------------------------------------------------------------------
	public long getDateOfEarliestProcessedTransaction(String deploymentID) {
		
		//get the MIN date of valid processed transactions
		String sql = 
		"SELECT MIN(TRANSACTION_START_TIME) AS TRANSACTION_START_TIME" + 
		" FROM PPM.TRANSACTION_PROCESSED" + 
		" WHERE IS_VALID = 1" +
		" AND DEPLOYMENT_ID = ?";
		
		// Only rows with IS_VALID = 1 are considered; if there are none, MIN yields SQL NULL and
		// the result is 0, as it also is on failure.
		return getLongSQL(sql,"TRANSACTION_START_TIME",deploymentID);

	}	

	//---------------------------------------------------------------------
	// retrieveAllApdex(String deploymentID)
	//---------------------------------------------------------------------
	public ArrayList<Apdex> retrieveAllApdex(String deploymentID){
		
		// Declared outside the try so the finally block can close whatever was opened, even when
		// preparing or executing the statement fails partway.
		Connection connection = null;
		PreparedStatement ps = null;
		ResultSet rs = null;

		// Created up front and always returned, so a failed query gives an empty or partly filled
		// list, never null.
		ArrayList<Apdex> apdexs = new ArrayList<Apdex>();
		Apdex apdex = null;

		// get the apdex records from the database 
		String sql =
         "SELECT APDEX_ID," +
	        				 "DEPLOYMENT_ID," +
	        				 "END_POINT_NAME," +
	        				 "END_POINT_METHOD," +
	        				 "SAMPLE_PERIOD," +
	        				 "ACCEPTABLE_DURATION," +
	        				 "TOLERABLE_DURATION," +
	        				 "ACCEPTABLE_ADPEX" +
	        			 " FROM PPM.APDEX" +
	        			 " WHERE DEPLOYMENT_ID = ?";

        try {
            connection = getConnection();
            ps = connection.prepareStatement(sql);
            ps.setString(1, deploymentID);
            rs = ps.executeQuery();

            // process the payload
            while (rs.next()) {
                
                // Columns map positionally onto the Apdex constructor: id, deployment and the
                // endpoint name and method as strings, then sample period and the acceptable and
                // tolerable durations as longs, and ACCEPTABLE_ADPEX as a float; a NULL numeric
                // column arrives as 0.
                apdex = new Apdex(rs.getString("APDEX_ID"), 
			    				  rs.getString("DEPLOYMENT_ID"), 
							      rs.getString("END_POINT_NAME"), 
							      rs.getString("END_POINT_METHOD"), 
							      rs.getLong("SAMPLE_PERIOD"),
							      rs.getLong("ACCEPTABLE_DURATION"),
							      rs.getLong("TOLERABLE_DURATION"),
							      rs.getFloat("ACCEPTABLE_ADPEX")
			    				);
                                               
                //store the apdex
	            apdexs.add(apdex);
                
            }

        } catch (SQLException e) {

			// The exception is logged and swallowed here, so the caller receives the rows
			// collected before the failure.
			Log4jSupport.log(logger,"error","",className,"","Data Process", "Connection or Execution of SQL statement '" + sql +
					"' failed. Response code: " + e.getErrorCode() + " : " + e.getMessage());
			e.printStackTrace();

        } finally {

            // Runs on success and failure alike, releasing the result set, statement and
            // connection in one call.
            closeConnection(rs, ps, connection);

        }
		
		
		return apdexs;
	}

	//---------------------------------------------------------------------
	// getApdexesByComponentType(String componentType)
	//---------------------------------------------------------------------
	public ArrayList<Apdex> getApdexesByComponentType(String componentType){
		
		// Same shape as retrieveAllApdex, but rows are chosen by their ORIGIN column instead of by
		// deployment.
		Connection connection = null;
		PreparedStatement ps = null;
		ResultSet rs = null;

		ArrayList<Apdex> apdexs = new ArrayList<Apdex>();
		Apdex apdex = null;

		// get the apdex records from the database 
		String sql =
         "SELECT APDEX_ID," +
	        				 "DEPLOYMENT_ID," +
	        				 "END_POINT_NAME," +
	        				 "END_POINT_METHOD," +
	        				 "SAMPLE_PERIOD," +
	        				 "ACCEPTABLE_DURATION," +
	        				 "TOLERABLE_DURATION," +
	        				 "ACCEPTABLE_ADPEX" +
                 	 " FROM PPM.APDEX" +
                 	 " WHERE ORIGIN = ?";

        try {
            connection = getConnection();
            ps = connection.prepareStatement(sql);
            // The component type is bound exactly as given; whether case matters is left to the
            // database. deleteApexData, by contrast, binds its type in upper case.
            ps.setString(1, componentType);
            rs = ps.executeQuery();

            // process the payload
            while (rs.next()) {
                
                // The mapping is identical to retrieveAllApdex and retrieveApdex, so a change to
                // the APDEX columns has to be made in all three places.
                apdex = new Apdex(rs.getString("APDEX_ID"), 
                			  rs.getString("DEPLOYMENT_ID"), 
						      rs.getString("END_POINT_NAME"), 
						      rs.getString("END_POINT_METHOD"), 
						      rs.getLong("SAMPLE_PERIOD"),
						      rs.getLong("ACCEPTABLE_DURATION"),
						      rs.getLong("TOLERABLE_DURATION"),
						      rs.getFloat("ACCEPTABLE_ADPEX")
						      );
                                               
                //store the apdex
	            apdexs.add(apdex);
                
            }

        } catch (SQLException e) {

			// Failures leave the list as built so far, which may be empty.
			Log4jSupport.log(logger,"error","",className,"","Data Process", "Connection or Execution of SQL statement '" + sql +
					"' failed. Response code: " + e.getErrorCode() + " : " + e.getMessage());
			e.printStackTrace();

        } finally {

            closeConnection(rs, ps, connection);

        }
		
		
		return apdexs;
	}
	


	//---------------------------------------------------------------------
	// retrieveApdex(String apdexID)
	//---------------------------------------------------------------------
	public Apdex retrieveApdex(String apdexID){
		
		Connection connection = null;
		PreparedStatement ps = null;
		ResultSet rs = null;

		// get the apdex record from the database 
		String sql =
         "SELECT APDEX_ID," +
	        				 "DEPLOYMENT_ID," +
	        				 "END_POINT_NAME," +
	        				 "END_POINT_METHOD," +
	        				 "SAMPLE_PERIOD," +
	        				 "ACCEPTABLE_DURATION," +
	        				 "TOLERABLE_DURATION," +
	        				 "ACCEPTABLE_ADPEX" +
        			 " FROM PPM.APDEX" +
                " WHERE APDEX_ID = ?";

		// Stays null when no row carries this id, and also when the query fails.
		Apdex apdex = null;
                
        try {
            connection = getConnection();
            ps = connection.prepareStatement(sql);
            ps.setString(1, apdexID);
            rs = ps.executeQuery();

            // process the payload
            while (rs.next()) {
                
                // Reassigned on every row, so if several rows share the id the last one the
                // database returns is the one kept.
                apdex = new Apdex(rs.getString("APDEX_ID"), 
                			  rs.getString("DEPLOYMENT_ID"), 
						      rs.getString("END_POINT_NAME"), 
						      rs.getString("END_POINT_METHOD"), 
						      rs.getLong("SAMPLE_PERIOD"),
						      rs.getLong("ACCEPTABLE_DURATION"),
						      rs.getLong("TOLERABLE_DURATION"),
						      rs.getFloat("ACCEPTABLE_ADPEX")
						      );
                                               
            }

        } catch (SQLException e) {

			Log4jSupport.log(logger,"error","",className,"","Data Process", "Connection or Execution of SQL statement '" + sql +
					"' failed. Response code: " + e.getErrorCode() + " : " + e.getMessage());
			e.printStackTrace();

        } finally {

            closeConnection(rs, ps, connection);

        }
		
		
		return apdex;
	}
	
	//---------------------------------------------------------------------
	// retrieveMetric(String bucketID)
	//---------------------------------------------------------------------
	public TransactionMetric retrieveMetric(String bucketID){
		
		// Null unless at least one row matches the bucket id; with several rows for one bucket the
		// last one read is returned.
		TransactionMetric transactionMetric = null;
		
		Connection connection = null;
		PreparedStatement ps = null;
		ResultSet rs = null;

		// get the metric record from the database 
		String sql =
         "SELECT METRIC_ID," +
        				"BUCKET_ID," +
        				"INSERTION_TIMESTAMP," +
        				"BUCKET_START_TIME," +
        				"BUCKET_END_TIME," +
        				"BUCKET_MID_POINT_TIME," +
        				"BUCKET_START_TIME_LOOKUP," +
        				"BUCKET_END_TIME_LOOKUP," +
        				"BUCKET_MID_POINT_TIME_LOOKUP," +
        				"METRIC_TYPE," +
        				"METRIC_TIMING_VALUE_MS," +
        				"HAS_BEEN_REPROCESSED" + 
                " FROM PPM.TRANSACTION_METRICS" +
                " WHERE BUCKET_ID = ?";

        try {
            connection = getConnection();
            ps = connection.prepareStatement(sql);
            ps.setString(1, bucketID);
            rs = ps.executeQuery();

            // process the payload
            while (rs.next()) {
            	
            	// Built from the bucket id, the bucket start, end and mid-point times as longs,
            	// the metric type, and the timing value in milliseconds; NULL numeric columns
            	// arrive as 0.
            	transactionMetric = new TransactionMetric(rs.getString("BUCKET_ID"),
                									   rs.getLong("BUCKET_START_TIME"),
                									   rs.getLong("BUCKET_END_TIME"),
                									   rs.getLong("BUCKET_MID_POINT_TIME"),
                									   rs.getString("METRIC_TYPE"),
                									   rs.getLong("METRIC_TIMING_VALUE_MS"));
                									
            }

        } catch (SQLException e) {

			Log4jSupport.log(logger,"error","",className,"","Data Process", "Connection or Execution of SQL statement '" + sql +
					"' failed. Response code: " + e.getErrorCode() + " : " + e.getMessage());
			e.printStackTrace();

        } finally {

            closeConnection(rs, ps, connection);

        }

		return transactionMetric;
	}
	
	//---------------------------------------------------------------------
	// retrieveScoreApdex(String apdexScoreID)
	//---------------------------------------------------------------------
	public ApdexScore retrieveScoreApdex(String apdexScoreID){
		
		// Null when no score has this id or when the query fails.
		ApdexScore apdexScore = null;
		
		Connection connection = null;
		PreparedStatement ps = null;
		ResultSet rs = null;

		// get the apdex score record from the database 
		String sql =
         "SELECT APDEX_SCORE_ID," +
	        				"APDEX_ID," +
	        				"START_TIME," +
	        				"END_TIME," +
	        				"SAMPLE_PERIOD," +
	        				"THRESHOLD," +
	                        "TOLERANCE," +
	                        "APDEX_TARGET," +
	                        "APDEX_ACTUAL," +
	                        "SATISFIED_COUNT," +
	                        "TOLERATING_COUNT," +
	                        "UNSATISFIED_COUNT" + 
	                " FROM PPM.APDEX_SCORE" +
		   " WHERE APDEX_SCORE_ID = ?";

        try {
            connection = getConnection();
            ps = connection.prepareStatement(sql);
            ps.setString(1, apdexScoreID);
            rs = ps.executeQuery();

            // process the payload
            while (rs.next()) {
            	
            	// Counts are read as ints and the target and actual scores as floats, with SQL
            	// NULL read as 0 in each case; the last matching row wins.
            	apdexScore = new ApdexScore(rs.getString("APDEX_SCORE_ID"), 
            			      				rs.getString("APDEX_ID"),
                							rs.getLong("START_TIME"),
                							rs.getLong("END_TIME"),
                							rs.getLong("SAMPLE_PERIOD"),
                							rs.getLong("THRESHOLD"),
                        					rs.getLong("TOLERANCE"),
                        					rs.getFloat("APDEX_TARGET"),
                        					rs.getFloat("APDEX_ACTUAL"),
                        					rs.getInt("SATISFIED_COUNT"),
                        					rs.getInt("TOLERATING_COUNT"),
                        					rs.getInt("UNSATISFIED_COUNT"));
                									
            }

        } catch (SQLException e) {

			Log4jSupport.log(logger,"error","",className,"","Data Process", "Connection or Execution of SQL statement '" + sql +
					"' failed. Response code: " + e.getErrorCode() + " : " + e.getMessage());
			e.printStackTrace();

        } finally {

            closeConnection(rs, ps, connection);

        }

		return apdexScore;
	}
	
	//---------------------------------------------------------------------
	// insertApdexScores(ArrayList<ApdexScore> apdexScores)
	//---------------------------------------------------------------------
	public int insertApdexScores(ArrayList<ApdexScore> apdexScores){
		
		// Sums the update counts, so it reports rows actually inserted; if a statement fails the
		// loop stops and the count reached so far is returned.
		int recordsInserted = 0;
		
		Connection connection = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		// insert the apdex score records into the database 
		String sql =
        "INSERT INTO PPM.APDEX_SCORE VALUES " +
        "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

		long midPoint = 0;

		try {
			
			connection = getConnection();
			// One prepared statement is reused for every score, and each pass rebinds all 18
			// parameters before executing.
			ps = connection.prepareStatement(sql);
			
			// process the mappings
			for (ApdexScore apdexScore : apdexScores){

				// the mid point
				midPoint = apdexScore.getStartTime() + (apdexScore.getSamplePeriod() / 2);

				// The INSERT names no columns, so parameters must follow the table's column order:
				// a fresh id from generateUniqueID, deployment and apdex ids, the insertion time,
				// then the start, middle and end as epoch-millisecond longs and again as
				// timestamps, then period, threshold, tolerance, target, the three counts and the
				// actual score.
				ps.setString(1,generateUniqueID());
				ps.setString(2,apdexScore.getDeploymentID());
				ps.setString(3,apdexScore.getApdexID());
				// Taken from the clock as each row is bound, so rows in one call can carry
				// slightly different insertion times.
				ps.setTimestamp(4,new java.sql.Timestamp(Calendar.getInstance().getTime().getTime()));
				ps.setLong(5,apdexScore.getStartTime());
				// The mid point is start plus half the sample period using integer division; for
				// example start 1,000 and period 60,001 give 1,000 + 30,000 = 31,000.
				ps.setLong(6,midPoint);
				ps.setLong(7,apdexScore.getEndTime());
				// The same three epoch-millisecond values are written a second time as SQL
				// timestamps, so each row stores both forms.
				ps.setTimestamp(8,new java.sql.Timestamp(apdexScore.getStartTime()));
				ps.setTimestamp(9,new java.sql.Timestamp(midPoint));
				ps.setTimestamp(10,new java.sql.Timestamp(apdexScore.getEndTime()));
				ps.setLong(11,apdexScore.getSamplePeriod());
				ps.setLong(12,apdexScore.getThreshold());
				ps.setLong(13,apdexScore.getTolerance());
				ps.setFloat(14,apdexScore.getApdexTarget());
				ps.setInt(15,apdexScore.getSatisfiedCount());
				ps.setInt(16,apdexScore.getToleratingCount());
				ps.setInt(17,apdexScore.getUnSatisfiedCount());
				// The actual score is bound after the counts, while retrieveScoreApdex reads it
				// before them; binding order follows the table, not that query.
				ps.setFloat(18,apdexScore.getApdexActual());
				
				recordsInserted += ps.executeUpdate();
	
			}
			
		} catch (SQLException e) {

			Log4jSupport.log(logger,"error","",className,"","Data Process", "Connection or Execution of SQL statement '" + sql +
					"' failed. Response code: " + e.getErrorCode() + " : " + e.getMessage());
			e.printStackTrace();

		} finally {

			closeConnection(rs, ps, connection);

		}
		
		return recordsInserted;		
	}
	

	//------------------------------------------------------------------------------------------------
	// getLongSQL(String sql, String fieldName)
	//------------------------------------------------------------------------------------------------
	public long getLongSQL(String sql, String fieldName){
		
		// Runs the SQL with no parameters; a statement containing a '?' fails and yields 0.
		long returnLong = 0;
		
		Connection connection = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		try {
			
			connection = getConnection();
			ps = connection.prepareStatement(sql);
			rs = ps.executeQuery();			             

			// Keeps the value of the last row, so it suits queries yielding a single row; no rows
			// or a SQL NULL value also leave 0.
			while(rs.next()){
				returnLong = rs.getLong(fieldName);
			}

		} catch (SQLException e) {

			Log4jSupport.log(logger,"error","",className,"","Data Process", "Connection or Execution of SQL statement '" + sql +
					"' failed. Response code: " + e.getErrorCode() + " : " + e.getMessage());
			e.printStackTrace();

		} finally {

			closeConnection(rs, ps, connection);

		}

		return returnLong;

	}

	//------------------------------------------------------------------------------------------------
	// getLongSQL(String sql, String fieldName, String parameter)
	//------------------------------------------------------------------------------------------------
	private long getLongSQL(String sql, String fieldName, String parameter){
		
		// Used by the earliest and latest processed-transaction lookups, whose SQL carries one
		// placeholder.
		long returnLong = 0;
		
		Connection connection = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		try {
			
			connection = getConnection();
			ps = connection.prepareStatement(sql);
			// The single string is bound to the first placeholder.
			ps.setString(1, parameter);
			rs = ps.executeQuery();			             

			while(rs.next()){
				// A MIN or MAX over no rows gives one row holding NULL, which getLong turns into
				// 0.
				returnLong = rs.getLong(fieldName);
			}

		} catch (SQLException e) {

			Log4jSupport.log(logger,"error","",className,"","Data Process", "Connection or Execution of SQL statement '" + sql +
					"' failed. Response code: " + e.getErrorCode() + " : " + e.getMessage());
			e.printStackTrace();

		} finally {

			closeConnection(rs, ps, connection);

		}

		return returnLong;

	}
	
	//------------------------------------------------------------------------------------------------
	// getIntSQL(String sql, String fieldName)
	//------------------------------------------------------------------------------------------------
	public int getIntSQL(String sql, String fieldName){
		
		// Backs getTableCount; the result is 0 for no rows, a SQL NULL value or a failure.
		int returnInt = 0;
		
		Connection connection = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		try {
			
			connection = getConnection();
			ps = connection.prepareStatement(sql);
			rs = ps.executeQuery();			             

			while(rs.next()){
				// With several rows only the last value survives.
				returnInt = rs.getInt(fieldName);
			}

		} catch (SQLException e) {

			Log4jSupport.log(logger,"error","",className,"","Data Process", "Connection or Execution of SQL statement '" + sql +
					"' failed. Response code: " + e.getErrorCode() + " : " + e.getMessage());
			e.printStackTrace();

		} finally {

			closeConnection(rs, ps, connection);

		}

		return returnInt;

	}

	//------------------------------------------------------------------------------------------------
	// getTimestampSQL(String sql, String fieldName)
	//------------------------------------------------------------------------------------------------
	public Timestamp getTimestampSQL(String sql, String fieldName){

		// Unlike the numeric helpers its default is null, which is also what getTimestamp returns
		// for a SQL NULL.
		Timestamp returnTimestamp = null;
		
		Connection connection = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		try {
			
			connection = getConnection();
			ps = connection.prepareStatement(sql);
			rs = ps.executeQuery();			             

			while(rs.next()){
				// The last row's value is kept, so this suits single-row queries.
				returnTimestamp = rs.getTimestamp(fieldName);
			}

		} catch (SQLException e) {

			Log4jSupport.log(logger,"error","",className,"","Data Process", "Connection or Execution of SQL statement '" + sql +
					"' failed. Response code: " + e.getErrorCode() + " : " + e.getMessage());
			e.printStackTrace();

		} finally {

			closeConnection(rs, ps, connection);

		}

		return returnTimestamp;
		
	}
	
	//---------------------------------------------------------------------
	// truncateSQLTable(String schema, String tableName)
	//---------------------------------------------------------------------
	public void truncateSQLTable(String schema, String tableName){

		Connection connection = null;
	    PreparedStatement ps = null;
	    ResultSet rs = null;
		
		// Define the sql to execute
		String sql = "TRUNCATE TABLE " + schema + "." + tableName;

		// Schema and table are joined into the statement text since identifiers cannot be bound;
		// the statement removes every row of that table and its update count is ignored.
		try {
			
			//connect to the DB
			connection = getConnection();
			ps = connection.prepareStatement(sql);			             

			//delete the records
			ps.executeUpdate();
			
		} catch (SQLException e) {

			Log4jSupport.log(logger,"error","",className,"","Data Process", "Connection or Execution of SQL statement '" + sql +
					"' failed. Response code: " + e.getErrorCode() + " : " + e.getMessage());
			e.printStackTrace();

		} finally {

			closeConnection(rs, ps, connection);

		}

	}

	//-----------------------------------------------------------------------------------------
	//	getProcessedTransactions(String transactionId) 
	//-----------------------------------------------------------------------------------------
	public ArrayList<ProcessedTransaction> getProcessedTransactions(String transactionId) {

		Connection connection = null;
		PreparedStatement ps = null;
		ResultSet rs = null;

		// Always returned, so a failed query gives an empty or partly filled list.
		ArrayList<ProcessedTransaction> processedTransactions = new ArrayList<ProcessedTransaction>();

		// SQL select statement
		String sql = "SELECT INSERTION_TIMESTAMP," +
				"TRANSACTION_ID," +
				"TRANSACTION_INSERTION_TIMESTAMP," +
				"TRANSACTION_ROOT_COMPONENT," +
				"TRANSACTION_LAST_COMPONENT," +
				"TRANSACTION_START_TIME," +
				"TRANSACTION_END_TIME," +
				"TRANSACTION_START_TIME_LOOKUP," +
                "TRANSACTION_END_TIME_LOOKUP," +
				"TRANSACTION_DURATION_MS," +
				"DETAIL1," +
				"DETAIL2," +
				"DETAIL3," +
				"DETAIL4," +
				"TRANSACTION_MAP_YAXIS_VALUE," +
				"OCB_START," +
				"OCS_TO_VM," +
				"REST_START," +
				"REST_TO_GTW," +
				"SOAP_START," +
				"SOAP_TO_GTW," +
				"GTW_START," +
				"GTW_TO_VM," +
				"VM_START," +
				"VM_END," +
				"GTW_FROM_VM," +
				"GTW_END," +
				"SOAP_FROM_GTW," +
				"SOAP_END," +
				"REST_FROM_GTW," +
				"REST_END," +
				"OCS_FROM_VM," +
				"OCB_END," +
				"IS_VALID," +
				"ERROR_CODES," +
				"IS_ABANDONED" +

				" FROM PPM.TRANSACTION_PROCESSED" +
				" WHERE TRANSACTION_ID = ? AND " +
				        "IS_ABANDONED !=  1";

		try {


			//connect to the DB
			connection = getConnection();
			ps = connection.prepareStatement(sql);
			// The query drops rows whose IS_ABANDONED is 1, and under SQL comparison rules also
			// rows where it is NULL, because NULL != 1 is not true.
			ps.setString(1, transactionId);

			// get the recordset
			rs = ps.executeQuery();

			// process the resultset
			while (rs.next()) {
				
					ProcessedTransaction processedTransaction = new ProcessedTransaction();
									
					processedTransaction.setTransactionID(rs.getString("TRANSACTION_ID"));
					// Expects TRANSACTION_INSERTION_TIMESTAMP to be non-null: getTimestamp returns
					// null for SQL NULL and getTime on it would throw a NullPointerException,
					// which is not caught here, though the finally block still closes the
					// connection.
					processedTransaction.setTransactionInsertionTime(rs.getTimestamp("TRANSACTION_INSERTION_TIMESTAMP").getTime());

					processedTransaction.setRootComponent(rs.getString("TRANSACTION_ROOT_COMPONENT"));
					processedTransaction.setTransactionLastComponent(rs.getString("TRANSACTION_LAST_COMPONENT"));
					processedTransaction.setStartTime(rs.getLong("TRANSACTION_START_TIME"));
					processedTransaction.setEndTime(rs.getLong("TRANSACTION_END_TIME"));
					processedTransaction.setTransactionDurationMS(rs.getLong("TRANSACTION_DURATION_MS"));
					processedTransaction.setDetail1(rs.getString("DETAIL1"));
					processedTransaction.setDetail2(rs.getString("DETAIL2"));
					processedTransaction.setDetail3(rs.getString("DETAIL3"));
					processedTransaction.setDetail4(rs.getString("DETAIL4"));
					
					processedTransaction.setyAxisSlot(rs.getInt("TRANSACTION_MAP_YAXIS_VALUE"));

					// The per-stage timing columns are copied one-to-one as longs, each NULL
					// arriving as 0.
					processedTransaction.setOCB_START(rs.getLong("OCB_START"));
					processedTransaction.setOCS_TO_VM(rs.getLong("OCS_TO_VM"));
					processedTransaction.setREST_START(rs.getLong("REST_START"));
					processedTransaction.setREST_TO_GTW(rs.getLong("REST_TO_GTW"));
					processedTransaction.setSOAP_START(rs.getLong("SOAP_START"));
					processedTransaction.setSOAP_TO_GTW(rs.getLong("SOAP_TO_GTW"));
					processedTransaction.setGTW_START(rs.getLong("GTW_START"));
					processedTransaction.setGTW_TO_VM(rs.getLong("GTW_TO_VM"));
					processedTransaction.setVM_START(rs.getLong("VM_START"));
					processedTransaction.setVM_END(rs.getLong("VM_END"));
					processedTransaction.setGTW_FROM_VM(rs.getLong("GTW_FROM_VM"));
					processedTransaction.setGTW_END(rs.getLong("GTW_END"));
					processedTransaction.setSOAP_FROM_GTW(rs.getLong("SOAP_FROM_GTW"));
					processedTransaction.setSOAP_END(rs.getLong("SOAP_END"));
					processedTransaction.setREST_FROM_GTW(rs.getLong("REST_FROM_GTW"));
					processedTransaction.setREST_END(rs.getLong("REST_END"));
					processedTransaction.setOCS_FROM_VM(rs.getLong("OCS_FROM_VM"));
					processedTransaction.setOCB_END(rs.getLong("OCB_END"));
					
					// the is valid and is abandoned flags
					if(rs.getInt("IS_VALID") == 1){
						// True only when IS_VALID is exactly 1; 0, any other number, or NULL (read
						// as 0) takes the false branch, and IS_ABANDONED below follows the same
						// rule.
						processedTransaction.setIsValid(true);
					} else {
						processedTransaction.setIsValid(false);
					}
					
					processedTransaction.setErrorCodes(rs.getString("ERROR_CODES"));

					if(rs.getInt("IS_ABANDONED") == 1){
						processedTransaction.setIsAbandoned(true);
					} else {
						processedTransaction.setIsAbandoned(false);
					}
					
					
					
					// One object is added per surviving row, in the order the database returns
					// them.
					processedTransactions.add(processedTransaction);
					
			}

		} catch (SQLException e) {

			Log4jSupport.log(logger,"error","",className,"","Data Process", "Connection or Execution of SQL statement '" + sql +
					"' failed. Response code: " + e.getErrorCode() + " : " + e.getMessage());
			e.printStackTrace();

		} finally {

			closeConnection(rs, ps, connection);

		}

		return processedTransactions;

	}

	//----------------------------------------------------------------------
	// getDeploymentIDsForProcessing()
	//----------------------------------------------------------------------
	public List<String> getDeploymentIDsForProcessing(){

		// vars
		Map<String, Object> types = null;

		// get the property map we configured
		if (servletContext != null) { types = (Map<String, Object>)servletContext.getAttribute("AppComponents");}

		// The AppComponents context attribute is cast unchecked to a map; when the context is null
		// or lacks the attribute, null is handed to PPMComponentMap, and the deployment list comes
		// from that map rather than from the database.
		PPMComponentMap componentMap = new PPMComponentMap(types);

		return componentMap.getDeploymentList();
	}

	//--------------------------------------------------------------------------------------
	// updateApdexAlerts(String componentType, String deploymentId, List<Apdex> apdexes, List<Alert> alerts)
	//--------------------------------------------------------------------------------------
	public void updateApdexAlerts(String componentType, String deploymentId, List<Apdex> apdexes, List<Alert> alerts){
	
		// first delete the current data for apdexes
		deleteApexData(componentType,deploymentId);
		
		// delete alerts if there are any in the new data 
		if (alerts.size() > 0) {deleteAlertData(componentType,deploymentId);}
		
		// insert the apdexes
		insertApdexes(apdexes);
		
		// insert the alerts
		insertAlerts(alerts);
		
		// process relationship between apdex and alerts
		for (Apdex apdex : apdexes) {
			
			//determine if an alert has been defined for this apdex and if so, insert the data
			if (apdex.getAlertName() != null && apdex.getAlertName().length() > 0) {
				
				// get the alert id
				String alertId = getAlertIdByName(apdex.getDeploymentID(),apdex.getAlertName());
				// The steps above run in order: apdexes for the deployment and origin are deleted,
				// alerts are deleted only when replacements arrive, both lists are inserted, and
				// then each apdex naming an alert is linked. Because alerts are inserted first, a
				// name defined in this call resolves; with an empty alert list the existing alerts
				// were kept and names resolve against them. An unknown name or failed lookup gives
				// null or empty and no link is made.
				if (alertId != null && alertId.length() > 0){
					
					// Each link pairs the apdex's own id with the alert id found by name; a failed
					// insert is logged and the loop continues with the next apdex.
					insertApdex2Alert(new Apdex2Alert(apdex.getApdexID(),alertId));
					
				}
			}
		}

	}

	//--------------------------------------------------------------------------------------
	// deleteApexData(String componentType, String deploymentId)
	//--------------------------------------------------------------------------------------
	public void deleteApexData(String componentType, String deploymentId){

		// Only REST and SOAP, matched case-insensitively, are cleared; any other type returns
		// without deleting, so updateApdexAlerts then inserts alongside existing rows. A null type
		// throws a NullPointerException.
		if (!(componentType.equalsIgnoreCase("REST") || componentType.equalsIgnoreCase("SOAP"))) {return;}

		String sql = 
		"DELETE FROM PPM.APDEX" +
		" WHERE DEPLOYMENT_ID = ? AND " +
		            "ORIGIN" + " = ?"; 
				
		// The type is bound in upper case, so "rest" and "REST" delete the same rows.
		executeParameterisedUpdate(sql, deploymentId, componentType.toUpperCase());
	}

	//--------------------------------------------------------------------------------------
	// deleteAlertData(String componentType, String deploymentId)
	//--------------------------------------------------------------------------------------
	public void deleteAlertData(String componentType, String deploymentId){
	
		// Guarded by the same REST/SOAP check as deleteApexData, but the statement filters on
		// deployment alone, so it removes every alert of the deployment whatever its origin.
		if (!(componentType.equalsIgnoreCase("REST") || componentType.equalsIgnoreCase("SOAP"))) {return;}

		String sql = 
		"DELETE FROM PPM.ALERTS" +
		" WHERE DEPLOYMENT_ID = ?"; 
		
		executeParameterisedUpdate(sql, deploymentId);

	}
	
	//--------------------------------------------------------------------------------------
	// getAlertIdByName(String deploymentId, String alertName)
	//--------------------------------------------------------------------------------------
	public String getAlertIdByName(String deploymentId, String alertName){
		
		Connection connection = null;
	    PreparedStatement ps = null;
	    ResultSet rs = null;
		
		// Null when no alert matches or the query fails; updateApdexAlerts treats both cases as no
		// link.
		String alertId = null;

		String selectSQL = 
		"SELECT DISTINCT ALERT_ID" +
		" FROM PPM.ALERTS" + 
		" WHERE DEPLOYMENT_ID = ?" +
		" AND APDEX_ALERT_NAME = ?";

		try {
			
			//connect to the DB
			connection = getConnection();
			ps = connection.prepareStatement(selectSQL);
			ps.setString(1, deploymentId);
			ps.setString(2, alertName);

			// get the recordset
			rs = ps.executeQuery();

			// process the resultset
			while (rs.next()) {

				// DISTINCT removes repeated ids, but if one name maps to several ids the last one
				// read is returned.
				alertId = rs.getString("ALERT_ID");

			}	
			
		} catch (SQLException e) {

			Log4jSupport.log(logger,"error","",className,"","Data Process Transactions", "Connection or Execution of SQL statement '" + selectSQL +
					"' failed. Response code: " + e.getErrorCode() + " : " + e.getMessage());
			e.printStackTrace();

		} finally {

			closeConnection(rs, ps, connection);

		}
		
		return alertId;
	}

	

	//---------------------------------------------------------------------
	// insertApdex2Alert(Apdex2Alert apdex2Alert)
	//---------------------------------------------------------------------
	public int insertApdex2Alert(Apdex2Alert apdex2Alert){
		
		int recordsInserted = 0;
		
		Connection connection = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		// insert the apdex to alert relationship into the database 
		String sql =
        "INSERT INTO PPM.APDEX_TO_ALERTS VALUES " +
        "(?,?)";

		try {
			
			connection = getConnection();
			ps = connection.prepareStatement(sql);
		
			// The INSERT names no columns, so the apdex id must fill the table's first column and
			// the alert id its second.
			ps.setString(1,apdex2Alert.getApdexID());
			ps.setString(2,apdex2Alert.getAlertID());
			
			// The count is normally 1, and stays 0 when the insert fails.
			recordsInserted += ps.executeUpdate();
	
			
		} catch (SQLException e) {

			Log4jSupport.log(logger,"error","",className,"","Data Process", "Connection or Execution of SQL statement '" + sql +
					"' failed. Response code: " + e.getErrorCode() + " : " + e.getMessage());
			e.printStackTrace();

		} finally {

			closeConnection(rs, ps, connection);

		}
		
		return recordsInserted;		
	}	

	//---------------------------------------------------------------------
	// insertApdexes(List<Apdex> apdexes)
	//---------------------------------------------------------------------
	public void insertApdexes(List<Apdex> apdexes){
		
		// Returns before opening a connection when there is nothing to insert; a null list throws
		// a NullPointerException.
		if (apdexes.size() == 0){return;}
		
		Connection connection = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		// insert the apdex records into the database 
		String sql =
        "INSERT INTO PPM.APDEX VALUES " +
        "(?,?,?,?,?,?,?,?,?,?)";

		try {
			
			connection = getConnection();
			ps = connection.prepareStatement(sql);
			
			// process the mappings
			for (Apdex apdex : apdexes){

				// Ten values in table column order: apdex id, deployment, the fixed string "true",
				// origin, endpoint name and method, sample period, the two duration bounds and the
				// acceptable apdex.
				ps.setString(1,apdex.getApdexID());
				ps.setString(2,apdex.getDeploymentID());
				ps.setString(3,"true");
				ps.setString(4,apdex.getOrigin());
				ps.setString(5,apdex.getEndPointName());
				ps.setString(6,apdex.getEndPointMethod());
				ps.setLong(7,apdex.getSamplePeriod());
				ps.setLong(8,apdex.getAcceptableDuration());
				ps.setLong(9,apdex.getTolerableDuration());
				ps.setFloat(10,apdex.getAcceptableAdpex());
				
				// Update counts are not collected, so the caller gets no count back; a failing
				// statement ends the loop and later apdexes are not inserted.
				ps.executeUpdate();
	
			}
			
		} catch (SQLException e) {

			Log4jSupport.log(logger,"error","",className,"","Data Process", "Connection or Execution of SQL statement '" + sql +
					"' failed. Response code: " + e.getErrorCode() + " : " + e.getMessage());
			e.printStackTrace();

		} finally {

			closeConnection(rs, ps, connection);

		}
	}

	//---------------------------------------------------------------------
	// insertAlerts(List<Alert> alerts)
	//---------------------------------------------------------------------
	public int insertAlerts(List<Alert> alerts){
		
		//exit if there are no alerts
		if (alerts.size() == 0){return 0;}
		
		// Returned as the sum of update counts; a failure part way through leaves the count of
		// rows inserted before it.
		int recordsInserted = 0;
		
		Connection connection = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		
		// insert the alert records into the database 
		String sql =
        "INSERT INTO PPM.ALERTS VALUES " +
        "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

		try {
			
			connection = getConnection();
			ps = connection.prepareStatement(sql);
			
			// process the mappings
			for (Alert alert : alerts){

				// Fifteen values in table column order, running from alert id, deployment, type
				// and name through the mail settings to the URL, its method and the back-off
				// period as a long.
				ps.setString(1,alert.getAlertID());
				ps.setString(2,alert.getDeploymentID());
				ps.setString(3,alert.getApdexAlertType());
				ps.setString(4,alert.getApdexAlertName());
				ps.setString(5,alert.getEmailServerAddress());
				ps.setInt(6,alert.getEmailServerPort());
				ps.setString(7,alert.getEmailServerUsername());
				ps.setString(8,alert.getEmailServerPassword());
				ps.setString(9,alert.getEmailSendFrom());
				ps.setString(10,alert.getEmailSendTo());
				ps.setString(11,alert.getEmailSubject());
				ps.setString(12,alert.getEmailBody());
				ps.setString(13,alert.getUrl());
				ps.setString(14,alert.getUrlMethod());
				ps.setLong(15,alert.getBackoffPeriod());

				recordsInserted += ps.executeUpdate();
	
			}
			
		} catch (SQLException e) {

			Log4jSupport.log(logger,"error","",className,"","Data Process", "Connection or Execution of SQL statement '" + sql +
					"' failed. Response code: " + e.getErrorCode() + " : " + e.getMessage());
			e.printStackTrace();

		} finally {

			closeConnection(rs, ps, connection);

		}
		
		return recordsInserted;		
	}

	//---------------------------------------------------------------------
	// executeUpdate(String sql)
	//---------------------------------------------------------------------
	public void executeUpdate(String sql){
		
		// Runs the SQL text exactly as given with no parameters; the update count is discarded and
		// failures are only logged.
		Connection connection = null;
		PreparedStatement ps = null;
		ResultSet rs = null;

		try {
			
			connection = getConnection();
			ps = connection.prepareStatement(sql);
		
			ps.executeUpdate();
	
		} catch (SQLException e) {

			Log4jSupport.log(logger,"error","",className,"","Data Process", "Connection or Execution of SQL statement '" + sql +
					"' failed. Response code: " + e.getErrorCode() + " : " + e.getMessage());
			e.printStackTrace();

		} finally {

			closeConnection(rs, ps, connection);

		}

		
	}	

	//---------------------------------------------------------------------
	// executeParameterisedUpdate(String sql, String... parameters)
	//---------------------------------------------------------------------
	private void executeParameterisedUpdate(String sql, String... parameters){
		
		Connection connection = null;
		PreparedStatement ps = null;
		ResultSet rs = null;

		try {
			
			connection = getConnection();
			ps = connection.prepareStatement(sql);
			// Binds each argument as a string at 1-based positions in call order, so the number of
			// arguments must match the '?' marks: deleteApexData passes two and deleteAlertData
			// one.
			for (int i = 0; i < parameters.length; i++) {
				ps.setString(i + 1, parameters[i]);
			}
		
			// Result is discarded; the callers only need the delete to run.
			ps.executeUpdate();
	
		} catch (SQLException e) {

			Log4jSupport.log(logger,"error","",className,"","Data Process", "Connection or Execution of SQL statement '" + sql +
					"' failed. Response code: " + e.getErrorCode() + " : " + e.getMessage());
			e.printStackTrace();

		} finally {

			closeConnection(rs, ps, connection);

		}

	}

	
	//---------------------------------------------------------------------
	// processing hooks, empty in this class
	//---------------------------------------------------------------------
	@Override
	public void processData() {

	}
	/**
	 * This hook and its neighbours have empty bodies, so calling any of them on this class has no
	 * effect.
	 */
	@Override
	public void processData(String deploymentID) {

	}
	/**
	 * Empty body, like the other two hooks.
	 */
	@Override
	public void reprocessData() {

	}
}
