package com.jalleria.dradera.openclient.abstractmodel;

/**
 *
 * Visitor interface whereby a visiting class can set various kernel information
 *
 */
public interface ISessionInfoVisitor {

    /**
     * Process {@link ISessionInfo#getAboutBoxText()}
     */
    void aboutBoxText();

    /**
     * Process {@link ISessionInfo#getApplicationIcon()}
     */
    void applicationIcon();

    /**
     * Process {@link ISessionInfo#getApplicationTitle()}
     */
    void applicationTitle();

    /**
     * Process {@link ISessionInfo#isAutoResizeDebug()}
     */
    void autoResizeDebug();

    /**
     * Process {@link ISessionInfo#isRightClickMenus()}
     */
    void rightClickMenus();

    /**
     * Process {@link ISessionInfo#getKernelVersion()}
     */
    void kernelVersion();

}
