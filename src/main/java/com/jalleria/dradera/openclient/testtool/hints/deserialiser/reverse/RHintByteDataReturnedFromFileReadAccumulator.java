/*
 * Collects a file-read data reverse hint: the first byte starts a one-digit decimal encoding
 * method field, and the next byte reaching this accumulator starts a byte array with a five-digit
 * length. When the array's last byte arrives, the array state stores the hint's script data and
 * passes control to the exit state.
 */
package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.testtool.ScriptDataList;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class RHintByteDataReturnedFromFileReadAccumulator extends RHintByteAccumulator
  {

    public RHintByteDataReturnedFromFileReadAccumulator(ScriptDataList scriptDataList, String rhintDesc)
      {
        super(scriptDataList, rhintDesc);
      }

    //<I>32</I>,<A>32770</A>
    private boolean isEncodingMethod = false;

    private AccumulateDecimalData encodingMethodState;

    private boolean isBytesArrayLength = false;

    private AccumulateVariableLengthData bytesArrayState;

    @Override
    public IByteReceiver defaultProcess(byte b)
      {
        IByteReceiver receiver = this;

        if (!isEncodingMethod)
          {
            isEncodingMethod = true;
            encodingMethodState = new AccumulateDecimalData(this, 1, false, false);
            receiver = encodingMethodState.defaultProcess(b);
          }
        else if (!isBytesArrayLength)
          {
            isBytesArrayLength = true;
            // Five radix-10 digits allow lengths up to 99999; the digit characters also go into
            // byteData.
            bytesArrayState = new AccumulateVariableLengthData(this, 5, true, true);
            receiver = bytesArrayState.defaultProcess(b);
          }

        return receiver;
      }

  }
