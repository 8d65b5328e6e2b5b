package com.jalleria.utils.config;

/** An env-entry of a configuration: a typed named value with a description
*/
public interface EnvEntryInterface
{
    public String getName ();

    /**
     * An untyped Object, unlike the String value of InitParamInterface.
     */
    public Object getValue ();

    public String getType ();

    public String getDescription ();
}
