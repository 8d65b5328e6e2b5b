package com.jalleria.dradera.kernel.session;

/**
 * <p>
 * Defines the interface that must be implemented by Kernel session ID generation strategies/policies, when requesting that new session IDs be returned to them.
 * </p>
 */
public interface KernelSessionIdGenerationInterface {

	/**
	 * Obtains a kernel Session ID.
	 * @return	A number representing a Kernel session ID.
	 */
	public int getSessionId();
}
