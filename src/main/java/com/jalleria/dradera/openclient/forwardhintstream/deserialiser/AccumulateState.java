package com.jalleria.dradera.openclient.forwardhintstream.deserialiser;

import com.jalleria.dradera.openclient.forwardhintstream.EHint;
import com.jalleria.dradera.openclient.forwardhintstream.IHintStreamActivityListener;
import com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

import java.io.ByteArrayOutputStream;

/**
 * Collects a fixed number of data bytes for a hint, then hands the hint and its data to the
 * listener and returns control to the exit state.
 */
public class AccumulateState extends DefaultReceiver
{
    static final byte [] EMPTY = new byte [0];

    IHintStreamActivityListener listener;
    EHint hint;
    byte [] bytes;
    int index;
    int length;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream ();

    /**
     * Constructor
     * @param listener
     */
    public AccumulateState (IHintStreamActivityListener listener)
    {
        this.listener = listener;
        reset ();
    }

    /**
     * Indicate that we are accumulating data when things have finished with this hint
     *
     * @param len - The length of the data
     * @param hint - The hint we are processes
     */
    public void setLengthAndHint (int len, EHint hint)
    {
        if (len < 0)
        {
            throw new IllegalArgumentException ("Invalid hint data length: " + len);
        }
        // Any bytes from an earlier hint are dropped so a new length always starts from an empty
        // buffer.
        this.bytes = EMPTY;
        this.buffer.reset ();
        this.length = len;
        this.index = 0;
        this.hint = hint;
    }

    /**
     * Indicate that we are processing a hint that has no content
     * @param hint - The hint
     */
    public void setHint (EHint hint)
    {
        // A hint without content is reported at once with an empty array, without reading any
        // bytes.
        this.bytes = EMPTY;
        this.hint = hint;
        callAction ();
    }

    @Override
    public IByteReceiver defaultProcess(byte b)
    {
        IByteReceiver toReturn = this;

        if (index < length)
        {
            buffer.write (b);
            index++;
        }

        // Checked after the write so the byte that fills the length fires the action at once; with
        // a length of zero the first byte fires it and is not stored.
        if (index >= length)
        {
            bytes = buffer.toByteArray ();
            callAction ();
            toReturn = exitState;
            // The action already resets, so this second reset only leaves the state empty before
            // the exit state receives further bytes.
            reset ();
        }

        return toReturn;
    }

    /**
     * Call the passed hint method with the hint type and data.
     */
    void callAction ()
    {
        listener.hint (this.hint, this.bytes);
        // After reporting, the hint is cleared so the next hint cannot reuse the old hint or its
        // data.
        reset ();
    }

    /*
     * Reset me to the "initial" state
     */
    void reset ()
    {
        this.hint = null;
        this.bytes = EMPTY;
        this.index = 0;
        this.length = 0;
        this.buffer.reset ();
    }
}
