package com.jalleria.dradera.openclient.hints.deserialiser.report;

import com.jalleria.dradera.openclient.enumerations.IReportFinishedListener;
import com.jalleria.dradera.openclient.enumerations.IReportListener;
import com.jalleria.dradera.openclient.util.NullReportActivationListener;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

/**
 * An {@link IByteReceiver} implementation that handles hints within report
 * data.
 * <p>
 * Report finished, page break and suspended hints are passed to the report
 * listener; any other hint is read for its length and skipped.
 */
public class ReportProHintState extends UTF8DecodeReceiver {
    
    static final byte EXCLAMATION = '!';
    
    private int   length = 0;
    private int index       = 0;
    private IByteReceiver exitReportState;
    private IReportListener reportListener;
    private IReportFinishedListener finishedListener;

    public ReportProHintState (IByteReceiver exitReportState,IReportFinishedListener finishedListener) {
        this.exitReportState = exitReportState;
        this.finishedListener = finishedListener;
    }

    /**
     * @param listener the listener to set
     */
    public void setReportListener (IReportListener listener) {
        // Substitutes a do-nothing listener so the hint handlers can call it without null checks.
        this.reportListener = (listener==null) ? NullReportActivationListener.NULL_REPORT_LISTENER : listener; 
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver#byte0x17(byte)
     */
    @Override
    public IByteReceiver byte0x17 (byte b) {
        // Report finished leaves report mode for the main hint decoder rather than returning to
        // the report base state.
        reportListener.reportFinished();
        finishedListener.reportFinished();
        index = 0;
        return exitReportState;
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver#byte0x18(byte)
     */
    @Override
    public IByteReceiver byte0x18 (byte b) {
        reportListener.insertPageBreak();
        index = 0;
        // A page break goes back to the report base state, so report data continues.
        return exitState;
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver#byte0x19(byte)
     */
    @Override
    public IByteReceiver byte0x19 (byte b) {
        // Suspension also leaves report mode, but unlike finished it does not tell the finished
        // listener.
        reportListener.suspended();
        index = 0;
        return exitReportState;
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver#defaultProcess(byte)
     */
    @Override
    public IByteReceiver defaultProcess (byte b) {
        IByteReceiver nextState = this;
        int value = b; 
        // Maps the signed byte to 0 to 255 before building the 16-bit length.
        if (value<0){
            value = value + 256;
        }
        if (index==0){
            // The length is big-endian: bytes 0x00 0x0A give 10.
            length = value<<8;
            index++;
        } else if (index==1) {
            length |= value;
            index++;
        } else {
            //Skip the rest of the hint, less 6 bytes of the length
            length = length - 6;
            nextState = (length==0) ? exitState : new AccumulateAndIgnoreState(length, exitState);
            index = 0;
        }
        return nextState;
    }
    

}
