/*
 * Management interface for a session's index, key, state and closing.
 */
package com.jalleria.dradera.openclient.servlet;

public interface ProWebSessionMBean {
    boolean isClosed();
    boolean isProcess();
    int getSessionIndex();
    String getSessionKey();
    void close();
}
