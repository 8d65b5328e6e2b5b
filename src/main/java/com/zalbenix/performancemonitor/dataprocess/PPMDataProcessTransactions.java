/*
 * Turns raw transaction and event rows into processed-transaction rows, one deployment at a time.
 * processData reads the latest processed insertion time, fetches source transactions after it in
 * batches of up to 1000, builds each record from its ordered events, validates it, inserts it with
 * a display slot, then records a processed-until time. reprocessData revisits stored invalid,
 * non-abandoned records. Those that started more than 45 minutes ago are flagged abandoned; the
 * rest are deleted, rebuilt, revalidated and reinserted, and valid ones go to the system-load and
 * metrics processors. The helpers that run SQL directly each open their own connection, log any
 * SQLException and return a default value instead of throwing.
 */
package com.zalbenix.performancemonitor.dataprocess;

import com.zalbenix.performancemonitor.datastructures.Event;
import com.zalbenix.performancemonitor.datastructures.ProcessedTransaction;
import com.jalleria.utils.Log4jSupport;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Builds on PPMDataProcessObject for getConnection, closeConnection, getutilClass and
 * servletContext, and overrides its processData and reprocessData entry points.
 */
@SuppressWarnings("unused")
public class PPMDataProcessTransactions extends PPMDataProcessObject {
    /**
     * Passed with className to every Log4jSupport.log call here, so all messages carry this
     * class's name.
     */
    protected static final Logger logger = LogManager.getLogger(PPMDataProcessTransactions.class.getCanonicalName());
    protected String className = "PPMDataProcessTransactions";

    /**
     * The stored servletContext is later handed to the system-load and metrics processors during
     * reprocessing.
     */
    public PPMDataProcessTransactions(ServletContext servletContext) {
        super(servletContext);
    }

    @Override
    public void processData() {
        // Each deployment is handled in turn by the per-deployment overload.
        List<String> deploymentIDs = getutilClass().getDeploymentIDsForProcessing();
        for (String deploymentID : deploymentIDs) {
            processData(deploymentID);
        }
    }

    @Override
    public void processData(String deploymentID) {
        // Taken once at the start of the run, and used as the processed-until time when there is
        // nothing new or the batch was not full.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        List<Event> events = null;
        List<ProcessedTransaction> processedTransactions = new ArrayList<ProcessedTransaction>();
        int invalid = 0;
        // This is 0 when the deployment has no processed rows yet.
        long highestInsertTime = getLastProcessedInsertionTimestamp(deploymentID);

        // Check whether we should immediately ignore if no new records are processed
        // or whether we need to delete records with the highest processed timestamp
        if (highestInsertTime != 0) {
            // The count uses >=, so source rows at the mark itself are included. For example, one
            // row at the mark and none after gives 1, so the run only advances the processed-until
            // time and stops.
            int numNewTransactions = checkForNewTransactions(highestInsertTime, deploymentID);
            if (numNewTransactions <= 1) {
                new PPMDataProcessIncrementalLoad().updateMaxFieldTime("TRANSACTION_PROCESSED", "TRANSACTION_PROCESSED_UNTIL", currentTime, deploymentID);
                return;
            }
        }
        // delete records with highest inserted timestamp
        deleteRecordsWithHighestTimestamp(highestInsertTime, deploymentID);

        // This is read again because the delete lowered the mark. For example, with marks 10:00
        // and 10:05, the 10:05 rows are gone and fetching resumes from > 10:00; with no rows left,
        // the result is 0.
        long processFromDate = getLastProcessedInsertionTimestamp(deploymentID);

        // Get the list of transactions from the transaction table based on the latest
        // insertion timestamp
        List<String> transactionIDs = getTransactionIDsForProcessing(processFromDate, deploymentID);

        // A full batch means more transactions may still be waiting
        boolean fullBatchProcessed = false;
        // 1000 matches the FETCH FIRST limit in getTransactionIDsForProcessing. A result of
        // exactly 1000 is treated as full even if nothing else is waiting.
        if (transactionIDs.size() == 1000) {
            fullBatchProcessed = true;
        }
        long latestTransactionStartTimeProcessed = 0;

        // Invalid transactions are still inserted, with their error codes, so that reprocessData
        // can pick them up later.
        for (String transactionID : transactionIDs) {
            events = getTransactionEvents(transactionID);
            ProcessedTransaction processedTransaction = createProcessedTransaction(events, transactionID);
            processedTransaction = validateProcessedTransaction(events, processedTransaction);
            if (!processedTransaction.getIsValid()) {
                ++invalid;
            }
            if (processedTransaction != null) {
                processedTransactions.add(processedTransaction);
                if (processedTransaction.getStartTime() > latestTransactionStartTimeProcessed) {
                    latestTransactionStartTimeProcessed = processedTransaction.getStartTime();
                }
            }
        }
        // Returns the number of rows actually inserted, which can be fewer than the list size if
        // an insert fails partway.
        int inserted = loadData(processedTransactions);

        // When nothing was inserted, the processed-until time is left unchanged.
        if (inserted > 0) {
            Log4jSupport.log(logger, "info", "", this.className, "", "Data Process Transactions", inserted + " transactions processed");
            if (invalid > 0) {
                Log4jSupport.log(logger, "debug", "", this.className, "", "Data Process Transactions", invalid + " marked as invalid/incomplete");
            }
            long processedUntilTime = 0L;
            // After a full batch, only the latest start time seen is recorded, not the wall clock,
            // so the recorded time does not jump past transactions still waiting.
            if (fullBatchProcessed) {
                processedUntilTime = latestTransactionStartTimeProcessed;
            } else {
                processedUntilTime = currentTime;
            }
            new PPMDataProcessIncrementalLoad().updateMaxFieldTime("TRANSACTION_PROCESSED", "TRANSACTION_PROCESSED_UNTIL", processedUntilTime, deploymentID);
        }
    }

