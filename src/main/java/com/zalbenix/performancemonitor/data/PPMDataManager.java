/*
 * PPMDataManager stores and reads performance monitoring data (events, transactions, concurrency
 * buckets, processed milestones, metrics, and APDEX settings and scores). It builds SQL text and
 * passes it to an IPPMDatabaseObject, which runs the text and returns rows as lists of strings.
 * Writers embed string values in quoted literals after escapeSql doubles any single quote, and
 * they report success when executeUpdate returns zero or more. Most readers map each row by cell
 * position onto a data-structure object, parsing numeric cells with the Long, Integer or Float
 * parse methods, so a null or non-numeric cell throws NumberFormatException out of the method. The
 * only shared state is the database object, set in the constructor or replaced through
 * setPPMDatabaseObject. deleteData and getTransactionsMilestones chain the private
 * getTransactionIds with a delete or with getAllTransaction to act on complete transactions within
 * a time window.
 */
package com.zalbenix.performancemonitor.data;

import com.zalbenix.performancemonitor.datastructures.ApdexScore;
import com.zalbenix.performancemonitor.datastructures.Event;
import com.zalbenix.performancemonitor.datastructures.ProcessedTransaction;
import com.zalbenix.performancemonitor.datastructures.Transaction;
import com.zalbenix.performancemonitor.datastructures.TransactionConcurrentCount;
import com.zalbenix.performancemonitor.datastructures.TransactionMetric;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

/**
 * Main PPMDataManager class.
 */
public class PPMDataManager implements IPPMDataManager{

    // Interface object
    IPPMDatabaseObject pPMDatabaseObject = null;

    /**
     * The properties are handed to the instance returned by PPMConnectionBuilder.getInstance
     * before the default PPMDatabaseObject is created, so the builder already holds them when that
     * object comes into existence. Because they are set through getInstance, they land on that
     * returned builder rather than on an object owned by this manager.
     */
    public PPMDataManager(Properties properties){
        PPMConnectionBuilder.getInstance().setProperties(properties);
        pPMDatabaseObject = new PPMDatabaseObject();
    }

    /**
     * Replaces the object that every later read and write goes through. Passing null makes
     * isDatabaseAvailable return false, while all other methods need a non-null object here.
     */
    public void setPPMDatabaseObject(IPPMDatabaseObject pPMDatabaseObject) {
        this.pPMDatabaseObject = pPMDatabaseObject;
    }

    /**
     * Function used to insert event details into data base
     *
     * @param transactionID
     *            the parameter to search transaction id
     * @param componentID
     *            the parameter to search component id
     * @param componentType
     *            the parameter to search component type
     * @param eventType
     *            the parameter to search event type
     * @param additionalInfo
     *            the parameter to search additional info
     * @param eventTimeStamp
     *            the parameter to search event time stamp
     * @param sequenceNumber
     *            the parameter to search sequence number
     * @param componentSequenceNumber
     *            the parameter to search component sequence number
     * @return boolean.
     */
    @Override
    public boolean writeEvent(String deploymentID,
                              String transactionID,
                              String componentID,
                              String componentType,
                              String eventType,
                              String additionalInfo,
                              long eventTimeStamp,
                              int sequenceNumber,
                              int componentSequenceNumber,
                              int fileOccurrences,
                              long fileTime,
                              int ssoOccurrences,
                              long ssoTime) {
        // The flag stays false unless the input passes validation and the database object reports
        // a non-negative update count for the insert.
        boolean writeSucess = false;
        // The id, type and deployment strings must be non-null and non-empty. additionalInfo only
        // has to be non-null, so an empty string is accepted. eventTimeStamp and sequenceNumber
        // must be zero or more. componentSequenceNumber and the file and SSO values are not
        // checked at all. Any failed check returns false without contacting the database.
        if ((transactionID != null) && (!transactionID.equals("")) &&
            (componentID != null) && (!componentID.equals("")) &&
            (deploymentID != null) && (!deploymentID.equals("")) &&
            (componentType != null) && (!componentType.equals("")) &&
            (eventType != null) &&
            (additionalInfo != null) &&
            (!eventType.equals("")) &&
            (eventTimeStamp >= 0) &&
            (sequenceNumber >= 0)) {
            // A fresh random UUID from getEventID becomes EVENT_ID, so two calls with identical
            // arguments still insert two distinct rows rather than colliding on the id.
            String eventId = getEventID();
            // The insertion time is the current wall-clock time at the moment of the call, not
            // supplied by the caller. Timestamp.toString renders it in the yyyy-mm-dd
            // hh:mm:ss.fffffffff pattern, which is then embedded as a quoted literal.
            Timestamp timeStamp = new Timestamp(java.util.Calendar.getInstance().getTime().getTime());
            // The fifteen column names and the fifteen values must stay in the same order, since
            // they are matched by position. Strings are quoted after escapeSql, so an
            // additionalInfo of it's becomes 'it''s'. Numeric arguments are concatenated bare, so
            // a fileTime of 250 is written as 250.
            String queryString = "INSERT INTO PPM.EVENTS ( " +
                    "EVENT_ID, " +
                    "DEPLOYMENT_ID, " +
                    "TRANSACTION_ID, " +
                    "COMPONENT_ID, " +
                    "COMPONENT_TYPE, " +
                    "EVENT_TYPE, " +
                    "EVENT_TYPE_ADDITIONAL_INFO, " +
                    "EVENT_TIMESTAMP, " +
                    "SEQUENCE_NUMBER, " +
                    "COMPONENT_SEQUENCE_NUMBER, " +
                    "FILE_OCCURRENCES, " +
                    "FILE_TIME, " +
                    "SSO_OCCURRENCES, " +
                    "SSO_TIME, " +
                    "INSERTION_TIMESTAMP ) " +
                    "VALUES ( '" + eventId + "', '" +
                                escapeSql(deploymentID) + "', '" +
                                escapeSql(transactionID) + "', '" +
                                escapeSql(componentID) + "', '" +
                                escapeSql(componentType) + "', '" +
                                escapeSql(eventType) + "', '" +
                                escapeSql(additionalInfo) + "', " +
                                eventTimeStamp + ", " +
                                sequenceNumber + ", " +
                                componentSequenceNumber + ", " +
                                fileOccurrences + ", " +
                                fileTime + ", " +
                                ssoOccurrences + ", " +
                                ssoTime + ", '" +
                                timeStamp + "'  )";
            // Only the sign of the update count is tested, so zero affected rows still counts as
            // success, and -1 or lower counts as failure.
            if (pPMDatabaseObject.executeUpdate(queryString) > -1) {
                writeSucess = true;
            }
            return writeSucess;
        } else {
            return writeSucess;
        }
    }


