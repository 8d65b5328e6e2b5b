package com.jalleria.dradera.openclient.abstractmodel;

/**
 * An object that wraps a ClientObject.
 * 
 * 
 */
public interface IClientObjectSource
{

    /**
     * Declared as IEmbeddedObject; IAbstractModel narrows the return type to IClientObject.
     */
    public IEmbeddedObject getClientObject();

}
