/*
 * Decodes a drop-target reverse hint into a DropTargetRHint holding the widget type, the GUI
 * object id and the dropped strings; build makes one from values the caller gives.
 */
package com.jalleria.dradera.openclient.hints.reverse;

import com.jalleria.dradera.openclient.enumerations.EWidgetType;
import com.jalleria.dradera.openclient.hints.HintElementExtractor;
import com.jalleria.dradera.openclient.hints.HintFactoryException;

import java.util.ArrayList;

/**
 * Generates the drop target reverse hint.
 */
public class DropTargetRHintFactory extends RHintFactoryWithExtractor
{
    public DropTargetRHintFactory()
    {
        super(EReverseHint.eDropTarget);
    }

    @Override
    protected IRHint createRHint( HintElementExtractor extractor )
            throws HintFactoryException
    {
        // Fields are read one after another: widget type, object id, string count, then a length
        // and a string for each entry; kernel type 1 maps to ICON and anything else to UNKNOWN.
        int kernelWidgetType = (int) extractor.getDecimalValue(5);
        EWidgetType widgetType = DropBaseRHint.getWidgetTypeFromKernelWidgetType(kernelWidgetType);

        int guiObjectId = (int)extractor.getDecimalValue(5);

        int numDropDataStrings = (int)extractor.getDecimalValue(5);
        ArrayList<String> dropData = new ArrayList<String>();
        // A count of zero yields an empty list, not null.
        for (int i = 0; i < numDropDataStrings; i++)
        {
            int strLen = (int)extractor.getDecimalValue(5);
            dropData.add(extractor.getLString(strLen)) ;
        }
        return new DropTargetRHint(widgetType, guiObjectId, dropData);
    }

	@Override
	public IRHint build(Object... args)
	{
		if (args == null || args.length == 0)
		{
			return new DropTargetRHint();
		}
		EWidgetType widgetType = (EWidgetType)args[0];
		int guiObjectId = (Integer)args[1];
		// args must be the widget type, an Integer object id and the list, in that order.
		ArrayList<String> dropData = (ArrayList<String>)args[2];
		return new DropTargetRHint(widgetType, guiObjectId, dropData);
	}
}
