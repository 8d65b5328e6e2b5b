/*
 * Models a radio button as a labelled screen entity with an extra selected flag, which is set at
 * construction or through setSelected; setSelected fires no change event. Label changes are
 * reported as a LabelChangeEvent built for this button.
 */
package com.jalleria.dradera.openclient.abstractmodel;

import com.jalleria.dradera.openclient.abstractmodel.change.events.LabelChangeEvent;

/**
 * Implementation of model interface for a radio button 
 *
 */
public class RadioButton extends LabelledScreenEntity implements IRadioButton {
	
	private boolean selected;
	
	public RadioButton(int row, int col, int width, int height,
			IColour foregroundColor, IColour backgroundColor, String toolTip,
			boolean enabled, boolean visible, FontProperty font,
			String label, ELabelPosition labelPosition, String value, boolean selected, String templateName) {
		// Every argument except selected passes unchanged to LabelledScreenEntity.
		super(row, col, width, height, foregroundColor, backgroundColor,
				toolTip, enabled, visible, font, label, labelPosition, value, templateName);
		this.selected = selected;
	}

	@Override
	public Object acceptScreenVisitor(IScreenVisitor visitor) {
		return null;
	}

	@Override
	public boolean isSelected() {
		return selected;
	}

	@Override
	public void setSelected(boolean selected) {
		this.selected = selected;		
	}
	
	@Override
	protected LabelChangeEvent getLabelChangeEvent() {
		// Builds a new event on each call, with this button as its source.
		return new LabelChangeEvent(this);
	}

}
