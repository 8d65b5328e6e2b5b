/*
 * Receives Kernel messages, feeding report header, body and end events into a
 * DraderaBusReportCollator and recording status, output parameters, PPM identifiers and a failure
 * message when a finishing message arrives. The constructor registers this acceptor as the
 * collator's listener, so the collator calls reportDataStart, receiveReportData and
 * reportDataFinish to build a vector of reports whose rows are raw byte arrays. Finishing messages
 * call done(), which sets finished, unregisters from the collator and wakes any thread waiting on
 * the object given to setMonitor. Callers then read isSuccess, getFailureMessage and
 * getOutputParameters, and walk the reports with hasNextReport and getNextReport.
 */
package com.jalleria.dradera.ws.connector.dradera;

import com.jalleria.dradera.api.DraderaException;
import com.jalleria.dradera.gatewaybus.message.KernelDaemonStatusMessageInterface;
import com.jalleria.dradera.gatewaybus.message.KernelStatusMessageInterface;
import com.jalleria.dradera.gatewaybus.message.MessageParamsInterface;
import com.jalleria.dradera.gatewaybus.message.OutputReqReplyMessageInterface;
import com.jalleria.dradera.gatewaybus.message.ReportBodyMessageInterface;
import com.jalleria.dradera.gatewaybus.message.ReportHeaderMessageInterface;
import com.jalleria.dradera.gatewaybus.message.ScreenReqReplyMessageInterface;
import com.jalleria.utils.Log4jSupport;
import com.jalleria.utils.message.MessageAcceptorInterface;
import com.jalleria.utils.message.MessageException;
import com.jalleria.utils.message.MessageInterface;
import com.dradera.proivbus.DraderaBusException;
import com.dradera.proivbus.DraderaBusReportBlock;
import com.dradera.proivbus.DraderaBusReportCollator;
import com.dradera.proivbus.DraderaBusReportListenerInterface;

import java.util.Vector;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Class to perform the basic operations required for message acceptance in the KernelConnector class.
 * Uses a DraderaBusReportCollator to assemble incoming report data. Provides methods for
 * retrieving the important information provided by the Kernel once processing is complete.
 */
public class KernelConnectionMessageAcceptor implements MessageAcceptorInterface, DraderaBusReportListenerInterface {

    protected KernelConnector kConnector = null;
    /**
     * Used by isXMLReport to tell an XML report, whose rows are left unsplit, from a delimited
     * one.
     */
    protected static String XML_PREFIX = "<?xml";

    /**
     * Only a Kernel status string exactly equal to this counts as success.
     */
    protected static final String TASK_SUCCESS_STATUS = "0";
    protected static final String TASK_FAILURE = "Task Execution Failed, Kernel Status ";
    protected static final String UNSUPPORTED_MESSAGE = "Task Execution Failed, Received unsupported message of type ";
    protected static final String REPORT_ERROR = "Error when decoding report data - ";

    protected DraderaBusReportCollator reportCollator = new DraderaBusReportCollator();

    /**
     * Replaced with a fresh vector at each reportDataStart; reports is created on the first
     * reportDataFinish, so it stays null until a report completes.
     */
    Vector<Object> reportRows; // Vector used to temporarily store the rows of the current report
    Vector<Vector<Object>> reports; // Vector of all reports

    // These fields used to retrieve the output parameters and report data, if present, and also to
    // retrieve the status of the Kernel once processing is complete.
    MessageParamsInterface outputParams;
    /**
     * Index of the next report getNextReport will hand out; it only moves forward.
     */
    int reportIndex = 0;

    boolean finished = false;
    boolean success = false;

    String failureMessage;

    String ppmTransactionId;
    String ppmSequenceNumber;

    /**
     * Set through setMonitor before waiting; if it is null, done() notifies no one and callers
     * must poll isFinished.
     */
    Object monitor;

    protected static final Logger logger = LogManager.getLogger(KernelConnectionMessageAcceptor.class.getCanonicalName());

