/*
 * Parses and rebuilds the reply to an output request: a type byte, a parameter-count word, a
 * RequestInfoBlockThreeImpl and a nested report description, read and written in that order.
 * constructBytes caches its result as the message component, which asClient and asKernel patch in
 * place at byte 0. The type code switches between 4 for the client side and 68 for the kernel
 * side. setReportDescData clears the cache, so later switches touch only the field.
 */
package com.jalleria.dradera.gatewaybus.message;

import com.jalleria.nio.coms.MessageComponentImpl;
import com.jalleria.nio.coms.MessageComponentInterface;
import com.jalleria.nio.coms.MessageUtils;
import com.jalleria.dradera.visitor.BusMessageVisitableInterface;
import com.jalleria.dradera.visitor.BusMessageVisitorInterface;
import com.jalleria.utils.general.Convert;
import com.jalleria.utils.message.MessageException;

public class OutputReqReplyMessageImpl extends BusMessageRoot implements OutputReqReplyMessageInterface, BusMessageVisitableInterface, MessageTypeExchangeInterface
{
    private ReportDescriptionImpl reportDescData;
    public static final String ERRREPDESC = "Error creating report description data.";
    /**
     * Indexed by fields read before a failure: 0 for the parameter count, 1 for the info block, 2
     * for the report description.
     */
    private static final String[] constructionError = { "Error creating number of parameters.", "Error creating request info block", ERRREPDESC};

    public OutputReqReplyMessageImpl(MessageComponentInterface mci) throws MessageException
    {
        super(mci);
        int count = 0;
        try
        {
            numParams = mci.nextWord();
            count++;
            rib = new RequestInfoBlockThreeImpl(mci);
            count++;
            reportDescData = new ReportDescriptionImpl(mci);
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
        // The description writes its own two-byte length word ahead of its fields.
        retVal = reportDescData.constructBytes(retVal, index);
        setMessageComponentInterface(new MessageComponentImpl(retVal));
        return retVal;
    }

    @Override
    public ReportDescriptionInterface getReportDescData()
    {
        return reportDescData;
    }

    @Override
    public void setReportDescData(ReportDescriptionInterface rdi)
    {
        mci = null;
        // The cast means only a ReportDescriptionImpl may be passed; any other implementation
        // throws ClassCastException.
        reportDescData = (ReportDescriptionImpl)rdi;
    }

    @Override
    public byte[] accept(BusMessageVisitorInterface visitor) {
        return visitor.visit(this);
    }

    @Override
    public boolean isClient()
    {
        // The client and kernel codes differ by 64 here (4 and 68); a type that is neither answers
        // false to both checks.
        return (type==4);
    }

    /**
     * Patches the first cached byte as well as the field, so the buffer and type agree; when a
     * setter has cleared mci, only the field is set and constructBytes rebuilds from it.
     */
    @Override
    public void asClient()
    {
        type = 4;
        if (mci != null) mci.byteSource()[0] = type;
    }

    @Override
    public boolean isKernel()
    {
        return (type==68);
    }

    @Override
    public void asKernel()
    {
        type = 68;
        if (mci != null) mci.byteSource()[0] = type;
    }

    public String getLogItemString()
    {
        String retVal = "";
        retVal += "Output Request Reply Message\r\n";
        // Any type other than 4, not only 68, is labelled Kernel.
        retVal += "\tType : " + type + (isClient()?" Client":" Kernel") + "\r\n";
        retVal += ((RequestInfoBlockThreeImpl)rib).getLogItemString();
        retVal += reportDescData.getLogItemString();
        retVal += "\tByte Dump : " + constructBytes() + "\r\n";
        return retVal;
    }
}
