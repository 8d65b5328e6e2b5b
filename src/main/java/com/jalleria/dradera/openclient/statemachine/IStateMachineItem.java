/*
 * Base contract for state machine items: it extends IPropertyLocation with a settable screen
 * entity and a read-only item state, and restates getProperties from that parent.
 */
package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.abstractmodel.IVisitableScreenEntity;
import com.jalleria.dradera.openclient.abstractmodel.visitors.IPROIVProperties;
import com.jalleria.dradera.openclient.abstractmodel.visitors.IState;

/**
 * All state machine items should implement these methods
 *
 */
public interface IStateMachineItem extends IPropertyLocation {

    public void setScreenEntity(IVisitableScreenEntity screenEntity);

    public IVisitableScreenEntity getScreenEntity();

    public IPROIVProperties getProperties();

    public IState getItemState();

}
