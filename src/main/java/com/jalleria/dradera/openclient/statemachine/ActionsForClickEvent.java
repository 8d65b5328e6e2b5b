package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.abstractmodel.Checkbox;
import com.jalleria.dradera.openclient.abstractmodel.IButton;
import com.jalleria.dradera.openclient.abstractmodel.IPagingArea;
import com.jalleria.dradera.openclient.abstractmodel.ITextSource;
import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;
import com.jalleria.dradera.openclient.abstractmodel.visitors.IPROIVProperties;
import com.jalleria.dradera.openclient.controller.IController;
import com.jalleria.dradera.openclient.enumerations.EClickActionType;
import com.jalleria.dradera.openclient.enumerations.EWidgetType;
import com.jalleria.dradera.openclient.events.ClickEvent;
import com.jalleria.dradera.openclient.hints.EClientKernelProperties;
import com.jalleria.dradera.openclient.hints.EFieldFormatState;
import com.jalleria.dradera.openclient.hints.EMode;
import com.jalleria.dradera.openclient.interfaces.IPagingAreaModel;

/**
 * The Class ActionsForClickEvent.
 */
public class ActionsForClickEvent {
	
    /** The Constant ASCENDING. */
    final static String ASCENDING = "asc";
	
    /** The Constant DESCENDING. */
    final static String DESCENDING = "desc";
	
    /** The state machine. */
    private StateMachine stateMachine;

	/**
	 * Instantiates a new actions for click event.
	 *
	 * @param stateMachine the state machine
	 */
	public ActionsForClickEvent(IStateMachine stateMachine) {
		// The cast requires the concrete StateMachine, because its fields isClickInto and
		// isTerminatorReqd are set directly.
		this.stateMachine = (StateMachine) stateMachine;
	}
    
