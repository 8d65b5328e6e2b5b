/*
 * Decodes a drop-source reverse hint into a DropSourceRHint carrying a widget type and a GUI
 * object id, or builds one from caller values.
 */
package com.jalleria.dradera.openclient.hints.reverse;

import com.jalleria.dradera.openclient.enumerations.EWidgetType;
import com.jalleria.dradera.openclient.hints.HintElementExtractor;
import com.jalleria.dradera.openclient.hints.HintFactoryException;

/**
 * Generates the drop source reverse hint.
 */
public class DropSourceRHintFactory extends RHintFactoryWithExtractor
{

	/**
	 * Constructor.
	 */
	public DropSourceRHintFactory()
	{
		super(EReverseHint.eDropSource);
	}

	@Override
	protected IRHint createRHint(HintElementExtractor extractor) throws HintFactoryException
	{
		// The widget type is read before the object id; kernel value 1 becomes ICON and any other
		// value becomes UNKNOWN.
		int kernelWidgetType = (int)extractor.getDecimalValue(5);
		EWidgetType widgetType = DropBaseRHint.getWidgetTypeFromKernelWidgetType(kernelWidgetType);
		int guiObjectId = (int)extractor.getDecimalValue(5);
		return new DropSourceRHint(widgetType, guiObjectId);
	}

	@Override
	public IRHint build(Object... args)
	{
		if (args == null || args.length == 0)
		{
			return new DropSourceRHint();
		}
		// args must hold an EWidgetType and then an Integer; a null second element fails on
		// unboxing.
		EWidgetType widgetType = (EWidgetType)args[0];
		int guiObjectId = (Integer)args[1];
		return new DropSourceRHint(widgetType, guiObjectId);
	}
}
