/*
 * Second step of the hint prefix, entered after ESC: a '{' byte moves on to the hint start state,
 * while any other byte replays ESC and that byte into the exit state's defaultProcess and returns
 * control there, so the pair passes on as ordinary data.
 */
package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class EscapeState extends VisitiableState
  {

    private IByteReceiver proStartState;

    /**
     * Constructor
     *
     * @param proStartState IByteReceiver for reverse hints
     */
    public EscapeState(IByteReceiver proStartState)
      {
        this.proStartState = proStartState;
      }

    @Override
    public IByteReceiver byte0x7B(byte b)
      {
        return proStartState;
      }

    @Override
    public IByteReceiver defaultProcess(byte b)
      {
        exitState.defaultProcess((byte) 0x1b);
        exitState.defaultProcess(b);
        return exitState;
      }

    @Override
    public Object accept(IStateVisitor visitor)
      {
        return visitor.visit(this);
      }

  }
