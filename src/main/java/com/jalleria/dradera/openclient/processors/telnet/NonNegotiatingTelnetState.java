/*
 * Handles the byte after an IAC when no negotiation is wanted. All four option commands go to one
 * option state, which only has to skip the option byte. The subnegotiation state is passed to
 * TelnetState.
 */
package com.jalleria.dradera.openclient.processors.telnet;

import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class NonNegotiatingTelnetState extends TelnetState
{
    private IByteReceiver telnetOptionState;
    
    public NonNegotiatingTelnetState(IByteReceiver telnetOptionState, IByteReceiver subnegotiationState)
    {
        super(subnegotiationState);
        this.telnetOptionState = telnetOptionState;
    }

    @Override
    public IByteReceiver byte0xFB(byte b)
    {
        return telnetOptionState; // will
    }

    @Override
    public IByteReceiver byte0xFC(byte b)
    {
        return telnetOptionState; // wont
    }

    @Override
    public IByteReceiver byte0xFD(byte b)
    {
        return telnetOptionState; // do
    }

    @Override
    public IByteReceiver byte0xFE(byte b)
    {
        return telnetOptionState; // dont
    }

}
