/*
 * Accessors for the status, reason and sub code strings of a daemon status message.
 */
package com.jalleria.dradera.gatewaybus.message;

public interface DaemonStatusMessageInterface extends BusMessageInterface
{

	public String getStatus();
	public String getReason();
	public String getSubcode();
	
	public void setStatus(String status);
	public void setReason(String reason);
	public void setSubcode(String subcode);

	
}
