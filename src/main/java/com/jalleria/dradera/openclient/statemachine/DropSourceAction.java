package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.enumerations.EWidgetType;

/**
 * Wrapper class for GUI drag source events.
 */
public class DropSourceAction implements IVisitableEventAction
{
	private EWidgetType widgetType;
	
	/**
	 * Identifies the GUI object the drag started from; set once in the constructor and never
	 * changed.
	 */
	private int guiObjectId;
	
	/**
	 * Constructor.
	 * 
	 * @param widgetType the widget type
	 * @param guiObjectId the GUI object ID
	 */
	public DropSourceAction(EWidgetType widgetType, int guiObjectId)
	{
		this.widgetType = widgetType;
		this.guiObjectId = guiObjectId;
	}
	
	/**
	 * Gets the widget type.
	 * 
	 * @return the widget type
	 */
	public EWidgetType getWidgetType()
	{
		return this.widgetType;
	}
	
	/**
	 * Gets the GUI object ID.
	 * 
	 * @return the GUI object ID 
	 */
	public int getGUIObjectId()
	{
		return this.guiObjectId;
	}

	/**
	 * Double dispatch: the visitor's visit overload for DropSourceAction handles the drag source
	 * event.
	 */
	@Override
	public void accept(IEventActionVisitor v) throws Exception
	{
		v.visit(this);
	}
}