    @Override
    public void reprocessData() {
        List<String> deploymentIDs = getutilClass().getDeploymentIDsForProcessing();
        for (String deploymentID : deploymentIDs) {
            reprocessData(deploymentID);
        }
    }

    /**
     * Reprocesses the stored invalid records that belong to this deployment, tallying how many end
     * up abandoned, valid or still invalid.
     */
    public void reprocessData(String deploymentID) {
        int abandoned = 0;
        int invalid = 0;
        int successful = 0;
        List<Event> events = null;
        List<ProcessedTransaction> processedTransactions = new ArrayList<ProcessedTransaction>();
        ProcessedTransaction processedTransaction = null;
        // This query is not filtered by deployment; records of other deployments are skipped
        // inside the loop.
        List<String> transactionIDs = getInvalidTransactionIDs();

        for (String transactionID : transactionIDs) {

            // Exactly one stored row is expected per transaction ID.
            processedTransactions = getutilClass().getProcessedTransactions(transactionID);
            if (processedTransactions == null || processedTransactions.size() == 0 || processedTransactions.size() > 1) {
                // break ends the whole loop, so IDs after the first one without exactly one stored
                // row are not examined in this call.
                break;
            }
            processedTransaction = processedTransactions.get(0);
            // Transactions of other deployments are left to their own deployment's run
            if (!deploymentID.equals(processedTransaction.getDeploymentID())) {
                continue;
            }

            // Transaction is too old to complete, so mark it as abandoned
            if (processedTransaction.getStartTime() < (Calendar.getInstance().getTimeInMillis() - 2700000)) {
                updateProcessedTransactionSetAbandoned(transactionID);
                ++abandoned;
                // An abandoned transaction is not reprocessed, and the loop moves on to the next
                // one.
                continue;
            }
            events = getTransactionEvents(transactionID);
            // This replaces the stored row: it deletes it, rebuilds it from the current events,
            // and inserts it with the reprocessed flag set.
            processedTransaction = reprocessTransaction(processedTransaction, events, deploymentID);
            if (processedTransaction.getIsValid()) {
                Log4jSupport.log(logger, "debug", "", this.className, "", "Data Process Transactions", "Transaction successful reprocessed");
                // Only transactions that are now valid are passed to the system-load and metrics
                // reprocessing.
                new PPMDataProcessSystemLoad(servletContext).reProcessData(processedTransaction);
                new PPMDataProcessTransactionMetrics(servletContext).reProcessData(processedTransaction, deploymentID);
            }

            if (processedTransaction.getIsValid()) {
                ++successful;
            } else {
                ++invalid;
            }
        }
        // The count logged here is every ID fetched, including ones skipped for other deployments,
        // abandoned ones, and any not reached after a break.
        if (transactionIDs.size() > 0) {

            Log4jSupport.log(logger, "debug", "", this.className, "", "Data Process Transactions", transactionIDs.size() + " transactions re-processed");
            if (invalid > 0) {
                Log4jSupport.log(logger, "debug", "", this.className, "", "Data Process Transactions", invalid + " marked as invalid/incomplete");
            }
            if (successful > 0) {
                Log4jSupport.log(logger, "debug", "", this.className, "", "Data Process Transactions", successful + " marked as successful");
            }
            if (abandoned > 0) {
                Log4jSupport.log(logger, "debug", "", this.className, "", "Data Process Transactions", abandoned + " marked as abandoned");
            }
        }
    }

