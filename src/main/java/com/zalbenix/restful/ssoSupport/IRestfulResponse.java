/*
 * Declares the reply side of the contract: a status held as a string, cookie access, and a
 * useReport flag.
 */
package com.zalbenix.restful.ssoSupport;

public interface IRestfulResponse extends IRestful {

	public String getStatus() throws SDOException;
	public String getCookie(String name) throws SDOException;
	public void setCookie(String name, String value, String timeoutSeconds) throws SDOException;
	public void setStatus(String status) throws SDOException;
    public void useReport(boolean decision) throws SDOException;
}
