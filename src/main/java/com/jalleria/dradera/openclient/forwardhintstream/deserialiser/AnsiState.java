/*
 * Collects the body of an ANSI CSI sequence and reports it to the listener by its final byte.
 * Digits and ';' are buffered. A final 'A', 'B', 'C', 'D', 'H', 'J', 'K' or 'm' reports the
 * matching EAnsi value with the buffered bytes, leaving the final byte out. A byte reaching
 * defaultProcess is appended and reported as UnknownSequence. In every case the buffer is cleared
 * and control returns to exitState; for "12;5H" the listener gets SetCursorPosition with the bytes
 * "12;5".
 */
package com.jalleria.dradera.openclient.forwardhintstream.deserialiser;

import com.jalleria.dradera.openclient.forwardhintstream.EAnsi;
import com.jalleria.dradera.openclient.forwardhintstream.IHintStreamActivityListener;
import com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

import java.io.ByteArrayOutputStream;

public class AnsiState extends DefaultReceiver
{
    IHintStreamActivityListener listener;
    /**
     * Holds only the parameter bytes of the sequence in progress, and is emptied after each
     * report.
     */
    ByteArrayOutputStream bytes;

    /**
     * Constructor
     * @param listener
     */
    public AnsiState (IHintStreamActivityListener listener)
    {
        this.listener = listener;
        this.bytes = new ByteArrayOutputStream ();
    }

    @Override
    public IByteReceiver byte0x30(byte b)
    {
        return accumulate (b);
    }

    @Override
    public IByteReceiver byte0x31(byte b)
    {
        return accumulate (b);
    }

    @Override
    public IByteReceiver byte0x32(byte b)
    {
        return accumulate (b);
    }

    @Override
    public IByteReceiver byte0x33(byte b)
    {
        return accumulate (b);
    }

    @Override
    public IByteReceiver byte0x34(byte b)
    {
        return accumulate (b);
    }

    @Override
    public IByteReceiver byte0x35(byte b)
    {
        return accumulate (b);
    }

    @Override
    public IByteReceiver byte0x36(byte b)
    {
        return accumulate (b);
    }

    @Override
    public IByteReceiver byte0x37(byte b)
    {
        return accumulate (b);
    }

    @Override
    public IByteReceiver byte0x38(byte b)
    {
        return accumulate (b);
    }

    @Override
    public IByteReceiver byte0x39(byte b)
    {
        return accumulate (b);
    }

    /**
     * The ';' separator stays in the buffer, so the reported bytes keep the boundaries between
     * parameters.
     */
    @Override
    public IByteReceiver byte0x3B(byte b)
    {
        return accumulate (b);
    }

    @Override
    public IByteReceiver byte0x41(byte b)
    {
        // toByteArray gives the listener its own copy, so clearing the buffer afterwards does not
        // change what it received.
        listener.ansiSequence (EAnsi.CursorUp, bytes.toByteArray());
        return reset ();
    }

    @Override
    public IByteReceiver byte0x42(byte b)
    {
        listener.ansiSequence (EAnsi.CursorDown, bytes.toByteArray());
        return reset ();
    }

    @Override
    public IByteReceiver byte0x43(byte b)
    {
        listener.ansiSequence (EAnsi.CursorRight, bytes.toByteArray());
        return reset ();
    }

    @Override
    public IByteReceiver byte0x44(byte b)
    {
        listener.ansiSequence (EAnsi.CursorLeft, bytes.toByteArray());
        return reset ();
    }

    @Override
    public IByteReceiver byte0x48(byte b)
    {
        listener.ansiSequence (EAnsi.SetCursorPosition, bytes.toByteArray());
        return reset ();
    }

    @Override
    public IByteReceiver byte0x4A(byte b)
    {
        listener.ansiSequence (EAnsi.EraseScreen, bytes.toByteArray());
        return reset ();
    }

    @Override
    public IByteReceiver byte0x4B(byte b)
    {
        listener.ansiSequence (EAnsi.EraseToEndOfLine, bytes.toByteArray());
        return reset ();
    }

    @Override
    public IByteReceiver byte0x6D(byte b)
    {
        listener.ansiSequence (EAnsi.SetGraphicRendition, bytes.toByteArray());
        return reset ();
    }

    @Override
    public IByteReceiver defaultProcess(byte b)
    {
        // Here the byte is appended before reporting, so the reported data ends with it, unlike
        // the known final bytes, which are left out.
        accumulate (b);
        listener.ansiSequence (EAnsi.UnknownSequence, bytes.toByteArray());
        return reset ();
    }

    IByteReceiver accumulate (byte b)
    {
        bytes.write (b);
        return this;
    }

    /**
     * Every terminating path uses this: it clears the buffer for the next sequence and leaves this
     * state.
     */
    IByteReceiver reset ()
    {
        bytes.reset ();
        return exitState;
    }
}
