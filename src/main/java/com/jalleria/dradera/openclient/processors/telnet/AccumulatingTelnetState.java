/*
 * A non-negotiating command state that also records an escaped IAC byte in a shared buffer.
 */
package com.jalleria.dradera.openclient.processors.telnet;

import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

import java.io.ByteArrayOutputStream;

public class AccumulatingTelnetState extends NonNegotiatingTelnetState
{
    private ByteArrayOutputStream baos;
    
    public AccumulatingTelnetState(IByteReceiver telnetOptionState,
            IByteReceiver subnegotiationState, ByteArrayOutputStream baos)
    {
        super(telnetOptionState, subnegotiationState);
        
        this.baos = baos;
    }
    
    @Override
    public IByteReceiver byte0xFF(byte b)
    {
        // The byte is buffered before delegating, so it is kept whichever receiver TelnetState
        // then picks.
        baos.write(b);
        
        return super.byte0xFF(b);
    }

}
