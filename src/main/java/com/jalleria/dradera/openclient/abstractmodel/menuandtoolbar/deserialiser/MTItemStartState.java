/*
 * Marks the point in the byte stream where a new menu and toolbar item begins or the model ends.
 * Byte 0x33 selects a control bar item and 0x35 an action control item. Each records the chosen
 * next state, sets the flag and passes this state to the accumulator visitor, then waits for the
 * 0x7E delimiter to switch over. Byte 0x32 leaves for the exit state.
 */
package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

import com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

public class MTItemStartState extends DefaultReceiver implements IByteReceiver, IVisitableState
{
  private IByteReceiver actionControlStartState;
  private IByteReceiver controlBarStartState;
  private IByteReceiver nextState = null;
  private IStateVisitor mtItemAccumulator;
  private boolean areCreatingActionControl;
  
  public MTItemStartState(IByteReceiver acss, IByteReceiver cbss, IByteReceiver exit, IStateVisitor mtItemAccumulator)
  {
    super();
    actionControlStartState = acss;
    controlBarStartState = cbss;
    this.mtItemAccumulator = mtItemAccumulator;
    setExitState(exit);
  }
  
  /**
   * True returned if we are creating a action control item, false as default.
   * 
   * @return true if we are processing a action control item descriptor.
   */
  public boolean areCreatingActionControl() 
  {
    return areCreatingActionControl;
  }
  
  @Override
  public IByteReceiver byte0x33(byte b)
  {
    nextState = controlBarStartState;
    // The flag is set before accept so that the visitor reads the choice just made.
    areCreatingActionControl = false;
    accept(mtItemAccumulator);
    return this;
  }

  @Override
  public IByteReceiver byte0x35(byte b)
  {
    nextState = actionControlStartState;
    areCreatingActionControl = true;
    accept(mtItemAccumulator);
    return this;
  }
  
  @Override
  public IByteReceiver byte0x32(byte b)
  {
    // A pending selection not yet confirmed by a delimiter makes the end byte illegal.
    if(nextState != null)
    {
      throw new TokenFactoryException("MTItemStartState: got end of mode but next state set");
    }
    
    return exitState;
  }
 
  @Override
  public IByteReceiver byte0x7E(byte b)
  {
    if(nextState != null)
    {
      IByteReceiver tmp = nextState;
      // Clearing the selection means that re-entering this state after an item finishes needs a
      // fresh choice.
      nextState = null;
      return tmp;
    }  
    else
    {
      throw new TokenFactoryException("MTItemStartState: got delim but no state change direction");
    }
  } 
  
  @Override
  public IByteReceiver defaultProcess(byte b)
  {
    throw new TokenFactoryException("MTItemStartState: unexpected byte " + b);
  }

  @Override
  public void accept(IStateVisitor i)
  {
    i.visit(this);
  }
}
