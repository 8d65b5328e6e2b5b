package com.jalleria.dradera.oculus.server;

/**
 * ReverseHintReceiveState uses an IUnexpectedHintListener to listen for events
 * that the state cannot handle.
 */
public interface IUnexpectedHintListener {


    /**
     * Called when a different class of Hint is received than expected.
     */
    public void unexpectedHint(Class expected, Class actual);

    /**
     * Called when an unexpected byte arrives in receive mode.
     */
    public void unexpectedByte(byte b);

    /**
     * Called when an exception occurs.
     */
    public void exception(Exception e);
}
