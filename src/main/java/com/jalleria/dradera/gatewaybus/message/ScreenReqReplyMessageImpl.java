/*
 * Screen request reply message. After the root constructor, the stream is read as a parameter
 * count, a three-level request info block and a screen description. constructBytes writes a type
 * byte followed by those same parts. Writing also replaces the message component with one wrapping
 * the new bytes, which asClient and asKernel then patch in place at byte 0, where the type sits.
 */
package com.jalleria.dradera.gatewaybus.message;

import com.jalleria.nio.coms.MessageComponentImpl;
import com.jalleria.nio.coms.MessageComponentInterface;
import com.jalleria.nio.coms.MessageUtils;
import com.jalleria.dradera.visitor.BusMessageVisitableInterface;
import com.jalleria.dradera.visitor.BusMessageVisitorInterface;
import com.jalleria.utils.general.Convert;
import com.jalleria.utils.message.MessageException;

public class ScreenReqReplyMessageImpl extends BusMessageRoot
                                       implements ScreenReqReplyMessageInterface,
                                                  BusMessageVisitableInterface,
                                                  MessageTypeExchangeInterface
{
	public static final String ERRSCRDESC = "Error creating screen description data.";

	/**
	 * Indexed by how many parts were read: a failure in the request info block leaves count at 1,
	 * and that block's own message follows, as in "Error creating request info block Error
	 * creating session. ...".
	 */
	private static final String[] constructionError =
	{
		"Error creating number of parameters.",
		"Error creating request info block",
		ERRSCRDESC
	};

	private ScreenDescriptionImpl screenDescData;

	/**
	 * Create from mci.
	 * @param mci
	 * @throws MessageException
	 *
	 */
	public ScreenReqReplyMessageImpl(MessageComponentInterface mci)
	throws MessageException
	{
		super(mci);
		int count = 0;
		try
		{
			numParams = mci.nextWord();
			count ++;
			rib = new RequestInfoBlockThreeImpl(mci);
			count ++;
			screenDescData = new ScreenDescriptionImpl(mci);
		}
		catch (MessageException bme)
		{
			throw new MessageException(constructionError[count] + " " + bme.getMessage());
		}
	}

	@Override
	public byte[] constructBytes()
	{
		byte[] retVal = new byte[0];
		int[] index = {0};
		retVal = MessageUtils.appendByte(type, retVal, index);
		retVal = Convert.IntToWord(numParams, retVal, index);
		// Each part appends at the shared cursor index[0] and returns the array to keep using, so
		// the results must be reassigned in this order.
		retVal = rib.constructBytes(retVal, index);
		retVal = screenDescData.constructBytes(retVal, index);
		// Keeps the component in step with the bytes just built, so later type changes write into
		// them.
		setMessageComponentInterface(new MessageComponentImpl(retVal));
		return retVal;
	}

	@Override
    public ScreenDescriptionInterface getScreenDescData()
    {
        return this.screenDescData;
    }

	@Override
    public void setScreenDescData(ScreenDescriptionInterface sdi)
    {
		// The component is dropped because its bytes no longer match; asClient and asKernel then
		// set only the type field, which constructBytes writes.
		mci = null;
    	// Only ScreenDescriptionImpl instances are accepted; any other implementation throws
    	// ClassCastException here.
    	this.screenDescData = (ScreenDescriptionImpl) sdi;
    }

    @Override
	public byte[] accept(BusMessageVisitorInterface visitor)
	{
		return visitor.visit(this);
	}

	@Override
	public boolean isClient()
    {
    	// Type 3 marks a client message and 67 a kernel message.
    	return type == 3;
    }

	@Override
    public void asClient()
    {
        type = 3;
        // Byte 0 of the component's source is the type, since constructBytes writes it first.
        if (mci != null) mci.byteSource()[0] = type;
    }

	@Override
    public boolean isKernel()
    {
    	return type == 67;
    }

	@Override
    public void asKernel()
    {
    	type = 67;
    	if (mci != null) mci.byteSource()[0] = type;
    }

	public String getLogItemString()
    {
    	String retVal = "";
    	retVal += "Screen Request Reply Message\r\n";
    	// Any type other than 3 is labelled Kernel.
    	retVal += "\tType : " + type + (isClient() ? " Client" : " Kernel") + "\r\n";
		retVal += ((RequestInfoBlockThreeImpl)rib).getLogItemString();
		retVal += screenDescData.getLogItemString();
    	// Calling constructBytes here also replaces the message component as a side effect.
    	retVal += "\tByte Dump : " + constructBytes() + "\r\n";
    	return retVal;
    }
}
