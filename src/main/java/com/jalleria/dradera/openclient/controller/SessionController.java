/*
 * Answers the session-level tab navigation property from the state machine passed in, reading its
 * flag in get mode and setting it in set mode; hasEntity reports whether a state machine was
 * given.
 */
package com.jalleria.dradera.openclient.controller;

import com.jalleria.dradera.openclient.abstractmodel.visitors.PropertyValue;
import com.jalleria.dradera.openclient.statemachine.IStateMachine;

/**
 * <p>
 * Handles the updating of Session properties.
 * </p>
 * 
 */
public class SessionController extends DRADERAController {

    private static final String NAME = "Session entity";
    private IStateMachine stateMachine;

    public SessionController( final IStateMachine sm ) {
        stateMachine = sm;
        setSession( true );
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected boolean hasEntity() {
        return stateMachine != null;
    }

    @Override public void tabNavigation() {
        // After a set, value is cleared; after a get, it holds the state machine's current flag.
        supported = true;
        if( isGettable() ) {
            value = new PropertyValue( stateMachine.isTabNavigation() );
        } else if( isSettable() ) {
            stateMachine.setTabNavigation( value.getBoolValue() );
            value = null;
        }
    }

}
