/*
 * Splits the parameter bytes of an ANSI control sequence into integers. The inner Ansi receiver
 * builds an AnsiParameter from each run of decimal digits and closes it on any other byte, adding
 * it to an AnsiParameters list that ignores nulls. getParams runs the given bytes through the
 * inherited process method, starting from dec, then calls finished so the trailing number is kept.
 * For "12;5" the list holds 12 and 5; for "1;;3" it holds 1 and 3, because the empty slot adds
 * nothing.
 */
package com.jalleria.dradera.openclient.forwardhintstream.deserialiser;

import com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.Processor;

public class AnsiParameterExtractor extends Processor
{
    AnsiParameters params;
    /**
     * One receiver is reused across calls; finished clears its partial number, so each getParams
     * call starts with no number in progress.
     */
    Ansi dec = new Ansi ();

    public AnsiParameterExtractor ()
    {
        super (null);
        currentReceiver = dec;
    }

    /**
     * Extract the parameters from the passed in ansi command stream.
     * @param bytes - The command stream byte array.
     */
    public AnsiParameters getParams (byte [] bytes)
    {
        // params is set only for the length of this call, and dec adds into it while the bytes are
        // processed.
        params = new AnsiParameters ();

        // With null input nothing is processed, and an empty list is returned.
        if (bytes != null)
        {
            process (bytes, 0, bytes.length);
        }

        dec.finished ();

        AnsiParameters toReturn = params;
        params = null;

        return toReturn;
    }

    class Ansi extends DefaultReceiver
    {
        AnsiParameter currentParam;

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

        @Override
        public IByteReceiver defaultProcess(byte b)
        {
            // Save the last parameter being processed
            params.add (currentParam);
            // Nulling marks that no number is in progress, so a second non-digit in a row adds
            // nothing and the next digit starts a new parameter.
            currentParam = null;
            return this;
        }

        /**
         * Notify me that processing is finished
         */
        void finished ()
        {
            // The last number has no following separator, so without this step it would be lost.
            params.add (currentParam);
            currentParam = null;
        }

        IByteReceiver accumulate (byte b)
        {
            if (currentParam == null)
            {
                currentParam = new AnsiParameter (b);
            }
            else
            {
                currentParam.addToValue (b);
            }

            return this;
        }
    }
}
