/*
 * Supplies the protocol, host, port and path of a connection.
 */
package com.jalleria.dradera.oculus.player;

public interface IConnectionDetailsSource
{
	String getProtocol();
	String getHost();
	int getPort();
	String getPath();
}
