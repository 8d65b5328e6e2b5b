package com.jalleria.dradera.kernel.session;

/**
 * This implementation of {@link KernelSessionIdGenerationInterface} delivers an incrementing kernel session Id, starting at 1.
 * <p>
 * Each new instance starts counting from 1 again, so session values are not kept between restarts.
 * </p>
 */
public class KernelSessionIdGenerationImpl implements KernelSessionIdGenerationInterface {

	/** Contains the next kernel session id to be passed out. */
	protected int sessionId = 1;
	
	/**
	 * Constructor.
	 */
	public KernelSessionIdGenerationImpl() {
	
		// Default initialisation of sessionId to 1.
		sessionId = 1;
	}
		
	/* (non-Javadoc)
	 * @see com.jalleria.dradera.kernel.session.KernelSessionIdGenerationInterface#getSessionId()
	 */
	@Override
	public synchronized int getSessionId() {
		// Simply give out the next available sessionId.
		return sessionId++;
	}
}
