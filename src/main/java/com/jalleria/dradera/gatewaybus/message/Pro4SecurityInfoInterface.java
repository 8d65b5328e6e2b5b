/*
 * Adds reading and replacing the coDiv string to the security info contract.
 */
package com.jalleria.dradera.gatewaybus.message;

public interface Pro4SecurityInfoInterface extends SecurityInfoInterface
{
    public String getCoDivCode();
    public void setCoDivCode(String s);
}
