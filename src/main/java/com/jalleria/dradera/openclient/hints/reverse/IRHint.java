package com.jalleria.dradera.openclient.hints.reverse;

/**
 * The idea with this encoder is to accept an object, which is converted to a reverse hint
 * and then the encoding occurs.
 * These objects have a single method: accept() which accepts a visitor which provides all of the
 * logic for implementing the encoding.
 *
 */
public interface IRHint {

	/**
	 * Implementations call back the visitor overload for their own type, which lets encoding be
	 * kept outside the hint classes.
	 */
	void accept(IRHintVisitor visitor) throws HintEncoderException;
}
