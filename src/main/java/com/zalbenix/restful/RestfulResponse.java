/*
 * Stores an HTTP response's status, cookies and report flag as entries under the header object
 * inherited from RestfulObject; each cookie is an object holding a value entry and, when set here,
 * a path entry.
 */
package com.zalbenix.restful;

import com.zalbenix.restful.ssoSupport.IRestfulResponse;
import com.zalbenix.restful.ssoSupport.SDOException;

public class RestfulResponse extends RestfulObject implements IRestfulResponse
{
	@Override
	public void setStatus(String status) throws SDOException
	{
		setString("header/status",status);
	}
	@Override
	public String getStatus() throws SDOException
	{
		return getString("header/status");  
	}
	@Override
	public String getCookie(String name) throws SDOException
	{
		return getString("header/cookies/" + name + "/" + "value");  
	}
	@Override
	public void setCookie(String name, String value,String path) throws SDOException
	{
		setString("header/cookies/" + name + "/" + "value",value);
		setString("header/cookies/" + name + "/" + "path",path);
	}
	@Override
	public void useReport(boolean report) throws SDOException
	{
		// The flag is kept as the number 1 or 0, not as a Boolean.
		setNumber("header/useReport", report ? 1 : 0);
	}
}
