/*
 * Reads a security block whose first byte gives the encryption type, followed by user id, coDiv
 * and password as prefix strings. With type 1, those three strings pass through BusStop.Decrypt on
 * reading and BusStop.Encrypt on writing. constructBytes writes a length-word placeholder, then
 * the body, and patches the placeholder once the body size is known. The log string masks the
 * password.
 */
package com.jalleria.dradera.gatewaybus.message;

import com.jalleria.nio.coms.MessageComponentImpl;
import com.jalleria.nio.coms.MessageComponentInterface;
import com.jalleria.nio.coms.MessageUtils;
import com.jalleria.dradera.gatewaybus.security.BusStop;
import com.jalleria.utils.general.Convert;
import com.jalleria.utils.message.MessageException;

public class Pro4SecurityInfoImpl extends SecurityInfoImpl implements Pro4SecurityInfoInterface
{
    private String coDiv;

    public Pro4SecurityInfoImpl(MessageComponentInterface mci) throws MessageException
    {
        try
        {
            // The block's bytes start with the encryption type byte, followed by either the
            // encrypted payload or the plain prefix strings.
            byte [] securityString = mci.nextPrefixStringAsBytes();
            encryptionType = securityString[0];
            MessageComponentInterface mci2;
            if(encryptionType == 1)
            {
                // Decrypt security string
                byte [] reduced = new byte [(securityString.length - 1)];
                // Only the bytes after the type byte are decrypted; the decrypted result is then
                // read from its start.
                System.arraycopy(securityString, 1, reduced, 0, reduced.length);
                mci2 = new MessageComponentImpl(BusStop.Decrypt(reduced));
            }
            else
            {
                mci2 = new MessageComponentImpl(securityString);
                // Skips the type byte, which was already taken from securityString[0].
                mci2.nextByte();
            }

            // Fields are read in the order constructBytes writes them: user id, coDiv, password.
            userId = mci2.nextPrefixString();
            coDiv = mci2.nextPrefixString();
            userPassword = mci2.nextPrefixString();
        }
        catch(MessageException bme)
        {
            throw new MessageException("Error processing security info. " + bme.getMessage());
        }
    }

    @Override
    public byte[] constructBytes(byte[] retVal, int[] index)
    {
        // lenAt remembers where the zero placeholder word goes, so the real length can be written
        // back after the body.
        int lenAt = index[0];
        retVal = Convert.IntToWord(0, retVal, index);
        retVal = MessageUtils.appendByte(encryptionType, retVal, index);
        if(encryptionType == 1)
        {
            byte[] userIdbytes = MessageUtils.asPrefixStringAsBytes(userId);
            byte[] coDivBytes = MessageUtils.asPrefixStringAsBytes(coDiv);
            byte[] userPasswordBytes = MessageUtils.asPrefixStringAsBytes(userPassword);
            byte[] secInfoBytes = new byte[userIdbytes.length + coDivBytes.length + userPasswordBytes.length];
            System.arraycopy(userIdbytes, 0, secInfoBytes, 0, userIdbytes.length);
            System.arraycopy(coDivBytes, 0, secInfoBytes, userIdbytes.length, coDivBytes.length);
            System.arraycopy(userPasswordBytes, 0, secInfoBytes, (userIdbytes.length + coDivBytes.length), userPasswordBytes.length);

            byte[] encryptedBytes = BusStop.Encrypt(secInfoBytes);
            // Appended without its own length prefix; the enclosing length word covers the type
            // byte plus the encrypted bytes.
            retVal = MessageUtils.appendBytes(encryptedBytes, retVal, index);
        }
        else
        {
            retVal = MessageUtils.appendPrefixString(userId, retVal, index);
            retVal = MessageUtils.appendPrefixString(coDiv, retVal, index);
            retVal = MessageUtils.appendPrefixString(userPassword, retVal, index);
        }

        // The length counts the bytes after the two-byte word, the type byte included: with lenAt
        // 10 and index ending at 310 it is 298, giving msb 1 and lsb 42. The byte casts keep only
        // the low 8 bits of each part.
        int msb = (index[0] - (lenAt + 2)) / 256;
        int lsb = index[0] - (lenAt + 2) - (msb*256);

        retVal[lenAt] = (byte)msb;
        retVal[lenAt + 1] = (byte)lsb;
        return retVal;
    }

    @Override
    public String getCoDivCode()
    {
        return coDiv;
    }

    @Override
    public void setCoDivCode(String s)
    {
        coDiv = s;
    }

    @Override
    public String getLogItemString()
    {
        String retVal = "";
        retVal += "\tSecurity\r\n";
        retVal += "\t\tEncryption Type : " + encryptionType + "\r\n";
        retVal += "\t\tUser Id : " + userId + "\r\n";
        retVal += "\t\tPassword : ********\r\n";
        retVal += "\t\tCo Div : " + coDiv + "\r\n";
        return retVal;
    }
}
