/*
 * Carries a daemon status reply: a type byte, a parameter-count word, a RequestInfoBlockTwoImpl, a
 * status string, and optionally a reason code and a sub code. The parameter count decides which
 * optional strings are present, both when decoding and in constructBytes, so the count and the
 * fields must stay in step. Setters clear the cached component, so the next toBytes call
 * re-encodes from the fields.
 */
package com.jalleria.dradera.gatewaybus.message;

import com.jalleria.nio.coms.MessageComponentImpl;
import com.jalleria.nio.coms.MessageComponentInterface;
import com.jalleria.nio.coms.MessageUtils;
import com.jalleria.dradera.visitor.BusMessageVisitableInterface;
import com.jalleria.dradera.visitor.BusMessageVisitorInterface;
import com.jalleria.utils.general.Convert;
import com.jalleria.utils.message.MessageException;

public class DaemonStatusMessageImpl extends BusMessageRoot implements DaemonStatusMessageInterface, 
																		BusMessageVisitableInterface
{
	private String status;
	private String reasonCode;
	private String subCode;

	public static final String ERRSTATUS   = "Error creating status.";
	public static final String ERRREASON   = "Error creating reasonCode.";
	public static final String ERRSUB        = "Error creating subCode.";
	
	private static final String[] constructionError={"Error creating number of parameters.",
													"Error creating request info block",
													"Error creating status.",
													"Error creating reasonCode.",
													"Error creating subCode."};
	
	public DaemonStatusMessageImpl(MessageComponentInterface mci) throws MessageException
	{
		super(mci);		
		// count is raised after each field is read and indexes constructionError, so a failure
		// while reading the sub code reports "Error creating subCode.".
		int count=0;
		try
		{
			numParams = mci.nextWord();
			count++;
			
		    rib = new RequestInfoBlockTwoImpl(mci);
		    count++;
		    
			status=mci.nextPrefixString();
			count++;
			// The reason code is read only when numParams is above 2, and the sub code only when
			// it is above 3; for example, numParams 3 reads status and reason and leaves subCode
			// null.
			if (numParams > 2)
			{			
				reasonCode=mci.nextPrefixString();
				count++;
				if (numParams > 3)
				    subCode=mci.nextPrefixString();
			}

		}
		catch (MessageException bme)
		{
			throw new MessageException(constructionError[count] + " " + bme.getMessage());
		}
	}
	
	/**
	 * The count starts at 2 and rises by one for each non-null code, so a reason with no sub code
	 * gives numParams 3.
	 */
	public DaemonStatusMessageImpl(String vid, String rid, String stat, String rc, String sc)
	{		
		type=1;
		numParams = 2;
		if (rc != null)
        {
			numParams++;
			reasonCode = rc;
		}
		if (sc != null)
		{
			numParams++;
			subCode = sc;
		}
		
		rib = new RequestInfoBlockTwoImpl(vid, rid);
		status = stat;
	}

	public String getStatus()
	{
		return status;
	}

	public String getReason()
	{
		return reasonCode;
	}
	
	public String getSubcode()
	{
		return subCode;
	}

	public void setStatus(String s)
	{
	    mci = null;
	    
		status = s;
	}

	/**
	 * These setters leave numParams unchanged, so a value set here is encoded only when the count
	 * already covers its position.
	 */
	public void setReason(String r)
	{
		mci = null;
		reasonCode = r;
	}
	
	public void setSubcode(String s)
	{
		mci = null;
		subCode = s;
	}
	
	public byte[] accept(BusMessageVisitorInterface visitor)
	{
		return visitor.visit(this);
	}

	
	
    /**
     * index is a one-element array that each append advances, which keeps the write position
     * shared across the helper calls; the finished bytes are cached as the message component.
     */
    public byte[] constructBytes()
    {
        byte[] retVal = new byte[0];
    	int[] index={0};
    	
        retVal = MessageUtils.appendByte(type, retVal, index);
        retVal = Convert.IntToWord(numParams, retVal, index);
        retVal = rib.constructBytes(retVal, index);
        retVal = MessageUtils.appendPrefixString(status, retVal, index);
        
        if (numParams > 2)
        {
            retVal = MessageUtils.appendPrefixString(reasonCode, retVal, index);
            if (numParams > 3)
                retVal = MessageUtils.appendPrefixString(subCode, retVal, index);
        }
        
        setMessageComponentInterface(new MessageComponentImpl(retVal));
        return retVal;
    }

    public String getLogItemString()
	{
		String retVal="";
		
		retVal += "Daemon Status Message\r\n";
		retVal += "\tType : " + type + "\r\n";
		retVal += ((RequestInfoBlockTwoImpl)rib).getLogItemString();
		retVal += "\tStatus : " +  status + "\r\n";
		retVal += "\tReason Code : " + reasonCode + "\r\n";
		retVal += "\tSub Code : " + subCode + "\r\n";
		retVal += "\tByte Dump : " +  bytesAsString() + "\r\n";

		return retVal;
	}


}
