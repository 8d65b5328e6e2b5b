/*
 * Message made of a single byte given at construction. constructBytes returns a new one-element
 * array holding it, and the log text prints the byte as a signed decimal number.
 */
package com.jalleria.dradera.gatewaybus.message;

public class SingleByteMessageImpl extends BusMessageRoot
                               implements SingleByteMessageInterface
{
	private byte messageByte;

	public SingleByteMessageImpl(byte messageByte)
	{
		this.messageByte = messageByte;
	}

	@Override
	public byte[] constructBytes()
	{
		byte[] b = {messageByte};
		return b;
	}

	public String getLogItemString()
    {
    	return "Single Byte Message - " + messageByte;
    }
}
