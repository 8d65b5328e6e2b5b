package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.hints.reverse.HintEncoderException;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

/**
* AccumulateVariableLengthData uses an instance of AccumulateAndCallState
* (or an RHintByteAccumulator) to accumulate all the bytes associated with a
* variable length REVERSE hint parameter, which includes a COUNT followed by
* count bytes of data.
* When the end of a set of parameters is reached, the accumulator index
* is updated and, if requested, the factory called.
*/
public class AccumulateVariableLengthData extends HintDecodingState
  {

    /**
     * Count of ASCII digit characters that make up the length prefix; digits are read before any
     * data byte.
     */
    private int numberOfDigits;

    private AccumulateAndCallState accumulate;

    private RHintByteAccumulator byteAccumulator;

    private boolean callFactory = false;

    private boolean isParamItemLength = false;

    private boolean isLastParamInSet = false;

    private int variableItemLength = 0;

    private int tempParamsIndex = 0;

    private int radix = 10;

    /**
     * Constructor.
     * 
     * @param accumulate AccumulateAndCallState which will accumulate the string
     * @param numberOfDigits the number of digits determining the variable length
     * @param callFactory whether to callFactory
     * @param isLastParamInSet set index for the last param in the set
     */
    public AccumulateVariableLengthData(AccumulateAndCallState accumulate, int numberOfDigits,
        boolean callFactory, boolean isLastParamInSet)
      {
        this.accumulate = accumulate;
        this.numberOfDigits = numberOfDigits;
        this.callFactory = callFactory;
        this.isLastParamInSet = isLastParamInSet;

        setExitState(this.accumulate.getExitState());
    }

    /**
     * Constructor.
     * 
     * @param byteAccumulator RHintByteAccumulator which will accumulate the data
     * @param numDigits the number of digits determining the variable length
     * @param callFactory whether to callFactory
     * @param isLastParamInSet set index for the last param in the set
     */
    public AccumulateVariableLengthData(RHintByteAccumulator byteAccumulator, int numDigits,
        boolean callFactory, boolean isLastParamInSet)
      {
        this.byteAccumulator = byteAccumulator;
        this.numberOfDigits = numDigits;
        this.callFactory = callFactory;
        this.isLastParamInSet = isLastParamInSet;
      }


    @Override
    public IByteReceiver defaultProcess(byte b)
      {
        IByteReceiver receiver = this;
        boolean isException = false;
        if (byteAccumulator == null)
          {

            if (!isParamItemLength)
              {
                accumulate.byteData.add(new Byte(b));
                tempParamsIndex++;
                // Once numberOfDigits bytes are in, they are read back from the end of byteData,
                // so the length digits must be the last bytes added.
                if (tempParamsIndex >= numberOfDigits)
                  {
                    // Parse the length from the digit characters just collected,
                    // the last byte being the least significant digit.
                    String tempStr1 = "";
                    int tempLength = accumulate.byteData.size() - 1;
                    if (tempLength <= 0)
                      {
                        tempLength = 0;
                      }
                    try
                      {
                        // Worked example in radix 10 with digits "0","1","2": m=0 takes '2' times
                        // 1, m=1 takes '1' times 10, m=2 takes '0' times 100, giving 12.
                        for (int m = 0; m < numberOfDigits; m++)
                          {
                            tempStr1 = new String(new byte[]
                              { accumulate.byteData.get(tempLength - m).byteValue()}, "US-ASCII");

                            variableItemLength += (Integer.parseInt(tempStr1, radix))
                                * ((int) Math.pow(radix, m));
                          }
                      }
                    catch (Exception e)
                      {
                        // A non-digit byte makes parseInt throw; the error goes to the actioner
                        // and the zero-length completion below is skipped.
                        accumulate.actioner.exception(new HintEncoderException(e.getMessage()));
                        isException = true;
                      }
                    //This is the item length
                    isParamItemLength = true;
                    tempParamsIndex = 0;

                    // A zero length finishes the parameter at once, because no data byte will ever
                    // arrive to trigger completion in the data branch.
                    if ((variableItemLength == 0) && (!isException))
                      {
                        // Zero length item: the parameter is complete,
                        // fire off an action.
                        isException = false;
                        variableItemLength = 0;
                        isParamItemLength = false;
                        tempParamsIndex = 0;

                        receiver = accumulate;

                        if (isLastParamInSet)
                          {
                            // The accumulator index counts finished parameter sets, so it advances
                            // only on the last parameter of a set.
                            accumulate.index += 1;
                          }

                        if (callFactory)
                          {
                            // The action must run before reset, since reset sets the index back to
                            // 0.
                            accumulate.callAction();

                            receiver = accumulate.getExitState();

                            accumulate.reset();
                          }
                      }
                  }
              }
            else
              {
                // Once variableItemLength bytes are collected the fields are cleared, so this
                // instance can read another count-then-data parameter.
                if (tempParamsIndex < variableItemLength)
                  {
                    //Collect the data bytes from here..
                    accumulate.byteData.add(new Byte(b));
                    tempParamsIndex++;
                    if (tempParamsIndex >= variableItemLength)
                      {
                        variableItemLength = 0;
                        isParamItemLength = false;
                        tempParamsIndex = 0;

                        receiver = accumulate;

                        if (isLastParamInSet)
                          {
                            accumulate.index += 1;
                          }

                        if (callFactory)
                          {
                            accumulate.callAction();

                            receiver = accumulate.getExitState();

                            accumulate.reset();
                          }
                      }
                  }
              }


          }
        else
          {
            // same as above using byteAccumulator.
            if (!isParamItemLength)
              {
                byteAccumulator.byteData.add(new Byte(b));
                tempParamsIndex++;
                // Same digit parsing as above, reading from the byte accumulator's list.
                if (tempParamsIndex >= numberOfDigits)
                  {
                    // Parse the length from the digit characters just collected,
                    // the last byte being the least significant digit.
                    String tempStr1 = "";
                    int tempLength = byteAccumulator.byteData.size() - 1;
                    if (tempLength <= 0)
                      {
                        tempLength = 0;
                      }
                    try
                      {
                        for (int m = 0; m < numberOfDigits; m++)
                          {
                            tempStr1 = new String(new byte[]
                              { byteAccumulator.byteData.get(tempLength - m).byteValue()}, "US-ASCII");

                            variableItemLength += (Integer.parseInt(tempStr1, radix))
                                * ((int) Math.pow(radix, m));
                          }
                      }
                    catch (Exception e)
                      {
                        byteAccumulator.actioner.exception(new HintEncoderException(e.getMessage()));
                        isException = true;
                      }
                    //This is the item length
                    isParamItemLength = true;
                    tempParamsIndex = 0;

                    // A zero length completes the parameter here, as no data byte follows.
                    if ((variableItemLength == 0) && (!isException))
                      {
                        // Zero length item: the parameter is complete,
                        // fire off an action.
                        isException = false;
                        variableItemLength = 0;
                        isParamItemLength = false;
                        tempParamsIndex = 0;

                        receiver = byteAccumulator;

                        if (isLastParamInSet)
                          {
                            // Advanced only for the last parameter of a set; the accumulator
                            // subclasses compare this index with their expected counts.
                            byteAccumulator.index += 1;
                          }

                        if (callFactory)
                          {
                            // callAction writes byteData to the script list, then reset sets the
                            // index back to 0.
                            byteAccumulator.callAction();

                            receiver = byteAccumulator.getExitState();

                            byteAccumulator.reset();
                          }
                      }
                  }
              }
            else
              {
                if (tempParamsIndex < variableItemLength)
                  {
                    //Collect the data bytes from here..
                    byteAccumulator.byteData.add(new Byte(b));
                    tempParamsIndex++;
                    if (tempParamsIndex >= variableItemLength)
                      {
                        variableItemLength = 0;
                        isParamItemLength = false;
                        tempParamsIndex = 0;

                        receiver = byteAccumulator;

                        if (isLastParamInSet)
                          {
                            byteAccumulator.index += 1;
                          }

                        if (callFactory)
                          {
                            byteAccumulator.callAction();

                            receiver = byteAccumulator.getExitState();

                            byteAccumulator.reset();
                          }
                      }
                  }
              }
          }

        return receiver;
      }

    /**
     * @return the radix
     */
    public int getRadix()
      {
        return radix;
      }

    /**
     * @param radix the radix to set
     */
    public void setRadix(int radix)
      {
        this.radix = radix;
      }

  }
