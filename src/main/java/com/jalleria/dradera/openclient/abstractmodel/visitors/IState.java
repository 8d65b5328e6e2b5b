package com.jalleria.dradera.openclient.abstractmodel.visitors;

import com.jalleria.dradera.openclient.hints.EFieldFormatState;

/**
 * Holder for a field format state.
 */
public interface IState
{
    /** Sets the field format state */
    public abstract void setState(EFieldFormatState state);
    
}
