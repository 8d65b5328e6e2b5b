package com.jalleria.utils.config;

/** Told when a dynamic configuration changes
*/
public interface DynamicConfigurationListenerInterface
{
    /**
     * Distinct from the lexicon listener interface of the same name; the packages differ.
     */
    public void configurationChanged (BasicConfigurationInterface configuration);
}
