package com.jalleria.dradera.openclient.abstractmodel;

/**
 *
 * Implemented by any class that has the ability to look up @{@link SynchronousMethod} entries
 *
 */
public interface ISynchronousMethodResolver {

    /**
     *
     * @param methodId the method id to resolve to look up in the method list
     * @return a true iff the given method is synchronous
     */
    public boolean isSynchronous(long methodId);

}
