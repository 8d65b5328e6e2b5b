/*
 * Accessors for a security block's encryption type, user id and password, plus constructBytes,
 * which appends the block at the shared cursor index[0].
 */
package com.jalleria.dradera.gatewaybus.message;

/**
 * Encapsulation of the "security" parameters.
 *
 */
public interface SecurityInfoInterface
{
	public byte getEncryptionType();

    public String getUserId();

    public String getUserPassword();

    public void setEncryptionType(byte encryptionType);

	public void setUserId(String userId);

	public void setUserPassword(String userPassword);

	public byte[] constructBytes(byte[] retVal, int[] index);
}
