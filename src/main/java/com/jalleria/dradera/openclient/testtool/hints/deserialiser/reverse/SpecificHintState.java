/*
 * Turns the hint number byte into a ready accumulating state. Each byteXX override builds a new
 * accumulator around the shared actioner and passes it, with its EReverseHint constant, to
 * setupAccumulator, which wires in the exit state and the raw hint listener. The state that method
 * returns receives the following bytes: the accumulator for hints that carry data, or the exit
 * state for the three data-less hints (0x53, 0x5A, 0x62) and for numbers with no handler. Nothing
 * is kept between hints except the listener and the actioner.
 */
package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.hints.IRawHintListener;
import com.jalleria.dradera.openclient.hints.reverse.EReverseHint;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

/**
 * The state after ESC '{' '!': reads the reverse hint number byte and hands the hint's data to a
 * new accumulating state for that hint. A hint without data is built at once. A number without a
 * decoding state returns to the exit state.
 */
public class SpecificHintState extends VisitiableState
  {

    /**
     * Passed to every accumulator through setRawHintListener; this state never calls it itself.
     */
    private IRawHintListener listener;

    /**
     * Shared by every accumulator this state builds, each receiving it through its constructor.
     */
    private IRHintActioner actioner;

    /**
     * Neither argument is checked for null; both are handed on unchanged to each accumulator built
     * later.
     */
    public SpecificHintState(IRawHintListener listener, IRHintActioner actioner)
      {
        this.listener = listener;
        this.actioner = actioner;
      }

    /**
     * Sets up the accumulating state for the reverse hint.
     * 
     * @param state a new accumulating state
     * @param rhint the reverse hint it builds
     * @param noData true if the hint carries no data after its number
     * @return the next state
     */
    protected IByteReceiver setupAccumulator(AccumulateAndCallState state, EReverseHint rhint, boolean noData)
      {
        // The wiring must be done here, before the state is returned, because the caller sends
        // later bytes straight to it and it needs its exit state and listener in place.
        state.setExitState(exitState);
        state.setRawHintListener(listener);
        // Comes after the exit state and listener are set; when noData is true the state is
        // dropped once this method returns, so these three calls are all it ever receives.
        state.setReverseHint(rhint, noData);
        // E.g. byte0x53 passes noData true, so its accumulator is configured but the exit state
        // gets the next byte; byte0x41 passes false, so the GUI environment accumulator reads the
        // data that follows.
        return noData ? exitState : state;
      }

    @Override
    public IByteReceiver byte0x41(byte b)
      {
        // The byte argument is not read: which method was called already fixes the hint number,
        // here 0x41.
        return setupAccumulator(new AccumulateGUIEnvironmentInfo(actioner), EReverseHint.eGUIEnvironmentInfo, false);
      }

    @Override
    public IByteReceiver byte0x43(byte b)
      {
        return setupAccumulator(new AccumulateExitWindowRequest(actioner), EReverseHint.eExitWindowRequest, false);
      }

    @Override
    public IByteReceiver byte0x44(byte b)
      {
        return setupAccumulator(new AccumulateExecuteDLLFunction(actioner), EReverseHint.eExecuteDLLFunction, false);
      }

    @Override
    public IByteReceiver byte0x45(byte b)
      {
        return setupAccumulator(new AccumulateReturnLastDDEError(actioner), EReverseHint.eReturnLastDDEError, false);
      }

    @Override
    public IByteReceiver byte0x46(byte b)
      {
        return setupAccumulator(new AccumulateLocalSystemCommandFinished(actioner),
            EReverseHint.eLocalSystemCommandFinished, false);
      }

    @Override
    public IByteReceiver byte0x47(byte b)
      {
        return setupAccumulator(new AccumulateMouseClickInsideField(actioner), EReverseHint.eMouseClickInsideField, false);
      }

    @Override
    public IByteReceiver byte0x49(byte b)
      {
        return setupAccumulator(new AccumulateClientOptions(actioner), EReverseHint.eClientOptions, false);
      }

    @Override
    public IByteReceiver byte0x4B(byte b)
      {
        return setupAccumulator(new AccumulateDataReturnedFromFileRead(actioner),
            EReverseHint.eDataReturnedFromFileRead, false);
      }

    @Override
    public IByteReceiver byte0x4C(byte b)
      {
        return setupAccumulator(new AccumulateReturnedLoginInformation(actioner),
            EReverseHint.eReturnedLoginInformation, false);
      }

    @Override
    public IByteReceiver byte0x4D(byte b)
      {
        return setupAccumulator(new AccumulateMouseClickedOutside(actioner), EReverseHint.eMouseClickedOutside, false);
      }

    @Override
    public IByteReceiver byte0x4E(byte b)
      {
        return setupAccumulator(new AccumulateEventRequest(actioner), EReverseHint.eEventRequest, false);
      }

    @Override
    public IByteReceiver byte0x4F(byte b)
      {
        return setupAccumulator(new AccumulateInvokeMethodReply(actioner), EReverseHint.eInvokeMethodReply, false);
      }

    @Override
    public IByteReceiver byte0x50(byte b)
      {
        return setupAccumulator(new AccumulateGetPropertyReply(actioner), EReverseHint.eGetPropertyReply, false);
      }

    @Override
    public IByteReceiver byte0x52(byte b)
      {
        return setupAccumulator(new AccumulateMultiStateQueryReply(actioner), EReverseHint.eMultiStateQueryReply, false);
      }

    @Override
    public IByteReceiver byte0x53(byte b)
      {
        // No data follows this hint number, so the AccumulateNoData state is only configured and
        // never returned.
        return setupAccumulator(new AccumulateNoData(actioner), EReverseHint.eShutDownRequest, true);
      }

    @Override
    public IByteReceiver byte0x54(byte b)
      {
        return setupAccumulator(new AccumulateGenericSatusReport(actioner), EReverseHint.eGenericStatusReport, false);
      }

    @Override
    public IByteReceiver byte0x55(byte b)
      {
        return setupAccumulator(new AccumulateUserDefinedFunctionKey(actioner), EReverseHint.eUserDefinedFunctionKey,
            false);
      }

    @Override
    public IByteReceiver byte0x56(byte b)
      {
        return setupAccumulator(new AccumulateReturnDDEItemData(actioner), EReverseHint.eReturnDDEItemData, false);
      }

    @Override
    public IByteReceiver byte0x58(byte b)
      {
        return setupAccumulator(new AccumulateExecuteDDECommand(actioner), EReverseHint.eExecuteDDECommand, false);
      }

    @Override
    public IByteReceiver byte0x59(byte b)
      {
        return setupAccumulator(new AccumulateImportToolBarMenuModel(actioner), EReverseHint.eImportToolBarMenuModel,
            false);
      }

    @Override
    public IByteReceiver byte0x5A(byte b)
      {
        // Another data-less hint: the exit state takes the next byte.
        return setupAccumulator(new AccumulateNoData(actioner), EReverseHint.eEndToolbarMenuModelExport, true);
      }

    @Override
    public IByteReceiver byte0x61(byte b)
      {
        return setupAccumulator(new AccumulateImportLargeToolbarMenuModelPacket(actioner),
            EReverseHint.eImportLargeToolbarMenuModelPacket, false);
      }

    @Override
    public IByteReceiver byte0x62(byte b)
      {
        // Data-less as well, so the exit state is returned.
        return setupAccumulator(new AccumulateNoData(actioner), EReverseHint.eSentEntireLargeToolbarMenuModel, true);
      }

    @Override
    public IByteReceiver byte0x66(byte b)
      {
        // 0x66 and 0x67 share one accumulator class; only the EReverseHint constant, outside
        // versus into, tells the two hints apart.
        return setupAccumulator(new AccumulateMouseClickOnLinkedPagingScreen(actioner),
            EReverseHint.eMouseClickOutsideLinkedPagingScreen, false);
      }

    @Override
    public IByteReceiver byte0x67(byte b)
      {
        // Same accumulator class as 0x66, given the "into" hint constant.
        return setupAccumulator(new AccumulateMouseClickOnLinkedPagingScreen(actioner),
            EReverseHint.eMouseClickIntoLinkedPagingScreen, false);
      }

    @Override
    public IByteReceiver byte0x68(byte b)
      {
        return setupAccumulator(new AccumulatePagingScreenSizeInfo(actioner), EReverseHint.ePagingScreenSizeInfo, false);
      }

    @Override
    public IByteReceiver byte0x69(byte b)
      {
        return setupAccumulator(new AccumulateGenericProtocol(actioner), EReverseHint.eGenericProtocol, false);
      }

    @Override
    public IByteReceiver byte0x6A(byte b)
      {
        return setupAccumulator(new AccumulateDropSource(actioner), EReverseHint.eDropSource, false);
      }

    @Override
    public IByteReceiver byte0x6B(byte b)
      {
        return setupAccumulator(new AccumulateDropTarget(actioner), EReverseHint.eDropTarget, false);
      }

    @Override
    public IByteReceiver byte0x6C(byte b)
      {
        return setupAccumulator(new AccumulateClickType(actioner), EReverseHint.eClickType, false);
      }

    @Override
    public IByteReceiver byte0x6D(byte b)
      {
        return setupAccumulator(new AccumulatePublishEvent(actioner), EReverseHint.ePublishEvent, false);
      }

    /**
     * A hint number with no decoding state ends the hint.
     */
    @Override
    public IByteReceiver defaultProcess(byte b)
      {
        // No accumulator is built and the listener is not told anything; the number byte is
        // dropped and the next byte goes to the exit state.
        return exitState;
      }

    @Override
    public Object accept(IStateVisitor visitor)
      {
        // Calls the visitor overload for SpecificHintState, so a visitor can tell this state from
        // the other hint-finding states.
        return visitor.visit(this);
      }

  }
