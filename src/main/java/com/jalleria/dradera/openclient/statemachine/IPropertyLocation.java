package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.abstractmodel.visitors.IPROIVProperties;
import com.jalleria.dradera.openclient.controller.IController;
import com.jalleria.dradera.openclient.hints.ExtendedPropertyData;

/**
 * This serves as a common entry to our state-machine
 * It is commonly used to maintain entry point to extended properties
 * although context will commonly return other details
 */
public interface IPropertyLocation {

    /**
     *
     * @return properties for state machine item
     */
    public ExtendedPropertyData getExtendedPropertyData() ;

    /**
     * Both IStateMachineItem and this interface declare getProperties, so the two declarations
     * resolve to one method in implementers.
     */
    public IPROIVProperties getProperties() ;

    /**
     * @return controller associated with this item
     */
    public IController getController() ;

    /**
     * The controller is settable, so any item can be re-bound to a different controller after it
     * is created.
     */
    public void setController(IController value) ;
}
