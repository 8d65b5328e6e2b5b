/*
 * Default state of the reverse hint byte machine: ordinary bytes go straight to the ASCII sink and
 * the state stays put, while an ESC byte hands control to the escape state. The constructor points
 * that escape state's exit back here, so an escape that does not start a hint returns to this
 * state.
 */
package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class BaseState extends VisitiableState
  {

    private IByteReceiver escapeState;

    private IAsciiByteSink asciiSink;

    /**
     * Constructor
     * 
     * @param asciiSink IAsciiByteSink for ascii bytes
     * @param escapeState responsible for ANSI Escape sequence
     */
    public BaseState(IAsciiByteSink asciiSink, IByteReceiver escapeState)
      {
        this.asciiSink = asciiSink;
        this.escapeState = escapeState;
        this.escapeState.setExitState(this);
      }

    @Override
    public IByteReceiver byte0x1B(byte b)
      {
        return escapeState;
      }

    @Override
    public IByteReceiver defaultProcess(byte b)
      {
        asciiSink.processByte(b);
        return this;
      }

    @Override
    public Object accept(IStateVisitor visitor)
      {
        return visitor.visit(this);
      }

  }
