package com.jalleria.dradera.openclient.hints;

/**
 * The null buffer type exception thrown during a {@link IHintFactory#build(Object...)} operation
 */
public class NullHintFactoryException extends HintFactoryException {
	/**
	 * Reports a null buffer passed to a factory build with one fixed message.
	 */
	private static final long serialVersionUID = 1L;
	private static final String MSG = "null buffer supplied";
	
	/**
	 * Constructs a NullHintFactoryException
	 */
	public NullHintFactoryException() {
		super(MSG);
	}
}