    /**
     * Gets the action for click event.
     *
     * @param clickEvent the click event that has occurred
     * @return a Click event action, or ChainedAction containing several ClickActions
     */
    public IVisitableEventAction getActionForClickEvent(ClickEvent clickEvent) {
    	IVisitableEventAction retVal = null;
    	// ensure the current LS is not null
    	IFunction currentFunction = stateMachine.getCurrentFunction();
    	// With no current function or logical screen, the click gives no action.
    	if (currentFunction == null) {
    		return retVal;
    	}
    	ILogicalScreen currentLS = currentFunction.getCurrentLS();
    	if (currentLS == null) {
    		return retVal;
    	}
    	
    	// get field from event (may be null if click wasn't on widget)
    	IField field = stateMachine.getFieldFromEvent(clickEvent);
    	
    	// check if paging area clicked
    	ILogicalScreen pagingLogicalScreen = getPagingLogicalScreenForClickedEvent(clickEvent, currentLS);
    	IPagingAreaModel pagingAreaModel = null;
    	
    	EClickActionType clickAction = EClickActionType.convert(clickEvent.getClickType());
    	
    	// this is set true if the user has clicked on a field,
    	// or clicked on a widget associated with a field
    	boolean validField = field != null && field.getState() != EFieldFormatState.DEAD;
    	
    	boolean clickInsideLinkedPagingArea = false;
    	boolean clickInPagingAreaHeading = false;
    	if (pagingLogicalScreen != null) {
    		pagingAreaModel = pagingLogicalScreen.getPagingAreaModel();
    	}
    	
    	if (pagingAreaModel != null) {
    		// A click counts as inside a linked paging area if it missed any live field, or if it
    		// hit a live field with a plain CLICKED action. Other click types on a live field do
    		// not count.
    		clickInsideLinkedPagingArea = (!validField && pagingLogicalScreen.isLinkedPagingScreen() || 
    				(validField && pagingLogicalScreen.isLinkedPagingScreen() && clickAction == EClickActionType.CLICKED));
    	}
    	
    	// check that the field clicked is not on a different LS
    	if (validField && pagingLogicalScreen == null && !clickInsideLinkedPagingArea && 
    			currentLS.getLSNumber() != field.getLSNumber()) {
    		validField = false;
    	}
    	
    	if (validField) { 
    		
    		int focusLSNumber = currentFunction.getFocusLSNumber();
    		// A focus screen number of -1 means nothing has focus, so the click is dropped.
    		if (focusLSNumber == -1) {
    			return retVal;
    		}
    		
    		boolean lsChanged = focusLSNumber != field.getLSNumber();
    		
    		if (pagingAreaModel != null) {
				// Ensure allow selection is inherited from the paging screen
				IPROIVProperties fieldProperties = field.getProperties();
				IController fieldController = fieldProperties.getController();
				if (fieldProperties.hasController() && 
						fieldController.isSupported(EClientKernelProperties.ePropAllowSelection)) {
					// The field's allow-selection is copied from the paging screen, but only if
					// the field's controller supports that property.
					fieldProperties.setAllowSelection(pagingLogicalScreen.getProperties().isAllowSelection());
				}

    			if (clickAction == EClickActionType.COLUMN_SORT) {
    				clickInPagingAreaHeading = true;
    				// Heading clicks produce three outcomes. Focus on another screen gives a bare
    				// heading click. A linked paging screen gives a heading click with the column
    				// number. The current paging screen gives a heading field click. Sort settings
    				// are saved only in the last two cases.
    				if (lsChanged) {
    					// the focus is on a different logical screen
    					retVal = new ActivePagingScreenHeadingClickAction(true);
    				} else if (currentLS != pagingLogicalScreen) {
    					retVal = new ActivePagingScreenHeadingClickAction(field.getFieldNumber());
    					saveColumnSortSettings(pagingLogicalScreen, field.getFieldNumber());
    				} else {
    					retVal = new FieldClick(field, EClickActionType.CLICK_ON_HEADING_COLUMNS);
    					saveColumnSortSettings(pagingLogicalScreen, field.getFieldNumber());
    				}
    			} else {
    				retVal = getPagingClickAction(field, pagingLogicalScreen);
    			}
    		}
    		
    		// Only a focus change to another logical screen needs the widget-specific handling
    		// below. Heading clicks were already resolved above, so they are left as they are.
    		if ((!lsChanged) || clickInPagingAreaHeading) {
    			// do nothing
    		} else {
    			if (field instanceof IPagingField) {
        			retVal = getClickInToActivePagingAction(field, clickAction, 0, 0);
        		} else {
	    			ILogicalScreen fieldLS = currentFunction.getLogicalScreen(field.getLSNumber());   		
	    			ILogicalScreen focusLS = currentFunction.getLogicalScreen(focusLSNumber);
	    			// This is true when the focused screen is the linked paging screen held by the
	    			// field's screen, meaning the click moves out of the active paging area.
	    			boolean isActivePagingArea = fieldLS.getContainedLinkedPagingScreen() == focusLS;
	    			IField actionField = field;
	    			int linkedFieldNum = field.getLinkedFieldNumber();
	        		if (linkedFieldNum >= 1) {
	        			// A linked field number of 1 or more sends the action to the linked field
	        			// in record 0. If that lookup returns null, no action is produced here.
	        			actionField = stateMachine.getField(linkedFieldNum, 0);
	        		}
	
	        		if (actionField != null) {
		        		if (actionField.getWidgetType() == EWidgetType.CHECK_BOX) {
		        			retVal = getReturnActionForCheckboxClicked(actionField, isActivePagingArea, false);
		        			
		        		} else if (actionField.getWidgetType() == EWidgetType.RADIO_BUTTON) {
		        			retVal = getReturnActionForRadiobuttonClicked(actionField, clickEvent.getValue(), isActivePagingArea);
		        			
		        		} else if (actionField.getWidgetType() == EWidgetType.SLIDER) {
		        			retVal = getReturnActionForSliderOrSpinnerClicked(actionField, isActivePagingArea, clickEvent.getValue());
		
		        		} else if (actionField.getWidgetType() == EWidgetType.SPINNER) {
		        			retVal = getReturnActionForSliderOrSpinnerClicked(actionField, isActivePagingArea, clickEvent.getValue());
		        			
		        		} else if (isActivePagingArea) {
		        			retVal = getClickOutOfActivePagingAction(actionField, clickAction);
		        			
		        		} else {
		        			retVal = new FieldClick(actionField, clickAction);
		        		}
	
	        		}
        		}
    		}
    		
    		// This is the fallback for clicks on the focused screen, or for a screen change that
    		// produced nothing. Response-type widgets take priority over value-carrying widgets.
    		if (retVal == null) {
    			if (isResponseTypeWidget(field)) {
    				retVal = getReturnActionForIResponseSMIClicked(field);
    				
    			} else if (clickEvent.getValue() != null) {
        			
        			if (field.getWidgetType() == EWidgetType.CHECK_BOX) {
	        			retVal = getReturnActionForCheckboxClicked(field, false, false);
	        			
	    			} else if (field.getWidgetType() == EWidgetType.RADIO_BUTTON) {
	    				retVal = getReturnActionForRadiobuttonClicked(field, clickEvent.getValue(), false);
	    				
	    			} else if (field.getWidgetType() == EWidgetType.SLIDER) {
	    				retVal = getReturnActionForSliderOrSpinnerClicked(field, false, clickEvent.getValue());
	
	    			} else if (field.getWidgetType() == EWidgetType.SPINNER) {
	    				retVal = getReturnActionForSliderOrSpinnerClicked(field, false, clickEvent.getValue());
	    			
	    			} else if (pagingLogicalScreen != null || 
	    					(pagingLogicalScreen == null && !field.isDisplayOnly())) {
	    				// Non-widget values are sent with a trailing carriage return. Outside a
	    				// paging area this only happens for fields that are not display-only.
	    				retVal = new FieldClickWithChangedValue(field, clickAction, clickEvent.getValue() + "\r", 0);
	    			}
	    			
	    		} else {
	    			retVal = new FieldClick(field, clickAction);					
	    		}
    		}
    	}
    	
    	if (retVal == null) {
    		// find state machine item attached to the clicked widget
    		IFormatItem format = stateMachine.findFormatItemWithWidgetID(clickEvent.getWidgetID());
    		if (format != null) {
    			// An expander with no response key gets a fixed expander action tied to its tag
    			// number. Any other format item is treated like a response item.
    			if (format.getWidgetType() == EWidgetType.EXPANDER && format.getResponseKey() == 0) {
    				retVal = new ExpanderClickAction(617, format.getTagNumber());
    			} else {
    				retVal = getReturnActionForIResponseSMIClicked(format);
    			}
    		}
    	}
    	
		if (retVal == null && pagingLogicalScreen != null) {
			// get the function key number from the click event
			int fkey = AcceleratorTable.getFunctionKeyNumber(clickEvent);
			if (fkey != 0) {
				// convert the base function key to a return key
				String returnData = stateMachine.getCharKeys().get(fkey);
				if (returnData != null) {
					// paging keys need handling
					if (pagingLogicalScreen.isLinkedPagingScreen() && 
							currentFunction.getCurrentField() != null && 
							pagingLogicalScreen.getLSNumber() != currentFunction.getCurrentField().getLSNumber()) {
						// paging key when inside linked paging screen
						int currentRecord = pagingLogicalScreen.getPagingAreaModel().getPagingArea().getActiveRecord();

						EClientKernelProperties name = EClientKernelProperties.ePropStartPagingSequence;
						IPROIVProperties props = pagingLogicalScreen.getProperties();
						// Start-paging-sequence is 1-based, so a non-default value shifts the
						// active record by sequence minus 1. With a sequence of 11 and active
						// record 3, the record sent is 13. A default property adds nothing.
						currentRecord += props.getValue(name).isDefault() ? 0 : props.getStartPagingSequence() - 1;
						
						int firstFieldNumber = pagingLogicalScreen.getFirstFieldNumber();
						
						// The click into the linked paging area must come before the terminator,
						// so the key is applied inside the paging screen and not on the field that
						// had focus.
						ChainedAction ca = new ChainedAction(
								getClickInToActivePagingAction(null, null, firstFieldNumber, currentRecord),
								new Terminator(returnData));
						retVal = ca;
					} else {
						// paging key when inside base paging screen
						retVal = new Terminator(returnData);
					}
				}
			}
		}
    	
		if (retVal == null) {
			if (clickAction == EClickActionType.SCROLL) {
				// when scrolling on a non-paging screen, or on a widget not 
				// on a paging screen, the record number will be -1 (i.e. none).  In this
				// case don't provide a scroll action.
				if (clickEvent.getRow() != -1) {
		    		// Scroll actions are built only when there is no paging screen, or when the
		    		// paging screen has a paging area. A paging screen without an area gives no
		    		// scroll action.
		    		IPagingArea pagingArea = pagingAreaModel == null ? null : pagingAreaModel.getPagingArea();
		    		if (pagingLogicalScreen == null || pagingArea != null) {
		    			int currentFieldNumber = currentFunction.getCurrentFieldNumber();
		    			
		    			if (pagingLogicalScreen != null) {
		    				IField pagingFocusField = pagingLogicalScreen.getCurrentFocus();
		    				// On a paging screen, the scroll targets that screen's focused field,
		    				// or its first field when nothing there has focus, not the function's
		    				// current field.
		    				currentFieldNumber = pagingFocusField != null ? pagingFocusField.getFieldNumber() : pagingLogicalScreen.getFirstFieldNumber();
		    			}

		    			// if we have scrolled past the loaded records and the last record
		    			// has not been found, send a key action instead
		    			int rowCount = pagingArea == null ? 0 : pagingArea.getRowCount();
		    			// Scrolling at or past the loaded row count, while more records remain
		    			// unloaded, sends the character key mapped to 16 instead of a scroll. A
		    			// row count of 0 never takes this path.
		    			if (pagingLogicalScreen != null && rowCount != 0 && 
		    					clickEvent.getRow() >= rowCount && !pagingArea.isLastRecordFound()) {
		    				retVal = new Terminator(stateMachine.getCharKeys().get(16));
		    			} else {
		    				retVal = new FieldClick(currentFieldNumber, clickEvent.getRow(), EClickActionType.SCROLL_TO_RECORD);
						}
		    			// When the paging screen is linked and the current field sits on another
		    			// logical screen, the focus must first move into the paging area. That
		    			// click into record 1 is chained ahead of the scroll or key action, so the
		    			// order matters.
		    			if (pagingLogicalScreen != null && pagingLogicalScreen.isLinkedPagingScreen() && 
		    					currentFunction.getCurrentField() != null && 
		    					pagingLogicalScreen.getLSNumber() != currentFunction.getCurrentField().getLSNumber()) {
		    				ChainedAction chainedAction = new ChainedAction();

		    				chainedAction.addAction(getClickInToActivePagingAction(null, null, currentFieldNumber, 1));
		    				chainedAction.addAction(retVal);
		    				retVal = chainedAction;
		    			}
		    		}
				}
			}
		}
		
		// This is the last resort: a click on an empty row inside a linked paging area still moves
		// the focus into that area, at field 0 and record 0.
		if (retVal == null && clickAction == EClickActionType.CLICK_ON_EMPTY_ROW && pagingLogicalScreen != null && clickInsideLinkedPagingArea) {
			retVal = getClickInToActivePagingAction(null, null, 0, 0);
		}
		return retVal;
    }

