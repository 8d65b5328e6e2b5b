package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.abstractmodel.Checkbox;
import com.jalleria.dradera.openclient.enumerations.EClickActionType;
import com.jalleria.dradera.openclient.enumerations.EClickType;
import com.jalleria.dradera.openclient.hints.EFieldFormatState;
import com.jalleria.dradera.openclient.hints.reverse.BstringVariant;
import com.jalleria.dradera.openclient.hints.reverse.EReverseHint;
import com.jalleria.dradera.openclient.hints.reverse.ListMultiSelectRHint;
import com.jalleria.dradera.openclient.hints.reverse.RHintFactoryProducer;
import com.jalleria.dradera.openclient.util.NonNullArrayList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Gathers together the various queued up states and provides
 * methods for adding new states to the queue.
 */
public class ActionQueue 
extends NonNullArrayList<IActionState> 
implements IEventActionVisitor {

	private static final long serialVersionUID = 1L;

	/**
	 * Does nothing for a null action; otherwise the action visits this queue and appends its
	 * states at the tail.
	 */
	public void addAction(IVisitableEventAction action) throws Exception {
		if (action != null)
			action.accept(this);
	}
	
	/**
	 * Runs the new action's states before everything already queued. The existing states are
	 * copied out and the queue is cleared. The action then visits the empty queue, and the saved
	 * states are appended back in their old order. A null action leaves the queue untouched.
	 */
	public void addActionAtHead(IVisitableEventAction action) throws Exception {
		if (action != null) {
			ArrayList<IActionState> savedQueue = new ArrayList<IActionState>();
			Iterator<IActionState> iterator = iterator();
			while (iterator.hasNext())
				savedQueue.add(iterator.next());
			// Clearing first matters because some visits look at the queue's contents: a poll is
			// only added to an empty queue, and a column sort inserts at index 0 and 1.
			clear();
			action.accept(this);
			iterator = savedQueue.iterator();
			while (iterator.hasNext())
				add(iterator.next());
		}
	}
	
	/**
	 * Used when the state machine receives an input message, to reduce the
	 * number of input messages that remain to be processed. If this reduces
	 * the count to zero the state is done, and will report that it is done
	 * the next time the state machine asks.
	 */
	public void hadWaiting(){
		// Only the head state is affected. An empty queue, or a head that does not wait for many
		// inputs, is left as it is.
		if (size() > 0) {
			IActionState actionState = get(0);
			if (actionState instanceof ActionStateWithReverseHintAndWaitForManyInputs)
				((ActionStateWithReverseHintAndWaitForManyInputs)actionState).decrementProcessCount();
		}
	}

	/**
	 * Sets the number of reads (message replies) that the current state expects
	 * to make. The state will not finish without receiving this number of
	 * read requests. Note that in general one reply contains a series of many
	 * hints, although there will be one hintReady return at the end.
	 * @param processCount The number of hintReady() calls to wait for.
	 */
	public void setCurrentActionProcessCount(int processCount){
		// Ignored when the queue is empty or the head state does not count inputs.
		if (size() > 0) {
			IActionState actionState = get(0);
			if (actionState instanceof ActionStateWithReverseHintAndWaitForManyInputs)
				((ActionStateWithReverseHintAndWaitForManyInputs)actionState).setProcessCount(processCount);
		}
	}

	/**
	 * Simple accesser that returns the process count for the current action.
	 * @return The number of message replies expected before this action 
	 * state will report that it is done.
	 */
	public int getCurrentActionProcessCount() {
		// Returns 0 for an empty queue, and 1 for any head state that does not count inputs, since
		// such a state is treated as expecting a single reply.
		if (size() > 0) {
			IActionState actionState = get(0);
			if (actionState instanceof ActionStateWithReverseHintAndWaitForManyInputs)
				return ((ActionStateWithReverseHintAndWaitForManyInputs)actionState).getProcessCount();
			else 
				return 1;
		} else
			return 0;
	}

	public void visit(LinkedPagingScreenFieldClick action) throws Exception {
		if (action.isClickInto())
			add(new ActionStateWithReverseHintAndWaitForManyInputs(EReverseHint.eMouseClickIntoLinkedPagingScreen, 
					new Object[]{Integer.valueOf(action.getRecordNumber()), EClickActionType.CLICKED}));
		else if (action.isWaitForInput())
			add(new ActionStateWithReverseHint(EReverseHint.eMouseClickOutsideLinkedPagingScreen, 
					new Object[]{Integer.valueOf(action.getFieldNumber()), EClickActionType.CLICKED}));
		else
			add(new ActionStateWithReverseHintNoWaitForInput(EReverseHint.eMouseClickOutsideLinkedPagingScreen, 
					new Object[]{Integer.valueOf(action.getFieldNumber()), EClickActionType.CLICKED}));
	}

	public void visit(FieldClickWithChangedValue action) throws Exception {
		add(new ActionStateWithReverseHint(EReverseHint.eMouseClickInsideField, 
				new Object[]{Integer.valueOf(action.getFieldNumber()), Integer.valueOf(action.getRecordNumber()), 
				action.getClickType(), action.getClickAction(), Integer.valueOf(action.getFunctionKey()), 
				action.getChangedValue(), Integer.valueOf(action.getMenuItemState())}));
	}

	public void visit(FieldClick fc) throws Exception {
		add(new ActionStateWithReverseHint(EReverseHint.eMouseClickInsideField, 
				new Object[]{Integer.valueOf(fc.getFieldNumber()), Integer.valueOf(fc.getRecordNumber()), 
				fc.getClickType(), fc.getClickAction(), Integer.valueOf(0), null, Integer.valueOf(0)}));
	}

	public void visit(ActivePagingScreenHeadingClickAction action) throws Exception {
		if (action.isClickInto()) {
			// Clicking into a linked paging screen always targets record 1.
			add(new ActionStateWithReverseHintAndWaitForManyInputs(EReverseHint.eMouseClickIntoLinkedPagingScreen, 
					new Object[]{Integer.valueOf(1), EClickActionType.CLICKED}));
		} else {
			// The heading click is sent without reading. The following state sends a second hint
			// for field 0 and then waits for two hintReady calls before it reports done.
			add(new ActionStateWithReverseHintNoWaitForInput(EReverseHint.eMouseClickInsideField, 
					new Object[]{Integer.valueOf(action.getField()), Integer.valueOf(0), EClickType.UNKNOWN, 
					EClickActionType.CLICK_ON_HEADING_COLUMNS, Integer.valueOf(0), null, Integer.valueOf(0)}));
			add(new ActionStateWithReverseHintAndWaitForManyInputs(EReverseHint.eMouseClickInsideField, 
					new Object[]{Integer.valueOf(0), Integer.valueOf(0), EClickType.UNKNOWN, 
					EClickActionType.CLICK_ON_HEADING_COLUMNS, Integer.valueOf(0), null, Integer.valueOf(0)}, 2));
		}
	}

	public void visit(NormalPagingScreenRememberSettingsAction action) throws Exception {
		add(new ActionStateWithReverseHint(EReverseHint.eMouseClickInsideField, 
				new Object[]{Integer.valueOf(action.getFieldNumber()), Integer.valueOf(0), EClickType.UNKNOWN, 
				EClickActionType.CLICK_ON_HEADING_COLUMNS, Integer.valueOf(0), null, Integer.valueOf(0)}));
	}

	public void visit(ColumnSortInfoAction action) throws Exception {
		// Inserted at the head rather than appended, so it runs before any queued states. When
		// isDouble is set, the second hint goes to index 1 and so directly follows the first.
		add(0, new ActionStateWithReverseHintColumnSortInfo(EReverseHint.eMouseClickInsideField, 
				new Object[]{action.getFirst(), Integer.valueOf(0), EClickType.UNKNOWN, 
				EClickActionType.CLICK_ON_HEADING_COLUMNS, Integer.valueOf(0), null, Integer.valueOf(0)}, 
				action.isWaitForInput()));
		if (action.isDouble())
			add(1, new ActionStateWithReverseHintColumnSortInfo(EReverseHint.eMouseClickInsideField, 
					new Object[]{action.getSecond(), Integer.valueOf(0), EClickType.UNKNOWN, 
					EClickActionType.CLICK_ON_HEADING_COLUMNS, Integer.valueOf(0), null, Integer.valueOf(0)}, 
					action.isWaitForInput()));
	}

	public void visit(SendString ss) throws IOException {
		add(new SendStringState(ss.getString()));
	}

	public void visit(NoActionEvent nae) throws IOException {}

	public void visit(Terminator term) throws IOException {
		add(new TerminatorState(term.getString()));
	}

	public void visit(IsTerminatorReqd term) throws IOException {
		add(new IsTerminatorStateReqd(term.getString()));
	}

	public void visit(EmbeddedObjectAction embeddedObjectAction) throws IOException {
		// Function key 209 is sent first, then the event request carrying the embedded object
		// action.
		add(new ActionStateWithReverseHint(EReverseHint.eUserDefinedFunctionKey, new Object[]{Integer.valueOf(209)}));
		add(new ActionStateWithReverseHint(EReverseHint.eEventRequest, new Object[]{embeddedObjectAction}));
	}

	public void visit(InvokeMethodReplyAction action) throws IOException {
		// A void reply is only queued when the object is not implemented. Otherwise nothing is
		// sent.
		if (!action.isVoid() || action.objectNotImplemented())
			add(new ActionStateWithReverseHint(EReverseHint.eInvokeMethodReply, new Object[]{action}));
	}

	public void visit(GetPropertyReplyAction action) throws IOException {
		add(new ActionStateWithReverseHint(EReverseHint.eGetPropertyReply, new Object[]{action}));
	}

	public void visit(MultiStateQueryReplyAction action) throws IOException {
		add(new ActionStateWithReverseHint(EReverseHint.eMultiStateQueryReply, new Object[]{action.getReply()}));
	}

	public void visit(MultiEventAction action) throws Exception {
		// An empty multi-event queues nothing.
		if (action.size() > 0)
			add(new MultiEventState(action));
	}

	public void visit(FileReadReplyAction action) throws Exception {
		add(new FileReadReplyState());
	}

	public void visit(ListMultiSelectAction action) throws Exception {
		add(new ListMultiSelectState(EReverseHint.eListMultiSelect, action.getSelection()));
	}

	public void visit(SendBytesAction action) throws Exception {
		add(new SendBytesState(action.getBytes()));
	}

	public void visit(ChainedAction action) throws Exception {
		// Each chained action visits this same queue in order, so its states are appended in
		// sequence.
		Iterator<IVisitableEventAction> iterator = action.getIterator();
		while (iterator.hasNext())
			iterator.next().accept(this);
	}

	/**
	 * A disconnect discards everything queued and sends the shutdown request.
	 */
	public void visit(DisconnectAction action) throws Exception {
		// Any pending states, including one that is partly processed, are dropped.
		clear();
		add(new ActionStateWithReverseHint(EReverseHint.eShutDownRequest, null));
	}

	public void visit(PostProcessingAction action) throws Exception {
		// The inner action's states are queued first, and the post-processing state goes after
		// them.
		action.getAction().accept(this);
		add(new PostProcessingState());
	}

	/**
	 * A poll is only queued when nothing else is waiting.
	 */
	public void visit(PollAction action) throws Exception {
		// This means at most one poll, and only when the queue is idle.
		if (size() == 0)
			add(new PollState());
	}

	public void visit(ExitWindowAction action) throws Exception {
		add(new ActionStateWithReverseHint(EReverseHint.eExitWindowRequest, 
				new Object[]{Integer.valueOf(action.getLSNumber())}));
	}

	public void visit(PagingScreenSizeInfoAction action) throws Exception {
		add(new ActionStateWithReverseHint(EReverseHint.ePagingScreenSizeInfo, 
				new Object[]{Integer.valueOf(action.getStartRecordNumber()), 
				Integer.valueOf(action.getEndRecordNumber()), Integer.valueOf(action.getPageSize()), 
				Integer.valueOf(action.getLsNumber())}));
	}

	public void visit(DropSourceAction action) throws IOException {
		add(new ActionStateWithReverseHint(EReverseHint.eDropSource, 
				new Object[]{action.getWidgetType(), Integer.valueOf(action.getGUIObjectId())}));
	}

	public void visit(DropTargetAction action) throws IOException {
		add(new ActionStateWithReverseHint(EReverseHint.eDropTarget, 
				new Object[]{action.getWidgetType(), Integer.valueOf(action.getGUIObjectId()), action.getDropData()}));
	}

	public void visit(CheckboxAutoCompleteClickAction action) throws IOException {
		add(new ActionStateCheckboxAutoComplete(action.getField(), action.getValue(), action.isSingleClick()));
	}

	public void visit(ClickTypeAction action) throws IOException {
		add(new ActionStateWithReverseHint(EReverseHint.eClickType, new Object[]{action.getClickType()}));
	}

	public void visit(PublishEventAction action) throws Exception {
		add(new ActionStateWithReverseHint(EReverseHint.ePublishEvent, 
				new Object[]{action.getPublishEvent().getEventName(), action.getPublishEvent().getPublishData()}));
	}

	public void visit(ChartSelectEventAction action) throws Exception {
		add(new ActionStateWithReverseHint(EReverseHint.eChartClicked, 
				new Object[]{Integer.valueOf(action.getFieldNumber()), Integer.valueOf(action.getPagingRecordNumber()), 
				action.getRowData(), action.getColData()}));
	}

	public void visit(SpinnerSliderClickAction action) throws Exception {
		add(new ActionStateWithReverseHint(EReverseHint.eMouseClickWithData, 
				new Object[]{Integer.valueOf(action.getFieldNumber()), Integer.valueOf(action.getPagingRecordNumber()), 
				Integer.valueOf(action.getForceGenCheck()), new BstringVariant(action.getFieldData())}));
	}

	public void visit(ExpanderClickAction action) throws Exception {
		add(new ActionStateWithReverseHint(EReverseHint.eUserDefinedFunctionKey, 
				new Object[]{Integer.valueOf(action.getFunctionKey()), Integer.valueOf(action.getTagNumber())}));
	}

	public void visit(TransactionStartAction action) throws Exception {
		add(new ActionStateWithReverseHint(EReverseHint.eTransactionStart, 
				new Object[]{action.getTransactionID(), Integer.valueOf(action.getSequenceNumber())}));
	}

	/**
	 * Creates the queue used for nested actions.
	 * @return A new, empty action queue.
	 */
	protected ActionQueue buildActionQueue() {
		return new ActionQueue();
	}

	/**
	 * Creates a state that causes the associated reverse hint to be
	 * sent to the server. This may require the read cycle to be started 
	 * after doing this, if there is an expected input hint reply from this.
	 */
	protected class ActionStateWithReverseHint
	implements IActionState {
		EReverseHint reverseHint;
		boolean reverseHintSent = false;
		Object[] params = null;

		/**
		 * A null params array is passed as is to the hint builder, as the shutdown request does.
		 */
		protected ActionStateWithReverseHint(EReverseHint eEventRequest, Object[] object) {
			reverseHint = eEventRequest;
			params = object;
		}
		public boolean process(IActionSupport actionSupport) throws IOException {
			// After a send, input is read until the wait-for-input point. A false result means the
			// state is not yet done.
			sendOutput(actionSupport);
			return actionSupport.readTillWaitForInput();
		}
		public void sendOutput(IActionSupport actionSupport) throws IOException {
			// Guards against resending when process is called again after an unfinished read.
			if (!reverseHintSent) {
				actionSupport.sendRHint(reverseHint.accept(RHintFactoryProducer.getInstance()).build(params));
				reverseHintSent = true;
			}
		}
	}
	
	/**
	 * Sends a reverse hint which does not wait for any input.
	 */
	protected class ActionStateWithReverseHintNoWaitForInput 
	extends ActionStateWithReverseHint {
		/**
		 * Sends once and reports done straight away, without reading.
		 */
		protected ActionStateWithReverseHintNoWaitForInput(EReverseHint eEventRequest, Object[] object) {
			super(eEventRequest, object);
		}
		public boolean process(IActionSupport actionSupport) throws IOException {
			sendOutput(actionSupport);
			return true;
		}
	}
	
	/**
	 * A reverse hint that is expected to result in more than one
	 * hintReady() call. This state will report process complete only when
	 * this number of hintReady calls has been received.
	 */
	protected class ActionStateWithReverseHintAndWaitForManyInputs 
	extends ActionStateWithReverseHint {
		/**
		 * Defaults to one expected reply. The counter is only lowered from outside, by
		 * ActionQueue.hadWaiting on the head state.
		 */
		int processCount = 1;
		
		protected ActionStateWithReverseHintAndWaitForManyInputs(EReverseHint eEventRequest, Object[] object) {
			super(eEventRequest, object);
		}
		protected ActionStateWithReverseHintAndWaitForManyInputs(EReverseHint eEventRequest, Object[] object, int processCount) {
			super(eEventRequest, object);
			this.processCount = processCount;
		}
		
		/**
		 * Sets the number of hintReady() calls expected before this
		 * state will report that it is done.
		 * @param processCount Number of hintReady() calls expected.
		 */
		public void setProcessCount(int processCount){
			this.processCount = processCount;
		}
		
		/**
		 * Simple accessor.
		 * @return The number of read processes still expected before
		 * the state is done and reports as such.
		 */
		public int getProcessCount(){
			return processCount;
		}
		
		/**
		 * Decrements the process count by one if it is not already 0.
		 * This will be called as each hintReady() notification is
		 * received, and when there have been enough such notificatons
		 * the process count will be down to 0.
		 */
		public void decrementProcessCount(){
			// Never goes below 0, so extra notifications cannot make the count negative.
			if(this.processCount > 0){
				this.processCount--;
			}
		}
		
		public boolean process(IActionSupport actionSupport) throws IOException {
			if (!reverseHintSent) {
				sendOutput(actionSupport);
			}
			// The loop relies on hadWaiting lowering the count while reads run. If it is not
			// lowered and reads keep succeeding, the loop never ends. A read returning false
			// leaves the state unfinished.
			while (processCount > 0) {
				if (!actionSupport.readTillWaitForInput()) {
					return false;
				}
			}
			return true;
		}
	}

	protected abstract class ActionStateWithEmptySendOutput
	implements IActionState {
		public void sendOutput(IActionSupport actionSupport) throws IOException {}
	}

	/**
	 * Basic action state that just sends some text data to the server.
	 * This requires no further interaction with the server, so its
	 * process call will return true.
	 */
	protected class SendStringState 
	implements IActionState {
		String data;
		
		public SendStringState(String data) {
			this.data = data;
		}
		/**
		 * Unlike the terminator, this sends again on every call, because it keeps no sent flag.
		 */
		public boolean process(IActionSupport actionSupport) throws IOException {
			sendOutput(actionSupport);
			return true;
		}
		public void sendOutput(IActionSupport actionSupport) throws IOException {
			actionSupport.send(data);
		}
	}

	/**
	 * Specialised string sending state, for sending "terminators", 
	 * for example NewLine or Carriage Returns. This will cause the read
	 * process to be started once the string has been sent.
	 * 
	 * @see SendStringState
	 */
	protected class TerminatorState 
	extends SendStringState {

		boolean dataSent = false;
		
		public TerminatorState(String data) {
			super(data);
		}
		
		public boolean process(IActionSupport actionSupport) throws IOException {
			sendOutput(actionSupport);
			return actionSupport.readTillWaitForInput();
		}
		
		/**
		 * Sends the terminator only once; later calls do nothing.
		 */
		public void sendOutput(IActionSupport actionSupport) throws IOException {
			if (!dataSent) {
				actionSupport.send(data);
				dataSent = true;
			} 
		}
		
		public boolean contains(String key) {
			return data.equals(key);
		}
	}

	/**
	 * Special type of terminator state, that checks to see if it 
	 * needs to be used or not first.
	 */
	protected class IsTerminatorStateReqd 
	extends TerminatorState {

		/**
		 * This field hides the inherited dataSent. TerminatorState.sendOutput uses its own flag,
		 * not this one.
		 */
		boolean dataSent = false;
		
		public IsTerminatorStateReqd(String data) {
			super(data);
		}

		/**
		 * Before trying to send the terminator character, this state checks
		 * the state machine's "just had end top level hint" flag. If it is
		 * set, the flag is cleared and the terminator is not sent.
		 */
		public boolean process(IActionSupport actionSupport) throws IOException {
			// The required flag is cleared every time, whether or not the terminator gets sent.
			actionSupport.getStateMachine().setTerminatorReqd(false);
			if (!actionSupport.getStateMachine().getJustHadEndTopLevelHint()) {
				sendOutput(actionSupport);
				return actionSupport.readTillWaitForInput();
			} else {
				actionSupport.getStateMachine().setJustHadEndTopLevelHint(false);
				return true;
			}
		}
	}

	/**
	 * Special type of reverse hint that handles column sorting 
	 * information. Once the hint has been sent this state can 
	 * return immediately, or wait for input, depending on the
	 * third argument.
	 * 
	 * @param waitForInput if true then this state will wait for
	 * resulting hints to be received, otherwise not.
	 */
	protected class ActionStateWithReverseHintColumnSortInfo 
	extends ActionStateWithReverseHint {
		
		boolean doWaitForInput = false;
		
		protected ActionStateWithReverseHintColumnSortInfo(EReverseHint	reverseHint, Object[] object, boolean waitForInput) {
			super(reverseHint, object);
			this.doWaitForInput = waitForInput;
		}

		/**
		 * Process will cause the hint to be sent, and then clear out any
		 * "needsettings" commands that may be pending. If we are expecting
		 * further input then this calls the input processing step, otherwise
		 * it just returns.
		 */
		public boolean process(IActionSupport actionSupport) throws IOException {
			sendOutput(actionSupport);
			// Pending need-settings requests are cleared every time, including on a repeat call
			// after the hint was already sent.
			actionSupport.clearNeedSettings();
			if (doWaitForInput) 
				return actionSupport.readTillWaitForInput();
			else
				return true;
		}
	}

	/**
	 * This is a special state for carrying out the multiple actions 
	 * that result from a MultiEventAction. 
	 * Multi-events cause several events, with possible intermediate 
	 * "wait for inputs" between them, so this handles all of them in 
	 * one go.
	 */
	protected class MultiEventState 
	implements IActionState {
		ActionQueue q;
		boolean waitForInput = true;
		
		/**
		 * Creates a new action queue and puts all the events found
		 * in the event action passed, queuing them up for processing.
		 * @param mea Event action holding the actions
		 * @throws Exception thrown if any problems are found.
		 */
		MultiEventState(MultiEventAction mea) 
		throws Exception {
			// Uses the factory so that a subclass's queue type also builds the nested states.
			q = buildActionQueue();
			Iterator<IVisitableEventAction> iterator = mea.iterator();
			while (iterator.hasNext()) 
				q.addAction(iterator.next());
		}
		
		public boolean process(IActionSupport actionSupport) 
		throws Exception {
			// The waitForInput flag is set by sendOutput from the last post-processing state.
			// Without one it stays true.
			sendOutput(actionSupport);
			if (waitForInput) 
				return actionSupport.readTillWaitForInput();
			else
				return true;
		}
		
		/**
		 * Carries out the sub-actions one at a time. Before a post-processing
		 * state is sent, input is read until the wait for input point is
		 * reached, and that state decides whether to wait for input afterwards.
		 */
		public void sendOutput(IActionSupport actionSupport) 
		throws Exception {
			Iterator<IActionState> iterator = q.iterator();
			while (iterator.hasNext()) {
				IActionState state = iterator.next();
				if (state instanceof PostProcessingState) {
					// Blocks by spinning until a read reaches the wait-for-input point. The
					// pending post-processing action is only valid after that point.
					while (!actionSupport.readTillWaitForInput()) {}
					state.sendOutput(actionSupport);
					waitForInput = ((PostProcessingState)state).isWaitForInput();
				}
				else 
					state.sendOutput(actionSupport);
			}
			// Emptied so that a second call sends nothing again.
			q.clear();
		}
	}
	
	/**
	 * Special case for when the event is initiated by
	 * the reading of a file from the server. This sends
	 * nothing and just starts the read process.
	 */
	protected class FileReadReplyState 
	extends ActionStateWithEmptySendOutput {
		
		protected FileReadReplyState() {}

		public boolean process(IActionSupport actionSupport) 
		throws IOException {
			return actionSupport.readTillWaitForInput();
		}
	}


	/**
	 * Special state for processing multi-select list event actions.
	 * This state sends the RHint list of selected items to the platform
	 * and does not wait for a response.
	 */
	protected class ListMultiSelectState 
	extends ActionStateWithReverseHintNoWaitForInput {
		
		String[] selected;
		
		ListMultiSelectState(EReverseHint	reverseHint, String[] selected) {
			// Params stay null because this state builds its own hint from the selection and does
			// not use the factory.
			super(reverseHint, null);
			this.selected = selected;
		}
		
		public void sendOutput(IActionSupport actionSupport) throws IOException {
			if (!reverseHintSent) {
				actionSupport.sendRHint(new ListMultiSelectRHint(selected));
				reverseHintSent = true;
			}
		}
	}
	
	/**
	 * Special state for sending blobs of bytes.
	 * Can't do them as a String as there is no guarantee about
	 * the nature of the bits.
	 */
	protected class SendBytesState 
	implements IActionState {

		boolean dataSent = false;
		byte[] data;
		
		public SendBytesState(byte[] data) {
			this.data = data;
		}
		
		public boolean process(IActionSupport actionSupport) throws IOException {
			sendOutput(actionSupport);
			// Unlike SendStringState, a byte send is always followed by reading.
			return actionSupport.readTillWaitForInput();
		}
		
		public void sendOutput(IActionSupport actionSupport) throws IOException {
			if (!dataSent) {
				actionSupport.send(data);
				dataSent = true;
			} 
		}
	}

	/**
	 * This is a special state that is added to the queue after an action
	 * whenever event processing needs to be followed by post-processing.
	 * It wraps the first state built from the state machine's pending
	 * post-processing action, if there is one.
	 */
	protected class PostProcessingState 
	implements IActionState {

		IActionState wrappedAction;
		boolean waitForInput = false;
		
		public boolean isWaitForInput() {
			return waitForInput;
		}

		public boolean process(IActionSupport actionSupport) 
		throws Exception {
			// The wrapped state is built lazily on first use and reused after that, so process and
			// sendOutput share it.
			getWrappedState(actionSupport);
			return wrappedAction.process(actionSupport);
		}

		public void sendOutput(IActionSupport actionSupport) 
		throws Exception {
			getWrappedState(actionSupport);
			wrappedAction.sendOutput(actionSupport);
		}

		/**
		 * This method builds up the expected sub-action associated with
		 * this action. It does so by asking the state machine for any
		 * outstanding post-processing action.
		 * @param actionSupport Action support object that can be consulted 
		 * about whether to create any actions or not.
		 * @return Next state action in the queue.
		 * @throws Exception if there are any problems with the action process.
		 */
		IActionState getWrappedState(IActionSupport actionSupport) 
		throws Exception {
			if (wrappedAction == null) {
				IVisitableEventAction action = actionSupport.getStateMachine().getPostProcessingAction();
				if (action != null) {
					ActionQueue q = buildActionQueue();
					q.addAction(action);
					// Only the first state built from the action is kept; any further states are
					// dropped. An action that builds no states becomes a NoAction.
					wrappedAction = q.size() > 0 ? new StateWrapper(q.get(0)) : new NoAction();
					// Waiting is only requested when there is a real wrapped state.
					waitForInput = !(wrappedAction instanceof NoAction);
				} else {
					wrappedAction = new NoAction();
					waitForInput = false;
				}
			}
			return wrappedAction;
		}

		/**
		 * Wraps the action state expected as part of the post-processing
		 * state.
		 */
		class StateWrapper
		implements IActionState {

			IActionState wrapped;
			
			StateWrapper(IActionState state) {
				this.wrapped = state;
			}
			
			public boolean process(IActionSupport actionSupport) throws Exception {
				return wrapped.process(actionSupport);
			}
			
			public void sendOutput(IActionSupport actionSupport) throws Exception {
				wrapped.sendOutput(actionSupport);
			}
		}

		class NoAction 
		extends ActionStateWithEmptySendOutput {
			NoAction() {}
			public boolean process(IActionSupport actionSupport) throws IOException {
				return true;
			}
		}
	}
	
	/**
	 * Special state for processing Polls, which
	 * is just a read for input. It send back nothing.
	 */
	class PollState 
	extends ActionStateWithEmptySendOutput  {

		PollState() {}
		
		public boolean process(IActionSupport actionSupport) throws Exception {
			// The result of the read is ignored. A poll always reports done after one read.
			actionSupport.readTillWaitForInput();
			return true;
		}
	}
	
	/**
	 * Special state for checkbox autoComplete actions.
	 */
	protected class ActionStateCheckboxAutoComplete
	implements IActionState {
		
		private IField field;
		private String value;
		private boolean singleClick;
		private boolean sendReturnCode = false;
		private boolean waitingForInput = false;
		private boolean finished = false;
		
		/**
		 * Create the state.
		 * 
		 * @param	field		field holding the checkbox
		 * @param	value		value to be set when applying autocomplete
		 * @param	singleClick	true if autocomplete is from a single-click, 
		 * 						false if from double-click
		 */
		public ActionStateCheckboxAutoComplete(IField field, String value, boolean singleClick) {
			this.field = field;
			this.value = value;
			this.singleClick = singleClick;
		}

		public boolean process(IActionSupport actionSupport) throws IOException {
			if (!waitingForInput) {
				/*
				 * If we're not waiting for any input, this was a new request for
				 * action so send out any required output.
				 */
				sendOutput(actionSupport);				
				// On this path finished is false unless a send completed its read or the
				// double-click set the value locally. A false result sets waitingForInput, so the
				// next call resumes reading.
				return finished;
			} else if (actionSupport.readTillWaitForInput()) {
				/*
				 * If we reach here, we have just received input after waiting,
				 * so the state is finished. If we need to send a return
				 * character, do so and wait for any input that causes. Only
				 * allow this to happen once, to prevent the state from going
				 * into an infinite loop.
				 */
				waitingForInput = false;
				
				// This is the deferred return from a single click whose value send did not finish.
				// It is sent at most once.
				if (sendReturnCode) {
					sendReturnCode = false; 
					return sendAndWait(actionSupport, "\r");
				}
				return true;
			} else {
				return false;
			}
		}
		
		public void sendOutput(IActionSupport actionSupport) throws IOException {
			/*
			 * Get the ID of the field we're interested in and determine if it
			 * is focused or not.
			 */
			String fieldID = field.getId();
			String focusFieldId = actionSupport.getStateMachine().getFocusedFieldId();
			// A null focused id means no field has focus.
			boolean fieldHasFocus = focusFieldId == null ? false : focusFieldId.equals(fieldID);
			
			if (singleClick) { 
				/*
				 * Autocomplete from a single-click.
				 */
				if (fieldHasFocus) {
					/*
					 * If the field already has the focus, we only need to send 
					 * the new auto-complete value and then a return-key to 
					 * rerun the focus functions.
					 */
					if (sendAndWait(actionSupport, value)) {
						sendAndWait(actionSupport, "\r");
					} else {
						// The read did not finish, so the return is postponed until the read
						// completes in process.
						sendReturnCode = true;
					}
				} else {
					/*
					 * Otherwise, we need to set the field to its pre-autocomplete
					 * value, and then send the value with a return key immediately
					 * afterwards so that the focus tasks all run and we end up in
					 * the correct state.
					 */
					setFieldValue();
					// The value and the return go out in a single send.
					sendAndWait(actionSupport, value + "\r");
				}
			} else {
				/*
				 * Autocomplete from a double-click.
				 */
				if (fieldHasFocus) {
					/* 
					 * If the field is already focused, we only need to send the 
					 * new value.
					 */
					sendAndWait(actionSupport, value);
				} else {
					/*
					 * If the field didn't already have the focus, we can simply
					 * show the field in its pre-autocomplete state and complete
					 * our part of the process.
					 */
					setFieldValue();
					// Nothing is sent to the server on this path, so the state completes at once.
					finished = true;
				}
			}
		}
		
		/**
		 * Send the given text to the server and read its reply.
		 * 
		 * @param	actionSupport	action support object
		 * @param	sendString		string to send to the server
		 * @return	true if the read reached the wait for input point
		 * @throws	IOException thrown from action support object
		 */
		private boolean sendAndWait(IActionSupport actionSupport, String sendString) throws IOException {
			actionSupport.send(sendString);
			
			waitingForInput = true;
			// On success finished is true and waiting is cleared. On failure the state stays
			// waiting, so process resumes reading.
			finished = actionSupport.readTillWaitForInput();
			if (finished)
				waitingForInput = false;
				
			return finished;
		}
		
		/**
		 * Set the field value to the opposite of its current (auto-complete)
		 * state.  This will have the effect of toggling the checkbox.
		 */
		private void setFieldValue() {
			// A case-insensitive "Y" becomes a space, and anything else becomes "Y". A null value
			// throws. The screen entity is assumed to be a Checkbox.
			String value = field.getValue().equalsIgnoreCase("Y") ? " " : "Y";
			field.setState(EFieldFormatState.VISITED);
			field.setValue(value);
			((Checkbox)field.getScreenEntity()).setChecked(value.equals("Y"));
		}
	}
}
