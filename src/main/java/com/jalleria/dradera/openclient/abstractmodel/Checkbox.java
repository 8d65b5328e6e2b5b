/*
 * A check box entity that holds a checked flag, starting unchecked, on top of the shared
 * auto-complete entity state.
 */
package com.jalleria.dradera.openclient.abstractmodel;

import com.jalleria.dradera.openclient.abstractmodel.change.events.CheckBoxChangeEvent;

public class Checkbox extends AbstractAutoCompletableScreenEntity implements ICheckbox
{
	private boolean checked = false;
	
	public Checkbox()
	{
		// Zero geometry, null colours, tooltip and template, and all flags false.
		this(0, 0, 0, 0, null, null, null, false, false, false, false, null);		
	}
	public Checkbox(int row, int col, int width, int height,
			IColour foregroundColor, IColour backgroundColor, String toolTip,
			boolean enabled, boolean visible, boolean autoComplete,
			boolean singleClick, String templateName) {
		super(row, col, width, height, foregroundColor, backgroundColor, toolTip,
				enabled, visible, autoComplete, singleClick, templateName);
	}
	
	public Object acceptScreenVisitor(IScreenVisitor visitor) {
		return visitor.visitCheckbox(this);
	}
	
	public boolean isChecked() {
		return checked;
	}

	/**
	 * Unlike setNoChange, every call fires a CheckBoxChangeEvent when listeners exist, even if the
	 * value is unchanged.
	 */
	public void setChecked(boolean selected) {
		this.checked = selected;
		if (haveEventListeners()) 
		{
			fireChangeEvent(new CheckBoxChangeEvent(this));
		}
	}

}