    /**
     * Function used to write transaction details into data base
     *
     * @param deploymentID
     *            the parameter to search deploymentID name
     * @param transactionID
     *            the parameter to search transaction id
     * @param Detail1
     *            the parameter to search Detail 1
     * @param Detail2
     *            the parameter to search Detail 2
     * @param Detail3
     *            the parameter to search Detail 3
     * @param Detail4
     *            the parameter to search Detail 4
     * @return boolean.
     */
    @Override
    public boolean writeTransactionDetails(String deploymentID,
                                           String transactionID,
                                           String Detail1,
                                           String Detail2,
                                           String Detail3,
                                           String Detail4) {

        boolean writeSucess = false;
        // Only the transaction id and the deployment id are required. The four detail strings may
        // be null or empty.
        if ((transactionID != null) && (!transactionID.equals(""))                &&
            (deploymentID != null) && (!deploymentID.equals(""))) {
            // As in writeEvent, the insertion time is taken when the method runs.
            Timestamp timeStamp = new Timestamp(java.util.Calendar.getInstance().getTime().getTime());
            // A null detail passes through escapeSql unchanged, and Java string concatenation then
            // turns it into the text null inside quotes. The column therefore receives those four
            // letters rather than SQL NULL.
            String queryString = "INSERT INTO PPM.TRANSACTIONS ( " +
                    "TRANSACTION_ID, " +
                    "DEPLOYMENT_ID, " +
                    "INSERTION_TIMESTAMP, " +
                    "DETAIL1, " +
                    "DETAIL2, " +
                    "DETAIL3, " +
                    "DETAIL4 ) " +
                    "VALUES ( '" + escapeSql(transactionID) + "', '" +
                    escapeSql(deploymentID) + "', '" + timeStamp + "', '" +
                    escapeSql(Detail1) + "', '" + escapeSql(Detail2) + "', '" + escapeSql(Detail3) + "', '" + escapeSql(Detail4) + "'  )";
            // Success follows the same rule as writeEvent: any update count of zero or more.
            if (pPMDatabaseObject.executeUpdate(queryString) > -1) {
                writeSucess = true;
            }
            return writeSucess;
        } else {
            return writeSucess;
        }
    }

    /**
     * Function used to delete transaction details from data base
     *
     * @param startTimeStamp
     *            the parameter to search start time stamp
     * @param endTimeStamp
     *            the parameter to search end time stamp
     * @return boolean.
     */
    @Override
    public boolean deleteData(Long startTimeStamp, Long endTimeStamp) {
        // The result is false when either bound is null or an exception occurs, and true
        // otherwise.
        boolean isDeleteRecords = false;
        try {
            // With a null bound both deletes are skipped and the method returns false without
            // querying.
            if ((startTimeStamp != null) && (endTimeStamp != null)) {
                // Delete events
                ArrayList<String> transactionIdList = getTransactionIds(startTimeStamp, endTimeStamp);
                String queryString = "";
                // The id list is read from PPM.EVENTS once, before any delete. The same list then
                // drives both statements, so transaction rows are still matched even though their
                // events are already gone by the time the second delete runs.
                queryString = "DELETE FROM PPM.EVENTS  WHERE " +
                        "TRANSACTION_ID IN (";
                // Each escaped id is appended in quotes, with a separator before every id except
                // the first. For ids t1 and t2 the clause becomes IN ('t1' , 't2').
                for (int i = 0; i < transactionIdList.size(); i++) {
                    if (i != 0) queryString = queryString + " , ";
                    queryString = queryString + "'" + escapeSql(transactionIdList.get(i)) + "'";
                }
                queryString = queryString + ")";
                // The update count is not inspected. Only an exception changes the reported
                // outcome.
                pPMDatabaseObject.executeUpdate(queryString);
                // Delete transactions details
                queryString = "DELETE FROM PPM.TRANSACTIONS  WHERE " +
                        "TRANSACTION_ID IN (";
                // The IN list is rebuilt exactly as for the events delete, using the same ids in
                // the same order.
                for (int i = 0; i < transactionIdList.size(); i++) {
                    if (i != 0) queryString = queryString + " , ";
                    queryString = queryString + "'" + escapeSql(transactionIdList.get(i)) + "'";
                }
                queryString = queryString + ")";
                pPMDatabaseObject.executeUpdate(queryString);
                // True here means both statements were issued without throwing, not that any row
                // was actually removed.
                isDeleteRecords = true;
            }
        } catch (Exception ex) {
            // Any exception is caught and reported as false, whether it comes from the id query or
            // from either delete. If the second delete throws, the events already deleted by the
            // first are not restored by this method.
            isDeleteRecords = false;
        }
        return isDeleteRecords;
    }

    /**
     * Function used to retrieve transaction details from data base based on transaction id
     *
     * @param transactionID
     *            the parameter to transactionID
     * @return the transaction with its events, or null if it is not found.
     */
    @Override
    public Transaction getTransaction(String transactionID) {
        // The variable stays null unless exactly one TRANSACTIONS row matches the id.
        Transaction transaction = null;
        String queryString = "";

        queryString = "SELECT " +
                "TRANSACTION_ID, " +
                "DEPLOYMENT_ID, " +
                "DETAIL1, " +
                "DETAIL2, " +
                "DETAIL3, " +
                "DETAIL4 " +
                "FROM PPM.TRANSACTIONS " +
                "WHERE " +
                "TRANSACTION_ID = " +
                "'" + escapeSql(transactionID) + "'";
        ArrayList<ArrayList<String>> resultSet = pPMDatabaseObject.executeQuery(queryString);

        // A null result or zero rows leaves transaction null. More than one matching row also
        // returns null, so a duplicated id is treated like a missing one.
        if ((resultSet != null) && (resultSet.size() != 0)) {
            if (resultSet.size() == 1) {
                // First result set has the data for the transaction details table
                ArrayList<String> transactionItem = resultSet.get(0);
                // column 1 is DEPLOYMENT_ID, the details are columns 2 to 5
                transaction = new Transaction(transactionItem.get(0),
                        transactionItem.get(2),
                        transactionItem.get(3),
                        transactionItem.get(4),
                        transactionItem.get(5));
                // Second part of query is to retrieve details from event table
                queryString =
                        "SELECT " +
                        "EVENT_ID, " +
                        "DEPLOYMENT_ID, " +
                        "TRANSACTION_ID, " +
                        "COMPONENT_TYPE, " +
                        "COMPONENT_ID, " +
                        "EVENT_TYPE, " +
                        "EVENT_TYPE_ADDITIONAL_INFO, " +
                        "EVENT_TIMESTAMP, " +
                        "SEQUENCE_NUMBER, " +
                        "COMPONENT_SEQUENCE_NUMBER, " +
                        "FILE_OCCURRENCES, " +
                        "FILE_TIME, " +
                        "SSO_OCCURRENCES, " +
                        "SSO_TIME " +
                        "FROM PPM.EVENTS " +
                        "WHERE " +
                        "TRANSACTION_ID = " +
                        "'" + escapeSql(transactionID) + "' " +
                        "ORDER BY SEQUENCE_NUMBER, " +
                        "COMPONENT_SEQUENCE_NUMBER";
                // Events are fetched only after the single transaction row is found. They are
                // sorted by sequence number and then by component sequence number, so the list
                // runs in ascending step order.
                ArrayList<ArrayList<String>> resultSetEvents = pPMDatabaseObject.executeQuery(queryString);
                ArrayList<Event> eventDataList = new ArrayList<Event>();
                Iterator<ArrayList<String>> resultSetItr = resultSetEvents.iterator();
                while (resultSetItr.hasNext()) {
                    ArrayList<String> dataItem = resultSetItr.next();
                    // Cells 7 to 13 are parsed as long, int, int, int, long, int and long, in that
                    // order. These match event timestamp, sequence number, component sequence
                    // number, file occurrences, file time, SSO occurrences and SSO time. A null or
                    // non-numeric cell throws, and the exception leaves this method.
                    Event transactionEventData = new Event(dataItem.get(0),
                            dataItem.get(1),
                            dataItem.get(2),
                            dataItem.get(3),
                            dataItem.get(4),
                            dataItem.get(5),
                            dataItem.get(6),
                            Long.parseLong(dataItem.get(7)),
                            Integer.parseInt(dataItem.get(8)),
                            Integer.parseInt(dataItem.get(9)),
                            Integer.parseInt(dataItem.get(10)),
                            Long.parseLong(dataItem.get(11)),
                            Integer.parseInt(dataItem.get(12)),
                            Long.parseLong(dataItem.get(13))
                    );
                    eventDataList.add(transactionEventData);
                }
                // Update event data details to transaction
                transaction.setTransactionEvents(eventDataList);
                // The root component type is COMPONENT_TYPE (cell 3) of the first event in that
                // order, the one with the lowest sequence number. When the transaction has no
                // events, the root type is never set.
                if (resultSetEvents.size() > 0) {
                    ArrayList<String> dataItem = resultSetEvents.get(0);
                    transaction.setRootComponentType(dataItem.get(3));
                }
            }
        }
        return transaction;
    }

