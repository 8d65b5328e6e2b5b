package com.jalleria.utils.config;

/** Base class of checked exceptions that may be thrown by Configuration components
*/
public class ConfigurationException extends Exception
{
    /**
     * Base for checked failures while building or loading configuration.
     */
    public ConfigurationException () {}

    public ConfigurationException (String message)
    {
        super (message);
    }
}
