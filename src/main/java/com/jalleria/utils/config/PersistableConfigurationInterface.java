package com.jalleria.utils.config;

/** A configuration that can be written to a file
*/
public interface PersistableConfigurationInterface
{
    /**
     * Failure is reported by the boolean result, not by an exception.
     */
    public boolean persistConfiguration (String fileName);
}
