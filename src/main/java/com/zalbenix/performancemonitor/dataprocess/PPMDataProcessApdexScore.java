package com.zalbenix.performancemonitor.dataprocess;

import com.zalbenix.performancemonitor.datastructures.Apdex;
import com.zalbenix.performancemonitor.datastructures.ApdexScore;
import com.jalleria.utils.Log4jSupport;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * So what is an Apdex score?<br>
 * <br>
 * Apdex is an industry standard for measuring users' satisfaction with the performance of enterprise applications.<br>
 * Apdex thus converts many measurements into one number on a uniform scale of 0-to-1 (zero equals no users satisfied and 1 equals all users are satisfied).<br>
 * <br>
 * Apdex uses a target threshold of time to indicate the borderline of user satisfaction.<br>
 * Given a sample of response times from an application, the Apdex score attempts to measure the percentage of transactions that 'performed' satisfactorily.<br>
 * <br>
 * Apdex interprets performance in terms of time slices as follows:<br>
 * <br>
 * Satisfied Reply 	= response time is <= the acceptable duration<br>
 * Tolerating Reply = response time is > the acceptable duration but <= the tolerable duration<br>
 * Frustrated Reply = response time is > the tolerable duration<br>
 * <br>
 * The APDEX score = (number of satisfied + tolerating count/2) divided by total samples.<br>
 */
public class PPMDataProcessApdexScore extends PPMDataProcessObject {

	private final static String SATISFIED_COUNT_ALIAS = "SATISFIED_COUNT";
	private final static String UNSATISFIED_COUNT_ALIAS = "UNSATISFIED_COUNT";
	private final static String TOLERATING_COUNT_ALIAS = "TOLERATING_COUNT";
	private final static String ROW_COUNT_ALIAS = "ROW_COUNT";
	/**
	 * Sentinel stored as the actual score when a period has no samples; createApdexScore compares
	 * against it to drop empty periods, so it must lie outside the 0-to-1 score range.
	 */
	private final static float NO_APDEX_SCORE_AVAILBLE = -1L;
	
	protected final static Logger logger = LogManager.getLogger(PPMDataProcessApdexScore.class.getCanonicalName());
	protected String className = PPMDataProcessApdexScore.class.getSimpleName();
	
	
	public PPMDataProcessApdexScore(ServletContext servletContext)
	{
		super(servletContext);
	}


	
	
	@Override
	public void processData() 
	{
		//Get the list of Deployments available for processing
		List<String> deploymentIDs = getutilClass().getDeploymentIDsForProcessing();
		
		for (String deploymentID : deploymentIDs)
		{
			//Process Data for each individual deployment
			processData(deploymentID);
		}
	}

	@Override
	public void processData(String deploymentID) 
	{
		//Get all registered Apdex.  
		ArrayList<Apdex> apdexs = getutilClass().retrieveAllApdex(deploymentID);
		
		//Trigger a data processing event for each APDEX score
		for (Apdex apdex : apdexs)
		{
			// Each call calculates at most 1000 sample periods per Apdex; periods left over are
			// picked up on the next run from the saved END_TIME mark.
			processIndividualApdex(apdex, 1000, deploymentID);
		}
		
	}

	
	
