/*
 * Acts as the top-level state: plain bytes go to the listener as screen output, and ESC (0x1B)
 * hands control to the escape state. The escape state is told to return here once its sequence
 * ends.
 */
package com.jalleria.dradera.openclient.forwardhintstream.deserialiser;

import com.jalleria.dradera.openclient.forwardhintstream.IHintStreamActivityListener;
import com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class BaseState extends DefaultReceiver
{
    private IByteReceiver escapeState;
    private IHintStreamActivityListener listener;

    /**
     * Constructor
     * @param listener
     */
    public BaseState(IHintStreamActivityListener listener, IByteReceiver escapeState)
    {
        this.listener = listener;
        this.escapeState = escapeState;
        // This is set in the constructor so the escape chain has a state to return to before any
        // byte arrives.
        escapeState.setExitState (this);
    }

    @Override
    public IByteReceiver byte0x1B (byte b)
    {
        return escapeState;
    }

    @Override
    public IByteReceiver defaultProcess(byte b)
    {
        listener.screenByte (b);
        return this;
    }
}
