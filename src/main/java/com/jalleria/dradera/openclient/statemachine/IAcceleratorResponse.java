package com.jalleria.dradera.openclient.statemachine;

/**
 * Supplies what to send to the host when an accelerator key is pressed, either as a command string
 * or as a key code.
 */
public interface IAcceleratorResponse {
    /**
     * Retrieves a command string to be sent as a response to an accelerator key
     * actuation
     * @param acceleratorKeyIndex the key requested.
     * @return the string to send
     */
    public String getAcceleratorStringResponse(int acceleratorKeyIndex);
    /**
     * Retrieves the key code to be sent as a response to an accelerator key
     * actuation.
     * @param acceleratorKeyIndex the key requested.
     * @return the key code to send.
     */
    public int getAcceleratorKeyResponse(int acceleratorKeyIndex);
}
