/*
 * Holds an environment name, sent as a type byte, a parameter-count word and a length-prefixed
 * string. Decoding reads the count and the name after the base constructor reads the type.
 * Encoding always writes a count of 1 and does not cache its result. As a result, toBytes rebuilds
 * the bytes on every call unless the message was decoded from a stream.
 */
package com.jalleria.dradera.gatewaybus.message;

import com.jalleria.nio.coms.MessageComponentInterface;
import com.jalleria.nio.coms.MessageUtils;
import com.jalleria.utils.general.Convert;
import com.jalleria.utils.message.MessageException;

public class EnvMessageImpl extends BusMessageRoot implements EnvMessageInterface
{
	private String env;
	
	public EnvMessageImpl(String env)
	{
		this.env = env;
		type=6;
	}
	
	public EnvMessageImpl(MessageComponentInterface mci) throws MessageException
	{
		super(mci);
		try
		{
			numParams = mci.nextWord();
			env = mci.nextPrefixString();
		}
		catch (MessageException bme)
		{
			throw new MessageException("Error constructing EnvMessageImpl " + bme.getMessage());
		}
	}
	
	/**
	 * Constructs and returns this message as a byte[]
	 * 
	 * @return - the message, as a byte[]
	 */
	public byte[] constructBytes()
	{
		byte[] b = new byte[0];
		int[] index={0};
		
		b = MessageUtils.appendByte(type, b, index);
		b = Convert.IntToWord(1, b, index);
		b = MessageUtils.appendPrefixString(env, b, index);
		
		return b;
	}
	
	public String getEnv()
	{
		return this.env;
	}
	
	public String getLogItemString()
	{
		return "Env Message - " + this.env;
	}
}
