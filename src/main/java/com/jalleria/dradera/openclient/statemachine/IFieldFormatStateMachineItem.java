package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.enumerations.EWidgetType;
import com.jalleria.dradera.openclient.hints.EFieldFormatState;
import com.jalleria.dradera.openclient.hints.TextStyle;

/**
 * Generic interface for both the field and format items i.e. all
 * elements that can be in the screen portion of a state machine i.e. that can be
 * positioned.
 */
public interface IFieldFormatStateMachineItem extends IStateMachineItem {
	/**
	 * Sets the state of the displayed field/format item.
	 * 
	 * @param state
	 *            the new state
	 */
	void setState(EFieldFormatState state);

	/**
	 * Retrieves the state for this field/format item. The state is nominally
	 * used for handling value changes.
	 * 
	 * @return the state
	 */
	EFieldFormatState getState();

	/**
	 * Resets state for the field/format item.
	 * 
	 * @param state
	 *            the state it should be reset to.
	 */
	void resetState(EFieldFormatState state);
	
	/**
	 * Dirty items are the ones IFormat and IGraphicsFrame return when asked for items needing
	 * redraw.
	 */
	boolean isDirty();
	boolean isDead();
	
	String getId();
	void setId( String id );
	EWidgetType getWidgetType();
	void setWidgetType( EWidgetType type );
	TextStyle getTextStyle();
	/**
	 * Takes the style as a long bit set but returns it as a TextStyle object.
	 */
	void setTextStyle( long textStyle );
	boolean isEnable();
	boolean isVisible();
	/**
	 * These update visibility and enabled state after creation, separately from any initial
	 * definition values.
	 */
	void updateVisible( boolean visible );
	void updateEnabled( boolean enabled );
	int getLSNumber();
	boolean isDefaultEscapeHotspot();
	boolean isDefaultHotspot();
	void setDefaultEscapeHotspot(boolean defaultEscapeHotspot);
	void setDefaultHotspot(boolean defaultHotspot);

	/**
	 * Tells callers whether this item's properties can be exchanged in JSON form.
	 */
	boolean supportsJSONProperties();
	
}
