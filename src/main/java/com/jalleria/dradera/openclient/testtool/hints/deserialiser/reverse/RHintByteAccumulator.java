package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.enumerations.EDataDirection;
import com.jalleria.dradera.openclient.hints.reverse.HintEncoderException;
import com.jalleria.dradera.openclient.testtool.ScriptData;
import com.jalleria.dradera.openclient.testtool.ScriptDataList;
import com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class RHintByteAccumulator extends DefaultReceiver implements IRHintAccumulator
  {
    static final byte[] EMPTY = new byte[0];

    /**
     * Holds the last array built by getDataFromArrayList; reset sets it back to the empty array.
     */
    private byte[] bytes;
    /**
     * ArrayList containing bytes collected during deserialization.
     */
    protected ArrayList<Byte> byteData = new ArrayList<Byte>();


    /**
     * Stays null unless a subclass or the same package assigns it; the exception path dereferences
     * it.
     */
    protected IRHintAccumulatorActioner actioner;

    /**
     * Count of completed parameter sets, advanced by the length states on the last parameter of a
     * set.
     */
    protected int index;

    protected ScriptDataList scriptDataList;

    protected String rhintDesc;


    /**
     * setCollected must be called before callAction runs, or the write fails with a null stream.
     */
    protected ByteArrayOutputStream collected;

    /**
     * Constructor
     *
     * @param scriptDataList list of ScriptData to add the script data to
     * @param rhintDesc String name of the reverse hint
     */
    public RHintByteAccumulator(ScriptDataList scriptDataList, String rhintDesc)
      {
        this.scriptDataList = scriptDataList;
        this.rhintDesc = rhintDesc;

        reset();
      }

    /**
     * get the script data list
     *
     * @return the script data list
     */
    public ScriptDataList getHints()
      {
        return scriptDataList;
      }

    /**
     * default delegates back to state we were called from.
     *
     * @param b byte to process
     * @return IByteReceiver the continuation deserialization state.
     */
    @Override
    public IByteReceiver defaultProcess(byte b)
      {
        // A plain accumulator consumes nothing and hands the byte back to its exit state.
        return exitState;
      }

    /**
     * called when the hint parameters have been collected; adds the
     * collected bytes to the script data list.
     */
    protected void callAction()
      {
        try
          {
            collected.write(getDataFromArrayList());
            scriptDataList.add(formatScript(collected.toByteArray()));
            // The stream is cleared after each hint so the next hint's bytes do not include
            // earlier data.
            collected.reset();
          }
        catch (IOException e)
          {
            actioner.exception(new HintEncoderException(e.getMessage()));
          }
      }

    /**
     * byteData is cleared here, so the bytes collected so far do not carry into the next callAction.
     */
    protected void reset()
      {
        bytes = EMPTY;
        index = 0;
        byteData.clear();
      }

    /**
     * @param collected stream into which the hint bytes are collected
     */
    public void setCollected(ByteArrayOutputStream collected)
      {
        this.collected = collected;
      }

    private ScriptData formatScript(byte[] bytesArray)
      {
        ScriptData scriptData = new ScriptData();
        scriptData.setName(rhintDesc);
        scriptData.setValue(bytesArray);
        // directions always client to kernel.
        scriptData.setDirection(EDataDirection.CLIENT_TO_KERNEL);

        return scriptData;
      }

    /**
     * @return the collected bytes as an array
     */
    private byte[] getDataFromArrayList()
      {
        bytes = new byte[byteData.size()];
        for (int m = 0; m < byteData.size(); m++)
          {
            bytes[m] = byteData.get(m).byteValue();
          }
        return bytes;
      }

    @Override
    public void accept(IRHintAccumulatorVisitor visitor)
      {
        visitor.visit(this);

      }
  }
