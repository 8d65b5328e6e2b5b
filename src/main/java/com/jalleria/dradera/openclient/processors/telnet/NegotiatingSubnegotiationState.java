/*
 * A subnegotiation state that, on the terminal-type byte 0x18 (TERMINALTYPE, 24), hands control to
 * the terminal-type state. Other bytes are eaten as in SubnegotiationState.
 */
package com.jalleria.dradera.openclient.processors.telnet;

import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class NegotiatingSubnegotiationState extends SubnegotiationState
{
    private IByteReceiver terminalTypeState;
    
    public NegotiatingSubnegotiationState(IByteReceiver terminalTypeState)
    {
        this.terminalTypeState = terminalTypeState;
    }
    
    public IByteReceiver byte0x18(byte b)
    {

        return terminalTypeState;
    }
}
