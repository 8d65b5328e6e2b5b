/*
 * Declares the data operations of the performance monitor: writing transaction events, transaction
 * details and Apdex definitions and scores, deleting and exporting data, and reading single
 * transactions, chart series, ranked transactions and Apdex scores. Writes and deletes report
 * their outcome as a boolean, while reads return ArrayLists of the datastructures types or rows of
 * strings.
 */
package com.zalbenix.performancemonitor.data;

import com.zalbenix.performancemonitor.datastructures.ApdexScore;
import com.zalbenix.performancemonitor.datastructures.ProcessedTransaction;
import com.zalbenix.performancemonitor.datastructures.Transaction;
import com.zalbenix.performancemonitor.datastructures.TransactionConcurrentCount;
import com.zalbenix.performancemonitor.datastructures.TransactionMetric;

import java.util.ArrayList;

/**
 * Every list-returning method hands back an ArrayList, so callers depend on that concrete type.
 */
public interface IPPMDataManager {
	/**
	 * Records one event of a transaction; eventTimeStamp and fileTime are separate longs, so
	 * callers must supply both.
	 */
	public boolean writeEvent(String deploymentID, String transactionID,
			String componentID, String componentType, String eventType, String additionalInfo,
			long eventTimeStamp, int sequenceNumber, int componentSequenceNumber,
			int fileOccurrences, long fileTime, int ssoOccurrences, 
			long ssoTime);

	/**
	 * Attaches four free-form detail strings to a transaction identified by deployment and
	 * transaction id.
	 */
	public boolean writeTransactionDetails(String deploymentID,
			String transactionID, String detail1, String detail2, String detail3,
			String detail4);

	public boolean deleteData(Long from, Long to);

	public Transaction getTransaction(String tranID);

	public ArrayList<Transaction> getTransactionsMilestones(Long from, Long to);

	public boolean exportPPMData(String table, String deploymentID);

	/**
	 * Apdex definitions come back untyped, as one inner list of strings per row.
	 */
	public ArrayList<ArrayList<String>> getAPDEXES();

	public ArrayList<ArrayList<String>> getAPDEXESDetails(String apdexID);

	public boolean writeApdexDetails(String apdexId, String endPointName,
			String endPointMethod, int samplePeriod, int acceptableDuration, int tolerableDuration,
			float acceptableApdex);

	/**
	 * Score rows carry start and end times and an initial transaction as longs, threshold and
	 * tolerance as ints, and target and actual Apdex as floats.
	 */
	public boolean writeScoreDetails(String apdexScoreId, long apdexStartTime,
			long apdexEndTime, long apdexIntialTransaction, int apdexScoreThreshold, int apdexScoreTolerance,
			float apdexScoreTarget, float apdexScoreActual);

	/**
	 * The chart and search queries all take a deployment id plus a from/to range of boxed Longs.
	 */
	public ArrayList<TransactionConcurrentCount> getChartLoadTransaction(
			String deploymentID, Long from, Long to);

	public ArrayList<ProcessedTransaction> getChartTransaction(
			String deploymentID, Long from, Long to);

	public ArrayList<TransactionMetric> getChartMetrics(String deploymentID,
			String transactionType, Long from, Long to);

	/**
	 * The webservice and interactive variants share one signature, and transactionType narrows the
	 * deployment and time range further.
	 */
	public ArrayList<ProcessedTransaction> getLongestTransactionWebservice(
			String deploymentID, String transactionType, Long from, Long to);

	public ArrayList<ProcessedTransaction> getLongestTransactionInteractive(
			String deploymentID, String transactionType, Long from, Long to);

	public ArrayList<ProcessedTransaction> getMostFrequentInteractive(String deploymentID, String transactionType, 
			Long from, Long to);

	public ArrayList<ProcessedTransaction> getMostFrequentWebservice(String deploymentID, String transactionType,
			Long from, Long to);

	/**
	 * Filters scores by an id in addition to the deployment and the from/to range.
	 */
	public ArrayList<ApdexScore> getAPDEXScores(String deploymentID, String id,
			Long from, Long to);

	public boolean isDatabaseAvailable();

	public ArrayList<ProcessedTransaction> getStartDate();
	

}
