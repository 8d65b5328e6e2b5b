/*
 * Decides what follows an ESC byte: '[' (0x5B) selects the CSI state and '{' (0x7B) the hint-start
 * state, while any other byte goes straight to exitState.
 */
package com.jalleria.dradera.openclient.forwardhintstream.deserialiser;

import com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class EscapeState extends DefaultReceiver
{
    private IByteReceiver csiState;
    private IByteReceiver proStartState;

    /**
     * Constructor
     * @param csiState
     * @param proStartState
     */
    public EscapeState(IByteReceiver csiState, IByteReceiver proStartState)
    {
        this.csiState = csiState;
        this.proStartState = proStartState;
    }

    @Override
    public IByteReceiver byte0x5B(byte b)
    {
        return csiState;
    }

    @Override
    public IByteReceiver byte0x7B(byte b)
    {
        return proStartState;
    }

    @Override
    public IByteReceiver defaultProcess(byte b)
    {
        IByteReceiver br = null;
        if (exitState != null)
        {
            // The byte goes to exitState's defaultProcess rather than its byte-specific handler,
            // so with BaseState as the exit even a second ESC is reported as a screen byte. The
            // first ESC is not reported, and a null exitState makes this return null.
            br = exitState.defaultProcess (b);
        }
        return br;
    }
}
