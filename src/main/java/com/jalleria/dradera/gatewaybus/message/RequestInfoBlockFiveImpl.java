/*
 * Decodes and re-encodes the fullest request info block. The inherited three-level constructor
 * reads the length, nested count, version, request id and session id. This class then reads the
 * request IP and codeset, plus two extra strings when the version parses to 2 or more.
 * constructBytes writes the same fields back in that order under the same version test, so the
 * version string is what the read and write directions agree on.
 */
package com.jalleria.dradera.gatewaybus.message;

import com.jalleria.nio.coms.MessageComponentInterface;
import com.jalleria.nio.coms.MessageUtils;
import com.jalleria.utils.general.Convert;
import com.jalleria.utils.message.MessageException;

public class RequestInfoBlockFiveImpl extends RequestInfoBlockThreeImpl
                                      implements RequestInfoBlockInterface
{
	private String requestIp;
	private String codeset;
	private String extraFieldOne;
	private String extraFieldTwo;

	public static final String ERRREQUESTIP = "Error creating requestIp";
	public static final String ERRCODESET = "Error creating codeset";
	public static final String ERREXTRAONE = "Error creating extra field one";
	public static final String ERREXTRATWO = "Error creating extra field two";

	/**
	 * Lowest version number whose blocks carry the two extra strings; the constructor and
	 * constructBytes both compare against it.
	 */
	private static int EXTRA_FIELDS_VERSION = 2;

	/**
	 * Indexed by how many of this class's own reads succeeded: if the request IP and codeset are
	 * read but extra field one fails, count is 2 and the message is ERREXTRAONE. A failure inside
	 * super(mci) is thrown before this try and carries the parent's messages.
	 */
	private String[] constructionError =
	{
		ERRREQUESTIP,
		ERRCODESET, 
		ERREXTRAONE, 
		ERREXTRATWO	
	};


	public RequestInfoBlockFiveImpl(MessageComponentInterface mci)
	       throws MessageException
	{
		// Consumes the first five fields from mci; the reads below continue where it stopped, so
		// this call must come first.
		super(mci);
		int count = 0;
		try
		{
			requestIp = mci.nextPrefixString();
			count ++;
			codeset = mci.nextPrefixString();
			count ++;
			// A version that is not a number, or is null (Integer.parseInt throws
			// NumberFormatException for both), leaves vid at 1, so no extra fields are read; for
			// example "2" reads them and "1.5" does not.
			int vid = 1;
			try
			{
				vid = Integer.parseInt(versionId);
			}
			catch (NumberFormatException nfe)
			{
				// ignore for now
			}
			if (vid >= EXTRA_FIELDS_VERSION)
			{
				extraFieldOne = mci.nextPrefixString();
				count ++;
				extraFieldTwo = mci.nextPrefixString();
			}
		}
		catch (MessageException bme)
		{
			throw new MessageException(constructionError[count] + " " + bme.getMessage());
		}
	}

    /**
     * @return the requestIp
     */
    public String getRequestIp()
    {
        return requestIp;
    }

    /**
     * @return the codeset
     */
    public String getCodeset()
    {
        return codeset;
    }

    /**
     * @return the extraFieldOne
     */
    public String getExtraOne()
    {
        return extraFieldOne;
    }

    /**
     * @return the extraFieldTwo
     */
    public String getExtraTwo()
    {
        return extraFieldTwo;
    }

    /**
     * @param r the requestIp to set
     */
    public void setRequestIp(String r)
    {
    	requestIp = r;
    }

    /**
     * @param s the codeset to set
     */
    public void setCodeset(String s)
    {
    	codeset = s;
    }

    /**
     * @param s the extraFieldOne to set
     */
    public void setExtraOne(String s)
    {
    	extraFieldOne = s;
    }

    /**
     * @param s the extraFieldTwo set
     */
    public void setExtraTwo(String s)
    {
    	extraFieldTwo = s;
    }

	@Override
	public byte[] constructBytes(byte[] retVal, int[] index)
	{
		// Remembers where the length word goes; a zero placeholder is written first and
		// overwritten at the end once the size is known. index is a one-element array used as a
		// shared cursor, and retVal is reassigned because each helper returns the array to keep
		// using.
		int lenAt = index[0];
		retVal = Convert.IntToWord(0, retVal, index);
		// Writes the stored nested count, whereas the parent always writes the constant 3.
		retVal = Convert.IntToWord(nestedFields, retVal, index);
		retVal = MessageUtils.appendPrefixString(versionId, retVal, index);
		retVal = MessageUtils.appendPrefixString(requestId, retVal, index);
		retVal = MessageUtils.appendPrefixString(sessionId, retVal, index);
		retVal = MessageUtils.appendPrefixString(requestIp, retVal, index);
		retVal = MessageUtils.appendPrefixString(codeset, retVal, index);

		// Must match the constructor's version test, or a reader of these bytes would expect extra
		// fields that are absent, or miss ones that are present.
		int vid = 1;
		try
		{
			vid = Integer.parseInt(versionId);
		}
		catch (NumberFormatException nfe)
		{
			// ignore for now
		}
		if (vid >= EXTRA_FIELDS_VERSION)
		{
			retVal = MessageUtils.appendPrefixString(extraFieldOne, retVal, index);
			retVal = MessageUtils.appendPrefixString(extraFieldTwo, retVal, index);
		}
		// The length counts the bytes after the two-byte length word, split high byte first: 300
		// bytes gives msb 1 and lsb 44.
		int msb = (index[0]-(lenAt+2))/256;
		int lsb = (index[0]-(lenAt+2)) - (msb * 256);
		retVal[lenAt] = (byte) msb;
		retVal[lenAt+1] = (byte) lsb;

		return retVal;
	}

	@Override
	public String getLogItemString()
	{
		// Extra fields one and two are not included in this log text.
		String retVal = "";
		retVal += "\tRequest Info Block\r\n";
		retVal += "\t\tVersion : " + versionId + "\r\n";
		retVal += "\t\tRequest Id : " + requestId + "\r\n";
		retVal += "\t\tSession Id : " + sessionId + "\r\n";
		retVal += "\t\tRequest Ip : " + requestIp + "\r\n";
		retVal += "\t\tCodeset : " + codeset + "\r\n";
    	return retVal;
	}
}
