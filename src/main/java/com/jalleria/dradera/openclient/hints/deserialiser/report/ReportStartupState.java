package com.jalleria.dradera.openclient.hints.deserialiser.report;

import com.jalleria.dradera.openclient.abstractmodel.SessionInfoImpl;
import com.jalleria.dradera.openclient.enumerations.IReportActivationListener;
import com.jalleria.dradera.openclient.enumerations.IReportFinishedListener;
import com.jalleria.dradera.openclient.enumerations.IReportListener;
import com.jalleria.dradera.openclient.hints.HintElementExtractor;
import com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;
import com.jalleria.dradera.openclient.util.streamdecode.IEncodeDecodeSource;

/**
 * Accumulates the report start hint data, obtains a report listener for it and
 * then builds the states that process the report data.
 * 
 */
public abstract class ReportStartupState extends DefaultReceiver {
    
    private byte[] hintData;
    private int dataIndex;
    private IReportActivationListener activationListener;
    private IByteReceiver hintDecoderBaseState;
    private IReportFinishedListener finished;
    private IEncodeDecodeSource encDecSource;
    private ReportBaseState baseState;
    private IReportListener reportListener;

    /**
     * Construct a state to accumulate bytes until the hint data has been
     * received.
     * 
     * @param len
     *            the length of the data to accumulate.
     * @param activationListener
     *            the report activation listener
     * @param hintDecoderBaseState
     *            the base hint decoded state to revert to
     */
    public ReportStartupState (int len,
            IReportActivationListener activationListener,
            IByteReceiver hintDecoderBaseState,
            IReportFinishedListener finished, IEncodeDecodeSource encDecSource) {
        // The length fixes the buffer size; a zero length would never reach the completion branch,
        // because no byte is ever stored.
        this.hintData = new byte [len];
        dataIndex = 0;
        this.activationListener = activationListener;
        this.hintDecoderBaseState = hintDecoderBaseState;
        this.finished = finished;
        this.encDecSource = encDecSource;
    }
    
    /**
     * @return the baseState
     */
    public IByteReceiver getReportBaseState (){
        return baseState;
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver#defaultProcess(byte)
     */
    @Override
    public IByteReceiver defaultProcess(byte b) {
        IByteReceiver nextState = this;
        // Once the buffer is full the state hands over to baseState, so this guard only matters if
        // this state is fed again.
        if (dataIndex < hintData.length) {
            hintData [dataIndex++] = b;
            if (dataIndex >= hintData.length) {
                //All the hint data has been received, get the listener for it
                HintElementExtractor ext = new HintElementExtractor(
                        encDecSource, new SessionInfoImpl());
                ext.setBytes(hintData);
                reportListener = getListener (ext,activationListener);
                //Build the trailing report state
                ReportProHintState proHint = new ReportProHintState (hintDecoderBaseState,finished);
                ReportBeginProHintState beginHint = new ReportBeginProHintState (proHint);
                ReportEscapeState escape = new ReportEscapeState (beginHint);
                baseState = new ReportBaseState (escape,encDecSource);
                //A null listener results in a NullCharSink
                baseState.setCharSink (reportListener);
                //Share the decoder of the base state
                escape.setExitState(baseState);
                escape.setStreamDecoder (baseState.getStreamDecoder());
                beginHint.setExitState (baseState);
                beginHint.setStreamDecoder (baseState.getStreamDecoder());
                proHint.setExitState (baseState);
                proHint.setStreamDecoder (baseState.getStreamDecoder());
                // Set after the sink, because the same listener receives both the characters and
                // the hint callbacks.
                proHint.setReportListener (reportListener);
                
                //Set the next state to the basic report state
                nextState = baseState;
            }
        }
        return nextState;
    }

    /**
     * @return the current listener
     */
    public IReportListener getCurrentListener() {
        // Null until the start hint data has been fully received.
        return reportListener;
    }

    /**
     * Get a suitable listener on receipt of activation information.
     * @param hintData the activation information
     * @param listener screen and printer activation listener
     * @return a ReportListener
     */
    protected abstract IReportListener getListener(HintElementExtractor hintData, IReportActivationListener listener);
    

}
