/*
 * Request info block that adds a session id to the version and request id. The stream constructor
 * reads all five fields itself, because its implicit super() call reaches the parent's empty
 * constructor. constructBytes writes them back behind a backpatched length word, and the session
 * getter and setter here replace the parent's no-op versions.
 */
package com.jalleria.dradera.gatewaybus.message;

import com.jalleria.nio.coms.MessageComponentInterface;
import com.jalleria.nio.coms.MessageUtils;
import com.jalleria.utils.general.Convert;
import com.jalleria.utils.message.MessageException;

public class RequestInfoBlockThreeImpl extends RequestInfoBlockTwoImpl
                                       implements RequestInfoBlockInterface
{
	protected String sessionId;

	public static final String ERRSESSION = "Error creating session.";

	/**
	 * Each index matches the number of reads completed before a failure: a failed session read
	 * leaves count at 4, which gives ERRSESSION.
	 */
	private String[] constructionError =
	{
		ERRLENGTH,
		ERRNESTED ,
		ERRVERSION ,
		ERRREQUEST ,
		ERRSESSION	
	};


	public RequestInfoBlockThreeImpl(MessageComponentInterface mci)
	       throws MessageException
	{
		int count = 0;
		try
		{
			// The length is kept as read but is not used when writing; constructBytes recomputes
			// it.
			length = mci.nextWord();
			count ++;
			nestedFields = mci.nextWord();
			count ++;
			versionId = mci.nextPrefixString();
			count ++;
			requestId = mci.nextPrefixString();
			count ++;
			sessionId = mci.nextPrefixString();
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
	 * @param sid
	 */
	public RequestInfoBlockThreeImpl(String vid, String rid, String sid)
	{
		// length stays 0 here; constructBytes does not read it.
		nestedFields = 3;
		versionId = vid;
		requestId = rid;
		sessionId = sid;
	}

    /**
     * @return the sessionId
     */
    public String getSessionId()
    {
        return sessionId;
    }

    /**
     * @param s the sessionId to set
     */
    public void setSessionId(String s)
    {
    	sessionId = s;
    }

	@Override
	public byte[] constructBytes(byte[] retVal, int[] index)
	{
		int lenAt = index[0];
		retVal = Convert.IntToWord(0, retVal, index);
		// The nested count is written as the constant 3, whatever nestedFields holds.
		retVal = Convert.IntToWord(3, retVal, index);
		retVal = MessageUtils.appendPrefixString(versionId, retVal, index);
		retVal = MessageUtils.appendPrefixString(requestId, retVal, index);
		retVal = MessageUtils.appendPrefixString(sessionId, retVal, index);
		int msb = (index[0]-(lenAt+2))/256;
		int lsb = (index[0]-(lenAt+2)) - (msb * 256);
		retVal[lenAt] = (byte) msb;
		retVal[lenAt+1] = (byte) lsb;
		return retVal;
	}

	@Override
	public String getLogItemString()
	{
		String retVal = "";
		retVal += "\tRequest Info Block\r\n";
		retVal += "\t\tVersion : " + versionId + "\r\n";
		retVal += "\t\tRequest Id : " + requestId + "\r\n";
		retVal += "\t\tSession Id : " + sessionId + "\r\n";
    	return retVal;
	}
}
