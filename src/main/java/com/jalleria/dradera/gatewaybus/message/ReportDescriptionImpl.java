/*
 * Parses and rebuilds a report description block: a length word, a parameter-count word, then port
 * and format prefix strings. The constructor reads and discards the length word. constructBytes
 * writes a zero placeholder and patches it with the count of bytes that follow. Only getters
 * exist, so port and format are set by parsing alone.
 */
package com.jalleria.dradera.gatewaybus.message;

import com.jalleria.nio.coms.MessageComponentInterface;
import com.jalleria.nio.coms.MessageUtils;
import com.jalleria.utils.general.Convert;
import com.jalleria.utils.log.DefinedLevelSerialLogItemInterface;
import com.jalleria.utils.message.MessageException;

public class ReportDescriptionImpl implements ReportDescriptionInterface, DefinedLevelSerialLogItemInterface
{
    private String port;
    private String format;
    private int numParams;

    public static final String ERRLEN = "Error creating length";
    public static final String ERRNUMPARAMS = "Error creating number of parameters";
    public static final String ERRPORT= "Error creating port.";
    public static final String ERRFORMAT = "Error creating format";

    /**
     * Indexed by fields read before a failure, starting with the length word at 0.
     */
    private String[] constructionError = { ERRLEN, ERRNUMPARAMS, ERRPORT, ERRFORMAT};

    public ReportDescriptionImpl(MessageComponentInterface mci) throws MessageException
    {
        int count = 0;
        try
        {
            // The length is not kept; constructBytes recomputes it from the fields.
            mci.nextWord();
            count++;
            numParams = mci.nextWord();
            count++;
            port = mci.nextPrefixString();
            count++;
            format = mci.nextPrefixString();
        }
        catch(MessageException bme)
        {
            throw new MessageException(constructionError[count] + " " + bme.getMessage());
        }
    }

    @Override
    public String getPort()
    {
        return port;
    }

    @Override
    public String getFormat()
    {
        return format;
    }

    public byte[] constructBytes(byte[] retVal, int[] index)
    {
        int lenAt = index[0];
        retVal = Convert.IntToWord(0, retVal, index);
        retVal = Convert.IntToWord(numParams, retVal, index);
        retVal = MessageUtils.appendPrefixString(port, retVal, index);
        retVal = MessageUtils.appendPrefixString(format, retVal, index);

        // Byte count after the two-byte word: with lenAt 20 and index ending at 40 it is 18, so
        // msb is 0 and lsb is 18.
        int msb = (index[0] - (lenAt + 2)) / 256;
        int lsb = index[0] - (lenAt + 2) - (msb*256);

        retVal[lenAt] = (byte)msb;
        retVal[lenAt + 1] = (byte)lsb;
        return retVal;
    }

    public String getLogItemString()
    {
        String retVal = "";
        retVal += "\tReport Description\r\n";
        retVal += "\t\tPort : " + port + "\r\n";
        retVal += "\t\tFormat : " + format + "\r\n";
        return retVal;
    }
}