    /**
     * Function used to retrieve concurrent transaction counts for a deployment between start time and end time
     *
     * @param startTime
     *            the parameter to search start time
     * @param endTime
     *            the parameter to search end time
     * @return transaction concurrent count list.
     */
    @Override
    public ArrayList<TransactionConcurrentCount> getChartLoadTransaction(String deploymentID,Long startTime, Long endTime) {

        TransactionConcurrentCount transactionConcurrentCount = null;
        String queryString = "";

        ArrayList<TransactionConcurrentCount> transactionCount = new ArrayList<>();

        // Rows are limited to one deployment and to bucket midpoints between startTime and
        // endTime, both ends included as SQL BETWEEN defines. There is no ORDER BY, so the list
        // follows whatever order the database returns.
        queryString =
                "SELECT " +
                "BUCKET_MID_POINT_TIME, " +
                "DEPLOYMENT_ID," +
                "TOTAL_TRANSACTIONS_COUNT, " +
                "OC_TRANSACTIONS_COUNT, " +
                "GATEWAY_TRANSACTIONS_COUNT, " +
                "REST_TRANSACTIONS_COUNT, " +
                "SOAP_TRANSACTIONS_COUNT, " +
                "MFC_TRANSACTIONS_COUNT, " +
                "GREEN_SCREEN_TRANSACTIONS_COUNT, " +
                "VM_TRANSACTIONS_COUNT," +
                "VM_SERVICES_TRANSACTIONS_COUNT," +
                "VM_INTERACTIVE_TRANSACTIONS_COUNT," +
                "BUCKET_SIZE_MS " +
                "FROM PPM.TRANSACTION_CONCURRENT_COUNT " +
                "WHERE " +
                 "DEPLOYMENT_ID='" + escapeSql(deploymentID) + "'" + " AND " +
                 "BUCKET_MID_POINT_TIME BETWEEN " + startTime + " AND " + endTime;

        ArrayList<ArrayList<String>> resultSet = pPMDatabaseObject.executeQuery(queryString);

        // A null result yields an empty list rather than null, so callers can iterate without a
        // check.
        if (resultSet != null) {
            // Template - 0 : Bucket mid point time, 1 : Deployment id, 2 :Total transaction count,3 : OC transaction count,
            // 4 : Gateway transaction count, 5 : REST transaction count, 6 : SOAP transaction count,
            // 12 : Bucket size
            Iterator<ArrayList<String>> resultSetItr = resultSet.iterator();
            while (resultSetItr.hasNext()) {
                ArrayList<String> dataItem = resultSetItr.next();
                // The constructor receives the midpoint as long, the deployment id, and cells 2 to
                // 11 as ten int counts in select order. Cell 12, the bucket size, is applied
                // afterwards through setBucket_size instead of the constructor. A column added to
                // the select list must therefore shift these indexes.
                transactionConcurrentCount = new TransactionConcurrentCount(Long.parseLong(dataItem.get(0)),
                        dataItem.get(1),
                        Integer.parseInt(dataItem.get(2)),
                        Integer.parseInt(dataItem.get(3)),
                        Integer.parseInt(dataItem.get(4)),
                        Integer.parseInt(dataItem.get(5)),
                        Integer.parseInt(dataItem.get(6)),
                        Integer.parseInt(dataItem.get(7)),
                        Integer.parseInt(dataItem.get(8)),
                        Integer.parseInt(dataItem.get(9)),
                        Integer.parseInt(dataItem.get(10)),
                        Integer.parseInt(dataItem.get(11)));

                transactionConcurrentCount.setBucket_size(Integer.parseInt(dataItem.get(12)));

                transactionCount.add(transactionConcurrentCount);
            }
        }

        return transactionCount;
    }

