/*
 * Maps an EReverseHint value to a String name through its single visit method.
 */
package com.jalleria.dradera.openclient.hints.reverse;

public interface IRHintNaming {

	String visit(EReverseHint reverseHint);

}
