/*
 * One visit per variant type. GetPropertyReplyRHintFactory creates both kinds.
 */
package com.jalleria.dradera.openclient.hints.reverse;

public interface IReverseHintVariantVisitor {
	void visit(BstringVariant rhv) throws HintEncoderException;
	void visit(WstringVariant rhv) throws HintEncoderException;
}
