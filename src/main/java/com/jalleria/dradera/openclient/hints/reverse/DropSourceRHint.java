package com.jalleria.dradera.openclient.hints.reverse;

import com.jalleria.dradera.openclient.enumerations.EWidgetType;

/**
 * This class defines the reverse hint.
 */
public class DropSourceRHint extends DropBaseRHint
{
	/** Name of the hint */
	public static final String NAME = "DropSourceRHint";

	/**
	 * Constructor. Package private so other classes within the hints package can see it.
	 */
	DropSourceRHint()
	{

	}

	/**
	 * Constructor.
	 */
	public DropSourceRHint(EWidgetType widgetType, int guiObjectId)
	{
		// Public, unlike the no-argument constructor, so it can be built outside the package.
		super(widgetType, guiObjectId);
	}

	@Override
	public void accept(IRHintVisitor visitor) throws HintEncoderException
	{
		visitor.visit(this);
	}
}
