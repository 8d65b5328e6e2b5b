package com.jalleria.utils.config;

import org.w3c.dom.Node;

/** Simple basic configuration, usable as a base/default configuration
* by any components which only need to access the BasicConfigurationInterface.
*/
public class SimpleConfigurationImpl extends BasicConfigurationImpl
{
    public SimpleConfigurationImpl ()
    {
    }

    /**
     * Ignores the node and name; all parameter tables stay empty and configMap stays null.
     */
    public SimpleConfigurationImpl (Node configDoc) throws ConfigurationException
    {
    }

    public SimpleConfigurationImpl (Node configDoc, String name) throws ConfigurationException
    {
    }
}