	/**
	 * Gets the paging click action.
	 *
	 * @param field the field
	 * @param pagingLogicalScreen the paging logical screen
	 * @return the paging click action
	 */
	public IVisitableEventAction getPagingClickAction(IField field, ILogicalScreen pagingLogicalScreen) {
		IVisitableEventAction retVal = null;
		IPagingAreaModel pagingAreaModel = pagingLogicalScreen.getPagingAreaModel();
		if (pagingAreaModel == null) {
			return retVal; // We are not a paging screen.
		}
		if (pagingAreaModel.isPagingWidgetId(field.getId())) {
			// check if the field is a paging navigation icon or a navigation field
			EWidgetType wt = field.getWidgetType();
			// With both smooth scrolling and allow-selection on, the click uses the
			// current-focus-of-selection type, otherwise a plain click.
			if (wt == EWidgetType.PAGING_ICON || field.isNavigationField()) {
				IPROIVProperties props = pagingLogicalScreen.getProperties();
				// if both allow-selection and smooth-scroll are on, the click
				// uses the setting "current-focus-of-selection"
				
				boolean smooth = pagingAreaModel.isSmooth();
				boolean allowSelection = props.isAllowSelection();
				
				EClickActionType cat = (smooth && allowSelection) ? 
						EClickActionType.CURRENT_FOCUS_OF_SELECTION : EClickActionType.CLICKED;

				retVal = new FieldClick(field, cat);
				
				// if allow selection is on, then add the current start-paging-sequence
				// to the record number to ensure the correct selection is set
				if (allowSelection) {
					int startPagingSequence = pagingLogicalScreen.getProperties().getStartPagingSequence();
					// Adds the start-paging-sequence offset so the selection matches the absolute
					// record. For example, record 2 with a sequence of 21 gives 22, and a sequence
					// of 1 leaves the number unchanged.
					int recordNumber = field.getRecordNumber() + startPagingSequence - 1;
					((FieldClick)retVal).setRecordNumber(recordNumber);
				}
				
			} else if (field.isTopLevelPagingField()) {
				// top level paging field - treat as a heading click
				retVal = new FieldClick(field, EClickActionType.CLICK_ON_HEADING_COLUMNS);
			} else if (wt == EWidgetType.ICON || wt == EWidgetType.BUTTON) {
				// check if the button or icon has a return key associated with it
				FieldClickWithChangedValue fieldClick = null;
				int recordNumber = field.getRecordNumber();
		    	// check for a linked field number
		       	int linkedFieldNum = field.getLinkedFieldNumber();
		       	// For a linked checkbox, the checkbox action is returned at once, and the
		       	// response-key mapping below is skipped.
		       	if (linkedFieldNum >= 1) {
		       		// linked field may be a Checkbox.  If it is, return the
		       		// action that checks the checkbox instead.
		       		IField linkedField = stateMachine.getField(linkedFieldNum, recordNumber);
		       		if (linkedField != null && linkedField.getWidgetType() == EWidgetType.CHECK_BOX) {
		       			return getReturnActionForCheckboxClicked(linkedField, false, true);
		       		} else {	       		
			       		String responseString = field.getResponseString();
			       		fieldClick = new FieldClickWithChangedValue(field.getLinkedFieldNumber(), recordNumber, 
								EClickActionType.HOTSPOT, responseString, 0);
		       		}
		    	} else {
		    		String responseString = getReturnValueForIResponseSMIClicked(field, pagingLogicalScreen);
		    		// The paging-click marker is always prepended, even when there is no response
		    		// string.
		    		String changedValue = responseString != null ? "{{PAGING_CLICK}}" + responseString : "{{PAGING_CLICK}}";
		    		fieldClick = new FieldClickWithChangedValue(field.getFieldNumber(), recordNumber, EClickActionType.CLICKED, changedValue, 0);
		    	}
		       	// Raw response key 255 is sent as 999 and 254 as 0. All other keys pass through
		       	// unchanged.
		       	int responseKey = field.getResponseKey();
		    	if (responseKey == 255) {
		    		responseKey = 999;
		    	}
		    	if (responseKey == 254) {
		    		responseKey = 0;
		    	}
		    	fieldClick.setFunctionKey(responseKey);
		    	retVal = fieldClick;
			}
		}
		return retVal;
	}
	
