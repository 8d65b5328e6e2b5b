/*
 * A StartState that adds each data byte it releases to a shared ByteArrayOutputStream instead of
 * forwarding it.
 */
package com.jalleria.dradera.openclient.processors.telnet;

import java.io.ByteArrayOutputStream;

public class AccumulatingStartState extends StartState
{
    private ByteArrayOutputStream baos;
    
    public AccumulatingStartState(TelnetOption binaryTelnet, ByteArrayOutputStream baos)
    {
        super(binaryTelnet);
        this.baos = baos;
    }

    @Override
    protected void receiveByte(byte b)
    {
        baos.write(b);

    }

}