    /**
     * The old row is deleted before the rebuilt one is inserted, so each transaction ID keeps a
     * single stored row. The new record comes fresh from the database details and events, not from
     * the old object.
     */
    private ProcessedTransaction reprocessTransaction(ProcessedTransaction processedTransaction, List<Event> events, String deploymentID) {
        // delete transaction based on transaction id
        deleteProcessedTransaction(processedTransaction.getTransactionID());
        // create processed transaction using the extracted function
        processedTransaction = createProcessedTransaction(events, processedTransaction.getTransactionID());
        ArrayList<ProcessedTransaction> processedTransactions = new ArrayList<ProcessedTransaction>();
        // Set before validation and insert so that column 42 is written as 1.
        processedTransaction.setHasBeenReprocessed(true);
        processedTransaction = validateProcessedTransaction(events, processedTransaction);
        processedTransactions.add(processedTransaction);
        loadData(processedTransactions);
        return processedTransaction;
    }

    /**
     * Checks the built record against its events and sets isValid. On failure it also sets
     * comma-joined error codes; several checks can fail together and all are reported.
     */
    private ProcessedTransaction validateProcessedTransaction(List<Event> events, ProcessedTransaction processedTransaction) {
        boolean transactionRecordIsValid = true;
        StringBuilder errorCodes = new StringBuilder();

        // Fewer than two events always gives INVALID_NUMBER_EVENTS, and none of the other checks
        // run.
        if (events.size() > 1 && !(events == null)) {
            Event lastEvent = events.get(events.size() - 1);

            if (processedTransaction.getEndTime() < processedTransaction.getStartTime()) {
                transactionRecordIsValid = false;
                errorCodes.append("END_TIME_BEFORE_START_TIME,");
            }

            if (processedTransaction.getRootComponent().equalsIgnoreCase("unknown")) {
                transactionRecordIsValid = false;
                errorCodes.append("INVALID_ROOT_COMPONENT,");
            }

            // The root component must match the last event's component, ignoring case. For
            // example, a REST-rooted transaction whose last event comes from VM fails here.
            if (!(processedTransaction.getRootComponent().equalsIgnoreCase(processedTransaction.getTransactionLastComponent()))) {
                transactionRecordIsValid = false;
                errorCodes.append("INVALID_LAST_COMPONENT,");
            }

            // A zero in either field means no matching VM event set it during
            // createProcessedTransaction.
            if (processedTransaction.getVM_START() == 0 || processedTransaction.getVM_END() == 0) {
                transactionRecordIsValid = false;
                errorCodes.append("NO_VM_START_END_EVENTS,");
            }

            String validEndEventType = "";
            // Each root has one expected final event type; note that OCS expects OCB_END. An
            // unknown root leaves the expected type empty, so INVALID_LAST_EVENT is added as well.
            switch (processedTransaction.getRootComponent()) {
                case "OCS":
                    validEndEventType = "OCB_END";
                    break;
                case "REST":
                    validEndEventType = "REST_END";
                    break;
                case "SOAP":
                    validEndEventType = "SOAP_END";
                    break;
                case "GTW":
                    validEndEventType = "GTW_END";
                    break;
                case "VM":
                    validEndEventType = "VM_END";
                    break;

            }

            if (!lastEvent.getEventType().equals(validEndEventType)) {
                transactionRecordIsValid = false;
                errorCodes.append("INVALID_LAST_EVENT,");
            }

            if (!transactionRecordIsValid) {
                processedTransaction.setIsValid(false);
                // Strips the trailing comma. For example,
                // "INVALID_ROOT_COMPONENT,INVALID_LAST_EVENT," becomes
                // "INVALID_ROOT_COMPONENT,INVALID_LAST_EVENT".
                processedTransaction.setErrorCodes(errorCodes.toString().replaceAll(",$", ""));

            } else {
                processedTransaction.setIsValid(true);
            }
        } else {
            processedTransaction.setIsValid(false);
            processedTransaction.setErrorCodes("INVALID_NUMBER_EVENTS");
        }

        return processedTransaction;
    }

