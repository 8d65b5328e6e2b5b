package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

import com.jalleria.dradera.openclient.config.IConnectionConfig;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.Processor;

/**
 * The Menu and Toolbar Model (MTM) deserialiser processes a byte stream as an
 * MTM, building the model through a chain of linked byte receiving states.
 * <p>
 * The static utility methods create all of the state objects, link these
 * together and return a deserialiser starting at the top of the chain, with
 * or without a connection configuration object.
 * </p>
 *
 */
public class MenuModelDeserialiser extends Processor
{
  private MenuModelBuilder modelBuilder;
  
  /**
   * The builder passed here should be the one the states feed, so getModelBuilder returns the
   * built model.
   */
  public MenuModelDeserialiser(IByteReceiver sr, MenuModelBuilder modelBuilder)
  {
    super(sr);
    this.modelBuilder = modelBuilder;
  }
  
  /**
   * Create a Menu and Toolbar Model (MTM) deserialiser without a connection 
   * configuration.
   * 
   * @return the new deserialiser.
   */
  public static MenuModelDeserialiser CreateDeserialiser()
  {
    return CreateDeserialiser(null);
  }
  
  /**
   * Create a Menu and Toolbar Model (MTM) deserialiser using the specified 
   * connection configuration.
   * 
   * @param config the connection configuration, may be null.
   * @return the new deserialiser.
   */
  public static MenuModelDeserialiser CreateDeserialiser(IConnectionConfig config)
  {
    // States are built from the innermost outward because each constructor needs its successors;
    // exit states that form loops are set afterwards.
    MenuModelBuilder modelBuilder = new MenuModelBuilder(config);
    IByteReceiver controlBarTensState = new ControlBarTensState(modelBuilder);
    IByteReceiver controlBarTwentiesState = new ControlBarTwentiesState(modelBuilder);
    IByteReceiver controlBarStartState = new ControlBarStartState(controlBarTensState, controlBarTwentiesState, modelBuilder);
    // Tens and twenties states return to their start state, which in turn returns to the item
    // start state, giving the loop back for each new item.
    controlBarTensState.setExitState(controlBarStartState);
    controlBarTwentiesState.setExitState(controlBarStartState);
    
    IByteReceiver actionControlTensState = new  ActionControlTensState(modelBuilder);
    IByteReceiver actionControlTwentiesState = new ActionControlTwentiesState(modelBuilder);
    IByteReceiver actionControlStartState = new ActionControlStartState(actionControlTensState, actionControlTwentiesState, modelBuilder);
    actionControlTensState.setExitState(actionControlStartState);
    actionControlTwentiesState.setExitState(actionControlStartState);
    
    // The end state is reached only through the end of items byte in the item start state.
    IByteReceiver mtItemStartState = new MTItemStartState(actionControlStartState, controlBarStartState, new ModelEndState(), modelBuilder);
    controlBarStartState.setExitState(mtItemStartState);
    actionControlStartState.setExitState(mtItemStartState);
    
    IByteReceiver versionState = new VersionState(mtItemStartState);
    IByteReceiver modelStartState = new ModelStartState(versionState);
    // Parsing begins at the base state, then model start and version, before items are read.
    IByteReceiver baseState = new BaseState(modelStartState);
    
    return new MenuModelDeserialiser(baseState, modelBuilder);
  }
    
  public MenuModelBuilder getModelBuilder()
  {
    return modelBuilder;
  }
}
