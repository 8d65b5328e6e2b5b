/*
 * Holds a user id and password with an encryption type, read from one prefixed byte string whose
 * first byte selects the format. Type 1 means the rest is BusStop-encrypted and is decrypted
 * before the two prefixed strings are read. Any other type reads them as plain text after skipping
 * the type byte. constructBytes reverses this: a length word, the type byte, then either the
 * encrypted pair or the plain pair, with the length patched in at the end.
 */
package com.jalleria.dradera.gatewaybus.message;

import com.jalleria.nio.coms.MessageComponentImpl;
import com.jalleria.nio.coms.MessageComponentInterface;
import com.jalleria.nio.coms.MessageUtils;
import com.jalleria.dradera.gatewaybus.security.BusStop;
import com.jalleria.utils.general.Convert;
import com.jalleria.utils.log.DefinedLevelSerialLogItemInterface;
import com.jalleria.utils.message.MessageException;

/**
 * Encapsulation of the "security" parameters ... this implementation using BusStop encryption.
 *
 */
public class SecurityInfoImpl
       implements SecurityInfoInterface,
                  DefinedLevelSerialLogItemInterface
{
	protected int secLength;
	protected byte encryptionType;
	protected String userId;
	protected String userPassword;

	public static final String ERRSECINFO = "Error processing security info.";

	/**
	 * Create user info from data passed in raw form.
	 *
	 * @param mci MessageComponent
	 */
	public SecurityInfoImpl(MessageComponentInterface mci)
	                        throws MessageException
	{
		try
		{
			// An empty byte string makes securityString[0] throw ArrayIndexOutOfBoundsException,
			// which is not a MessageException and so is not wrapped below.
			byte[] securityString = mci.nextPrefixStringAsBytes();
			// First byte gives the encryption type
			encryptionType = securityString[0];
			MessageComponentInterface mci2;
			if (encryptionType == 1)
			{
				// BusStop encrypted
				byte[] reduced = new byte[securityString.length-1];
				System.arraycopy(securityString, 1, reduced, 0, reduced.length);
				mci2 = new MessageComponentImpl(BusStop.Decrypt(reduced));
			}
			else
			{
				// no encryption
				mci2 = new MessageComponentImpl(securityString);
				// Here the type byte is still in the buffer, so it is skipped before the strings
				// are read.
				mci2.nextByte();
			}
			// Both branches leave mci2 at the start of the user id, so these two reads serve
			// either format.
			userId = mci2.nextPrefixString();
			userPassword = mci2.nextPrefixString();
		}
		catch (MessageException bme)
		{
			throw new MessageException(ERRSECINFO + " " +
					bme.getMessage());
		}
	}

	/**
	 * Create an empty SecurityInfoImpl for use when constructing a new request.
	 *
	 */
	public SecurityInfoImpl()
	{
	}

    /**
     * Create the bytes, BusStop encrypting the user id and password
     * when the encryption type is 1.
     */
	@Override
	public byte[] constructBytes(byte[] retVal, int[] index)
	{
		int lenAt = index[0];
		// Placeholder length word, backpatched below with the count of bytes after it, the type
		// byte included.
		retVal = Convert.IntToWord(0, retVal, index);
		retVal = MessageUtils.appendByte(encryptionType, retVal, index);
		if (encryptionType == 1)
		{
			// Encrypt
			byte[] userIdBytes = MessageUtils.asPrefixStringAsBytes(userId);
			byte[] userPasswordBytes = MessageUtils.asPrefixStringAsBytes(userPassword);
			byte[] secInfoBytes = new byte[userIdBytes.length + userPasswordBytes.length];
	        System.arraycopy(userIdBytes, 0, secInfoBytes, 0, userIdBytes.length);
	        System.arraycopy(userPasswordBytes, 0, secInfoBytes, userIdBytes.length, userPasswordBytes.length);
	        byte[] encryptedBytes = BusStop.Encrypt(secInfoBytes);
		    retVal = MessageUtils.appendBytes(encryptedBytes, retVal, index);
		}
		else
		{
			// No encrypt
			retVal = MessageUtils.appendPrefixString(userId, retVal, index);
			retVal = MessageUtils.appendPrefixString(userPassword, retVal, index);
		}
		// One type byte plus 40 bytes of ciphertext gives 41: msb 0, lsb 41.
		int msb = (index[0]-(lenAt+2))/256;
		int lsb = (index[0]-(lenAt+2)) - (msb * 256);
		retVal[lenAt] = (byte) msb;
		retVal[lenAt+1] = (byte) lsb;
		return retVal;
	}

	@Override
    public byte getEncryptionType()
    {
        return encryptionType;
    }

	@Override
    public String getUserId()
    {
        return userId;
    }

	@Override
    public String getUserPassword()
    {
        return userPassword;
    }

	@Override
    public void setUserPassword(String s)
    {
        userPassword = s;
    }

	@Override
    public void setUserId(String s)
    {
        userId = s;
    }

	@Override
	public void setEncryptionType(byte b)
	{
		encryptionType = b;
	}

	public String getLogItemString()
	{
		String retVal = "";
		retVal += "\tSecurity\r\n";
		retVal += "\t\tEncryption Type : " + encryptionType + "\r\n";
		retVal += "\t\tUser Id : " + userId + "\r\n";
 		// Only whether a password is set is logged, never its value.
 		retVal += "\t\tPassword : " + (userPassword == null ? "null" : "********") + "\r\n";

    	return retVal;
	}
}
