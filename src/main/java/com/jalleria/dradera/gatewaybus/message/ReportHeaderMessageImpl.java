/*
 * Parses and rebuilds a report header message: a type byte, a parameter-count word, a
 * RequestInfoBlockThreeImpl and a format prefix string, read and written in that order.
 * constructBytes caches its result as the message component. asClient and asKernel patch that
 * component at byte 0, so a parsed or built message can be relabelled without rebuilding. The type
 * switches between 6 for client and 70 for kernel.
 */
package com.jalleria.dradera.gatewaybus.message;

import com.jalleria.nio.coms.MessageComponentImpl;
import com.jalleria.nio.coms.MessageComponentInterface;
import com.jalleria.nio.coms.MessageUtils;
import com.jalleria.dradera.visitor.BusMessageVisitableInterface;
import com.jalleria.dradera.visitor.BusMessageVisitorInterface;
import com.jalleria.utils.general.Convert;
import com.jalleria.utils.message.MessageException;

public class ReportHeaderMessageImpl extends BusMessageRoot implements ReportHeaderMessageInterface, BusMessageVisitableInterface, MessageTypeExchangeInterface
{
    private String format;
    public static final String ERRREPFORMAT = "Error creating report format.";
    /**
     * Indexed by fields read before a failure; a bad format string leaves count at 2 and reports
     * ERRREPFORMAT.
     */
    private static final String[] constructionError = { "Error creating number of parameters.", "Error creating request info block", ERRREPFORMAT};

    public ReportHeaderMessageImpl(MessageComponentInterface mci) throws MessageException
    {
        super(mci);
        int count = 0;
        try
        {
            numParams = mci.nextWord();
            count++;
            rib = new RequestInfoBlockThreeImpl(mci);
            count++;
            format = mci.nextPrefixString();
        }
        catch(MessageException bme)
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
        retVal = rib.constructBytes(retVal, index);
        retVal = MessageUtils.appendPrefixString(format, retVal, index);
        // Replacing the component brings the cache back in step after setFormat has cleared it.
        setMessageComponentInterface(new MessageComponentImpl(retVal));
        return retVal;
    }

    @Override
    public String getFormat()
    {
        return format;
    }

    @Override
    public void setFormat(String format)
    {
        // Clearing the cached component means asClient and asKernel only set the type field until
        // the bytes are rebuilt.
        mci = null;
        this.format = format;
    }

    @Override
    public byte[] accept(BusMessageVisitorInterface visitor) {
        return visitor.visit(this);
    }

    public String getLogItemString()
    {
        String retVal = "";
        retVal += "Report Header Message\r\n";
        retVal += ((RequestInfoBlockThreeImpl)rib).getLogItemString();
        retVal += "\tFormat : " + format + "\r\n";
        // The type code is not included in this log entry.
        retVal += "\tByte Dump : " + bytesAsString() + "\r\n";
        return retVal;
    }

    @Override
    public boolean isClient()
    {
        // Type 70 is the kernel form; any value besides 6 and 70 is neither client nor kernel.
        return (type==6);
    }

    @Override
    public void asClient()
    {
        type = 6;
        // Writes the new code into the cached buffer as well, keeping byte 0 and the field in
        // step.
        if (mci != null) mci.byteSource()[0] = type;
    }

    @Override
    public boolean isKernel()
    {
        return (type==70);
    }

    @Override
    public void asKernel()
    {
        type = 70;
        if (mci != null) mci.byteSource()[0] = type;
    }
}
