/*
 * Screen description block, read from a stream as a length word, a parameter count, a port string
 * and a GUI mode string, and written back in that order. The incoming length word is discarded and
 * recomputed by constructBytes, while the parameter count is stored and echoed unchanged.
 */
package com.jalleria.dradera.gatewaybus.message;

import com.jalleria.nio.coms.MessageComponentInterface;
import com.jalleria.nio.coms.MessageUtils;
import com.jalleria.utils.general.Convert;
import com.jalleria.utils.log.DefinedLevelSerialLogItemInterface;
import com.jalleria.utils.message.MessageException;

public class ScreenDescriptionImpl
       implements ScreenDescriptionInterface,
                  DefinedLevelSerialLogItemInterface
{
	private String port;
	private String guiMode;
	private int numParams;

	public static final String ERRLEN = "Error creating length";
	public static final String ERRNUMPARAMS = "Error creating number of parameters";
	public static final String ERRPORT = "Error creating port.";
	public static final String ERRFORMAT = "Error creating gui mode";

	/**
	 * Indexed by the number of reads completed: a failure on the GUI mode string leaves count at
	 * 3, which gives ERRFORMAT.
	 */
	private String[] constructionError =
	{
		ERRLEN,
		ERRNUMPARAMS,
		ERRPORT,
		ERRFORMAT,
	};


	public ScreenDescriptionImpl(MessageComponentInterface mci)
	       throws MessageException
	{
		int count = 0;
		try
		{
			// length word is read but not kept
			mci.nextWord();
			count ++;
			numParams = mci.nextWord();
			count ++;
			port = mci.nextPrefixString();
			count ++;
			guiMode = mci.nextPrefixString();
		}
		catch (MessageException bme)
		{
			throw new MessageException(constructionError[count] + " " + bme.getMessage());
		}
	}

    /**
     * @return the port
     */
    public String getPort()
    {
    	return port;
    }

    /**
     * @return the guiMode
     */
    public String getGuiMode()
    {
        return guiMode;
    }

	public byte[] constructBytes(byte[] retVal, int[] index)
	{
		int lenAt = index[0];
		retVal = Convert.IntToWord(0, retVal, index);
		// numParams is written exactly as read, not derived from the strings that follow.
		retVal = Convert.IntToWord(numParams, retVal, index);
		retVal = MessageUtils.appendPrefixString(port, retVal, index);
		retVal = MessageUtils.appendPrefixString(guiMode, retVal, index);
		// The length counts the bytes after the two-byte word: 16 bytes gives msb 0, lsb 16; 260
		// gives msb 1, lsb 4.
		int msb = (index[0]-(lenAt+2))/256;
		int lsb = (index[0]-(lenAt+2)) - (msb * 256);
		retVal[lenAt] = (byte) msb;
		retVal[lenAt+1] = (byte) lsb;
		return retVal;
	}

	public String getLogItemString()
	{
		String retVal = "";
		retVal += "\tReport Description\r\n";
		retVal += "\t\tPort : " + port + "\r\n";
		retVal += "\t\tFormat : " + guiMode + "\r\n";
    	return retVal;
	}
}
