/*
 * Holds a raw-data-required flag, the raw bytes of a hint and its factory, each written and read
 * through a pair of accessors.
 */
package com.jalleria.dradera.openclient.hints;

public interface IRawHintListener {
	
	boolean isRawHintDataRequired();
	
	void setRawHintData(byte[] rawHintData);
	
	void setRawHintFactory(IRawHintFactory rawHintFactory);
	
	byte[] getRawHintData();
	
	void setRawHintDataRequired(boolean rawHintDataRequired);
	
	IRawHintFactory getRawHintFactory();

}
