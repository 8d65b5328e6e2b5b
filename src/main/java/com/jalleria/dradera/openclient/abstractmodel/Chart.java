/*
 * A chart that reuses the list box with JSON option properties. It adds only visitor dispatch to
 * visitChart and its own change event for JSON property updates.
 */
package com.jalleria.dradera.openclient.abstractmodel;

import com.jalleria.dradera.openclient.abstractmodel.change.events.ChartContentsChangeEvent;

/**
 * Chart whose options are set through JSON properties.
 */
public class Chart extends ListBoxWithJsonOptionsProps implements IChart {

    public Chart(int row,
            int col, 
            int width,
            int height,
            IColour foregroundColor,
            IColour backgroundColor,
            String toolTip,
            boolean enabled,
            boolean visible, 
            boolean autoComplete,
            int maxInputLength,
            boolean singleClick, String templateName)
    {
        super(row, col, width, height, foregroundColor, backgroundColor, toolTip, enabled, visible, autoComplete, maxInputLength, singleClick, templateName);
    }

    public Chart()
    {
        // Defaults: zero geometry, null colours, tooltip and template, all flags false, and a
        // maximum input length of 0.
        this(0, 0, 0, 0, null, null, null, false, false, false, DEFAULTMAXINPUTLENGTH, false, null);
    }

	@Override
	public Object acceptScreenVisitor(IScreenVisitor visitor) {
		return visitor.visitChart(this);
	}

    @Override
    public void fireJsonPropertyChange()
    {
        // This override does not call the parent version. A ChartContentsChangeEvent is built and
        // fired only when listeners are registered.
        if (haveEventListeners()) 
        {
            fireChangeEvent(new ChartContentsChangeEvent(this));
        }
    }
}