	/**
	 * Gets the click in to active paging action.
	 *
	 * @param field the field
	 * @param ct the ct
	 * @param fieldNum the field num
	 * @param recNum the rec num
	 * @return the click in to active paging action
	 */
	private IVisitableEventAction getClickInToActivePagingAction(IField field, EClickActionType ct, int fieldNum, int recNum) {
		IVisitableEventAction retVal = null;
		// A field-based action is used only when both field and click type are given. Otherwise
		// the numeric field and record overload is used.
		if (field != null && ct != null) {
			retVal = new LinkedPagingScreenFieldClick(field, ct, true);
		} else {
			retVal = new LinkedPagingScreenFieldClick(fieldNum, recNum, true);
		}
		// This sets the state machine's click-into flag as a side effect. Every path that moves
		// the focus into the linked paging area goes through here.
		stateMachine.isClickInto = true;
		return retVal;
	}
	
	/**
	 * Gets the click out of active paging action.
	 *
	 * @param field the field
	 * @param ct the ct
	 * @return the click out of active paging action
	 */
	private IVisitableEventAction getClickOutOfActivePagingAction(IField field, EClickActionType ct) {
		IVisitableEventAction retVal = null;
		IFunction currentFunction = stateMachine.getCurrentFunction();
		if (currentFunction == null) {
			return retVal;
		}
		
		ILogicalScreen focusLS = currentFunction.getLogicalScreen(currentFunction.getFocusLSNumber());
		if (focusLS == null) {
			return retVal;
		}
		
		// check if there is an additional action
		IVisitableEventAction additionalAction = null;
		if (isResponseTypeWidget(field)) {
			additionalAction = getReturnActionForIResponseSMIClicked(field);
		} else if (EClickActionType.CLICKONBUTTON == ct && 
				EWidgetType.COMBO_BOX == field.getWidgetType()) {
			additionalAction = new FieldClickWithChangedValue(field, ct, "", 0);
		}
		// With remember-settings on, the click out is followed by a plain field click, and the
		// additional action, if any, is added last. The wait-for-input flag is set only when
		// protocol level 7.3 is supported.
		if (focusLS.getProperties().isRememberSettings()) {
			// set the wait for input indicator depending on the protocol version
			if (stateMachine.isProtocolSupportedAtV7(3)) {
				LinkedPagingScreenFieldClick clickOutAction = new LinkedPagingScreenFieldClick(field, ct, false);
				clickOutAction.setWaitForInput(true);
				retVal = new ChainedAction(
						clickOutAction,
						new FieldClick(field, ct));
			} else {
				retVal = new ChainedAction(
						new LinkedPagingScreenFieldClick(field, ct, false),
						new FieldClick(field, ct));
			}
			if (additionalAction != null) {
				((ChainedAction)retVal).addAction(additionalAction);
			}
		} else {
			// Without remember-settings, the click out always waits for input before any
			// additional action.
			LinkedPagingScreenFieldClick clickOutAction = new LinkedPagingScreenFieldClick(field, ct, false);
			// set wait for input indicator
			clickOutAction.setWaitForInput(true);
			if (additionalAction != null) {
				retVal = new ChainedAction(
						clickOutAction,
						additionalAction);
			} else {
				retVal = clickOutAction;
			}
		}
		return retVal;
	}
	