    public KernelConnectionMessageAcceptor( KernelConnector connector )
    {
        this.kConnector = connector;
        this.reportCollator.addReportListener( this );
    }

    public void acceptMessage ( MessageInterface bmi ) throws MessageException{

        if ( bmi instanceof KernelStatusMessageInterface ) {
            Log4jSupport.log(logger,"debug", "SOAP", this.getClass().getSimpleName(), "KernelConnectionMessageAcceptor", "Recieved KernelStatusMessage");

            KernelStatusMessageInterface ksmi = (KernelStatusMessageInterface)bmi;
            String kStatus = ksmi.getStatus();

            // The PPM identifiers are kept whether the task succeeded or failed.
            ppmTransactionId = ksmi.getTransactionId();
            ppmSequenceNumber = ksmi.getSequenceNumber();

            // Ends any report in progress while this acceptor is still a listener, since done()
            // below removes it.
            reportCollator.receiveReportEnded();

            success = kStatus.equals( KernelConnectionMessageAcceptor.TASK_SUCCESS_STATUS );

            if ( success ) {
                // The Kernel has finished and has returned output parameters to return back to the client
                outputParams = ksmi.getResults();
            } else {
                // For status 5, reason code 12 and sub code 3 this gives "Task Execution Failed,
                // Kernel Status 5 12 3".
                failureMessage = TASK_FAILURE + kStatus + " " + ksmi.getReasonCode() + " " + ksmi.getSubCode();
            }

            done();

        } else if ( bmi instanceof OutputReqReplyMessageInterface ) {
            Log4jSupport.log(logger,"debug", "SOAP", this.getClass().getSimpleName(), "KernelConnectionMessageAcceptor", "Recieved OutputReqReplyMessage");

            // Output and screen request replies cannot be served here, so they end processing as a
            // failure with success left unchanged.
            failureMessage = UNSUPPORTED_MESSAGE + bmi.getClass();
            done();
        } else if ( bmi instanceof ScreenReqReplyMessageInterface ) {
            Log4jSupport.log(logger,"debug", "SOAP", this.getClass().getSimpleName(), "KernelConnectionMessageAcceptor", "Recieved ScreenReqReplyMessage");

            failureMessage = UNSUPPORTED_MESSAGE + bmi.getClass();
            done();
        } else if ( bmi instanceof ReportHeaderMessageInterface ) {
            Log4jSupport.log(logger,"debug", "SOAP", this.getClass().getSimpleName(), "KernelConnectionMessageAcceptor", "Recieved ReportHeaderMessage");

            // A new report header means more data will follow, so finished is cleared; the
            // collator receives an empty header string.
            this.finished = false;

            reportCollator.receiveReportHeader( "" );
        } else if ( bmi instanceof ReportBodyMessageInterface ) {
            Log4jSupport.log(logger,"debug", "SOAP", this.getClass().getSimpleName(), "KernelConnectionMessageAcceptor", "Recieved ReportBodyMessage");

            try {
                // A decoding error ends processing with the collator's message appended to
                // REPORT_ERROR.
                reportCollator.receiveReportBody( ( (ReportBodyMessageInterface)bmi ).getReportLines() );
            } catch ( DraderaBusException e ) {
                failureMessage = REPORT_ERROR + e.getMessage();
                done();
            }
        } else if ( bmi instanceof KernelDaemonStatusMessageInterface ) {
            Log4jSupport.log(logger,"debug", "SOAP", this.getClass().getSimpleName(), "KernelConnectionMessageAcceptor", "Recieved KernelDaemonStatusMessage");

            reportCollator.receiveReportEnded();

            KernelDaemonStatusMessageInterface kdsmi = (KernelDaemonStatusMessageInterface)bmi;
            // Unlike the kernel status case, only the daemon status is included, with no reason or
            // sub code.
            failureMessage = TASK_FAILURE + kdsmi.getStatus();

            done();

        }

    }

    public void setMonitor( Object monitor )
    {
        this.monitor = monitor;
    }

