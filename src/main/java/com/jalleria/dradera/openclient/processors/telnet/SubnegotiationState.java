/*
 * Discards every byte inside a subnegotiation.
 */
package com.jalleria.dradera.openclient.processors.telnet;

import com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

/**
 * Just eats all Data till IAC
 *
 */
public class SubnegotiationState extends DefaultReceiver
{
    public IByteReceiver byte0xFF(byte b)
    {
        // The IAC is consumed here, so the exit state sees the byte that follows it.
        return exitState;
    }

    @Override
    public IByteReceiver defaultProcess(byte b)
    {
        return this;
    }
}
