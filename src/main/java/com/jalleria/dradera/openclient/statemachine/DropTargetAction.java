/*
 * Holds a drop target event's widget type, GUI object ID and dropped strings, and hands itself to
 * a visitor through accept.
 */
package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.enumerations.EWidgetType;

import java.util.ArrayList;

public class DropTargetAction implements IVisitableEventAction
{
	private EWidgetType widgetType;
	
	private int guiObjectId;
	
	private ArrayList<String> dropData;
	
	public DropTargetAction(EWidgetType widgetType, int guiObjectId, ArrayList<String> dropData)
	{
		this.widgetType = widgetType;
		this.guiObjectId = guiObjectId;
		// The caller's list is kept by reference, so later changes to it show through getDropData.
		this.dropData = dropData;
	}
	
	public EWidgetType getWidgetType()
	{
		return this.widgetType;
	}
	
	public int getGUIObjectId()
	{
		return this.guiObjectId;
	}
	
	public ArrayList<String> getDropData()
	{
		return this.dropData;
	}

	@Override
	public void accept(IEventActionVisitor v) throws Exception
	{
		v.visit(this);
	}
}
