/*
 * Parses and rebuilds a new-session bus message. The fields are a type byte, a parameter-count
 * word, a RequestInfoBlockFiveImpl, an environment prefix string and a security info block, read
 * in that order from the component given to the constructor. constructBytes writes the same fields
 * in the same order and caches the result as the message component. The setters clear that cached
 * component so it no longer stands for the edited fields. The user id, password and encryption
 * getters and setters delegate to the nested security info.
 */
package com.jalleria.dradera.gatewaybus.message;

import com.jalleria.nio.coms.MessageComponentImpl;
import com.jalleria.nio.coms.MessageComponentInterface;
import com.jalleria.nio.coms.MessageUtils;
import com.jalleria.dradera.visitor.BusMessageVisitableInterface;
import com.jalleria.dradera.visitor.BusMessageVisitorInterface;
import com.jalleria.utils.general.Convert;
import com.jalleria.utils.message.MessageException;

public class NewSessionMessageImpl extends BusMessageRoot implements NewSessionMessageInterface, BusMessageVisitableInterface
{
    private String env;
    private SecurityInfoInterface sec;

    public static final String ERRENV = "Error creating environment";
    public static final String ERRSEC = "Error creating securityInfo";

    /**
     * Indexed by how many fields were read before a failure, so each message names the field that
     * failed: a throw from SecurityInfoImpl leaves count at 3 and reports ERRSEC.
     */
    private static final String[] constructionError = { "Error creating number of parameters.", "Error creating request info block", ERRENV, ERRSEC};

    public NewSessionMessageImpl(MessageComponentInterface mci) throws MessageException
    {
        super(mci);
        int count=0;
        try
        {
            numParams = mci.nextWord();
            count++;
            rib = new RequestInfoBlockFiveImpl(mci);
            count++;
            env = mci.nextPrefixString();
            count++;
            sec = new SecurityInfoImpl(mci);
        }
        catch(MessageException bme)
        {
            // The cause survives only as text appended after the failing field's error.
            throw new MessageException(constructionError[count] + " " + bme.getMessage());
        }
    }

    @Override
    public byte[] constructBytes()
    {
        byte[] retVal = new byte[0];
        // A one-element array lets each append helper advance the shared write position; retVal is
        // reassigned because the helpers return the grown array.
        int[] index = {0};
        retVal = MessageUtils.appendByte(type, retVal, index);
        retVal = Convert.IntToWord(numParams, retVal, index);
        retVal = rib.constructBytes(retVal, index);
        retVal = MessageUtils.appendPrefixString(env, retVal, index);
        retVal = sec.constructBytes(retVal, index);
        // Replaces any cleared or stale component with one wrapping exactly the bytes just built.
        setMessageComponentInterface(new MessageComponentImpl(retVal));
        return retVal;
    }

    @Override
    public String getEnv()
    {
        return env;
    }

    @Override
    public String getUserId()
    {
        return sec.getUserId();
    }

    @Override
    public String getUserPassword()
    {
        return sec.getUserPassword();
    }

    @Override
    public byte getSecurityEncryption()
    {
        return sec.getEncryptionType();
    }

    @Override
    public void setEnv(String s)
    {
        // Dropping the cached component marks it as no longer matching the fields until
        // constructBytes runs again; the other setters do the same before editing sec.
        mci = null;
        env = s;
    }

    @Override
    public void setUserId(String s)
    {
        mci = null;
        sec.setUserId(s);
    }

    @Override
    public void setUserPassword(String s)
    {
        mci = null;
        sec.setUserPassword(s);
    }

    @Override
    public void setSecurityEncryption(byte b)
    {
        mci = null;
        sec.setEncryptionType(b);
    }

    @Override
    public byte[] accept(BusMessageVisitorInterface visitor) {
        return visitor.visit(this);
    }

    public String getLogItemString()
    {
        String retVal = "";
        retVal += "New Session Message\r\n";
        retVal += "\tType : " + type + "\r\n";
        retVal += ((RequestInfoBlockFiveImpl)rib).getLogItemString();
        retVal += "\tEnv : " + env + "\r\n";
        retVal += ((SecurityInfoImpl)sec).getLogItemString();
        retVal += "\tByte Dump : " + bytesAsString() + "\r\n";
        return retVal;
    }
}
