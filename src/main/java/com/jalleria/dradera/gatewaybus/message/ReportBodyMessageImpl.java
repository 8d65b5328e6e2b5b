/*
 * Parses and rebuilds a report body message: a type byte, a parameter-count word, a
 * RequestInfoBlockThreeImpl and the report data as a raw byte array. The data is read as one
 * prefix string's bytes and written back as a length word followed by those bytes. constructBytes
 * caches its result as the message component for asClient and asKernel to patch at byte 0, and
 * setReportLines clears that cache. The type switches between 7 for client and 71 for kernel.
 */
package com.jalleria.dradera.gatewaybus.message;

import com.jalleria.nio.coms.MessageComponentImpl;
import com.jalleria.nio.coms.MessageComponentInterface;
import com.jalleria.nio.coms.MessageUtils;
import com.jalleria.dradera.visitor.BusMessageVisitableInterface;
import com.jalleria.dradera.visitor.BusMessageVisitorInterface;
import com.jalleria.utils.general.Convert;
import com.jalleria.utils.message.MessageException;

public class ReportBodyMessageImpl extends BusMessageRoot implements ReportBodyMessageInterface, BusMessageVisitableInterface, MessageTypeExchangeInterface
{
    public static final String ERRREPLINES = "Error creating report lines.";
    /**
     * Indexed by fields read before a failure; a throw while reading report lines leaves count at
     * 2 and reports ERRREPLINES.
     */
    private static final String[] constructionError = { "Error creating number of parameters.", "Error creating request info block", ERRREPLINES};
    private byte[] reportLines;

    public ReportBodyMessageImpl(MessageComponentInterface mci) throws MessageException
    {
        super(mci);
        int count = 0;
        try
        {
            numParams = mci.nextWord();
            count++;
            rib = new RequestInfoBlockThreeImpl(mci);
            count++;
            reportLines = mci.nextPrefixStringAsBytes();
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
        // A null array is written as a zero length with no data bytes after it, so null report
        // lines serialise as an empty block.
        retVal = Convert.IntToWord(reportLines == null ? 0 : reportLines.length, retVal, index);
        if (reportLines != null)
        {
            // The data is copied onto the end of a larger buffer by hand because no append helper
            // is used for raw bytes; index is not advanced since nothing follows.
            byte[] buf = new byte[retVal.length + reportLines.length];
            System.arraycopy(retVal, 0, buf, 0, retVal.length);
            System.arraycopy(reportLines, 0, buf, retVal.length, reportLines.length);
            retVal = buf;
        }
        setMessageComponentInterface(new MessageComponentImpl(retVal));
        return retVal;
    }

    @Override
    public byte[] accept(BusMessageVisitorInterface visitor) {
        return visitor.visit(this);
    }

    public String getLogItemString()
    {
        String retVal = "";
        retVal += "Report Body Message\r\n";
        retVal += ((RequestInfoBlockThreeImpl)rib).getLogItemString();
        // Only the data length is logged, not its contents.
        if (reportLines != null)
            retVal += "\tLength of report data = " + reportLines.length + "\r\n";
        retVal += "\tByte Dump : " + bytesAsString() + "\r\n";
        return retVal;
    }

    @Override
    public byte[] getReportLines()
    {
        return reportLines;
    }

    @Override
    public void setReportLines(byte[] rls)
    {
        // Stores the array reference as given, so later changes by the caller show up in this
        // message.
        mci = null;
        reportLines = rls;
    }

    @Override
    public boolean isClient()
    {
        return (type==7);
    }

    @Override
    public void asClient()
    {
        type = 7;
        if (mci != null)
            mci.byteSource()[0] = type;
    }

    @Override
    public boolean isKernel()
    {
        return (type==71);
    }

    @Override
    public void asKernel()
    {
        type = 71;
        if (mci != null)
            mci.byteSource()[0] = type;
    }

}
