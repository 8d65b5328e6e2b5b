package com.jalleria.dradera.pwtbot.api;

/**
 * Interface for getting and setting a value. 
 */
public interface ISetValue {
	/**
	 * Wraps a value so an attribute accessor can tell a set call from a get, which passes null.
	 */
	public void setValue( Object val );
	public Object getValue();
}