    private ProcessedTransaction createProcessedTransaction(List<Event> events, String transactionID) {
        // Database details are loaded first, so an empty event list still yields a record carrying
        // its deployment, detail fields and insertion time.
        ProcessedTransaction processedTransaction = populateTransactionDetails(transactionID);
        if (!(events.size() == 0 || events == null)) {
            Event firstEvent = events.get(0);
            Event lastEvent = events.get(events.size() - 1);
            // The first and last events decide the root, the last component, the start and the
            // end. This relies on getTransactionEvents ordering events by SEQUENCE_NUMBER.
            String rootComponentType = determineRootComponent(firstEvent.getComponentType());
            processedTransaction.setRootComponent(rootComponentType);
            processedTransaction.setTransactionLastComponent(lastEvent.getComponentType());
            processedTransaction.setStartTime(firstEvent.getEventTimestamp());
            processedTransaction.setEndTime(lastEvent.getEventTimestamp());
            // For example, a first event at 1000 and a last at 1450 give a duration of 450 ms.
            processedTransaction.setTransactionDurationMS(lastEvent.getEventTimestamp() - firstEvent.getEventTimestamp());

            // Assumes event data already held in an array in correct order
            for (Event event : events) {
                long currentEventTimeStamp = event.getEventTimestamp();
                // A repeated event type keeps the later event's timestamp, and types not listed
                // are ignored.
                switch (event.getEventType()) {
                    case "OCB_START":
                        processedTransaction.setOCB_START(currentEventTimeStamp);
                        break;

                    case "OCB_TO_OCS":
                        processedTransaction.setOCB_TO_OCS(currentEventTimeStamp);
                        break;

                    case "OCS_START":
                        processedTransaction.setOCS_START(currentEventTimeStamp);
                        break;

                    case "OCS_TO_VM":
                        processedTransaction.setOCS_TO_VM(currentEventTimeStamp);
                        break;

                    case "REST_START":
                        processedTransaction.setREST_START(currentEventTimeStamp);
                        break;

                    case "REST_TO_GTW":
                        processedTransaction.setREST_TO_GTW(currentEventTimeStamp);
                        break;

                    case "SOAP_START":
                        processedTransaction.setSOAP_START(currentEventTimeStamp);
                        break;

                    case "SOAP_TO_GTW":
                        processedTransaction.setSOAP_TO_GTW(currentEventTimeStamp);
                        break;

                    case "GTW_START":
                        processedTransaction.setGTW_START(currentEventTimeStamp);
                        break;

                    case "GTW_TO_VM":
                        processedTransaction.setGTW_TO_VM(currentEventTimeStamp);
                        break;

                    case "VM_START":
                        processedTransaction.setVM_START(currentEventTimeStamp);
                        break;

                    case "VM_END":
                        processedTransaction.setVM_END(currentEventTimeStamp);
                        break;

                    case "GTW_FROM_VM":
                        processedTransaction.setGTW_FROM_VM(currentEventTimeStamp);
                        break;

                    case "GTW_END":
                        processedTransaction.setGTW_END(currentEventTimeStamp);
                        break;

                    case "SOAP_FROM_GTW":
                        processedTransaction.setSOAP_FROM_GTW(currentEventTimeStamp);
                        break;

                    case "SOAP_END":
                        processedTransaction.setSOAP_END(currentEventTimeStamp);
                        break;

                    case "REST_FROM_GTW":
                        processedTransaction.setREST_FROM_GTW(currentEventTimeStamp);
                        break;

                    case "REST_END":
                        processedTransaction.setREST_END(currentEventTimeStamp);
                        break;

                    case "OCS_FROM_VM":
                        processedTransaction.setOCS_FROM_VM(currentEventTimeStamp);
                        break;

                    case "OCS_END":
                        processedTransaction.setOCS_END(currentEventTimeStamp);
                        break;

                    case "OCB_FROM_OCS":
                        processedTransaction.setOCB_FROM_OCS(currentEventTimeStamp);
                        break;

                    case "OCB_END":
                        processedTransaction.setOCB_END(currentEventTimeStamp);
                        break;
                }
            }
        }
        return processedTransaction;
    }

    /**
     * Maps the five known component types to themselves and anything else to "unknown". A null
     * argument makes the string switch throw NullPointerException.
     */
    private String determineRootComponent(String firstComponentType) {
        String rootComponentType = "";

        switch (firstComponentType) {
            case "VM":
                rootComponentType = "VM";
                break;
            case "OCS":
                rootComponentType = "OCS";
                break;
            case "GTW":
                rootComponentType = "GTW";
                break;
            case "REST":
                rootComponentType = "REST";
                break;
            case "SOAP":
                rootComponentType = "SOAP";
                break;
            default:
                rootComponentType = "unknown";
                break;
        }
        return rootComponentType;
    }

