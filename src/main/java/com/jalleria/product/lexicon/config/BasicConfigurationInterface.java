package com.jalleria.product.lexicon.config;

/**
 * Common type of the lexicon configuration objects, as handed to the listeners of
 * DynamicConfigurationListenerInterface.
 */
public interface BasicConfigurationInterface
{
}
