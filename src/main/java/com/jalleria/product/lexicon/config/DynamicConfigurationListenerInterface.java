package com.jalleria.product.lexicon.config;

/**
 * Implemented by objects that want to hear when a configuration they use has been changed.
 */
public interface DynamicConfigurationListenerInterface
{
	/**
	 * Called after the configuration has been rebuilt and checked.
	 * @param bci the changed configuration
	 */
	public void configurationChanged(BasicConfigurationInterface bci);
}
