/*
 * Parses or builds the reply to a new-session message, which carries only a type byte, a
 * parameter-count word and a RequestInfoBlockThreeImpl. The parsing constructor reads from an
 * incoming component, and the three-string constructor builds an outgoing reply. constructBytes
 * serialises either one in the same field order and caches the bytes as the message component.
 */
package com.jalleria.dradera.gatewaybus.message;

import com.jalleria.nio.coms.MessageComponentImpl;
import com.jalleria.nio.coms.MessageComponentInterface;
import com.jalleria.nio.coms.MessageUtils;
import com.jalleria.dradera.visitor.BusMessageVisitableInterface;
import com.jalleria.dradera.visitor.BusMessageVisitorInterface;
import com.jalleria.utils.general.Convert;
import com.jalleria.utils.message.MessageException;

public class NewSessionReplyMessageImpl extends BusMessageRoot implements NewSessionReplyMessageInterface, BusMessageVisitableInterface
{
    /**
     * Indexed by the number of fields read before a failure; a throw from the info block leaves
     * count at 1.
     */
    private static final String[] constructionError = { "Error creating number of parameters.", "Error creating request info block"};

    public NewSessionReplyMessageImpl(MessageComponentInterface mci) throws MessageException
    {
        super(mci);
        int count=0;
        try
        {
            numParams = mci.nextWord();
            count++;
            rib = new RequestInfoBlockThreeImpl(mci);
        }
        catch(MessageException bme)
        {
            throw new MessageException(constructionError[count] + " " + bme.getMessage());
        }
    }
    public NewSessionReplyMessageImpl(String vid, String rid, String sid)
    {
        // Fixes type 2 and one parameter for a locally built reply; no component exists here until
        // constructBytes creates one.
        type = 2;
        numParams = 1;
        rib = new RequestInfoBlockThreeImpl(vid, rid, sid);
    }

    @Override
    public byte[] constructBytes()
    {
        byte[] retVal = new byte[0];
        int[] index = {0};
        retVal = MessageUtils.appendByte(type, retVal, index);
        retVal = Convert.IntToWord(numParams, retVal, index);
        retVal = rib.constructBytes(retVal, index);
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
        retVal += "New Session Reply Message\r\n";
        retVal += "\tType : " + type + "\r\n";
        retVal += ((RequestInfoBlockThreeImpl)rib).getLogItemString();
        retVal += "\tByte Dump : " + bytesAsString() + "\r\n";
        return retVal;
    }
}
