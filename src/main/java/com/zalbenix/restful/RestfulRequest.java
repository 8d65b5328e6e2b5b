/*
 * Builds an outgoing HTTP request as structured data: every setting is written to, and read back
 * from, a path under the inherited header object, such as header/method, header/url,
 * header/timeout, header/parameters/<name> and header/cookies/<name>/value. The send method hands
 * the whole object to an HttpClient, created on first use, which performs the call and supplies
 * the response object. Construction runs setupHeaderAndBody through super before the constructor
 * links the parameters and cookies fields into the header. The setFromJSON method records an error
 * when the parsed text carries the error marker.
 */
package com.zalbenix.restful;

import com.zalbenix.restful.client.HttpClient;
import com.zalbenix.restful.client.IRestfulClient;
import com.zalbenix.restful.ssoSupport.ESSOError;
import com.zalbenix.restful.ssoSupport.IRestfulRequest;
import com.zalbenix.restful.ssoSupport.IStructuredData;
import com.zalbenix.restful.ssoSupport.SDOException;

public class RestfulRequest extends RestfulObject implements IRestfulRequest
{
	// ------------------------------------------------------------
	// private members that are not properties of the class
	// ------------------------------------------------------------
	
	protected StructuredDataObject parameters = new StructuredDataObject();
	protected StructuredDataObject cookies;
	
	/**
	 * Stays null until the first send, then holds the client that every later send reuses.
	 */
	protected IRestfulClient client;
	
	// ------------------------------------------------------------
	// Constructor
	// ------------------------------------------------------------
	
	public RestfulRequest() throws SDOException
	{
		// Runs the overridden setupHeaderAndBody below, so header/parameters and header/cookies
		// already exist as empty objects when the setObject calls put the fields' objects at those
		// paths.
		super();
    	
		// make sure the parameters and cookies objects are the same objects as are under /header
		// ========================================

		setObject("header/parameters",parameters);
		
		cookies  = new StructuredDataObject();
		setObject("header/cookies",cookies);
		
	}

	
	
	// ------------------------------------------------------------
	// Configure the request
	
	@Override
	public void setTimeout(int timeout) throws SDOException
	{
		setNumber("header/timeout",timeout);  
	}
	
	@Override
	public int getTimeout() throws SDOException
	{
		// The cast truncates toward zero, so a stored 2.9 reads back as 2.
		return (int)getNumber("header/timeout");  
	}
	
	@Override
	public void setParameter(String name, String value) throws SDOException
	{
		this.setString("header/parameters/" + name,value);
	}

	@Override
	public String getParameter(String name) throws SDOException
	{
		return getString("header/parameters/" + name);
	}

	@Override
	public void setMethod(String method) throws SDOException
	{
		// The check ignores case but the value is stored as given, so "post" is kept as "post".
		// Any other verb, for example "PATCH", stores "GET" and records PROPERTY_VALUE_INVALID
		// with the text setMethod('PATCH') instead of throwing. A null method throws
		// NullPointerException from toUpperCase.
		if (!method.toUpperCase().equals("GET") && !method.toUpperCase().equals("POST") &&
				!method.toUpperCase().equals("PUT") && !method.toUpperCase().equals("DELETE"))
		{
			setString("header/method","GET");
			this.setLastError(ESSOError.PROPERTY_VALUE_INVALID, "setMethod('" + method + "')");  
		}
		else
		{
			setString("header/method",method);
		}
	}

	@Override
	public String getMethod() throws SDOException
	{
		return getString("header/method");  
	}

	@Override
	public void setURL(String url) throws SDOException
	{
		setString("header/url",url);
	}
	
	/**
	 * Reads header/urlPath, a different entry from the header/url that setURL writes.
	 */
	public String getURLPath() throws SDOException
	{
		return getString("header/urlPath");
	}
	