	/**
	 * Gets the paging logical screen for clicked event.
	 *
	 * @param ce the ce
	 * @param currentLS the current LS
	 * @return the paging logical screen for clicked event
	 */
	// helper method to centralise logic to get the correct paging logical
	// screen if required for a click event.
	private ILogicalScreen getPagingLogicalScreenForClickedEvent(ClickEvent ce, ILogicalScreen currentLS) {
		ILogicalScreen retVal = null;
		// A paging screen is returned only if the clicked widget id belongs to its paging area. A
		// screen that holds a linked paging screen is checked against the linked screen's area.
		// Otherwise the result is null.
		if (currentLS.isPaging()) {
			IPagingAreaModel pagingAreaModel = currentLS.getPagingAreaModel();
			if (pagingAreaModel != null) {
				if (pagingAreaModel.isPagingWidgetId(ce.getWidgetID())) {
					retVal = currentLS;
				}
			}
		} else if (currentLS.containsLinkedPagingScreen()) {
			ILogicalScreen linkedLS = currentLS.getContainedLinkedPagingScreen();
			if (linkedLS != null) {
				// is this widget on the LS?
				IPagingAreaModel pagingAreaModel = linkedLS.getPagingAreaModel();
				if (pagingAreaModel != null) {
					if (pagingAreaModel.isPagingWidgetId(ce.getWidgetID())) {
						retVal = linkedLS;
					}
				}
			}
		}
		return retVal;
	}

	/**
	 * Save the column sort settings.
	 *
	 * @param ls the log screen that has the paging area.
	 * @param column the column (field number) being sorted
	 */
	private void saveColumnSortSettings(ILogicalScreen ls, int column) {
		LogicalScreenSavedSettings settings = ls.getSavedSettings();
		// Clicking a new column resets the sort to ascending. Clicking the same column again
		// toggles between ascending and descending.
		if (settings.getColumn() != column) {
			settings.setColumn(column);
			settings.setDirection(ASCENDING);
		} else {
			// toggle between ascending and descending
			settings.setDirection(
					settings.getDirection().equals(ASCENDING) ? DESCENDING : ASCENDING);
		}
	}
	
	/**
	 * Returns true if the field provided is a button, icon, an expander icon or 
	 * behaves like a button, meaning it should be treated like one.
	 *
	 * @param field The field
	 * @return true, if is icon button or behaves like one
	 */
	private boolean isResponseTypeWidget(IField field) {
		boolean retVal = false;
		EWidgetType wt = field.getWidgetType();
		if (wt == EWidgetType.BUTTON || wt == EWidgetType.ICON || wt == EWidgetType.EXPANDER || 
				// a display-only edit control with a linked field.
				(wt == EWidgetType.EDIT_CONTROL && field.isDisplayOnly() && field.getLinkedFieldNumber() >= 1)) {
			retVal = true;
		}
		return retVal;
	}

	/**
	 * Gets the return action for stringmap item clicked (or linked).
	 * @param rsmi the IResponseStateMachineItem that was clicked
	 * @return the return action for stringmap item clicked.
	 */
    public IVisitableEventAction getReturnActionForIResponseSMIClicked(IResponseStateMachineItem rsmi) {
		IVisitableEventAction retVal = null;
		IFunction currentFunction = stateMachine.getCurrentFunction();
		if (currentFunction == null) {
			return retVal;
		}
		
		// find the LS the item belongs to
		ILogicalScreen itemLS = currentFunction.getLogicalScreen(rsmi.getLSNumber());
		
		String retString = null;
		IField linkedField = null;
		
		// check if there is a linked field; if so, click on that instead
		int linkedFieldNum = rsmi.getLinkedFieldNumber();
		if (linkedFieldNum >= 1) {
			int recordNumber = 0;
			if (rsmi instanceof PagingFieldStateMachineItem) {
				// get the record number from the paging state machine item
				recordNumber = ((PagingFieldStateMachineItem)rsmi).getRecordNumber();
			}
			linkedField = stateMachine.getField(linkedFieldNum, recordNumber);
			// a text item whose linked field is disabled gives no action
			if (rsmi.getWidgetType().equals(EWidgetType.TEXT) && linkedField != null && !linkedField.isEnable()) {
				return null;
			}
			retVal = new FieldClick(linkedFieldNum, recordNumber, EClickActionType.CLICKED);
			
			// creating of hot spot action
			if (rsmi.getWidgetType().equals(EWidgetType.BUTTON) || rsmi.getWidgetType().equals(EWidgetType.ICON)) {
				// A hotspot with a function key is built when there is a label or a response key
				// other than 255 and 0. The response string becomes the changed value when it is
				// non-empty.
				if ((rsmi.getLabel() != null && !rsmi.getLabel().isEmpty()) || 
						(rsmi.getResponseKey() != 255 && rsmi.getResponseKey() != 0)) {
					if (rsmi.getResponseString() != null && !rsmi.getResponseString().equals("")) { 
						retVal = new FieldClickWithChangedValue(linkedFieldNum, 0,
								EClickActionType.HOTSPOT, "", 0);
						int responseKey = rsmi.getResponseKey();
						String responseString = rsmi.getResponseString();

						((FieldClickWithChangedValue)retVal).setChangedValue(responseString);
						if (responseKey == 255) {
				    		responseKey = 999;
				    	} else if (responseKey == 254) {
				    		responseKey = 0;
				    	}
						((FieldClickWithChangedValue)retVal).setFunctionKey(responseKey);
					} else {
						retVal = new FieldClickWithChangedValue(linkedFieldNum, 0,
								EClickActionType.HOTSPOT, "", 0);
						int responseKey = rsmi.getResponseKey();

						if (responseKey == 255) {
				    		responseKey = 999;
				    	} else if (responseKey == 254) {
				    		responseKey = 0;
				    	}
						((FieldClickWithChangedValue)retVal).setFunctionKey(responseKey);
					}
				}
				else {
					// For an unlabelled button with no key, the hotspot value is the screen text
					// under the button. The button's row and column are offset by the logical
					// screen's translation point. For example, a translation of (x 2, y 5) with
					// the button at row 3, column 4 reads from row 8, column 6.
					IVisitableScreenEntity vse = rsmi.getScreenEntity();
					if (vse != null && vse instanceof IButton) {
						IButton b = (IButton)vse;
						int row = b.getRow();
						int col = b.getCol();
						int width = b.getWidth();
						if (itemLS != null) {
							Point translationPoint = itemLS.getTranslationPoint();
							int transRow = translationPoint.getY() + row;
							int transCol = translationPoint.getX() + col;
							ITextSource textSource = new ScreenMapTextSource(stateMachine.getScreenMap(), transRow, transCol, width);
							retVal = new FieldClickWithChangedValue(linkedFieldNum, 0,
									EClickActionType.HOTSPOT, textSource.getText(), 0);
						}
					}
				}
			}
			
			// linked checkbox: check it instead
			if (linkedField != null && linkedField.getWidgetType() == EWidgetType.CHECK_BOX) {
				boolean isClickOutOfActivePagingArea = false;
				// A focus screen number of -1 means nothing has focus, so no checkbox action is
				// made.
				int focusLSNumber = currentFunction.getFocusLSNumber();
	    		if (focusLSNumber == -1) {
	    			return null;
	    		}
	    		
	    		boolean lsChanged = focusLSNumber != linkedField.getLSNumber();
				if(lsChanged) {
	    			ILogicalScreen fieldLS = currentFunction.getLogicalScreen(linkedField.getLSNumber());   		
	    			ILogicalScreen currentLs = currentFunction.getLogicalScreen(currentFunction.getFocusLSNumber());
	    			isClickOutOfActivePagingArea = fieldLS.getContainedLinkedPagingScreen() == currentLs;
	    		}
				return getReturnActionForCheckboxClicked(linkedField, isClickOutOfActivePagingArea, true);
			}
			
			// A button or icon with response key 0 replaces any earlier action with a hotspot that
			// carries only the response string.
			if (linkedField != null && rsmi.getResponseKey() == 0 && 
					(rsmi.getWidgetType() == EWidgetType.ICON || rsmi.getWidgetType() == EWidgetType.BUTTON)) {
				retVal = new FieldClickWithChangedValue(linkedFieldNum, 0,
						EClickActionType.HOTSPOT, "", 0);
				String responseString = rsmi.getResponseString();
				((FieldClickWithChangedValue)retVal).setChangedValue(responseString);
			}
		}
		
		// A return string is looked up only when no action was built above.
		if (retVal == null && retString == null) {
			retString = getReturnValueForIResponseSMIClicked(rsmi, itemLS);
		}
		
		if (retVal == null && retString != null) {
			// just a return value
			retVal = new Terminator(retString);
		} else if (retString != null && !retString.equals("\r")) {
			retVal = new ChainedAction(retVal, new Terminator(retString));
		}
		
		return retVal;
	}
    

