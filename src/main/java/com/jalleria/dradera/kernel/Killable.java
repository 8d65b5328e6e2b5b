package com.jalleria.dradera.kernel;

/**
 * Defines behaviour required of any service able to be forcefully stopped.
 * 
 *
 */
public interface Killable
{
    /**
     * Forcefully kill this object.
     */
    public void kill();
}
