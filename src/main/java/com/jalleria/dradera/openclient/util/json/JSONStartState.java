package com.jalleria.dradera.openclient.util.json;

import com.jalleria.dradera.openclient.util.byteprocessing.DefaultReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;

/**
 * Start state. It skips whitespace and consumes the opening '{'. Any other first byte is an error.
 */
public class JSONStartState extends DefaultReceiver 
{
	@Override
	public IByteReceiver byte0x7B(byte b) // { 
	{
		// exitState must be set before any input arrives, because control passes to it here.
		return exitState;
	}

	@Override
	public IByteReceiver byte0x20(byte b) 
	{
		return this; // skip
	}
	
	@Override 
	public IByteReceiver defaultProcess(byte b)
	{
		if (b == 0x09 || b == 0x0A || b == 0x0D) return byte0x20(b); // whitespace, as a space
		return new JSONParseError("illegal character '" + new String(new byte[] {b}) + "' at start of string"); 
	}
}