    /**
    * Function used to retrieve processed transaction details from data start time and end time
    *
    * @param startTime
    *            the parameter to search start time
    * @param endTime
    *            the parameter to search end time
    * @return transaction milestone collection list.
    */
    @Override
    public ArrayList<ProcessedTransaction> getChartTransaction(String deploymentID,Long startTime, Long endTime) {

        ProcessedTransaction transactionMilestone = null;
        String queryString = "";

        ArrayList<ProcessedTransaction> transactionCount = new ArrayList<>();

        // Milestones are read from TRANSACTION_PROCESSED for one deployment, filtered on
        // TRANSACTION_START_TIME only. A transaction that starts inside the window is included
        // even if it ends after endTime.
        queryString =
                "SELECT " +
                        "TRANSACTION_ID, " +
                        "DEPLOYMENT_ID, " +
                        "TRANSACTION_ROOT_COMPONENT, " +
                        "TRANSACTION_MAP_YAXIS_VALUE, " +
                        "OCB_START, " +
                        "OCS_TO_VM, " +
                        "REST_START, " +
                        "REST_TO_GTW, " +
                        "SOAP_START, " +
                        "SOAP_TO_GTW, " +
                        "GTW_START, " +
                        "GTW_TO_VM, " +
                        "VM_START, " +
                        "VM_END, " +
                        "GTW_FROM_VM, " +
                        "GTW_END, " +
                        "SOAP_FROM_GTW, " +
                        "SOAP_END, " +
                        "REST_FROM_GTW, " +
                        "REST_END, " +
                        "OCS_FROM_VM, " +
                        "OCB_END, " +
                        "TRANSACTION_DURATION_MS " +
                "FROM PPM.TRANSACTION_PROCESSED " +
                        "WHERE " +
                        "DEPLOYMENT_ID=" + "'" + escapeSql(deploymentID) + "'" + " AND " +
                        "TRANSACTION_START_TIME BETWEEN " + startTime + " AND " + endTime;

        ArrayList<ArrayList<String>> resultSet = pPMDatabaseObject.executeQuery(queryString);

        if (resultSet != null) {
            // Template - 0 : Transaction id, 1 : Deployment id, 2 : Root component, 3 :Transaction map Y value,
            // 4 : OCB Start, 5 : OCS To VM, 6 : REST Start, 7 : REST To GTW
            Iterator<ArrayList<String>> resultSetItr = resultSet.iterator();
            while (resultSetItr.hasNext()) {
                ArrayList<String> dataItem = resultSetItr.next();
                // Cell 3, the Y-axis value, is parsed as int. Cells 4 to 21 are the eighteen
                // milestone times and cell 22 is the duration, all parsed as long and passed in
                // select order. A milestone added to the query must be inserted at the same
                // position in this constructor call.
                transactionMilestone = new ProcessedTransaction(dataItem.get(0),
                        dataItem.get(1),
                        dataItem.get(2),
                        Integer.parseInt(dataItem.get(3)),
                        Long.parseLong(dataItem.get(4)),
                        Long.parseLong(dataItem.get(5)),
                        Long.parseLong(dataItem.get(6)),
                        Long.parseLong(dataItem.get(7)),
                        Long.parseLong(dataItem.get(8)),
                        Long.parseLong(dataItem.get(9)),
                        Long.parseLong(dataItem.get(10)),
                        Long.parseLong(dataItem.get(11)),
                        Long.parseLong(dataItem.get(12)),
                        Long.parseLong(dataItem.get(13)),
                        Long.parseLong(dataItem.get(14)),
                        Long.parseLong(dataItem.get(15)),
                        Long.parseLong(dataItem.get(16)),
                        Long.parseLong(dataItem.get(17)),
                        Long.parseLong(dataItem.get(18)),
                        Long.parseLong(dataItem.get(19)),
                        Long.parseLong(dataItem.get(20)),
                        Long.parseLong(dataItem.get(21)),
                        Long.parseLong(dataItem.get(22))
                );
                transactionCount.add(transactionMilestone);
            }
        }

        return transactionCount;
    }

     /**
     * Function used to retrieve metrics
     *
     * @param startTime
     *            the parameter to search start time
     * @param endTime
     *            the parameter to search end time
     * @return transaction metric list.
     */
    @Override
    public ArrayList<TransactionMetric> getChartMetrics(String deploymentID,String transactionType,Long startTime, Long endTime) {

        TransactionMetric chartMetricsWebservice = null;
        String queryString = "";

        ArrayList<TransactionMetric> transactionMilestone = new ArrayList<>();

        // Template - 0 : Bucket mid point time, 1 : Metric type, 2 : Metric timing
        queryString =
                "SELECT " +
                "BUCKET_MID_POINT_TIME, " +
                "METRIC_TYPE, " +
                "METRIC_TIMING_VALUE_MS " +
                "FROM PPM.TRANSACTION_METRICS " +
                "WHERE " +
                "DEPLOYMENT_ID=" + "'" + escapeSql(deploymentID) + "'" + " AND " +
                "BUCKET_MID_POINT_TIME BETWEEN " + startTime + " AND " + endTime + " " +
                "ORDER BY BUCKET_MID_POINT_TIME ASC ";
        // Because of the ascending ORDER BY, results come back oldest bucket first. The
        // transactionType argument does not appear in the query, so rows of every metric type for
        // the deployment and window are returned.
        ArrayList<ArrayList<String>> resultSet = pPMDatabaseObject.executeQuery(queryString);

        if (resultSet != null) {
            Iterator<ArrayList<String>> resultSetItr = resultSet.iterator();
            while (resultSetItr.hasNext()) {
                ArrayList<String> dataItem = resultSetItr.next();
                // Each row becomes one TransactionMetric: bucket time parsed as long, the metric
                // type string, and the timing in milliseconds parsed as long.
                chartMetricsWebservice = new TransactionMetric(Long.parseLong(dataItem.get(0)),
                        dataItem.get(1),
                        Long.parseLong(dataItem.get(2)));
                transactionMilestone.add(chartMetricsWebservice);
            }
        }

        return transactionMilestone;
    }

      /**
     * Function used to retrieve the ten longest webservice transactions
     *
     * @param startTime
     *            the parameter to search start time
     * @param endTime
     *            the parameter to search end time
     * @return transaction milestone collection list.
     */
    @Override
    public ArrayList<ProcessedTransaction> getLongestTransactionWebservice(String deploymentID,String transactionType,Long startTime, Long endTime) {

        ProcessedTransaction longestTransaction = null;
        String queryString = "";

        ArrayList<ProcessedTransaction> transactionMilestone = new ArrayList<>();

        // Only root components REST, SOAP, GTW and VM_SERVICES qualify. Rows are sorted by
        // duration, longest first, and FETCH FIRST 10 ROWS ONLY caps the result at ten. If only
        // four transactions match, the list has four entries.
        queryString =
                "SELECT " +
                        "DETAIL1, " +
                        "DETAIL2, " +
                        "DETAIL3, " +
                        "DETAIL4, " +
                        "TRANSACTION_ROOT_COMPONENT, " +
                        "TRANSACTION_ID, " +
                        "TRANSACTION_START_TIME ," +
                        "TRANSACTION_END_TIME ," +
                        "TRANSACTION_DURATION_MS " +
                        "FROM PPM.TRANSACTION_PROCESSED " +
                        "WHERE " +
                        "DEPLOYMENT_ID=" + "'" + escapeSql(deploymentID) + "'" + " AND " +
                        "TRANSACTION_START_TIME BETWEEN " + startTime + " AND " + endTime + " AND ( " +
                        "TRANSACTION_ROOT_COMPONENT=" + "'REST'" + " OR " +
                        "TRANSACTION_ROOT_COMPONENT=" + "'SOAP'" + " OR " +
                        "TRANSACTION_ROOT_COMPONENT=" + "'GTW'" + " OR " +
                        "TRANSACTION_ROOT_COMPONENT=" + "'VM_SERVICES'" + " ) ORDER BY " +
                        "TRANSACTION_DURATION_MS DESC FETCH FIRST 10 ROWS ONLY";
        ArrayList<ArrayList<String>> resultSet = pPMDatabaseObject.executeQuery(queryString);
        if (resultSet != null) {
            Iterator<ArrayList<String>> resultSetItr = resultSet.iterator();
            while (resultSetItr.hasNext()) {
                ArrayList<String> dataItem = resultSetItr.next();
                // The nine-argument constructor receives the four details, the root component and
                // the transaction id as strings, followed by start time, end time and duration
                // parsed as long.
                longestTransaction = new ProcessedTransaction(dataItem.get(0),
                        dataItem.get(1),
                        dataItem.get(2),
                        dataItem.get(3),
                        dataItem.get(4),
                        dataItem.get(5),
                        Long.parseLong(dataItem.get(6)),
                        Long.parseLong(dataItem.get(7)),
                        Long.parseLong(dataItem.get(8)));
                transactionMilestone.add(longestTransaction);
            }
        }
        return transactionMilestone;
    }

