/*
 * Value carried in a property reply, encoded by dispatching to an IReverseHintVariantVisitor in
 * accept().
 */
package com.jalleria.dradera.openclient.hints.reverse;

public interface IReverseHintVariant {
	void accept(IReverseHintVariantVisitor visitor) throws HintEncoderException;
}