	/**
	 * @param apdex
	 * @param numberOfRowsToProcess
	 */
	private void processIndividualApdex(Apdex apdex, int numberOfRowsToProcess, String deploymentID)
	{
		// Both stay 0 when nothing is found, so endLoad > startLoad fails only if no processed
		// transaction time exists either.
		long startLoad = 0 ;
		long endLoad = 0;
		
		ArrayList<ApdexScore> apdexScores = null;
		
		//Check to see if the most previously processed point in time for the Apdex.  If so then we wouldn't need to execute any queries to that date
		long latestEndDateOfProcessedPeriod = new PPMDataProcessIncrementalLoad().getMaxFieldTime("APDEX_SCORE",
																									"END_TIME",
																									(apdex.getEndPointName() + ";" + apdex.getEndPointMethod()),
																									deploymentID);

		//If a previously processed time has been identified, then we will start the next piece of processing seeded from that date
		//Else we will check to see if we have an Apdex for this rule in the data base.
		if (latestEndDateOfProcessedPeriod > 0)
		{
			// Resume from the first period not yet calculated; createApdexScore stores that period
			// start, not the last end time, as the mark.
			startLoad = latestEndDateOfProcessedPeriod;
		}
		else
		{
			//If we haven't processed any Apdex information before, attempt to load it from the earliest processed transaction downwards
			if(getRowCount(apdex.getApdexID()) == 0)
			{
				//There are no Apdex scores to delete, so we can start loading from the earliest date available
				startLoad = getutilClass().getDateOfEarliestProcessedTransaction(deploymentID);
			}
			else
			{
				//Else if we find that an Apdex rule is already highlighted we will have to delete any existing 
				//scores and recalculate the Apdex
				deleteApexScores(apdex.getApdexID());
				
				//Start loading the information from the earliest processed date in the data base
				startLoad = getutilClass().getDateOfEarliestProcessedTransaction(deploymentID);
			}
		}
		
		//Get the highest processed date available, then we will attempt to load all data up to that to avoid exceptions where we don't have the data.
		endLoad = new PPMDataProcessIncrementalLoad().getMaxFieldTime("TRANSACTION_PROCESSED", "TRANSACTION_PROCESSED_UNTIL", deploymentID);
		
		// Work is done only when newer processed transactions exist and the start is not in the
		// future; otherwise no scores are built and the mark is left alone.
		if(endLoad > startLoad && startLoad < System.currentTimeMillis())
		{
			//We have more transactions available to calculate the score on.
			apdexScores = createApdexScore(apdex, startLoad, endLoad, numberOfRowsToProcess, deploymentID);																					
			
			//Send the identified Apdex scores to be inserted into the data base
			int recordsInsert = getutilClass().insertApdexScores(apdexScores);
			
			// insertApdexScores may receive an empty list when every period had no samples;
			// nothing is logged then.
			if(recordsInsert > 0)
			{
				Log4jSupport.log(logger, "info", "", className, "", "Data Process Transactions", recordsInsert + " Apdex Score Records Processed");
			}
		}
	}
	
	
	/**
	 * Providing the ability to drop the calculated ApdexScores in the event that we want to regenerate them due to a change in the rule
	 * @param apdexID
	 */
	private void deleteApexScores(String apdexID)
	{
		Connection connection					=		null;
		PreparedStatement ps					=		null;
		ResultSet rs 							=		null;
		
		// Removes every stored score for the rule so the whole history can be recalculated from
		// the earliest processed transaction.
		String sql								=		"DELETE FROM PPM.APDEX_SCORE WHERE APDEX_ID = ?";
		
		try
		{
			//Open Connection
			connection = getConnection();
			
			//Build Prepared Statement
			ps = connection.prepareStatement(sql);
			ps.setString(1, apdexID);
			
			// Execute Query
			ps.executeUpdate();
		}
		catch(SQLException e)
		{
			// A failed delete is only logged; processing carries on, so old scores may remain
			// alongside the recalculated ones.
			Log4jSupport.log(logger, "error", "", className, "", "Data Process ApdexScore", 
					 "Connection or Execution of SQL statement '" + sql + "' failed. Response code: " + e.getErrorCode() + " : " + e.getMessage());	
    		e.printStackTrace();
		}
		finally
		{
			//Always remember to close the connection and interfaces from the data base or errors may occur.
			closeConnection(rs, ps, connection);
		}
		
	}
	
