/*
 * An icon-based screen item that also carries JSON options properties. It fires an
 * ExpanderChangeEvent to its listeners when a property is reported with a new value, and visitors
 * reach it through visitExpander.
 */
package com.jalleria.dradera.openclient.abstractmodel;

import com.jalleria.dradera.openclient.abstractmodel.change.events.ExpanderChangeEvent;

/**
 * 
 *         The expander screen item
 */
public class Expander extends Icon implements IExpander, IScreenEntityWithJsonOptionsProps {

	protected JsonOptionsProperties props;
	
    @Override
	public void setJsonOptionsProperties(JsonOptionsProperties props) {
        this.props = props;
    }

    @Override
	public JsonOptionsProperties getJsonOptionsProperties() {
        return props;
    }

    @Override
    public void checkForPropertyChange(String name, String value) {
        // Precondition: props must already be set through setJsonOptionsProperties; a key missing
        // from props counts as a change.
        String currentValue = props.get(name);
        if (currentValue == null || !value.equals(currentValue)) {
            fireJsonPropertyChange();
        }
    }

    public void fireJsonPropertyChange() {
        if (haveEventListeners())
            fireChangeEvent(new ExpanderChangeEvent(this));       
    }

    public Object acceptScreenVisitor(IScreenVisitor aVisitor)
	{
		return aVisitor.visitExpander(this);
	}
}
