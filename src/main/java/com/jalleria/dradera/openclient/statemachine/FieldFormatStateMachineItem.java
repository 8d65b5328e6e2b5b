package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.abstractmodel.IScreenEntityWithJsonOptionsProps;
import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;
import com.jalleria.dradera.openclient.abstractmodel.JsonOptionsProperties;
import com.jalleria.dradera.openclient.abstractmodel.visitors.DRADERAProperties;
import com.jalleria.dradera.openclient.enumerations.EWidgetType;
import com.jalleria.dradera.openclient.hints.EFieldFormatState;
import com.jalleria.dradera.openclient.hints.ExtendedPropertyData;
import com.jalleria.dradera.openclient.hints.TextStyle;

/**
 * The Class FieldFormatStateMachineItem.  Items that are used to form the Statemachine
 * have this as a base class.
 */
public abstract class FieldFormatStateMachineItem extends StateMachineItem 
                      implements IFieldFormatStateMachineItem, ISupportsJsonOptionsProperties
{
	/** The Constant used for the default value of id*/
	static final String DEFAULT_ID = Long.toString(-1L);
	
	/** The state of the item.  This defines the processing requirements */
	private EFieldFormatState state = EFieldFormatState.INVALID;
	
	/** The state machine specific id. */
	private String id = FieldFormatStateMachineItem.DEFAULT_ID;
	
	/** For screen entities this is the widget type */
	protected EWidgetType widgetType;
	
	/** A list of key-value options properties.  Only used by widget types
	 * that support JSON properties. */
	protected JsonOptionsProperties jsonProperties = new JsonOptionsProperties();
	
	public FieldFormatStateMachineItem() {

	}
	
	public FieldFormatStateMachineItem( IVisitableScreenEntity se )
	{
		super( se );
	}
	
	/*
	 * Override this in order to perform a "deep" clone
	 * 
	 * (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.statemachine.StateMachineItem#clone()
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		// super.clone copies field references only, so props is cloned separately to keep the copy
		// from sharing properties with the original.
		FieldFormatStateMachineItem retVal = (FieldFormatStateMachineItem)super.clone();
		
		// Need to override this so that the properties are deep copied
		retVal.props = (DRADERAProperties)props.clone();
		
		// The JSON options map is copied too so the clone does not share it with the original
		if (jsonProperties != null)
		{
			retVal.jsonProperties = new JsonOptionsProperties();
			retVal.jsonProperties.putAll(jsonProperties);
		}
		
		return retVal;
	}

	/**
	 * Sets the item state.
	 * 
	 * The state is only changed when no state is set yet or the new
	 * state has a higher ordinal than the current one.
	 *
	 * @param state the new state
	 */
	public void setState(EFieldFormatState state) 
	{
		// State only moves forward in enum order; a lower-ordinal state passed here is ignored.
		// Use resetState to move back.
		if ( this.state == null )
		{
			this.state = state;		
		}
		else
		{
			// A null argument throws here unless the current state is null.
			if ( state.ordinal() > this.state.ordinal() )
			{
				this.state = state;
			}
		}
	}

	/**
	 * Gets the current item state.
	 *
	 * @return the state
	 */
	public EFieldFormatState getState() {
		return state;
	}

	/**
	 * Reset the item state to a specific state.
	 * 
	 * @param state the state
	 */
	public void resetState(EFieldFormatState state) 
	{ 
		// Unlike setState, this overwrites the state even with a lower ordinal or null.
		this.state = state;
	}

	/**
	 * Dirty means the field format has information that needs to be sent to
	 * the server.
	 *
	 * @return true, if is dirty
	 */
	public boolean isDirty()
	{
		// A null state throws here; setState can never make it null, but resetState(null) can.
		return state.equals(EFieldFormatState.VISITED)
				|| state.equals(EFieldFormatState.INVALID);
	}
	
	/**
	 * Checks if the field format state is flagged as dead.
	 *
	 * @return true if is dead, false otherwise
	 */
	public boolean isDead()
	{
		return state.equals(EFieldFormatState.DEAD);
	}

	/**
	 * Gets the id.
	 *
	 * @return the id
	 */
	public String getId() 
	{
		return this.id;
	}

	/**
	 * Sets the id.
	 *
	 * @param value the new id
	 */
	public void setId(String value) 
	{
		if (null == value)
		{
			value = FieldFormatStateMachineItem.DEFAULT_ID;
		}
		this.id = value;
	}
	
	/**
	 * Gets the extended property data.
	 *
	 * @return the extended property data
	 */
	public ExtendedPropertyData getExtendedPropertyData() {
		return this.getProperties().getExtendedPropertyData();
	}

	/**
	 * Gets the text style.
	 *
	 * @return the text style
	 */
	public TextStyle getTextStyle()
	{
		return props.getTextStyle();
	}
	
	/**
	 * Sets the text style.
	 *
	 * @param textStyle the new text style
	 */
	public void setTextStyle(long textStyle)
	{
		 // Changes the TextStyle object held by props in place; no new object is created.
		 getTextStyle().set(textStyle);
	}

	/**
	 * Sets the enable flag.
	 * 
	 * @param state the new state
	 */
	public void updateEnabled(boolean state)
	{
		props.setEnable(state);
	}
	
	/**
	 * Checks if is enable.
	 *
	 * @return true if enabled
	 */
	public boolean isEnable()
	{
		return props.isEnable();
	}
	
	/**
	 * Sets the visible flag.
	 * 
	 * @param state the new state
	 */
	public void updateVisible(boolean state)
	{
		props.setVisible(state);
	}
	
	/**
	 * Checks if is visible.
	 *
	 * @return true if visible
	 */
	public boolean isVisible() {
		return props.isVisible();
	}
	
	@Override
	public boolean supportsJSONProperties()
	{
		boolean retVal = false;
		
		// Only charts, sliders, spinners and expanders accept JSON options;
		// setJsonOptionsProperties and addJsonOptionsProperty return false for all other types.
		if ((widgetType == EWidgetType.CHART) || (widgetType == EWidgetType.SLIDER) ||
		    (widgetType == EWidgetType.SPINNER) || (widgetType == EWidgetType.EXPANDER)) 
		{
			retVal = true;
		}
		
		return retVal;
	}
	
	/**
	 * Get the widget (screen entity) type.
	 */
	public EWidgetType getWidgetType()
	{
		return widgetType;
	}
	
	/**
	 * Set the widget (screen entity) type.
	 */
	public void setWidgetType(EWidgetType widgetType)
	{
		this.widgetType = widgetType;
	}
	
	/**
	 * Returns the map of JSON options properties.
	 */
	public JsonOptionsProperties getJSONProperties()
	{
		return jsonProperties;
	}
	
	@Override
	public boolean setJsonOptionsProperties(JsonOptionsProperties jsonProps)
	{
		boolean retVal = false;
		
		if (this.supportsJSONProperties())
		{
			// Replaces the whole map by reference; existing keys are not merged.
			jsonProperties = jsonProps;
			retVal = true;
		}
		
		return retVal;
	}
	
	public boolean addJsonOptionsProperty(String name, String value)
	{
		boolean retVal = false;
		
		if (this.supportsJSONProperties())
		{
			// Some JSON property keys are stored in the abstract model for convenience so we need
			// to be able to update the entity if we find one of those keys
		
			IVisitableScreenEntity entity = getScreenEntity();
			// The entity is told of the change before the key is stored, so it can update its own
			// copy of that property.
			if ((entity != null) && (entity instanceof IScreenEntityWithJsonOptionsProps))
			{
				((IScreenEntityWithJsonOptionsProps)entity).checkForPropertyChange(name, value);
			}
			
			jsonProperties.put(name, value);	
			retVal = true;
		}
		
		return retVal;
	}

}
