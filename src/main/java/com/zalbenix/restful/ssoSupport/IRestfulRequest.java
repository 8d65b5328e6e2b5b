/*
 * Declares the request side of the RESTful contract on top of structured data: URL, method,
 * parameters and cookies, timeout, proxy settings and challenge credentials, plus a send that
 * returns the reply as structured data. Every member may throw SDOException.
 */
package com.zalbenix.restful.ssoSupport;

public interface IRestfulRequest extends IRestful {
	
	public String getCookie(String cookieName) throws SDOException;
	public String getMappedString() throws SDOException;
	public String getMethod() throws SDOException;
	public String getParameter(String parameterName) throws SDOException;
	public int getTimeout() throws SDOException;
	public IStructuredData getURLPathArray() throws SDOException;
	public IStructuredData send() throws SDOException;
	public void setChallengeID(String challengeID) throws SDOException;
	public void setChallengeSecret(String challengeSecret) throws SDOException;
	/**
	 * Cookies are set as a plain name and value, with no timeout argument, unlike the response
	 * side.
	 */
	public void setCookie(String cookieName, String cookieValue) throws SDOException;
	public void setMethod(String method) throws SDOException;
	public void setParameter(String parameterName, String parameterValue) throws SDOException;
	public void setProxyPassword(String password) throws SDOException;
	public void setProxyPort(int portNumber) throws SDOException;
	public void setProxyServer(String proxyServer) throws SDOException;
	public void setProxyUser(String user) throws SDOException;
	public void setTimeout(int timeout) throws SDOException;
	public void setURL(String url) throws SDOException;

}