	/**
	 * Calculate the Apdex scores for consecutive sample periods starting at the given start date
	 * @param apdex
	 * @param startDate
	 * @param endDate
	 * @param numberOfRowsToProcess
	 * @param deploymentID
	 */
	private ArrayList<ApdexScore> createApdexScore(Apdex apdex, long startDate, long endDate, int numberOfRowsToProcess, String deploymentID)
	{
		long runningStartDate = startDate;
		// Periods are contiguous: each ends where the next starts, e.g. start 0 with period 60000
		// gives 0-60000, then 60000-120000.
		long runningEndDate = runningStartDate + apdex.getSamplePeriod();		//Initial loop iteration, add the number of milliseconds from the apdex score configuration
		
		ApdexScore apdexScore = null;
		
		ArrayList<ApdexScore> apdexScoresToInsert = new ArrayList<ApdexScore>();	//Keep track of the ApdexScores to perform a bulk insert
		
		//Process at most the number of rows requested
		for (int i=0; i<numberOfRowsToProcess; i++)
		{	
			// A period is scored only when it ends at or before the latest processed time, so a
			// partly loaded period is never scored early.
			if(runningEndDate > endDate)
			{
				//We have loaded all APDEX scores between the earliest processed apdex period and the latest processed incremental record
				//Pause processing of this item until further rows are available
				new PPMDataProcessIncrementalLoad().updateMaxFieldTime("APDEX_SCORE", "END_TIME", (apdex.getEndPointName() + ";" + apdex.getEndPointMethod()), runningStartDate, deploymentID);
				
				//Return list of Apdex Score to be inserted into the data base
				return apdexScoresToInsert;
			}
			else
			{
				//Load additional Apdex scores
				
				//Instantiate new ApdexScore Object
				apdexScore = new ApdexScore();
				
				//Set the values of the Apdex Score
				apdexScore.setApdexID(apdex.getApdexID());
				apdexScore.setDeploymentID(deploymentID);
				apdexScore.setStartTime(runningStartDate);
				apdexScore.setEndTime(runningEndDate);
				apdexScore.setSamplePeriod(apdex.getSamplePeriod());
				apdexScore.setThreshold(apdex.getAcceptableDuration());
				apdexScore.setTolerance(apdex.getTolerableDuration());
				apdexScore.setApdexTarget(apdex.getAcceptableAdpex());
				
				//Calculate the Apdex Score for the given period from the Events table
				calculateActualScore(apdexScore, apdex, runningStartDate, runningEndDate, deploymentID);
				
				//Only include the Apdex if there is a valid score available (i.e. samples were found for the period)
				if(apdexScore.getApdexActual() != NO_APDEX_SCORE_AVAILBLE)
				{
					// Periods with no samples are skipped but still advance the running dates, so
					// they are not retried.
					apdexScoresToInsert.add(apdexScore);
				}
				
				//Add the sample period to the loop.  
				runningStartDate = runningEndDate;
				// After the loop the running start equals the end of the last scored period.
				runningEndDate += apdex.getSamplePeriod();
			}
		}
		
		//Update the Incremental Load table to reflect the process run; the next run starts at the first period not yet calculated.
		new PPMDataProcessIncrementalLoad().updateMaxFieldTime("APDEX_SCORE", "END_TIME", (apdex.getEndPointName() + ";" + apdex.getEndPointMethod()), runningStartDate, deploymentID);
		
		
		// Reached after numberOfRowsToProcess periods; the mark saved above lets the next run
		// continue from here.
		return apdexScoresToInsert;
	}
	
	
	/**
	 * Calculate Apdex Score for a period between the start and end time provided.  
	 * @return
	 */
	private float calculateActualScore(ApdexScore apdexScore, Apdex apdex, long startDate, long endDate, String deploymentID)
	{
		Connection connection		=		null;
		PreparedStatement ps		=		null;
		ResultSet rs 				=		null;
		
		//Local Variables
		String detail2						=		apdex.getEndPointName();
		String detail3						=		apdex.getEndPointMethod();
		long satisfiedDuration		        =		apdex.getAcceptableDuration();
		long toleratingDuration				=		apdex.getTolerableDuration();
		int satisfiedCount					=		0;
		int toleratingCount					=		0;
		int unSatisfiedCount				=		0;
		int totalSamples					=		0;
		float apdexActual					=		0;
		
		
		// Durations and dates are joined into the SQL text as numbers; only the endpoint values
		// and deployment ID are bound parameters.
		String sql = "SELECT SUM(CASE WHEN (EVENT_TIMESTAMP - TRANSACTION_START_TIME) <= " + satisfiedDuration + " THEN 1 ELSE 0 END) AS " + SATISFIED_COUNT_ALIAS
				+ ", SUM(CASE WHEN (EVENT_TIMESTAMP - TRANSACTION_START_TIME) BETWEEN " + (satisfiedDuration + 1) + " AND " + toleratingDuration + "  THEN 1 ELSE 0 END) AS " + TOLERATING_COUNT_ALIAS
				+ ", SUM(CASE WHEN (EVENT_TIMESTAMP - TRANSACTION_START_TIME) > " + toleratingDuration + "  THEN 1 ELSE 0 END) AS " + UNSATISFIED_COUNT_ALIAS
				+ " FROM PPM.EVENTS E  INNER JOIN PPM.TRANSACTION_PROCESSED T  ON E.TRANSACTION_ID = T.TRANSACTION_ID"
				+ " WHERE   ( EVENT_TIMESTAMP >= " + startDate + " AND EVENT_TIMESTAMP <= " + endDate
				+ " AND  ( EVENT_TYPE = 'REST_END' OR EVENT_TYPE = 'SOAP_END' )  AND DETAIL2 = ? AND DETAIL3 = ?) AND E.DEPLOYMENT_ID = ?";
										
		// On an SQL failure the counts stay 0, so the period gets the no-score sentinel and is
		// skipped rather than stored.
		try
		{
			//Open Connection
			connection = getConnection();
			
			//Build Prepared Statement
			ps = connection.prepareStatement(sql);
			ps.setString(1, detail2);
			ps.setString(2, detail3);
			ps.setString(3, deploymentID);
			
			// Execute Query
			rs = ps.executeQuery();
			
			// The aggregate query returns one row; SUM over no matching rows gives NULL, which
			// getInt reads as 0.
			while(rs.next())
			{
				satisfiedCount		=		rs.getInt(SATISFIED_COUNT_ALIAS);
				toleratingCount		=		rs.getInt(TOLERATING_COUNT_ALIAS);
				unSatisfiedCount	=		rs.getInt(UNSATISFIED_COUNT_ALIAS);
			}
   
		}
		catch(SQLException e)
		{
			Log4jSupport.log(logger, "error", "", className, "", "Data Process ApdexScore", 
					 "Connection or Execution of SQL statement '" + sql + "' failed. Response code: " + e.getErrorCode() + " : " + e.getMessage());	
    		e.printStackTrace();
		}
		finally
		{
			//Always remember to close the connection and interfaces from the database or errors may occur.
			closeConnection(rs, ps, connection);
		}
		
		//Calculate Aggregated Details  
		totalSamples	=		satisfiedCount + toleratingCount + unSatisfiedCount;
		
		//Check to see that data is available
		if(totalSamples > 0)
		{
			// The 2.0f divisor keeps the half-weight for tolerating replies fractional, e.g. 6
			// satisfied, 3 tolerating, 1 frustrated gives (6 + 1.5) / 10 = 0.75.
			apdexActual =	(satisfiedCount + (toleratingCount / 2.0f))	/ (totalSamples);
		}
		else
		{
			// Applies when no events fell in the period or the query failed.
			apdexActual = NO_APDEX_SCORE_AVAILBLE;
		}
		
		
		//Add Additional Parts to the ApdexScore object
		apdexScore.setApdexActual(apdexActual);
		apdexScore.setToleratingCount(toleratingCount);
		apdexScore.setSatisfiedCount(satisfiedCount);
		apdexScore.setUnSatisfiedCount(unSatisfiedCount);
		
		//Return
		return apdexActual;
	}
	
