package com.jalleria.dradera.openclient.hints.reverse;

/**
 * Collect the appropriate options for the context.
 *
 *
 */
public interface IClientOptionsSource {
	/**
	 * Implementations append to the given list rather than returning a new one.
	 */
	void addOptions(ClientOptionList options);
}
