/*
 * Common accessors for every level of request info block. Levels without a session, IP or codeset
 * return null for those fields. constructBytes appends the block at index[0].
 */
package com.jalleria.dradera.gatewaybus.message;

public interface RequestInfoBlockInterface
{
	public String getRequestId();

	public String getSessionId();

	public String getVersion();

	public String getRequestIp();

	public String getCodeset();

	public void setRequestId(String requestId);

	public void setSessionId(String sessionId);

	public void setVersion(String version);

	public void setRequestIp(String requestIp);

	public void setCodeset(String codeset);

	public byte[] constructBytes(byte[] retVal, int[] index);
}
