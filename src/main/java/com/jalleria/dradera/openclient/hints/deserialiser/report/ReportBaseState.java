package com.jalleria.dradera.openclient.hints.deserialiser.report;

import com.jalleria.dradera.openclient.util.ICharSink;
import com.jalleria.dradera.openclient.util.NullCharSink;
import com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;
import com.jalleria.dradera.openclient.util.streamdecode.IEncodeDecodeSource;
import com.jalleria.dradera.openclient.util.streamdecode.IStreamToCharDecoder;

import java.io.IOException;

/**
 * An {@link IByteReceiver} implementation that identifies the ESC character,
 * passing this to the ReportEscapeState.
 * <p>
 * Any other data is passed to the {@link IStreamToCharDecoder} to be converted
 * to characters passed to the supplied {@link ICharSink}. If the ICharSink is
 * <b>null</b> then a NullCharSink will be used.
 * 
 */
public class ReportBaseState extends DefaultReceiver {

    private IStreamToCharDecoder streamDecoder;
    private IByteReceiver escapeState;
    private IEncodeDecodeSource source;

    public ReportBaseState (IByteReceiver escapeState, IEncodeDecodeSource source) {
        this.escapeState = escapeState;
        this.source = source;
        // Installs a decoder at once, so defaultProcess never runs without one, even before a real
        // sink is supplied.
        setCharSink (null);
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver#byte0x1B(byte)
     */
    @Override
    public IByteReceiver byte0x1B(byte b) {
        // ESC is held back instead of decoded; the escape state decides whether it begins a hint
        // or is report text.
        return escapeState;
    }

    
    /**
     * @param dataSink the dataSink to set
     */
    public void setCharSink(ICharSink dataSink) {
        // Each call builds a new decoder. States that share the decoder must be given it again
        // after this is called, or they decode into the old sink.
        this.streamDecoder = source.getDecoder(dataSink == null ? new NullCharSink():dataSink);
    }
    
    public IStreamToCharDecoder getStreamDecoder (){
        return streamDecoder;
    }

    /* (non-Javadoc)
     * @see com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver#defaultProcess(byte)
     */
    @Override
    public IByteReceiver defaultProcess(byte b) {
        try {
            // A multi-byte character may span several calls; the decoder keeps the partial bytes
            // between them.
            streamDecoder.processByte(b);
            return this;
        } catch (IOException e) {
            throw new RuntimeException (e.toString());
        }
    }

}
