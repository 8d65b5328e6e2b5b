package com.zalbenix.performancemonitor.data;

import com.zalbenix.performancemonitor.datastructures.ApdexScore;
import com.zalbenix.performancemonitor.datastructures.ProcessedTransaction;
import com.zalbenix.performancemonitor.datastructures.Transaction;
import com.zalbenix.performancemonitor.datastructures.TransactionConcurrentCount;
import com.zalbenix.performancemonitor.datastructures.TransactionMetric;

import java.util.ArrayList;

/**
 * Contract for the performance monitor's storage layer; implementations are not shown, so only
 * signatures and parameter pairs are described here.
 */
public interface IPPMDataManager {
	/**
	 * Records one event of a transaction; timeStamp and insertionTimeStamp are separate longs, so
	 * callers must supply both.
	 */
	public boolean writeEvent(String transactionID, String deploymentID,
			String detail1, String detail2, String detail3, String detail4,
			long timeStamp, int componentType, int eventType,
			int eventTypeAddInfo, long insertionTimeStamp, int transaction_steps, 
			long duration);

	public boolean writeTransactionDetails(String transactionID,
			String deploymentID, String detail1, String detail2, String detail3,
			String detail4);

	/**
	 * Range bounds are boxed Longs, so callers may pass null; how null is treated is up to the
	 * implementation.
	 */
	public boolean deleteData(Long from, Long to);

	public Transaction getTransaction(String tranID);

	public ArrayList<Transaction> getTransactionsMilestones(Long from, Long to);

	/**
	 * Exports one table's data for a single deployment; the boolean reports success.
	 */
	public boolean exportPPMData(String table, String deploymentID);

	public ArrayList<ArrayList<String>> getAPDEXES();

	public ArrayList<ArrayList<String>> getAPDEXESDetails(String apdexID);

	/**
	 * Registers an Apdex definition with its period, threshold, tolerance and float target.
	 */
	public boolean writeApdexDetails(String origin, String deploymentID,
			String endPoint, int period, int threshold, int tolerance,
			float target);

	public boolean writeScoreDetails(String apdexID, long midTime,
			long samplePeriod, long timeStamp, int satisfiedCount, int toleratingCount,
			float actual, float target);

	/**
	 * The chart and search queries all take a component id plus a from/to range of boxed Longs.
	 */
	public ArrayList<TransactionConcurrentCount> getChartLoadTransaction(
			String componentId, Long from, Long to);

	public ArrayList<ProcessedTransaction> getChartTransaction(
			String componentId, Long from, Long to);

	public ArrayList<TransactionMetric> getChartMetrics(String transactionType,
			String componentId, Long from, Long to);

	public ArrayList<ProcessedTransaction> getLongestTransactionWebservice(
			String componentId, String searchValue, Long from, Long to);

	public ArrayList<ProcessedTransaction> getLongestTransactionInteractive(
			String componentId, String searchValue, Long from, Long to);

	public ArrayList<ProcessedTransaction> getMostFrequentInteractive(String componentId, String searchValue, 
			Long from, Long to);

	public ArrayList<ProcessedTransaction> getMostFrequentWebservice(String componentId, String searchValue,
			Long from, Long to);

	public ArrayList<ApdexScore> getAPDEXScores(String componentId, String searchValue,
			Long from, Long to);

	public boolean isDatabaseAvailable();

	public ArrayList<ProcessedTransaction> getStartDate();
	

}