    /**
     * Reads the source transaction row for this ID. If no row matches, the returned object has
     * none of these fields set, not even the transaction ID; if several match, the last one read
     * wins.
     */
    private ProcessedTransaction populateTransactionDetails(String transactionID) {

        Connection connection = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        ProcessedTransaction processedTransaction = new ProcessedTransaction();
        String sql = "SELECT INSERTION_TIMESTAMP,DEPLOYMENT_ID,DETAIL1,DETAIL2,DETAIL3,DETAIL4 FROM PPM.TRANSACTIONS WHERE TRANSACTION_ID = ?";

        try {
            // Attempt to connect to database
            connection = getConnection();

            ps = connection.prepareStatement(sql);
            ps.setString(1, transactionID);

            rs = ps.executeQuery();
            while (rs.next()) {
                // Set the fields to any relevant values that could be used later
                processedTransaction.setTransactionID(transactionID);
                processedTransaction.setDeploymentID(rs.getString("DEPLOYMENT_ID"));
                processedTransaction.setDetail1(rs.getString("DETAIL1"));
                processedTransaction.setDetail2(rs.getString("DETAIL2"));
                processedTransaction.setDetail3(rs.getString("DETAIL3"));
                processedTransaction.setDetail4(rs.getString("DETAIL4"));
                // Stored as epoch milliseconds, which loadData turns back into a Timestamp for
                // column 4.
                processedTransaction.setTransactionInsertionTime(rs.getTimestamp("INSERTION_TIMESTAMP").getTime());
            }

        } catch (SQLException e) {
            // Log the failure with error information
            Log4jSupport.log(logger, "error", "", this.className, "", "Data Process Transactions",
                    "Connection or Execution of SQL statement '" + sql + "' failed. Response code: " + e.getErrorCode() + " : " + e.getMessage());
            e.printStackTrace();
        } finally {
            closeConnection(rs, ps, connection);
        }
        return processedTransaction;
    }

    /**
     * Returns the transaction's events in SEQUENCE_NUMBER order. The list is empty if there are
     * none, and holds only the rows read so far if the query fails.
     */
    private List<Event> getTransactionEvents(String transactionID) {

        Connection connection = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        List<Event> events = new ArrayList<Event>();
        String sql = "SELECT DEPLOYMENT_ID,COMPONENT_TYPE,EVENT_TYPE,EVENT_TIMESTAMP,SEQUENCE_NUMBER FROM PPM.EVENTS WHERE TRANSACTION_ID = ? ORDER BY SEQUENCE_NUMBER";

        try {
            // Attempt to connect to database
            connection = getConnection();
            ps = connection.prepareStatement(sql);
            ps.setString(1, transactionID);

            rs = ps.executeQuery();
            while (rs.next()) {
                events.add(new Event(transactionID, rs.getString("DEPLOYMENT_ID"), rs.getString("COMPONENT_TYPE"), rs.getString("EVENT_TYPE"), rs.getLong("EVENT_TIMESTAMP"), rs.getInt("SEQUENCE_NUMBER")));
            }

        } catch (SQLException e) {
            // Log the failure with error information
            Log4jSupport.log(logger, "error", "", this.className, "", "Data Process Transactions",
                    "Connection or Execution of SQL statement '" + sql + "' failed. Response code: " + e.getErrorCode() + " : " + e.getMessage());
            e.printStackTrace();
        } finally {
            closeConnection(rs, ps, connection);
        }
        return events;
    }

    /**
     * This covers slots across all deployments, since the query has no deployment filter.
     */
    private int returnHighestSlotNumber() {
        String sql = "SELECT MAX(TRANSACTION_MAP_YAXIS_VALUE) AS TRANSACTION_MAP_YAXIS_VALUE FROM PPM.TRANSACTION_PROCESSED";
        return getutilClass().getIntSQL(sql, "TRANSACTION_MAP_YAXIS_VALUE");
    }

    /**
     * Counts source transactions for the deployment inserted at or after the given time; returns 0
     * on failure.
     */
    private int checkForNewTransactions(long latestTransactionInsert, String deploymentID) {
        Connection connection = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        int rowCount = 0;
        // The time is embedded as a literal using Timestamp.toString, while the deployment is
        // bound and compared ignoring case.
        String sql = "SELECT COUNT(*) AS ROW_COUNT " + " FROM PPM.TRANSACTIONS WHERE INSERTION_TIMESTAMP >= '" + new Timestamp(latestTransactionInsert) + "' AND UPPER(" + "DEPLOYMENT_ID" + ") = UPPER(?)";

        try {
            connection = getConnection();
            ps = connection.prepareStatement(sql);
            ps.setString(1, deploymentID);
            rs = ps.executeQuery();
            while (rs.next()) {
                rowCount = rs.getInt("ROW_COUNT");
            }
        } catch (SQLException e) {
            // Log the failure with error information
            Log4jSupport.log(logger, "error", "", this.className, "", "Data Process Transactions",
                    "Connection or Execution of SQL statement '" + sql + "' failed. Response code: " + e.getErrorCode() + " : " + e.getMessage());
            e.printStackTrace();
        } finally {
            closeConnection(rs, ps, connection);
        }
        return rowCount;
    }

