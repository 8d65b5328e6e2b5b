/*
 * A button built on Icon that adds only a suppress-label flag; label, label position, value, image
 * name and font are handled by Icon. The no-argument constructor gives zero geometry, null
 * references and false flags. Visitors are sent to visitButton, and label changes are reported as
 * a LabelChangeEvent naming this button.
 */
package com.jalleria.dradera.openclient.abstractmodel;

import com.jalleria.dradera.openclient.abstractmodel.change.events.LabelChangeEvent;

/*
 * This class represents a button.
 */
public class Button extends Icon implements IButton {

    /**
     * Set from the constructor or setSuppressLabel; neither fires a change event.
     */
    private boolean suppressLabel;

    public Button(int row, int col, int width, int height,
            IColour foregroundColor, IColour backgroundColor, String toolTip,
            boolean enabled, boolean visible, FontProperty font, String label,
            ELabelPosition labelPosition, String value, String imageName,
            boolean suppressLabel, String templateName) 
    {
        super(row, col, width, height, foregroundColor, backgroundColor,
                toolTip, enabled, visible, font, label, labelPosition,
                value, imageName, templateName);
        this.suppressLabel = suppressLabel;
    }


    public Button() {
        this(0, 0, 0, 0, null, null, null, false, false, null, null, null,
                null, null, false, null);
    }

    public Object acceptScreenVisitor(IScreenVisitor visitor) {
        return visitor.visitButton(this);
    }
    
    @Override
    public boolean getSuppressLabel() {
        return suppressLabel;
    }
    
    @Override
    public void setSuppressLabel(boolean suppressLabel) {
        this.suppressLabel = suppressLabel;
    }

	protected LabelChangeEvent getLabelChangeEvent() {
		return new LabelChangeEvent(this);
	}
}
