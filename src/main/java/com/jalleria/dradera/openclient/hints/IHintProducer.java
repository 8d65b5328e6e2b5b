/*
 * Returns the factory that builds hints of a given EHint kind.
 */
package com.jalleria.dradera.openclient.hints;

public interface IHintProducer {
	
	IHintFactory visit(EHint hint);

}
