/*
 * Marks that a slider's contents have changed. Only the slider reference is stored, so the visitor
 * reads its values from the slider itself.
 */
package com.jalleria.dradera.openclient.abstractmodel.change.events;

import com.jalleria.dradera.openclient.abstractmodel.ISlider;

public class SliderContentsChangeEvent implements IChangeEvent {

	private ISlider slider;

	public SliderContentsChangeEvent(ISlider slider) {
		this.slider = slider;
	}

	public ISlider getSlider() {
		return slider;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEvent#accept(com.jalleria.dradera.openclient.abstractmodel.change.events.IChangeEventVisitor)
	 */
	public void accept(IChangeEventVisitor visitor) {
		visitor.visit(this);
	}

}