    /**
     * Builds a map from slot number, 1 up to the highest slot stored, to the latest end time in
     * that slot. A slot with no rows maps to 0, because MAX gives NULL and getLong returns 0 for
     * NULL.
     */
    private Map<Integer, Long> returnMapOfSlotNumbers() {
        Connection connection = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        long endTime = 0;
        Map<Integer, Long> endPoints = new HashMap<Integer, Long>();
        int highestSlotNumber = returnHighestSlotNumber();
        String sql = "SELECT MAX(TRANSACTION_END_TIME) AS TRANSACTION_END_TIME FROM PPM.TRANSACTION_PROCESSED WHERE TRANSACTION_MAP_YAXIS_VALUE = ?";

        try {
            connection = getConnection();
            ps = connection.prepareStatement(sql);
            // One prepared statement is reused for each slot number. With no stored slots the loop
            // does not run and the map is empty.
            for (int i = 1; i <= highestSlotNumber; i++) {
                ps.setInt(1, i);
                rs = ps.executeQuery();
                while (rs.next()) {
                    endTime = rs.getLong("TRANSACTION_END_TIME");
                }
                endPoints.put(i, endTime);
            }
        } catch (SQLException e) {
            // Log the failure with error information
            Log4jSupport.log(logger, "error", "", this.className, "", "Data Process Transactions",
                    "Connection or Execution of SQL statement '" + sql + "' failed. Response code: " + e.getErrorCode() + " : " + e.getMessage());
            e.printStackTrace();
        } finally {
            closeConnection(rs, ps, connection);
        }
        return endPoints;
    }

    /**
     * Inserts each record as one 42-column row and returns how many rows were written.
     */
    private int loadData(List<ProcessedTransaction> processedTransactions) {
        Connection connection = null;
        PreparedStatement ps = null;
        int highestSlotinData = 0;
        int recsInserted = 0;

        String sql = "INSERT INTO PPM.TRANSACTION_PROCESSED VALUES " + "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

        try {

            connection = getConnection();

            ps = connection.prepareStatement(sql);
            // Fetched once per call and updated after each row, so transactions in the same batch
            // see the slots taken by earlier ones.
            Map<Integer, Long> endTimesMap = returnMapOfSlotNumbers();

            for (ProcessedTransaction processedTransaction : processedTransactions) {
                // Column 1 is the time of this insert; column 4 keeps the source insertion time
                // that getLastProcessedInsertionTimestamp later reads.
                ps.setTimestamp(1, new Timestamp(Calendar.getInstance().getTime().getTime()));
                ps.setString(2, processedTransaction.getDeploymentID());
                ps.setString(3, processedTransaction.getTransactionID());
                ps.setTimestamp(4, new Timestamp(processedTransaction.getTransactionInsertionTime()));
                ps.setString(5, processedTransaction.getRootComponent());
                ps.setString(6, processedTransaction.getTransactionLastComponent());
                ps.setLong(7, processedTransaction.getStartTime());
                ps.setLong(8, processedTransaction.getEndTime());
                ps.setTimestamp(9, new Timestamp(processedTransaction.getStartTime()));
                ps.setTimestamp(10, new Timestamp(processedTransaction.getEndTime()));
                
                ps.setLong(11, processedTransaction.getTransactionDurationMS());
                ps.setString(12, processedTransaction.getDetail1());
                ps.setString(13, processedTransaction.getDetail2());
                ps.setString(14, processedTransaction.getDetail3());
                ps.setString(15, processedTransaction.getDetail4());

                // Picks the first slot, in the map's iteration order, whose last end time is
                // before this start. For example, with {1: 900, 2: 500} and a start of 700, only
                // slot 2 qualifies and is chosen.
                highestSlotinData = 0;

                for (Map.Entry<Integer, Long> entry : endTimesMap.entrySet()) {
                    if (entry.getValue() < processedTransaction.getStartTime()) {
                        highestSlotinData = entry.getKey();
                        break;
                    }
                }
                // In the example above, a start of 400 fits neither slot, so slot 3 is opened.
                // Using size + 1 keeps the keys contiguous from 1.
                if (highestSlotinData == 0) {
                    // No free slot found, so open a new one
                    highestSlotinData = endTimesMap.size() + 1;
                }
                // The chosen slot now ends at this transaction's end time, so a later overlapping
                // transaction in the batch cannot share it.
                endTimesMap.put(highestSlotinData, processedTransaction.getEndTime());
                ps.setInt(16, highestSlotinData);

                ps.setLong(17, processedTransaction.getOCB_START());
                ps.setLong(18, processedTransaction.getOCB_TO_OCS());
                ps.setLong(19, processedTransaction.getOCS_START());
                ps.setLong(20, processedTransaction.getOCS_TO_VM());
                ps.setLong(21, processedTransaction.getREST_START());
                ps.setLong(22, processedTransaction.getREST_TO_GTW());
                ps.setLong(23, processedTransaction.getSOAP_START());
                ps.setLong(24, processedTransaction.getSOAP_TO_GTW());
                ps.setLong(25, processedTransaction.getGTW_START());
                ps.setLong(26, processedTransaction.getGTW_TO_VM());
                ps.setLong(27, processedTransaction.getVM_START());
                ps.setLong(28, processedTransaction.getVM_END());
                ps.setLong(29, processedTransaction.getGTW_FROM_VM());
                ps.setLong(30, processedTransaction.getGTW_END());
                ps.setLong(31, processedTransaction.getSOAP_FROM_GTW());
                ps.setLong(32, processedTransaction.getSOAP_END());
                ps.setLong(33, processedTransaction.getREST_FROM_GTW());
                ps.setLong(34, processedTransaction.getREST_END());
                ps.setLong(35, processedTransaction.getOCS_FROM_VM());
                ps.setLong(36, processedTransaction.getOCS_END());
                ps.setLong(37, processedTransaction.getOCB_FROM_OCS());
                ps.setLong(38, processedTransaction.getOCB_END());
                // Booleans are written as 1 or 0, the same values getInvalidTransactionIDs filters
                // on.
                if (processedTransaction.getIsValid()) {
                    ps.setLong(39, 1);
                } else {
                    ps.setLong(39, 0);
                }
                ps.setString(40, processedTransaction.getErrorCodes());
                if (processedTransaction.getIsAbandoned()) {
                    ps.setLong(41, 1);
                } else {
                    ps.setLong(41, 0);
                }
                if (processedTransaction.getHasBeenReprocessed()) {
                    ps.setLong(42, 1);
                } else {
                    ps.setLong(42, 0);
                }
                // If an insert throws, the loop stops and the count of rows already written is
                // returned.
                recsInserted += ps.executeUpdate();
            }
        } catch (SQLException e) {
            // Log the failure with error information
            Log4jSupport.log(logger, "error", "", this.className, "", "Data Process Transactions",
                    "Connection or Execution of SQL statement '" + sql + "' failed. Response code: " + e.getErrorCode() + " : " + e.getMessage());
            e.printStackTrace();
        } finally {
            closeConnection(null, ps, connection);
        }
        return recsInserted;
    }