    private void done()
    {
        finished = true;

        this.reportCollator.removeReportListener( this );

        if ( monitor != null ) {
            // notifyAll must be called while holding the monitor's lock, or Java throws
            // IllegalMonitorStateException.
            synchronized (monitor) {
                monitor.notifyAll();
            }
        }
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getFailureMessage() {
        return failureMessage;
    }

    public void reportDataStart() {
        // Each report gets its own row vector, so rows of earlier reports already added to reports
        // are not touched.
        this.reportRows = new Vector<Object>();
    }

    public void receiveReportData( DraderaBusReportBlock block ) {
        byte[] data = block.getBlockData();
        // Rows stay as bytes here; getNextReport turns them into strings.
        reportRows.addElement( data );
    }

    public void reportDataFinish(String status, boolean hadError) {
        if ( reports == null ) {
            reports = new Vector<Vector<Object>>();
        }

        // The current row vector is appended whatever status or error the collator reports.
        reports.addElement( reportRows );
    }

    public boolean hasNextReport() {
        boolean ret = false;
        if ( reports != null ) {
            // With two reports and reportIndex at 2, 2 >= 3 is false, so no report remains.
            if ( reports.size() >= ( reportIndex + 1 ) ) {
                ret = true;
            }
        }
        return ret;
    }

    public void setReports( Vector<Vector<Object>> reps ) {
        this.reports = reps;
    }

    /**
     * Converts the stored report vector in place and returns it, so each report is converted only
     * once as reportIndex moves past it; kConnector must still be set, so this is called before
     * removeConnector.
     */
    public Vector<Object> getNextReport() throws DraderaException {
        Vector<Object> report = null;

        if ( reports != null ) {
            if ( reports.size() >= ( reportIndex + 1 ) ) {
                report = reports.elementAt( reportIndex );
                reportIndex++;
                // Checked before conversion because isXMLReport casts every row to byte[].
                boolean isXMLReport = this.isXMLReport( report );
                
                // The code below is to convert the bytes to string and perform the logic
                // to split each row into separate elements according to the delimiter.
                for (int ind = 0; ind < report.size(); ind++) {
                    // Removing and re-adding at the same index keeps row order and size; bytes are
                    // decoded with the platform default charset.
                    String vecElement = new String((byte[]) report.remove(ind));
                    if (kConnector.isDelimiterSplit() && (!isXMLReport)) {
                        // Each row is replaced by the splitter's result when the connector asks
                        // for delimiter splitting and the report is not XML.
                        report.add(ind, (new KernelMessageUtils()).delimiterSplitter(vecElement, kConnector.getDelimiter()));
                    } else {
                        report.add(ind, vecElement);
                    }
                }
            } else {
                // Reached when every report has already been returned.
                throw new DraderaException( "No more report data" );
            }
        } else {
            throw new DraderaException( "No more report data" );
        }
        return report;
    }

    public MessageParamsInterface getOutputParameters() {
        return outputParams;
    }

    public void removeConnector() {
        kConnector = null;
    }
    
    /**
     * Returns the transaction id reported by the Kernel, for use in PPM
     */
    public String getReturnPPMTransactionId()
    {
        return ppmTransactionId;
    }
    
    /**
     * Returns the sequence number reported by the Kernel, for use in PPM
     */
    public String getReturnPPMSequenceNumber()
    {
        return ppmSequenceNumber;
    }
    
    /**
     * Joins rows from the start only until the text is at least as long as XML_PREFIX, then tests
     * the prefix once; rows "<?" and "xml ver" join to "<?xml ver" and give true, while rows that
     * total fewer than five characters give false.
     */
    protected boolean isXMLReport( Vector<Object> report ) {
        boolean ret = false;
        String testString = "";
        if ( report != null && report.size() > 0 ) {
            for ( int i = 0; i < report.size(); i++ ) {
                byte[] data = (byte[])report.get(i);
                testString = testString + new String( data );
                if ( testString.length() >= XML_PREFIX.length() ) {
                    if ( testString.startsWith( XML_PREFIX ) ) {
                        ret = true;
                    }
                    break;
                }
            }
        }
        return ret;
    }
}
