package com.jalleria.dradera.openclient.hints.reverse;

import com.jalleria.dradera.openclient.enumerations.EWidgetType;

import java.util.ArrayList;

/**
 * This class defines the reverse hint for drop target.
 */
public class DropTargetRHint extends DropBaseRHint
{
	/** Name of the hint */
	public static final String NAME = "DropTargetRHint";

	/** Name of the dropData field */
	public static final String DROP_DATA = "DropData";

	/**
	 * Null when built with the no-argument constructor; the CSV getter then throws
	 * NullPointerException.
	 */
	private ArrayList<String> dropData;

	/**
	 * Constructor. Package private so other classes within the hints package can see it.
	 */
	DropTargetRHint()
	{

	}

	/**
	 * Constructor.
	 */
	public DropTargetRHint(EWidgetType widgetType, int guiObjectId, ArrayList<String> dropData)
	{
		super(widgetType, guiObjectId);
		this.dropData = dropData;
	}

	/**
	 * @return The data that has been dropped.
	 */
	public ArrayList<String> getDropData()
	{
		return dropData;
	}

	/**
	 * @return The drop data in a comma separated list.
	 */
	public String getDropDataAsCSVString()
	{
		// Quotes every item but does not escape embedded quotes; for example, [a, b] becomes
		// "a","b".
		StringBuffer content = new StringBuffer();
		for (int i = 0; i < dropData.size(); i++)
		{
			if (i > 0)
			{
				content.append(",");
			}
		    content.append("\"" + dropData.get(i) + "\"");
		}
		return content.toString();
	}

	@Override
	public void accept(IRHintVisitor visitor) throws HintEncoderException
	{
		visitor.visit(this);
		
	}
}
