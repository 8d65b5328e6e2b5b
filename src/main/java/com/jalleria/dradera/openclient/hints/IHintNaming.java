/*
 * Maps an EHint value to a name string, in visitor style.
 */
package com.jalleria.dradera.openclient.hints;

public interface IHintNaming {
	
	String visit(EHint hint);
	
}
