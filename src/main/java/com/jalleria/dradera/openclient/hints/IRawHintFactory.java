/*
 * Exposes a factory's hint number, the only factory detail that raw hint listeners receive.
 */
package com.jalleria.dradera.openclient.hints;

public interface IRawHintFactory {
	
	int getNumber();

}
