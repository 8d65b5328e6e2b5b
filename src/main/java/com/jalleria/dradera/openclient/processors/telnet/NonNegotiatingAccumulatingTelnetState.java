package com.jalleria.dradera.openclient.processors.telnet;

import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

import java.io.ByteArrayOutputStream;

/**
 * Used by the cleaner. An escaped IAC is kept as data and all option commands are skipped.
 */
public class NonNegotiatingAccumulatingTelnetState extends NonNegotiatingTelnetState
{
    private ByteArrayOutputStream byteAccumulator;
    
    public NonNegotiatingAccumulatingTelnetState(IByteReceiver telnetOptionState, IByteReceiver subnegotiationstate, ByteArrayOutputStream byteAccumulator)
    {
        super(telnetOptionState, subnegotiationstate);
        this.byteAccumulator = byteAccumulator;
    }
    
    /**
     * An escaped TelnetConstants.IAC is a data byte: accumulate it
     * and go back to the exit state
     */
    @Override
    public IByteReceiver byte0xFF(byte b)
    {
        byteAccumulator.write(b);
        // The byte is not passed to the parent byte0xFF, so it is accumulated only once.
        return exitState;
    }
}