	/**
	 * Gets the return action for checkbox clicked. Used for both checkbox
	 * click event and linked checkbox click event for the field.
	 *
	 * @param field the field
	 * @param isClickOutOfActivePagingArea the is active paging area
	 * @param isLinkedClick whether or not the click was done by clicking on a linked field on the field
	 * @return the return action for checkbox clicked
	 */
	private IVisitableEventAction getReturnActionForCheckboxClicked(IField field, boolean isClickOutOfActivePagingArea,
			boolean isLinkedClick) {
		// The checkbox toggles: "Y" in any case becomes a space, and anything else becomes "Y".
		// The result is never empty.
		String value = field.getValue().equalsIgnoreCase("Y") ? " " : "Y";
		if (value.length() == 0) {
			value = " ";
		}
		boolean isClickInsidePagingArea = field instanceof PagingFieldStateMachineItem;
		int recordNumber = isClickInsidePagingArea ? field.getRecordNumber() : 0;

		IVisitableEventAction retVal = null;
		if (field.isSingleClick() && field.isAutoExit()) {
			field.setState(EFieldFormatState.VISITED);
			String sendValue = value;
			// A carriage return is added only when the value is shorter than the field. A
			// full-length value auto-exits by itself.
			if (value.length() < field.getFieldLength()) {
				sendValue = value + "\r";
			}
			
			if (isClickOutOfActivePagingArea) {
				retVal = new ChainedAction(
						getClickOutOfActivePagingAction(field, EClickActionType.CLICKED), 
						new IsTerminatorReqd(sendValue + "\r"));
				stateMachine.isTerminatorReqd = true;
			} else if (field == stateMachine.getFocusedField()) {
				// When the field has focus, the value is sent and then an extra carriage return.
				retVal = new ChainedAction(new Terminator(sendValue), new Terminator("\r"));
			} else if (stateMachine.getCurrentMode() == EMode.LOOKUP_MODE) {
				// just click on the checkbox (nothing else is needed)
				retVal = new FieldClickWithChangedValue(field, EClickActionType.EXECUTE_GENERAL_CHECK_LOGIC, "", recordNumber);
			} else {
				retVal = new ChainedAction(
						new FieldClickWithChangedValue(field, EClickActionType.EXECUTE_GENERAL_CHECK_LOGIC, "", recordNumber),
						new CheckboxAutoCompleteClickAction(field, sendValue, true));
			}
						
		} else if (field.isSingleClick()) {
			field.setState(EFieldFormatState.VISITED);
			field.setValue(value);
			
			if (isClickOutOfActivePagingArea) {
				retVal = new ChainedAction(
						getClickOutOfActivePagingAction(field, EClickActionType.CLICKED),
						new IsTerminatorReqd(value + "\r"));
				stateMachine.isTerminatorReqd = true;
			} else if (field == stateMachine.getFocusedField()) {
				retVal = new Terminator(value + "\r");
			} else if (stateMachine.getCurrentMode() == EMode.LOOKUP_MODE) {
				// just click on the checkbox (nothing else is needed)
				retVal = new FieldClickWithChangedValue(field, EClickActionType.EXECUTE_GENERAL_CHECK_LOGIC, "", recordNumber);
			} else {
				retVal = new ChainedAction(new FieldClickWithChangedValue(field, EClickActionType.EXECUTE_GENERAL_CHECK_LOGIC, "", recordNumber),
						new Terminator(value + "\r"));
			}
			
		} else if (field.isAutoExit()) {
			field.setState(EFieldFormatState.VISITED);
			String sendValue = value;
			if (value.length() < field.getFieldLength()) {
				sendValue = value + "\r";
			}
			if (isClickOutOfActivePagingArea) {
				retVal = new ChainedAction(
						getClickOutOfActivePagingAction(field, EClickActionType.CLICKED), 
						new IsTerminatorReqd(sendValue));
				stateMachine.isTerminatorReqd = true;
			} else if (field == stateMachine.getFocusedField()) {
				retVal = new Terminator(sendValue);
			} else if (stateMachine.getCurrentMode() == EMode.LOOKUP_MODE) {
				// just click on the checkbox (nothing else is needed)
				retVal = new FieldClickWithChangedValue(field, EClickActionType.CLICKED, "", recordNumber);
			} else {
				retVal = new ChainedAction(
						new FieldClickWithChangedValue(field, EClickActionType.CLICKED, "", recordNumber),
						new CheckboxAutoCompleteClickAction(field, sendValue, false));
			}
			
		} else if (isClickOutOfActivePagingArea) {
			field.setState(EFieldFormatState.VISITED);
			retVal = getClickOutOfActivePagingAction(field, EClickActionType.CLICKED);
		} else if (field == stateMachine.getFocusedField()) {
			// A direct click on the focused checkbox sends nothing. Only a linked click updates
			// the value and the widget's checked state here.
			retVal = null;
			if (isLinkedClick) {
				field.setState(EFieldFormatState.VISITED);
				field.setValue(value);
				// This assumes the focused checkbox field's screen entity is a Checkbox. Any other
				// type would fail the cast.
				Checkbox checkbox = (Checkbox)field.getScreenEntity();
				checkbox.setChecked(value.equals("Y"));
			}
		} else if (isClickInsidePagingArea) {
			field.setState(EFieldFormatState.VISITED);
    		retVal = new FieldClickWithChangedValue(field, EClickActionType.CLICKED, "", recordNumber);
		} else {
			field.setState(EFieldFormatState.VISITED);
			if (stateMachine.getCurrentMode() == EMode.LOOKUP_MODE) {
				// just click on the checkbox (nothing else is needed)
				 retVal = new FieldClickWithChangedValue(field, EClickActionType.CLICKED, "", recordNumber);
			} else {
				// click the checkbox
				retVal = new FieldClickWithChangedValue(field, EClickActionType.CLICKED, "", recordNumber);
			}
		}
		return retVal;
	}
	