    /**
     * Returns the latest TRANSACTION_INSERTION_TIMESTAMP stored for the deployment in
     * milliseconds, or 0 when there are none (MAX gives NULL) or the query fails.
     */
    private long getLastProcessedInsertionTimestamp(String deploymentID) {
        Connection connection = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        Timestamp latestInsertion = null;
        String sql = "SELECT MAX(TRANSACTION_INSERTION_TIMESTAMP) AS TRANSACTION_INSERTION_TIMESTAMP FROM PPM.TRANSACTION_PROCESSED WHERE UPPER(" + "DEPLOYMENT_ID" + ") = UPPER(?)";

        try {
            connection = getConnection();
            ps = connection.prepareStatement(sql);
            ps.setString(1, deploymentID);
            rs = ps.executeQuery();
            while (rs.next()) {
                latestInsertion = rs.getTimestamp("TRANSACTION_INSERTION_TIMESTAMP");
            }
        } catch (SQLException e) {
            // Log the failure with error information
            Log4jSupport.log(logger, "error", "", this.className, "", "Data Process Transactions",
                    "Connection or Execution of SQL statement '" + sql + "' failed. Response code: " + e.getErrorCode() + " : " + e.getMessage());
            e.printStackTrace();
        } finally {
            closeConnection(rs, ps, connection);
        }
        return (latestInsertion == null) ? 0 : latestInsertion.getTime();
    }

    /**
     * Matches the exact timestamp literal and the deployment, ignoring case.
     */
    private void deleteRecordsWithHighestTimestamp(long highestInsert, String deploymentID) {
        String sql = "DELETE FROM PPM.TRANSACTION_PROCESSED WHERE TRANSACTION_INSERTION_TIMESTAMP = '" + new Timestamp(highestInsert) + "' AND UPPER(" + "DEPLOYMENT_ID" + ") = UPPER(?)";
        executeUpdateWithParameter(sql, deploymentID);
    }

