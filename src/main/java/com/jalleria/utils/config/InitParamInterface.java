package com.jalleria.utils.config;

/** An init-param of a configuration: a named value with a description
*/
public interface InitParamInterface
{
    public String getName ();

    /**
     * Always a String; numeric parameters must be parsed by the caller.
     */
    public String getValue ();

    public String getDescription ();
}