	/**
	 * Gets the return action for radiobutton clicked.
	 *
	 * @param clickEventValue the click event value (optional)
	 * @param isClickOutOfActivePagingArea the is active paging area
	 * @return the return action for radiobutton clicked
	 */
	private IVisitableEventAction getReturnActionForRadiobuttonClicked(IField field, String clickEventValue, boolean isClickOutOfActivePagingArea) {
		IVisitableEventAction retVal = null;
		String previousValue = field.getValue();
		boolean isClickInsidePagingArea = field instanceof PagingFieldStateMachineItem;
		int recordNumber = isClickInsidePagingArea ? field.getRecordNumber() : 0;
		if (field.isSingleClick() && field.isAutoExit()) {
			field.setState(EFieldFormatState.VISITED);
			field.setValue(clickEventValue);
			
			if (isClickOutOfActivePagingArea) {
				// select the paging field with a linked paging area click then send
				// the return key to the field
				String sendValue = previousValue.equals(clickEventValue) ? "\r" : clickEventValue;
				if (clickEventValue.length() < field.getFieldLength()) {
					sendValue = previousValue.equals(clickEventValue) ? "\r" : clickEventValue + "\r";
				}
				retVal = new ChainedAction(
						getClickOutOfActivePagingAction(field, EClickActionType.CLICKED),
						new Terminator(sendValue));
			} else if (field == stateMachine.getFocusedField()) {
				// field has the focus, so send the return key
				String sendValue = previousValue.equals(clickEventValue) ? "\r" : clickEventValue;
				if (clickEventValue.length() < field.getFieldLength()) {
					sendValue = previousValue.equals(clickEventValue) ? "\r" : clickEventValue + "\r";
				}
				retVal = new Terminator(sendValue);
			} else if (isClickInsidePagingArea) {
				String sendValue = clickEventValue;
				if (clickEventValue.length() < field.getFieldLength()) {
					sendValue = clickEventValue + "\r";
				}
				retVal = new FieldClickWithChangedValue(field, EClickActionType.EXECUTE_GENERAL_CHECK_LOGIC, sendValue, recordNumber);
			} else {
				// select the field with a general check logic click then
				// send the return key to the field
				String sendValue = previousValue.equals(clickEventValue) ? "\r" : clickEventValue;
				if (clickEventValue.length() < field.getFieldLength()) {
					// Unlike the other branches, this one appends the value plus a carriage return
					// even when the value has not changed, once it is shorter than the field.
					sendValue = clickEventValue + "\r";
				}
				retVal = new ChainedAction(
						new FieldClickWithChangedValue(field,
							EClickActionType.EXECUTE_GENERAL_CHECK_LOGIC, "", recordNumber),
						new Terminator(sendValue));
			}
		} else if (field.isSingleClick()) {
			field.setState(EFieldFormatState.VISITED);
			field.setValue(clickEventValue);
			
			if (isClickOutOfActivePagingArea) {
				retVal = new ChainedAction(
						getClickOutOfActivePagingAction(field, EClickActionType.CLICKED),						
						new Terminator(clickEventValue + "\r"));
			} else if (field == stateMachine.getFocusedField()) {
				retVal = new Terminator(clickEventValue + "\r");
			} else {
				retVal = new ChainedAction(
						new FieldClickWithChangedValue(field,
								EClickActionType.EXECUTE_GENERAL_CHECK_LOGIC, "", recordNumber),
						new Terminator(clickEventValue + "\r"));
			}

		} else if (field.isAutoExit()) {
			field.setState(EFieldFormatState.VISITED);
			if (isClickOutOfActivePagingArea) {
				String sendValue = previousValue.equals(clickEventValue) ? "\r" : clickEventValue;
				if (clickEventValue.length() < field.getFieldLength()) {
					sendValue = previousValue.equals(clickEventValue) ? "\r" : clickEventValue + "\r";
				}
				retVal = new ChainedAction(
						getClickOutOfActivePagingAction(field, EClickActionType.CLICKED),
						new Terminator(sendValue));
			} else if (field == stateMachine.getFocusedField()) {
				String sendValue = previousValue.equals(clickEventValue) ? "\r" : clickEventValue;
				if (clickEventValue.length() < field.getFieldLength()) {
					sendValue = previousValue.equals(clickEventValue) ? "\r" : clickEventValue + "\r";
				}
				retVal = new Terminator(sendValue);
				
			} else {
				retVal = new ChainedAction(
						new FieldClickWithChangedValue(field,
							EClickActionType.WITH_CHANGED_VALUE, clickEventValue + "\r", recordNumber),
						new Terminator("\r"));
				
			}
		} else if (isClickOutOfActivePagingArea) {
			field.setState(EFieldFormatState.VISITED);
			retVal = getClickOutOfActivePagingAction(field, EClickActionType.CLICKED);
		} else if (field != stateMachine.getFocusedField()) {
			field.setState(EFieldFormatState.VISITED);
			// click the button and set its value
			retVal = new FieldClickWithChangedValue(field,
					EClickActionType.WITH_CHANGED_VALUE, clickEventValue + "\r", recordNumber);
		}
		return retVal;
	}
	
