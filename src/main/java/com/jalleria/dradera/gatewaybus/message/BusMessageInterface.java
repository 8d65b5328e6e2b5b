package com.jalleria.dradera.gatewaybus.message;

import com.jalleria.utils.message.MessageInterface;

/**
 * Setters on the request info block. The implementations clear the cached bytes so the next
 * toBytes rebuilds them.
 */
public interface BusMessageInterface  extends MessageInterface
{
	/**
	 * 
	 * Set the version number in the request info block
	 * 
	 * @param v - version number
	 */
	public void setVersion(String v);
	
	
	/**
	 * 
	 * Set the request id in the request info block
	 */
	public void setRequestId(String r);
	
	/**
	 * 
	 * Set the session id in the request info block
	 * 
	 * @param s - sid
	 */
	public void setSessionId(String s);
	
	/**
	 * 
	 * Get this message's requestId
	 * 
	 * @return the request id
	 */
	public String getRequestId();
}