    /**
     * Function used to retrieve the ten longest interactive transactions
     *
     * @param startTime
     *            the parameter to search start time
     * @param endTime
     *            the parameter to search end time
     * @return transaction milestone collection list.
     */
    @Override
    public ArrayList<ProcessedTransaction> getLongestTransactionInteractive(String deploymentID,String transactionType,Long startTime, Long endTime) {

        ProcessedTransaction longestTransaction = null;
        String queryString = "";
        ArrayList<ProcessedTransaction> transactionMilestone = new ArrayList<>();

        // The query matches getLongestTransactionWebservice except that it is limited to root
        // components OCS and VM. Between them, the two methods cover six root values, and a
        // transaction with any other root appears in neither.
        queryString =
                "SELECT " +
                        "DETAIL1, " +
                        "DETAIL2, " +
                        "DETAIL3, " +
                        "DETAIL4, " +
                        "TRANSACTION_ROOT_COMPONENT, " +
                        "TRANSACTION_ID, " +
                        "TRANSACTION_START_TIME ," +
                        "TRANSACTION_END_TIME ," +
                        "TRANSACTION_DURATION_MS " +
                        "FROM PPM.TRANSACTION_PROCESSED " +
                        "WHERE " +
                        "DEPLOYMENT_ID=" + "'" + escapeSql(deploymentID) + "'" + " AND " +
                        "TRANSACTION_START_TIME BETWEEN " + startTime + " AND " + endTime + " AND (" +
                        "TRANSACTION_ROOT_COMPONENT=" + "'OCS'" + " OR " +
                        "TRANSACTION_ROOT_COMPONENT=" + "'VM'" + " ) ORDER BY " +
                        "TRANSACTION_DURATION_MS DESC FETCH FIRST 10 ROWS ONLY";
        ArrayList<ArrayList<String>> resultSet = pPMDatabaseObject.executeQuery(queryString);

        if (resultSet != null) {
            Iterator<ArrayList<String>> resultSetItr = resultSet.iterator();
            while (resultSetItr.hasNext()) {
                ArrayList<String> dataItem = resultSetItr.next();
                longestTransaction = new ProcessedTransaction(dataItem.get(0),
                        dataItem.get(1),
                        dataItem.get(2),
                        dataItem.get(3),
                        dataItem.get(4),
                        dataItem.get(5),
                        Long.parseLong(dataItem.get(6)),
                        Long.parseLong(dataItem.get(7)),
                        Long.parseLong(dataItem.get(8)));
                transactionMilestone.add(longestTransaction);
            }
        }
        return transactionMilestone;
    }


    /**
     * Processed transactions in the window with webservice roots are grouped by their four details
     * and root component, and each group is counted. The ten groups with the highest counts are
     * returned. Ties in count have no defined order, since ORDER BY uses only COUNT(*).
     */
    @Override
    public ArrayList<ProcessedTransaction> getMostFrequentWebservice(String deploymentID,String transactionType,Long startTime, Long endTime) {

        ProcessedTransaction mostFrequent = null;
        String queryString = "";
        ArrayList<ProcessedTransaction> transactionMilestone = new ArrayList<>();

        queryString =
                "SELECT " +
                        "DETAIL1, " +
                        "DETAIL2, " +
                        "DETAIL3, " +
                        "DETAIL4, " +
                        "TRANSACTION_ROOT_COMPONENT, " +
                        "COUNT(*)" + " AS FREQUENCY " +
                        "FROM PPM.TRANSACTION_PROCESSED " +
                        "WHERE " +
                        "DEPLOYMENT_ID=" + "'" + escapeSql(deploymentID) + "'" + " AND " +
                        "TRANSACTION_START_TIME BETWEEN " + startTime + " AND " + endTime + " AND ( " +
                        "TRANSACTION_ROOT_COMPONENT=" + "'REST'" + " OR " +
                        "TRANSACTION_ROOT_COMPONENT=" + "'SOAP'" + " OR " +
                        "TRANSACTION_ROOT_COMPONENT=" + "'GTW'" + " OR " +
                        "TRANSACTION_ROOT_COMPONENT=" + "'VM_SERVICES'" + " )" +
                        " GROUP BY " +
                        "DETAIL1, " +
                        "DETAIL2, " +
                        "DETAIL3, " +
                        "DETAIL4, " +
                        "TRANSACTION_ROOT_COMPONENT" +
                        " ORDER BY COUNT(*) DESC  FETCH FIRST 10 ROWS ONLY";

        ArrayList<ArrayList<String>> resultSet = pPMDatabaseObject.executeQuery(queryString);
        if (resultSet != null) {
            Iterator<ArrayList<String>> resultSetItr = resultSet.iterator();
            while (resultSetItr.hasNext()) {
                ArrayList<String> dataItem = resultSetItr.next();
                // Cell 5, the FREQUENCY count, is parsed as int. The six-argument constructor
                // carries no id or times, because a grouped row has none. For example, three REST
                // transactions with identical details collapse into one entry with frequency 3.
                mostFrequent = new ProcessedTransaction(dataItem.get(0),
                        dataItem.get(1),
                        dataItem.get(2),
                        dataItem.get(3),
                        dataItem.get(4),
                        Integer.parseInt(dataItem.get(5)));
                transactionMilestone.add(mostFrequent);
            }
        }

        return transactionMilestone;
    }