	@Override
	public IStructuredData getURLPathArray() throws SDOException
	{
		String urlPath = getString("header/urlPath");
		StructuredDataObject ao = new StructuredDataObject(true);
		
		// each segment of the url path split on "/" becomes an array entry starting at index 1
		
		if (urlPath.length() > 0)
		{
			// String.split drops trailing empty strings but keeps a leading one, so "a/b/" gives
			// [1]=a and [2]=b, while "/a/b" gives [1]="", [2]=a and [3]=b; an empty urlPath leaves
			// the array empty.
			String list[] = urlPath.split("/");
			
			for (int i=0 ; i < list.length ; i++)
				ao.setString("[" + (i+1) + "]",list[i]);
		}
		
		return ao;
	}
	
	@Override
	public String getMappedString() throws SDOException
	{
		return getString("header/mappedString");  
	}
	
	@Override
	public String getCookie(String name) throws SDOException
	{
		// Each cookie is an object under header/cookies whose text sits in a value entry, the same
		// layout RestfulResponse uses.
		return getString("header/cookies/" + name + "/" + "value");  
	}
	
	@Override
	public void setCookie(String name, String value) throws SDOException
	{
		setString("header/cookies/" + name + "/" + "value",value);
	}
	
	@Override
	public void setChallengeID(String challengeID) throws SDOException
	{
		setString("header/challengeID",challengeID); 
	}

	@Override
	public void setChallengeSecret(String challengeSecret) throws SDOException
	{
		setString("header/challengeSecret",challengeSecret); 
	}
	
	@Override
	public void setProxyServer(String proxyServer) throws SDOException
	{
		setString("header/proxyServer",proxyServer);  
	}
	
	@Override
	public void setProxyPort(int proxyPort) throws SDOException
	{
		setNumber("header/proxyPort",proxyPort);  
	}
	
	
	@Override
	public void setProxyUser(String proxyUser) throws SDOException
	{
		setString("header/proxyUser",proxyUser);  
	}
	
	@Override
	public void setProxyPassword(String proxyPassword) throws SDOException
	{
		setString("header/proxyPassword",proxyPassword);  
	}
	
	// --------------------------------------------------------

	@Override
	public IStructuredData send() throws SDOException
	{
		// 1. if client not yet instantiated an HttpClient is created for this request
		// 2. then send is called on the client
		// 3. then the client creates the response
		// 4. that response is then returned
		
		if (this.client == null)
		{
			// Built around this request object, so the client sees every header and body entry set
			// before send.
			client = new HttpClient(this);
		}
		
		client.send();
		
		return client.getResponse();
	}

	@Override
	public void setFromJSON(String path, String json) throws SDOException
	{
		super.setFromJSON(path,json);
	
		// The test is on the raw JSON text, so the marker anywhere in it, body included, triggers
		// the error. The message is whatever getHdrParameter finds in the header, which is "" plus
		// a PROPERTY_NOT_FOUND error when the header lacks that entry.
		if (json.contains("DRADERA-Restful-Error"))
		{
			setLastError(ESSOError.HTTP_CONTENT_ERROR,this.getHdrParameter("DRADERA-Restful-Error"));
		}
	}
	
	
	// ------------------------------------------------------------
	// Protected methods
	// ------------------------------------------------------------
	
	@Override
	protected void setupHeaderAndBody()
	{
		header = new StructuredDataObject();
		
		put("header",header);
		
		body = new StructuredDataObject();
		
		put("body",body);
    	
		// These placeholders make header/parameters/<name> and header/cookies/<name> paths
		// resolve. The clearLocal method in RestfulObject calls this after removeAll, so a cleared
		// request gets fresh empty ones.
		header.put("parameters",new StructuredDataObject());			// used for GET parameters
		header.put("cookies",new StructuredDataObject());				// used for cookies on request or response
		
		
		// Resets the tracked size to the constant for an empty request rather than the base
		// class's empty-object constant.
		sdoSizing.setSizeInBytes(SdoSizing.SIZE_FOR_EMPTY_RESTFUL_REQUEST_OBJECT);
	}

}
