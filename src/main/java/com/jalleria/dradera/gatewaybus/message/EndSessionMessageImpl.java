package com.jalleria.dradera.gatewaybus.message;

import com.jalleria.nio.coms.MessageComponentImpl;
import com.jalleria.nio.coms.MessageComponentInterface;
import com.jalleria.nio.coms.MessageUtils;
import com.jalleria.dradera.visitor.BusMessageVisitableInterface;
import com.jalleria.dradera.visitor.BusMessageVisitorInterface;
import com.jalleria.utils.general.Convert;
import com.jalleria.utils.message.MessageException;

/**
 * End session message, with the same wire layout as an abort task message: type byte, count word,
 * then a type-five request info block.
 */
public class EndSessionMessageImpl extends BusMessageRoot implements EndSessionMessageInterface, BusMessageVisitableInterface
{

	private static final String[] constructionError={"Error creating number of parameters.",
		"Error creating request info block"};

	/**
	 * Constructor for this class
	 * 
	 * @param mci - the MessageComponentInterface representing this class
	 * @throws MessageException - if there is a problem
	 */
	public EndSessionMessageImpl(MessageComponentInterface mci) throws MessageException
	{
		super(mci);
		// The value at the time of failure selects the error text: 0 for the count, 1 for the
		// request info block.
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

	public byte[] accept(BusMessageVisitorInterface visitor)
	{
		return visitor.visit(this);
	}
	/**
	 * Constructs and returns this message as a byte[]
	 * 
	 * @return - the message, as a byte[]
	 */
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
	
	/**
	 * Gets a String representation of this message for logging purposes
	 * 
	 * @return - the message representation as a String
	 */
	public String getLogItemString()
	{
		String retVal = "";
		retVal += "End Session Message\r\n";
		retVal += "\tType : " + type + "\r\n";
		// The cast relies on the parsing constructor, which always builds a
		// RequestInfoBlockFiveImpl.
		retVal += ((RequestInfoBlockFiveImpl)rib).getLogItemString();
		retVal += "\tByte Dump : " +  bytesAsString() + "\r\n";
		return retVal;
	}
}