    /**
     * This is the interactive counterpart of getMostFrequentWebservice. It groups and counts only
     * transactions whose root component is OCS or VM, and keeps the ten most frequent.
     */
    @Override
    public ArrayList<ProcessedTransaction> getMostFrequentInteractive(String deploymentID,String transactionType,Long startTime, Long endTime) {

        ProcessedTransaction mostFrequent = null;
        String queryString = "";
        ArrayList<ProcessedTransaction> transactionMilestone = new ArrayList<>();

        queryString =
                "SELECT " +
                        "DETAIL1, " +
                        "DETAIL2, " +
                        "DETAIL3, " +
                        "DETAIL4, " +
                        "TRANSACTION_ROOT_COMPONENT, " +
                        "COUNT(*)" + " AS FREQUENCY " +
                        "FROM PPM.TRANSACTION_PROCESSED " +
                        "WHERE " +
                        "DEPLOYMENT_ID=" + "'" + escapeSql(deploymentID) + "'" + " AND " +
                        "TRANSACTION_START_TIME BETWEEN " + startTime + " AND " + endTime + " AND (" +
                        "TRANSACTION_ROOT_COMPONENT=" + "'OCS'" + " OR " +
                        "TRANSACTION_ROOT_COMPONENT=" + "'VM'" + " )" +
                        " GROUP BY " +
                        "DETAIL1, " +
                        "DETAIL2, " +
                        "DETAIL3, " +
                        "DETAIL4, " +
                        "TRANSACTION_ROOT_COMPONENT" +
                        " ORDER BY COUNT(*) DESC  FETCH FIRST 10 ROWS ONLY";

        ArrayList<ArrayList<String>> resultSet = pPMDatabaseObject.executeQuery(queryString);
        if (resultSet != null) {
            Iterator<ArrayList<String>> resultSetItr = resultSet.iterator();
            while (resultSetItr.hasNext()) {
                ArrayList<String> dataItem = resultSetItr.next();
                // The mapping matches getMostFrequentWebservice: five strings followed by the
                // count parsed as int from cell 5.
                mostFrequent = new ProcessedTransaction(dataItem.get(0),
                        dataItem.get(1),
                        dataItem.get(2),
                        dataItem.get(3),
                        dataItem.get(4),
                        Integer.parseInt(dataItem.get(5)));
                transactionMilestone.add(mostFrequent);
            }
        }

        return transactionMilestone;
    }


    /**
     * Function used to retrieve transaction details from data base based on specified start and end time
     *
     * @param startTimeStamp
     *            the parameter to search start time stamp
     * @param endTimeStamp
     *            the parameter to search end time stamp
     * @return transaction collection list.
     */
    @Override
    public ArrayList<Transaction> getTransactionsMilestones(Long startTimeStamp, Long endTimeStamp) {
        // The list starts empty, so a null bound or any exception returns an empty list rather
        // than null.
        ArrayList<Transaction> trasactionList = new ArrayList<Transaction>();
        try
        {
            // getTransactionIds first keeps only transactions whose in-window event count equals
            // their highest sequence number. getAllTransaction then loads details and events for
            // exactly that id set.
            if ((startTimeStamp != null) && (endTimeStamp != null)) {
                // First get the list of transaction ids which have events between start time stamp and end time stamp.
                ArrayList<String> transactionIdList = getTransactionIds(startTimeStamp, endTimeStamp);

                // Now get the milestones for these transactions
                trasactionList = getAllTransaction(transactionIdList);
            }
        } catch (Exception ex) {
            // trasactionList is reassigned only after getAllTransaction returns. An exception
            // anywhere therefore leaves it as the empty list created above.
            return trasactionList;
        }
        return trasactionList;
    }


     /**
     * Function used to download database content as csv file.
     *
     * @param tableName
     *            - table name of the table to download
     * @return boolean.
     */
    @Override
    public boolean exportPPMData(String tableName, String deploymentID) {

                // The call delegates entirely to the database object, passing the table name and
                // deployment id unchanged, and returns whatever createFileCsv reports.
                return pPMDatabaseObject.createFileCsv(tableName, deploymentID);
    }

    /**
     * Function used to get all APDEX entries
     *
     * @return all rows of the APDEX table.
     */
    @Override
    public ArrayList<ArrayList<String>> getAPDEXES() {
        String queryString = "";
        // Every APDEX row is returned as raw strings, with cells in the table's own column order,
        // since the query uses SELECT *. No mapping to objects happens here.
        queryString = "SELECT * FROM PPM.APDEX";
        return pPMDatabaseObject.executeQuery(queryString);
    }

    /**
     * Function used to get APDEX details for specific APDEX id
     *
     * @param id
     *            - APDEX id
     * @return the matching APDEX rows.
     */
    @Override
    public ArrayList<ArrayList<String>> getAPDEXESDetails(String id) {
        String queryString = "";
        // Each returned row has six cells in the listed order, from END_POINT_NAME to
        // ACCEPTABLE_ADPEX. They are raw strings, left for the caller to parse.
        queryString =  "SELECT END_POINT_NAME, " +
                      "END_POINT_METHOD, " +
                      "SAMPLE_PERIOD, " +
                      "ACCEPTABLE_DURATION, " +
                      "TOLERABLE_DURATION, " +
                      "ACCEPTABLE_ADPEX " +
                      "FROM PPM.APDEX " +
                      "WHERE APDEX_ID = '" + escapeSql(id) + "'";

        return pPMDatabaseObject.executeQuery(queryString);
    }


    /**
     * Function used to write APDEX details into data base
     *
     * @param apdexId
     *            the parameter to search apdex id
     * @param endPointName
     *            the parameter to search end point name
     * @param endPointMethod
     *            the parameter to search end point method
     * @param samplePeriod
     *            the parameter to search sample period
     * @param acceptableDuration
     *            the parameter to search acceptable duration
     * @param tolerableDuration
     *            the parameter to search tolerable duration
     * @param acceptableApdex
     *            the parameter to search acceptable apdex
     * @return boolean.
     */
    @Override
    public boolean writeApdexDetails(String apdexId,
                                     String endPointName,
                                     String endPointMethod,
                                     int    samplePeriod,
                                     int    acceptableDuration,
                                     int    tolerableDuration,
                                     float  acceptableApdex) {

        boolean writeSucess = false;
        // Only apdexId is checked. A null name or method is concatenated as the text null inside
        // quotes.
        if (apdexId == null) {
            return writeSucess;
        }
        // No column list is given, so the seven values must match the APDEX table's column order
        // exactly. Float.toString renders the float, so 0.85f appears as 0.85.
        String queryString = "INSERT INTO PPM.APDEX VALUES ( " + "'" + escapeSql(apdexId)     + "'" +", " +
                                                                "'" + escapeSql(endPointName) + "'" +", " +
                                                                "'" + escapeSql(endPointMethod) + "'" +", " +
                                                                samplePeriod + ", " +
                                                                acceptableDuration + ", " +
                                                                tolerableDuration + ", " +
                                                                acceptableApdex + " )";
        // Success uses the same non-negative update-count rule as the other writers.
        if (pPMDatabaseObject.executeUpdate(queryString) > -1) {
            writeSucess = true;
        }
        return writeSucess;
    }


