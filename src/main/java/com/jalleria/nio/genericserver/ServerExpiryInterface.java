/*
 * Exposes a boolean expired flag that implementers report and callers can set.
 */
package com.jalleria.nio.genericserver;

public interface ServerExpiryInterface
{
	boolean isExpired();
	
	void setExpired( boolean state );
}
