/*
 * Contract for a new-session message: read and replace the environment, user id, password and
 * security encryption byte.
 */
package com.jalleria.dradera.gatewaybus.message;

public interface NewSessionMessageInterface extends BusMessageInterface
{
    public String getEnv();
    public String getUserId();
    public String getUserPassword();
    public byte getSecurityEncryption();

    public void setEnv(String s);
    public void setUserId(String s);
    public void setUserPassword(String s);
    public void setSecurityEncryption(byte b);
}
