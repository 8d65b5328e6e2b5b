package com.jalleria.dradera.openclient.abstractmodel;

/**
 *
 * Interface implemented by any object that can provide a singleton @ISynchronousMethodResolver
 *
 */
public interface ISynchronousMethodResolverSource {

    /**
     * Gets the singleton @{@link ISynchronousMethodResolver} instance
     *
     * @return the @{@link ISynchronousMethodResolver} instance
     */
    public ISynchronousMethodResolver getResolverFor(String classFull);

}
