/*
 * Acts as the step after ESC '{': a '!' (0x21) passes control to the hint state, and any other
 * byte sends control back to exitState.
 */
package com.jalleria.dradera.openclient.forwardhintstream.deserialiser;

import com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

/**
 * Check for the start of a hint block
 */
public class BeginProHintState extends DefaultReceiver
{
    private IByteReceiver proHintState;

    /**
     * Constructor
     * @param proHintState
     */
    public BeginProHintState(IByteReceiver proHintState)
    {
        this.proHintState = proHintState;
    }

    @Override
    public IByteReceiver byte0x21 (byte b)
    {
        return proHintState;
    }

    @Override
    public IByteReceiver defaultProcess(byte b)
    {
        // The byte is not passed on, so it is consumed here.
        return exitState;
    }
}
