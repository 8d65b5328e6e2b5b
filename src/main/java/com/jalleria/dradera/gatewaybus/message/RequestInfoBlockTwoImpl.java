/*
 * Base request info block holding a version and request id. It is read from a stream as a length
 * word, a nested count, the version and the request id, and written back in the same order with
 * the length patched in afterward. Session, request IP and codeset accessors exist only to satisfy
 * the shared interface: the getters return null and the setters ignore their argument, so
 * subclasses override the ones they carry.
 */
package com.jalleria.dradera.gatewaybus.message;

import com.jalleria.nio.coms.MessageComponentInterface;
import com.jalleria.nio.coms.MessageUtils;
import com.jalleria.utils.general.Convert;
import com.jalleria.utils.log.DefinedLevelSerialLogItemInterface;
import com.jalleria.utils.message.MessageException;

public class RequestInfoBlockTwoImpl
       implements RequestInfoBlockInterface,
                  DefinedLevelSerialLogItemInterface
{
	protected int length;
	protected int nestedFields;
	protected String versionId;
	protected String requestId;

	public static final String ERRLENGTH = "Error creating length.";
	public static final String ERRNESTED = "Error creating nestedFields.";
	public static final String ERRVERSION = "Error creating versionId.";
	public static final String ERRREQUEST = "Error creating requestId.";

	/**
	 * Indexed by the count of reads that succeeded: if the length and nested count are read but
	 * the version fails, count is 2 and ERRVERSION is used. The underlying exception's message is
	 * appended after it.
	 */
	private String[] constructionError =
	{
		ERRLENGTH,
		ERRNESTED ,
		ERRVERSION ,
		ERRREQUEST 
	};


	public RequestInfoBlockTwoImpl(MessageComponentInterface mci)
	       throws MessageException
	{
		int count = 0;
		try
		{
			length = mci.nextWord();
			count ++;
			nestedFields = mci.nextWord();
			count ++;
			versionId = mci.nextPrefixString();
			count ++;
			requestId = mci.nextPrefixString();
		}
		catch (MessageException bme)
		{
			throw new MessageException(constructionError[count] + " " + bme.getMessage());
		}
	}

	/**
	 * Create from :
	 * @param vid
	 * @param rid
	 */
	public RequestInfoBlockTwoImpl(String vid, String rid)
	{
		// length stays 0; constructBytes does not read it.
		nestedFields = 2;
		versionId = vid;
		requestId = rid;
	}

	/**
	 * Leaves every field at its default; the three-level constructors reach this one implicitly
	 * and fill the fields themselves.
	 */
	public RequestInfoBlockTwoImpl()
	{
	}

    /**
     * @return the requestId
     */
    public String getRequestId()
    {
        return requestId;
    }

	/**
	 * Returns null because this level has no session id; RequestInfoBlockThreeImpl overrides it.
	 */
	@Override
	public String getSessionId()
	{
		// do nothing
		return null;
	}

    /**
     * @return the versionId
     */
    public String getVersion()
    {
        return versionId;
    }


	@Override
	public String getRequestIp()
	{
		// Do nothing
		return null;
	}

	@Override
	public String getCodeset()
	{
		// Do nothing
		return null;
	}

	/**
     * @param r the requestId to set
     */
    public void setRequestId(String r)
    {
    	requestId = r;
    }

	@Override
	public void setSessionId(String s)
	{
		// do nothing
	}

    /**
     * @param v the versionId to set
     */
    public void setVersion(String v)
    {
    	versionId = v;
    }


	@Override
	public void setRequestIp(String r)
	{
		// do nothing
	}

	@Override
	public void setCodeset(String s)
	{
		// do nothing
	}

	@Override
	public byte[] constructBytes(byte[] retVal, int[] index)
	{
		int lenAt = index[0];
		// Zero placeholder for the length word at lenAt, overwritten below once the size after the
		// word is known. If 12 bytes follow it (the nested count plus both strings), the word
		// becomes 0, 12.
		retVal = Convert.IntToWord(0, retVal, index);
		// Nested count written as the constant 2.
		retVal = Convert.IntToWord(2, retVal, index);
		retVal = MessageUtils.appendPrefixString(versionId, retVal, index);
		retVal = MessageUtils.appendPrefixString(requestId, retVal, index);
		int msb = (index[0]-(lenAt+2))/256;
		int lsb = (index[0]-(lenAt+2)) - (msb * 256);
		retVal[lenAt] = (byte) msb;
		retVal[lenAt+1] = (byte) lsb;
		return retVal;
	}

	public String getLogItemString()
	{
		String retVal = "";
		retVal += "\tRequest Info Block\r\n";
		retVal += "\t\tVersion Id : " + versionId + "\r\n";
		retVal += "\t\tRequest Id : " + requestId + "\r\n";
    	return retVal;
	}
}
