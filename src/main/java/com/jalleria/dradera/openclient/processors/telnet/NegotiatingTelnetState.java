/*
 * Handles the byte after an IAC while negotiating. WILL, WONT, DO and DONT each hand control to
 * their own option state, which then reads the option byte. An escaped IAC is written out as data
 * before TelnetState chooses the next receiver.
 */
package com.jalleria.dradera.openclient.processors.telnet;

import com.jalleria.dradera.openclient.comms.IByteDestination;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class NegotiatingTelnetState extends TelnetState
{
    private IByteReceiver willState;
    private IByteReceiver wontState;
    private IByteReceiver doState;
    private IByteReceiver dontState;
    private IByteDestination passThrough;
    
    public NegotiatingTelnetState(
            IByteReceiver willState, 
            IByteReceiver wontState, 
            IByteReceiver doState, 
            IByteReceiver dontState,
            IByteReceiver subnegotiationState,
            IByteDestination passThrough)
    {
        super(subnegotiationState);
        this.willState = willState;
        this.wontState = wontState;
        this.doState = doState;
        this.dontState  = dontState;
        this.passThrough = passThrough;
    }
    
    /**
     * 0xFB is WILL, 0xFC WONT, 0xFD DO and 0xFE DONT, as in TelnetConstants.
     */
    @Override
    public IByteReceiver byte0xFB(byte b)
    {
        return willState;
    }

    @Override
    public IByteReceiver byte0xFC(byte b)
    {
        return wontState;
    }

    @Override
    public IByteReceiver byte0xFD(byte b)
    {
        return doState;
    }

    @Override
    public IByteReceiver byte0xFE(byte b)
    {
        return dontState;
    }

    public IByteReceiver byte0xFF(byte b)
    {
        // IAC IAC stands for a literal 0xFF data byte, so it goes to the data destination, not to
        // the server.
        passThrough.write(b);
        
        return super.byte0xFF(b);
    }

}