     /**
     * Function used to write APDEX SCORE details into data base
     *
     * @param apdexScoreId
     *            the parameter to search apdex scoreid
     * @param apdexIntialTransaction
     *            the initial transaction value
     * @return boolean.
     */
    @Override
    public boolean writeScoreDetails(String apdexScoreId,
                                     long apdexStartTime,
                                     long apdexEndTime,
                                     long apdexIntialTransaction,
                                     int apdexScoreThreshold,
                                     int apdexScoreTolerance,
                                     float apdexScoreTarget,
                                     float apdexScoreActual) {

        boolean writeSucess = false;
        // Only the score id is validated. All other arguments are primitives and are written as
        // given, including zero or negative values.
        if (apdexScoreId == null) {
            return writeSucess;
        }
        // As in writeApdexDetails, there is no column list, so these eight values must follow
        // APDEX_SCORE's column order. A target of 0.9f is written as 0.9, and the long times
        // appear as bare integers.
        String queryString = "INSERT INTO PPM.APDEX_SCORE VALUES ( " +
                                                 "'" + escapeSql(apdexScoreId)                           +"', " +
                                                       apdexStartTime                                         + ", " +
                                                       apdexEndTime                                           + ", " +
                                                       apdexIntialTransaction                                 + ", " +
                                                       apdexScoreThreshold                                    + ", " +
                                                       apdexScoreTolerance                                    + ", " +
                                                       apdexScoreTarget                                       + ", " +
                                                       apdexScoreActual + " )";

        if (pPMDatabaseObject.executeUpdate(queryString) > -1) {
            writeSucess = true;
        }
        return writeSucess;
    }

    /**
     * Function used to get APDEX scores for specific APDEX id
     *
     * @param id
     *            - APDEX id
     * @return APDEX score list.
     */
    @Override
    public ArrayList<ApdexScore> getAPDEXScores(String deploymentID,String id,Long startTime,Long endTime) {
        String queryString = "";
        ArrayList<ApdexScore> apdexScores = new ArrayList<>();
        // Scores are selected for one deployment and one APDEX id, with START_TIME in the closed
        // window. APDEX_ACTUAL > 0 drops rows whose actual score is zero or negative. Results come
        // newest first.
        queryString =  "SELECT APDEX_ID, " +
                                   "DEPLOYMENT_ID," +
                                   "START_TIME, " +
                                   "END_TIME, " +
                                   "SAMPLE_PERIOD," +
                                   "THRESHOLD," +
                                   "TOLERANCE," +
                                   "APDEX_TARGET," +
                                   "APDEX_ACTUAL " +
                       "FROM PPM.APDEX_SCORE " +
                       "WHERE DEPLOYMENT_ID='" + escapeSql(deploymentID) + "'" + " AND " +
                                  "START_TIME BETWEEN " + startTime + " AND " + endTime + " AND " +
                                  "APDEX_ID='" + escapeSql(id) + "'" + " AND " +
                                  "APDEX_ACTUAL > 0" +
                                  " ORDER BY START_TIME DESC ";
        ArrayList<ArrayList<String>> resultSet = pPMDatabaseObject.executeQuery(queryString);
        if (resultSet != null) {
            Iterator<ArrayList<String>> resultSetItr = resultSet.iterator();
            while (resultSetItr.hasNext()) {
                ArrayList<String> dataItem = resultSetItr.next();
                // START_TIME, END_TIME, SAMPLE_PERIOD, THRESHOLD and TOLERANCE (cells 2 to 6) are
                // all parsed as long. Target and actual are parsed as float, so a value such as
                // 0.75 converts directly.
                ApdexScore apdexScore = new ApdexScore(dataItem.get(0),
                        dataItem.get(1),
                        Long.parseLong(dataItem.get(2)),
                        Long.parseLong(dataItem.get(3)),
                        Long.parseLong(dataItem.get(4)),
                        Long.parseLong(dataItem.get(5)),
                        Long.parseLong(dataItem.get(6)),
                        Float.parseFloat(dataItem.get(7)),
                        Float.parseFloat(dataItem.get(8)));
                apdexScores.add(apdexScore);
            }
        }
        return apdexScores;
    }

    /**
     * MIN without GROUP BY yields a single row over all deployments. The list therefore holds one
     * ProcessedTransaction whose only value is the earliest TRANSACTION_START_TIME in the table.
     */
    @Override
    public ArrayList<ProcessedTransaction> getStartDate() {
        String queryString = "";
        ArrayList<ProcessedTransaction> milestone = new ArrayList<>();
        queryString =  "SELECT MIN(TRANSACTION_START_TIME) FROM PPM.TRANSACTION_PROCESSED";
        ArrayList<ArrayList<String>> resultSet = pPMDatabaseObject.executeQuery(queryString);
        if (resultSet != null) {
            Iterator<ArrayList<String>> resultSetItr = resultSet.iterator();
            while (resultSetItr.hasNext()) {
                ArrayList<String> dataItem = resultSetItr.next();
                ProcessedTransaction txn = new ProcessedTransaction(Long.parseLong(dataItem.get(0)));
                milestone.add(txn);
            }
        }
        return  milestone;
    }

    @Override
    public boolean isDatabaseAvailable() {

        // A null database object, possible through setPPMDatabaseObject, is reported as
        // unavailable instead of throwing.
        if(pPMDatabaseObject == null) {
            return false;
        }

        return pPMDatabaseObject.isDatabaseAvailable();
    }

    /**
     * Function to get unique event id. This method uses java util
     * library to generate unique UUID
     *
     * @return String - unique event id
     * */
    public String getEventID() {
        // UUID.randomUUID produces a random version-4 UUID. Its toString form is 36 characters:
        // hexadecimal groups separated by hyphens.
        UUID uuid = UUID.randomUUID();
        return uuid.toString();
    }

    // -------------------  Private functions ----------------------------

