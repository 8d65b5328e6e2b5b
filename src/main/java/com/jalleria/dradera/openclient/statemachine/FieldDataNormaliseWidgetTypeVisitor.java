package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.enumerations.EDataReasonType;
import com.jalleria.dradera.openclient.enumerations.IWidgetTypeVisitor;
import com.jalleria.dradera.openclient.events.FieldDataEvent;
import com.jalleria.dradera.openclient.hints.EFieldFormatState;

public class FieldDataNormaliseWidgetTypeVisitor implements IWidgetTypeVisitor
{
	/**
	 * The state machine.
	 */
	protected IStateMachine stateMach;
	
	/**
	 * The field data event.
	 */
	protected FieldDataEvent fieldDataEvent;
	
	/**
	 * The field.
	 */
	protected IField field;
	
	/**
	 * The normalised data to submit with the event, or null if
	 * no/suppressed event is required.
	 */
	protected String normalisedData;
	
	/**
	 * Interface method to initialise the visitor before accepting
	 * the visitor on a field entity.
	 */
	public void init(IStateMachine sm, FieldDataEvent ev, IField f)
	{
		stateMach = sm;
		fieldDataEvent = ev;
		field = f;
		// Cleared on every init so a result from a previous field never carries over; null means
		// no event is sent.
		normalisedData = null;
	}
	
	/**
	 * Whether this visitor is in a valid state to be
	 * accepted.
	 */
	private boolean ok()
	{
		// Every widget method does nothing unless init supplied all three values, leaving
		// normalisedData null.
		return (stateMach != null && fieldDataEvent != null && field != null);
	}

	@Override
	public void activexObject()
	{
		standardNormalise();
	}

	@Override
	public void button()
	{
		standardNormalise();
	}

	@Override
	public void checkBox()
	{
		if ( ok() )
		{
			String newVal = fieldDataEvent.getWidgetData();
			newVal = newVal.trim();
			// Blank or all-space input becomes a single space, so an empty value is never
			// submitted.
			if (newVal.trim().equals(""))
			{
				newVal = " ";
			}
			
			normalisedData = newVal;
			
			// Both sides are trimmed, so a stored value of " " matches the blank-mapped input " "
			// and suppresses the event.
			if (
				field.getValue().equals(newVal.trim())
				&& (
					field.isAutoExit()
					|| field.isSingleClick()
					|| fieldDataEvent.getReason() == EDataReasonType.TAB
					|| fieldDataEvent.getReason() == EDataReasonType.RETURN
					) 
				)
			{
				// Field data hasn't changed, auto-exit is set or single-click option
				// is set or we've tabbed or input-enter, so no event is required.
				normalisedData = null;
			}
			
			// newVal is at least " " here, so its trim is "" exactly when the input was blank.
			if (newVal.trim().equals("") && field.isAutoExit())
			{
				// Blank data on an auto-exit field sends no event.
				normalisedData = null;
			}
		}
	}

	@Override
	public void comboBox()
	{		
		if ( ok() )
		{
			normalisedData = null;
			
			// Assumes every combo box field implements IFieldWithList; the cast throws otherwise.
			IFieldWithList fwl = (IFieldWithList)field;
			ILogicalScreen ls = stateMach.getCurrentFunction().getLogicalScreen(fwl.getLSNumber());
	
			String newVal = fieldDataEvent.getWidgetData();
			
			// Only combo boxes on paging logical screens use this path; a null or non-paging
			// screen falls back to standardNormalise.
			if ( ls != null && ls.isPaging() )
			{
				newVal = newVal.trim();
				
				if ( newVal.isEmpty() )
				{
					newVal = " ";
				}
				
				if ( !fwl.getValue().equals(newVal.trim()) || fwl.isListUpdatedForNormalising() )
				{
					// If the value has changed OR if the combo has just been returned
					// from paging on to a new record, then normalise the value.
					normalisedData = newVal;
					fwl.setValue(normalisedData);
					fwl.setState(EFieldFormatState.VISITED);
					fwl.resetListUpdatedForNormalising();
				}
				else if ( fwl.isAutoExit() )
				{
					normalisedData = newVal;
				}
			}
			else
			{
				standardNormalise();
			}
		}
	}

	@Override
	public void editControl()
	{
		standardNormalise();
	}

	@Override
	public void editControlWithButton()
	{
		standardNormalise();
	}

	@Override
	public void icon()
	{
		standardNormalise();

	}
	

	@Override
	public void listBox()
	{
		standardNormalise();
	}

	@Override
	public void pagingIcon()
	{
		standardNormalise();
	}

	@Override
	public void radioButton()
	{
		if ( ok() )
		{
			String newVal = fieldDataEvent.getWidgetData();
			
			// Compares trimmed values, so "A " and "A" count as unchanged and send no event.
			boolean dataIsUnchanged = newVal.trim().equals(field.getValue().trim());
			
			if (dataIsUnchanged)
			{
				// Field data hasn't changed so no event is required.
				newVal = null;
			}
			
			if (newVal != null && newVal.trim().isEmpty())
			{
				newVal = " "; 
			}
			
			normalisedData = newVal;
	
			if (!dataIsUnchanged)
			{
				field.setValue(normalisedData);
			}
			
			// Marked visited even when unchanged; setState only ever raises the state, so this
			// cannot lower it.
			field.setState(EFieldFormatState.VISITED);
		}
	}

	@Override
	public void setField(IField field)
	{
		this.field = field;
	}

	@Override
	public void simpleEditControl()
	{
		standardNormalise();
	}

	@Override
	public void text()
	{
		standardNormalise();
	}

	@Override
	public void unknown()
	{
		standardNormalise();
	}
	
	@Override
	public void chart()
	{
		standardNormalise();
	}
	
	@Override
	public void slider()
	{
		standardNormalise();
	}

	@Override
	public void spinner()
	{
		standardNormalise();
	
	}
	
	@Override
	public void expander()
	{
		standardNormalise();
	}

	/**
	 * Common-code normalisation:
	 * 
	 * value = newVal from widget
	 * If value is blank, set to space.
	 * If value == current entity value and no list selection was made
	 * 		Leave entity as is
	 * 		Leave normalised data unset to indicate suppressed event
	 * Else
	 * 		Update entity value
	 * 		Set normalised data to the newVal from the widget
	 * 		Set field state to visited.
	 * 		Clear updated list flag if selected.
	 * End if
	 */
	protected void standardNormalise()
	{
		if ( ok() )
		{
			String newVal = fieldDataEvent.getWidgetData();
			
			// Blank input is sent as a single space, e.g. "   " becomes " ".
			if (newVal.trim().isEmpty())
			{
				newVal = " "; 
			}
			
			IFieldWithList fwl = (field instanceof IFieldWithList) ? (IFieldWithList)field : null;
			// A fresh list selection forces the event even when the value equals the current one.
			boolean isListSelection = (fwl != null && fwl.isListUpdated());
			
			// When nothing changed and no list selection was made, normalisedData stays null from
			// init and the event is suppressed.
			if (!field.getValue().trim().equals(newVal.trim()) || isListSelection)
			{
				// Normalise field value
				normalisedData = newVal;
				field.setValue(normalisedData);
				field.setState(EFieldFormatState.VISITED);
				if ( isListSelection )
				{
					fwl.resetListUpdated();
				}
			}
		}
	}

}
