/*
 * Collects a client options reverse hint by handing each field to a sub-state built on this
 * accumulator: a one-digit decimal, a three-digit count, then for each counted option a two-digit
 * name and a string with a three-digit length. The sub-states append into the shared byteData and
 * advance index, and the flags plus index pick which field the next byte starts.
 */
package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.testtool.ScriptDataList;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class RHintByteClientOptionsAccumulator extends RHintByteAccumulator
  {

    public RHintByteClientOptionsAccumulator(ScriptDataList scriptDataList, String rhintDesc)
      {
        super(scriptDataList, rhintDesc);
      }

    private boolean isIconicMenusEnabled = false;

    private AccumulateDecimalData iconicMenusEnabledState;

    private boolean isNumParam = false;

    private AccumulateLengthData numParamState;

    private boolean isOptionName = false;

    private AccumulateDecimalData optionNameState;

    private boolean isStringData = false;

    private AccumulateVariableLengthData stringParamState;

    @Override
    public IByteReceiver defaultProcess(byte b)
      {
        IByteReceiver receiver = this;

        //<f1>,<l2>,<l3>,<t4>
        if ((!isIconicMenusEnabled) && (index < 1))
          {
            // Runs once; the flag then stays set, so later bytes go to the count or option
            // branches.
            isIconicMenusEnabled = true;
            iconicMenusEnabledState = new AccumulateDecimalData(this, 1, false, false);
            receiver = iconicMenusEnabledState.defaultProcess(b);
          }
        else if (!isNumParam)
          {
            isNumParam = true;
            numParamState = new AccumulateLengthData(this, 3);
            receiver = numParamState.defaultProcess(b);
          }
        else if (index < numParamState.getDataLength())
          {
            if (!isOptionName)
              {
                isOptionName = true;
                optionNameState = new AccumulateDecimalData(this, 2, false, false);
                receiver = optionNameState.defaultProcess(b);
              }
            else if (!isStringData)
              {

                // Cleared before the string starts so the next option begins with a name again.
                isOptionName = false;
                // Only the final option calls the factory: for a count of 2, the first string's
                // completion bumps index to 1, then 1 + 1 == 2 makes the second string store the
                // script data.
                if (index + 1 == numParamState.getDataLength())
                  {
                    stringParamState = new AccumulateVariableLengthData(this, 3, true, true);

                  }
                else
                  {
                    stringParamState = new AccumulateVariableLengthData(this, 3, false, true);
                  }
                receiver = stringParamState.defaultProcess(b);

              }
          }


        return receiver;
      }

  }
