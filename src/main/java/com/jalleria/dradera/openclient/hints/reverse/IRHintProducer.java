/*
 * Returns the IRHintFactory for a given EReverseHint, the kind each factory passes to its
 * superclass.
 */
package com.jalleria.dradera.openclient.hints.reverse;

public interface IRHintProducer {
	IRHintFactory visit(EReverseHint reverseHint);
}