    /**
     * Escapes single quotes so that a value can be embedded in a quoted SQL literal.
     * A null value is returned unchanged.
     */
    private static String escapeSql(String value) {
        // Doubling a single quote is how standard SQL writes a quote inside a literal, so it's
        // becomes it''s. Null comes back as null, and callers that concatenate it get the text
        // null.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Function to get the ids of transactions whose number of events in the specified
     * time range equals their highest sequence number.
     *
     * @param startTimeStamp
     *            - parameter to search start time stamp
     * @param endTimeStamp
     *            - parameter to search end time stamp
     * @return ArrayList - transaction ids for specified time range
     * */
    private ArrayList<String> getTransactionIds(Long startTimeStamp, Long endTimeStamp)
    {
        ArrayList<String> transactionIdList = new ArrayList<String>();
        String queryString = "";
        // Events are grouped per transaction over the whole EVENTS table. For each group, the
        // query counts only events whose timestamp lies in the closed window, and takes the
        // highest sequence number over all the group's events regardless of time.
        queryString = "SELECT TRANSACTION_ID, " +
                              "SUM(CASE WHEN EVENT_TIMESTAMP BETWEEN " + startTimeStamp + " AND " + endTimeStamp + " THEN 1 ELSE 0 END ) " +
                              "As EventCount , " + "MAX(SEQUENCE_NUMBER) FROM PPM.EVENTS" +
                      " GROUP BY TRANSACTION_ID";

        ArrayList<ArrayList<String>> resultSet = pPMDatabaseObject.executeQuery(queryString);
        if (resultSet != null) {
            // Template - 0 : transaction id, 1 : event count, 2 : max sequence number
            Iterator<ArrayList<String>> resultSetItr = resultSet.iterator();
            while (resultSetItr.hasNext()) {
                ArrayList<String> dataItem = resultSetItr.next();
                // A transaction is kept when its highest sequence number equals its in-window
                // count, compared as the strings the database object returns. With sequence
                // numbers 1, 2 and 3 all in the window, the count is 3 and the max is 3, so it is
                // kept. If event 3 falls after endTimeStamp, the count is 2 and it is skipped.
                if ((dataItem.get(2)).equals(dataItem.get(1))) {
                    transactionIdList.add(dataItem.get(0));
                }
            }
        }
        return transactionIdList;
    }

    /**
     * Function to get all transaction details. This method takes list of transactions
     * and finds each transaction milestones.
     *
     * @param transactionIdList
     *            - transaction id list to insert milestones
     * @return ArrayList - all transaction details
     * */
    private ArrayList<Transaction> getAllTransaction(ArrayList<String> transactionIdList)
    {
        // Keying transactions by id lets each event row find its owner with one map lookup. The
        // returned list comes from map iteration, so its order is unrelated to the order of
        // transactionIdList.
        HashMap<String,Transaction> transactionData = new HashMap<>();
        ArrayList<Transaction> transactionDataList = new ArrayList<Transaction>();
        Transaction transaction = null;
        Event transactionEventData = null;
        String queryString = "";

        // Template - 0 : Transaction id, 1 : Detail1, 2 : Detail2, 3 : Detail3, 4 : Detail4
        queryString = "SELECT TRANSACTION_ID, " +
                "DETAIL1, " +
                "DETAIL2, " +
                "DETAIL3, " +
                "DETAIL4 " +
                "FROM PPM.TRANSACTIONS " +
                "WHERE TRANSACTION_ID IN (";
        // The quoted, comma-separated IN list is built the same way as in deleteData, one escaped
        // id per entry.
        for (int i = 0; i < transactionIdList.size(); i++)
        {
            if (i != 0) queryString = queryString + " , ";
            queryString = queryString + "'" + escapeSql(transactionIdList.get(i)) + "'";
        }
        queryString = queryString + ")";
        ArrayList<ArrayList<String>> resultSet = pPMDatabaseObject.executeQuery(queryString);
        // Each TRANSACTIONS row gives the id in cell 0 and the four details in cells 1 to 4,
        // passed straight to the constructor.
        Iterator<ArrayList<String>> resultSetItr = resultSet.iterator();
        while (resultSetItr.hasNext())
        {
            ArrayList<String> dataItem = resultSetItr.next();
            transaction = new Transaction(dataItem.get(0), dataItem.get(1), dataItem.get(2),
                    dataItem.get(3), dataItem.get(4));
            // The event loop below appends through getTransactionEvents, so every transaction
            // starts with its own empty ArrayList.
            transaction.setTransactionEvents(new ArrayList<Event>());
            // If the same TRANSACTION_ID appears in two rows, the later row replaces the earlier
            // Transaction in the map.
            transactionData.put(dataItem.get(0),transaction);
        }
        // Template - 0 : Event id, 1 : Deployment id, 2 : Transaction id, 3 :Component type,
        // 4 : Component id, 5 : Event type, 6 : Event additional info, 7 : Event timestamp,
        // 8 : Event sequence number, 9 : Component sequence number
        queryString = "SELECT " +
                "EVENT_ID, " +
                "DEPLOYMENT_ID, " +
                "TRANSACTION_ID, " +
                "COMPONENT_TYPE, " +
                "COMPONENT_ID, " +
                "EVENT_TYPE, " +
                "EVENT_TYPE_ADDITIONAL_INFO, " +
                "EVENT_TIMESTAMP, " +
                "SEQUENCE_NUMBER, " +
                "COMPONENT_SEQUENCE_NUMBER, " +
                "FILE_OCCURRENCES, " +
                "FILE_TIME, " +
                "SSO_OCCURRENCES, " +
                "SSO_TIME " +
                "FROM PPM.EVENTS " +
                "WHERE TRANSACTION_ID IN (";
        // The event query uses the same id list but has no ORDER BY. Each transaction's events
        // therefore follow the database's row order, unlike getTransaction, which sorts them by
        // sequence.
        for (int i = 0; i < transactionIdList.size(); i++)
        {
            if (i != 0) queryString = queryString + " , ";
            queryString = queryString + "'" + escapeSql(transactionIdList.get(i)) + "'";
        }
        queryString = queryString + ")";
        ArrayList<ArrayList<String>> resultSetEvent = pPMDatabaseObject.executeQuery(queryString);
        resultSetItr = resultSetEvent.iterator();
        while (resultSetItr.hasNext())
        {
            ArrayList<String> dataItem = resultSetItr.next();
            // Cells 7 to 13 are parsed exactly as in getTransaction: long, int, int, int, long,
            // int, long. A null or non-numeric cell throws out of this method and is caught by
            // getTransactionsMilestones.
            transactionEventData = new Event(dataItem.get(0), dataItem.get(1), dataItem.get(2),
                    dataItem.get(3), dataItem.get(4),
                    dataItem.get(5), dataItem.get(6),
                    Long.parseLong(dataItem.get(7)), Integer.parseInt(dataItem.get(8)),
                    Integer.parseInt(dataItem.get(9)),Integer.parseInt(dataItem.get(10)),
                    Long.parseLong(dataItem.get(11)),Integer.parseInt(dataItem.get(12)),
                    Long.parseLong(dataItem.get(13)));

            // Cell 2 holds the event's transaction id. An event whose transaction had no
            // TRANSACTIONS row finds null and is dropped, so events alone never create a
            // Transaction entry.
            transaction = transactionData.get(dataItem.get(2));
            if (transaction != null) {
                transaction.getTransactionEvents().add(transactionEventData);
            }
        }

        // The map values are copied into the result list. A transaction with no events still
        // appears, carrying its empty event list.
        for (Map.Entry<String, Transaction> entry : transactionData.entrySet()){
            transactionDataList.add(entry.getValue());
        }
        return transactionDataList;
    }
}
