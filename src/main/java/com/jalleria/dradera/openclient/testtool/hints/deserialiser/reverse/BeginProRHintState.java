/*
 * Third step of the hint prefix, reached after ESC and '{': a '!' byte moves into the specific
 * hint state, while any other byte abandons the prefix by pushing ESC, '{' and the current byte,
 * in that order, into the exit state's defaultProcess.
 */
package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.hints.IRawHintListener;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class BeginProRHintState extends VisitiableState
  {

    private SpecificHintState numberState;

    public BeginProRHintState(IRHintActioner actioner)
      {
        this(null, actioner);
      }

    public BeginProRHintState(IRawHintListener listener, IRHintActioner actioner)
      {
        numberState = new SpecificHintState(listener, actioner);
      }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setExitState(IByteReceiver exitState)
      {
        super.setExitState(exitState);

        // Kept in step so that a finished hint returns to the same exit as an abandoned prefix.
        numberState.setExitState(exitState);
      }

    @Override
    public IByteReceiver byte0x21(byte b)
      {
        return numberState;
      }

    @Override
    public IByteReceiver defaultProcess(byte b)
      {
        exitState.defaultProcess((byte) 0x1b); // <ESCAPE>
        exitState.defaultProcess((byte) 0x7b); // {
        exitState.defaultProcess(b);
        return exitState;
      }

    @Override
    public Object accept(IStateVisitor visitor)
      {
        return visitor.visit(this);
      }

  }
