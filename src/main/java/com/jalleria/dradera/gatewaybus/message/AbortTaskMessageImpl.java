/*
 * Decodes and re-encodes an abort-task bus message. The base constructor reads the type byte, and
 * this constructor then reads a parameter-count word and a RequestInfoBlockFiveImpl from the same
 * component stream, in that order. constructBytes writes those three fields back in the same
 * order. It then caches the result as the message component, so later toBytes calls return it
 * without rebuilding.
 */
package com.jalleria.dradera.gatewaybus.message;

import com.jalleria.nio.coms.MessageComponentImpl;
import com.jalleria.nio.coms.MessageComponentInterface;
import com.jalleria.nio.coms.MessageUtils;
import com.jalleria.dradera.visitor.BusMessageVisitableInterface;
import com.jalleria.dradera.visitor.BusMessageVisitorInterface;
import com.jalleria.utils.general.Convert;
import com.jalleria.utils.message.MessageException;

public class AbortTaskMessageImpl extends BusMessageRoot implements AbortTaskMessageInterface, 
									BusMessageVisitableInterface
{
	private static final String[] constructionError={"Error creating number of parameters.",
													"Error creating request info block"};
	
	public AbortTaskMessageImpl(MessageComponentInterface mci) throws MessageException
	{
		super(mci);
		// count indexes constructionError: it is 0 while the parameter count is read and 1 while
		// the request info block is read, so the rethrown exception names the field that failed.
		int count=0;
		try
		{
			numParams = mci.nextWord();
			count++;
			rib = new RequestInfoBlockFiveImpl(mci);
		}
		catch (MessageException bme)
		{
			throw new MessageException(constructionError[count] +" " + bme.getMessage());
		}
	}

	@Override
	public byte[] constructBytes()
	{
	    byte[] retVal = new byte[0];
		int[] index={0};
		
	    retVal = MessageUtils.appendByte(type, retVal, index);
	    retVal = Convert.IntToWord(numParams, retVal, index);
	    retVal = rib.constructBytes(retVal, index);
	    setMessageComponentInterface(new MessageComponentImpl(retVal));
	    return retVal;
	}

	public byte[] accept(BusMessageVisitorInterface visitor)
	{
		return visitor.visit(this);
	}
	
	public String getLogItemString()
	{
		String retVal = "";
		retVal += "Abort Task Message\r\n";
		retVal += "\tType : " + type + "\r\n";
		retVal += ((RequestInfoBlockFiveImpl)rib).getLogItemString();
		retVal += "\tByte Dump : " +  bytesAsString() + "\r\n";
		
		return retVal;
	}
	
}