	/**
	 * Get the number of rows for a given apdexID
	 * @param apdexID
	 * @return
	 */
	public int getRowCount(String apdexID)
	{
		//Instantiate Local Variables
		String sql = "SELECT COUNT(*) AS " + ROW_COUNT_ALIAS
				+ " FROM PPM.APDEX_SCORE"
				+ " WHERE APDEX_ID = '" + apdexID + "'";
		
		// The apdexID is joined into the SQL text, not bound as a parameter.
		return getutilClass().getIntSQL(sql, ROW_COUNT_ALIAS);
	}
	
	/**
	 * Get the latest date in the data base for reference
	 * @param apdexID
	 * @return
	 */
	public long getLastEndDate(String apdexID)
	{
		//Instantiate Local Variables
		String sql = "SELECT MAX(END_TIME) AS END_TIME"
				+ " FROM PPM.APDEX_SCORE"
				+ " WHERE APDEX_ID = '" + apdexID + "'";
		
		return getutilClass().getLongSQL(sql, "END_TIME");
	}
	
	/**
	 * Provide the capability to obtain the start date of the first bucket calculated for a given table.  
	 * @param tableName
	 * @return
	 */
	public long getStartDateOfFirstBucket(String tableName)
	{
		//Local Variables
		String sql								=		"";
		
		// tableName is joined into the SQL text and must name a table in the PPM schema with a
		// BUCKET_START_TIME column.
		sql = "SELECT MIN(BUCKET_START_TIME) AS EARLIEST_BUCKET_START"
				+ " FROM PPM." + tableName;											
		
		//Return 
		return getutilClass().getLongSQL(sql, "EARLIEST_BUCKET_START");
	}
	
	@Override
	public void reprocessData() {
		
	}

	
}
