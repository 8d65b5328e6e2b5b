/*
 * A StartState that writes each data byte, after carriage-return handling, straight to the given
 * destination.
 */
package com.jalleria.dradera.openclient.processors.telnet;

import com.jalleria.dradera.openclient.comms.IByteDestination;

/**
 * This does nothing but pass bytes across
 *
 */
public class PassThroughStartState extends StartState
{
    private IByteDestination destination;
    
    public PassThroughStartState(TelnetOption binaryTelnet, IByteDestination destination)
    {
        super(binaryTelnet);
        this.destination = destination;
    }

    @Override
    protected void receiveByte(byte b)
    {
        destination.write(b);
    }
}