	/**
	 * Gets the return action for slider clicked.
	 *
	 * @param field the field
	 * @param isClickOutOfActivePagingArea the is active paging area
	 * @param value the value of the slider or spinner
	 * @return the return action for slider clicked
	 */
	private IVisitableEventAction getReturnActionForSliderOrSpinnerClicked(IField field,
			boolean isClickOutOfActivePagingArea, String value) {
		IVisitableEventAction retVal = null;
		if (field.isSingleClick()) {
			// An unchanged value on the focused field does nothing. On any other field the value
			// is selected with mode 2.
			if (field.getValue().equals(value)) {
				if (field == stateMachine.getFocusedField()) {
					// do nothing
					retVal = null;
				} else {
					// value unchanged: select the field
					field.setState(EFieldFormatState.VISITED);
					retVal = new SpinnerSliderClickAction(field, 2, value);
				}
			} else {
				field.setValue(value);
				if (isClickOutOfActivePagingArea) {
					// select paging field
					field.setState(EFieldFormatState.VISITED);
					retVal = new SpinnerSliderClickAction(field, 1, value);
				} else if (field == stateMachine.getFocusedField()) {
					// An empty value is sent as a single space, so the terminator still carries a
					// character before the carriage return.
					if (value.isEmpty()) {
						value = " ";
					}
					retVal = new Terminator(value + "\r");
				} else {
					field.setState(EFieldFormatState.VISITED);
					retVal = new SpinnerSliderClickAction(field, 1, value);
				}
			}
			
		} else if (isClickOutOfActivePagingArea) {
			field.setState(EFieldFormatState.VISITED);
			retVal = new SpinnerSliderClickAction(field, 0, value);
		} else if (field == stateMachine.getFocusedField()) {
			if (value.isEmpty()) {
				value = " ";
			}
			retVal = null;
		} else {
			field.setState(EFieldFormatState.VISITED);
			retVal = new SpinnerSliderClickAction(field, 0, value);
		}
		return retVal;
	}
	
	/**
	 * Gets the return value for stringmap item clicked (or linked).
	 * @param rsmi the IResponseStateMachineItem that was clicked
	 * @param ls the logical screen for the position of the widget
	 * @return the return value for stringmap item clicked, or null if there is none.
	 */
    public String getReturnValueForIResponseSMIClicked(IResponseStateMachineItem rsmi, ILogicalScreen ls) {	
    	String retString = null;
		if (hasResponseKey(rsmi, ls)) {
			String retStr = rsmi.getResponseString();

			// response key 22 may be handled by a paging delete action
			if (rsmi.getResponseKey() == AcceleratorTable.DELETE) {
				IVisitableEventAction vea = stateMachine.getActionForPagingDelete();
				
				if (vea != null) {
					stateMachine.setLastEventAction(vea);
					return null;
				}
			}
			
			if (stateMachine.getCharKeys() != null) {
				retString = stateMachine.getCharKeys().get(rsmi.getResponseKey());
			}
			
			// A non-empty response string comes before the mapped key data. If no key is mapped, a
			// carriage return is used instead.
			if (retStr != null && !retStr.isEmpty()) {
				if (retString != null) {
					retString = retStr + retString;
				} else {
					retString = retStr + "\r";
				}
			}
		}
		return retString;
	}
    
    /**
     * Checks for response key.
     *
     * @param rsmi the state machine item containing the response key
     * @param ls the logical screen the state machine item is on
     * @return true, if there is a response key
     */
    public boolean hasResponseKey(IResponseStateMachineItem rsmi, ILogicalScreen ls) {
		return rsmi.getWidgetType().equals(EWidgetType.BUTTON)
				|| rsmi.getWidgetType().equals(EWidgetType.ICON) 
				|| rsmi.getWidgetType().equals(EWidgetType.EXPANDER)
				|| (ls != null && ls.isLsMenu());
	}
}
