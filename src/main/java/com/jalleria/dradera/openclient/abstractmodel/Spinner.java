/*
 * A range-style screen entity that sends visitors to visitSpinner and fires a
 * SpinnerContentsChangeEvent when its JSON properties change.
 */
package com.jalleria.dradera.openclient.abstractmodel;

import com.jalleria.dradera.openclient.abstractmodel.change.events.SpinnerContentsChangeEvent;

public class Spinner extends RangeStyleEntity implements ISpinner {

    public Spinner(int row, int col, int width, int height,
            IColour foregroundColor, IColour backgroundColor, String toolTip,
            boolean enabled, boolean visible, boolean autoComplete,
            int maxInputLength, boolean singleClick, String templateName) {

        super(row, col, width, height, foregroundColor, backgroundColor,
                toolTip, enabled, visible, autoComplete, maxInputLength,
                singleClick, templateName);
    }

    /**
     * Builds an instance with zero geometry, null colours, tooltip and template name, and every
     * flag false.
     */
    public Spinner() {
        this(0, 0, 0, 0, null, null, null, false, false, false, 0, false, null);
    }

    public Object acceptScreenVisitor(IScreenVisitor iScreenVisitor) {
        return iScreenVisitor.visitSpinner(this);
    }

    public void fireJsonPropertyChange() {
        // No event object is created while the spinner has no listeners.
        if (this.haveEventListeners()) {
            fireChangeEvent(new SpinnerContentsChangeEvent(this));
        }
    }
}
