package com.jalleria.product.lexicon.config;

import org.w3c.dom.Node;

/**
 * A configuration that can be replaced while it is in use; registered listeners are told of each
 * change.
 */
public interface DynamicConfigurationInterface
{
	/**
	 * LexiconConfigImpl ignores null and duplicate registrations.
	 */
	public void registerDynamicConfigurationListener(DynamicConfigurationListenerInterface dcli);

	/**
	 * In LexiconConfigImpl, removing a listener that was never registered has no effect.
	 */
	public void deregisterDynamicConfigurationListener(DynamicConfigurationListenerInterface dcli);

	/**
	 * Rebuilds the configuration from a new "lexicon" node and tells the listeners.
	 * @param config the new "lexicon" element
	 * @throws ConfigurationException if the node or one of its settings is invalid
	 */
	public void setNewConfiguration(Node config) throws ConfigurationException;
}
