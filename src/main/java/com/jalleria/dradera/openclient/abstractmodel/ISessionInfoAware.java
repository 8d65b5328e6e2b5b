package com.jalleria.dradera.openclient.abstractmodel;

/**
 *
 * Implemented by any entity that has access to user session information
 *
 */
public interface ISessionInfoAware {

    /**
     * Gets the session information
     *
     * @return the session information
     */
    ISessionInfo getSessionInfo();

}
