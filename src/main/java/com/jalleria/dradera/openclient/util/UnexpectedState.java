/*
 * Offers a static visit method that takes an exception; its body does nothing.
 */
package com.jalleria.dradera.openclient.util;

public class UnexpectedState {

	public static void visit(Exception ex) {
	}
}
