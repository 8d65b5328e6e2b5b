/*
 * Holds a frame's graphic items. getDirtyGraphicItems builds a new frame with only the items that
 * report dirty, in their existing order, and leaves this frame unchanged.
 */
package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.util.NonNullArrayList;

public class GraphicsFrame extends NonNullArrayList<IGraphicItem> implements
        IGraphicsFrame {
    private static final long serialVersionUID = 1L;

	@Override
	public IGraphicsFrame getDirtyGraphicItems() {
		GraphicsFrame retVal = new GraphicsFrame();
		for (IGraphicItem gi : this) {
			if (gi.isDirty()) {
				retVal.add(gi);
			}
		}
		return retVal;
	}

}