    /**
     * Uses a strict > on insertion time, orders by it, caps the result at 1000, and compares the
     * deployment exactly, without UPPER.
     */
    private List<String> getTransactionIDsForProcessing(long processFromDate, String deploymentID) {
        List<String> transactionIDs = new ArrayList<String>();
        Connection connection = null;
        PreparedStatement ps = null;
        ResultSet rs = null;

        // Get details of all transaction IDs in the transactions table from the given time onward
        String selectSQL = "SELECT DISTINCT TRANSACTION_ID,INSERTION_TIMESTAMP " + "FROM PPM.TRANSACTIONS WHERE INSERTION_TIMESTAMP > '" + new Timestamp(processFromDate) + "' AND " + "DEPLOYMENT_ID" + " = ?"
                + "  ORDER BY " + "INSERTION_TIMESTAMP" + " FETCH FIRST " + 1000 + " ROWS ONLY";

        try {
            // Attempt to connect to database
            connection = getConnection();
            ps = connection.prepareStatement(selectSQL);
            ps.setString(1, deploymentID);

            // Execute the search query and store the results in the array list
            rs = ps.executeQuery();
            while (rs.next()) {
                transactionIDs.add(rs.getString("TRANSACTION_ID"));
            }

        } catch (SQLException e) {
            // Log the failure with error information
            Log4jSupport.log(logger, "error", "", this.className, "", "Data Process Transactions",
                    "Connection or Execution of SQL statement '" + selectSQL + "' failed. Response code: " + e.getErrorCode() + " : " + e.getMessage());
            e.printStackTrace();
        } finally {
            closeConnection(rs, ps, connection);
        }
        return transactionIDs;
    }

    /**
     * Covers all deployments, oldest insertion first, skipping valid and abandoned rows.
     */
    private List<String> getInvalidTransactionIDs() {
        List<String> transactionIDs = new ArrayList<String>();
        Connection connection = null;
        PreparedStatement ps = null;
        ResultSet rs = null;

        // Get all invalid, not abandoned processed transactions ordered by insertion time
        String sql = "SELECT DISTINCT TRANSACTION_ID,TRANSACTION_INSERTION_TIMESTAMP FROM PPM.TRANSACTION_PROCESSED WHERE IS_VALID = 0 " + " AND IS_ABANDONED = 0 " + " ORDER BY TRANSACTION_INSERTION_TIMESTAMP";

        try {
            // Attempt to connect to database
            connection = getConnection();
            ps = connection.prepareStatement(sql);

            // Execute the search query and store the results in the array list
            rs = ps.executeQuery();
            while (rs.next()) {
                transactionIDs.add(rs.getString("TRANSACTION_ID"));
            }

        } catch (SQLException e) {
            // Log the failure with error information
            Log4jSupport.log(logger, "error", "", this.className, "", "Data Process Transactions",
                    "Connection or Execution of SQL statement '" + sql + "' failed. Response code: " + e.getErrorCode() + " : " + e.getMessage());
            e.printStackTrace();
        } finally {
            closeConnection(rs, ps, connection);
        }
        return transactionIDs;
    }

    /**
     * Removes every stored row with this transaction ID.
     */
    private void deleteProcessedTransaction(String transactionID) {
        String sql = "DELETE FROM PPM.TRANSACTION_PROCESSED WHERE TRANSACTION_ID = ?";
        executeUpdateWithParameter(sql, transactionID);
    }

    /**
     * Abandoned rows are excluded by getInvalidTransactionIDs, so they are not picked up again.
     */
    private void updateProcessedTransactionSetAbandoned(String transactionID) {
        String sql = "UPDATE PPM.TRANSACTION_PROCESSED SET IS_ABANDONED = 1 " + " WHERE TRANSACTION_ID = ?";
        executeUpdateWithParameter(sql, transactionID);
    }

    /**
     * Runs an update with a single string parameter and returns the affected row count, or 0 if it
     * fails.
     */
    private int executeUpdateWithParameter(String sql, String value) {
        Connection connection = null;
        PreparedStatement ps = null;
        int updated = 0;
        try {
            connection = getConnection();
            ps = connection.prepareStatement(sql);
            ps.setString(1, value);
            updated = ps.executeUpdate();
        } catch (SQLException e) {
            // Log the failure with error information
            Log4jSupport.log(logger, "error", "", this.className, "", "Data Process Transactions",
                    "Connection or Execution of SQL statement '" + sql + "' failed. Response code: " + e.getErrorCode() + " : " + e.getMessage());
            e.printStackTrace();
        } finally {
            closeConnection(null, ps, connection);
        }
        return updated;
    }
}
