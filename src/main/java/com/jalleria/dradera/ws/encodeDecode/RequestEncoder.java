package com.jalleria.dradera.ws.encodeDecode;

import com.jalleria.utils.Log4jSupport;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Iterator;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.XML;
import org.restlet.Request;
import org.restlet.data.ClientInfo;
import org.restlet.data.Cookie;
import org.restlet.data.Header;
import org.restlet.data.MediaType;
import org.restlet.data.Method;
import org.restlet.data.Protocol;
import org.restlet.data.Reference;
import org.restlet.representation.Representation;
import org.restlet.util.Series;

/**
 * Encodes the incoming web service request into a JSON object for passing to the synchronous service task 
 *
 */
public class RequestEncoder 
{
    private static final String CLASS_NAME = "RequestEncoder";
    private static final String LOG_CATEGORY="REST Service Request";	

	protected static final Logger logger = LogManager.getLogger(RequestEncoder.class.getCanonicalName());
	
  	public String ENCODE_ERROR_MSG = "Error encoding the request: ";
	private Request request = null;
	
	/**
	* Constructor
	* @param request - request coming into the web service
	*/
	public RequestEncoder(Request request)
	{
		this.request = request;
	}
	
	/**
	* Returns the encoder's request
	* @return Request
	* @category Getter
	*/
	public Request getRequest() 
	{
		return request;
	}

	/**
	* Sets the encoder's request
	* @param request - request coming into the web service
	* @category Setter
	*/
	public void setRequest(Request request) 
	{
		this.request = request;
	}
	
	/**
	* Encodes the incoming web service request into a JSON object for passing to the synchronous service task
	* @return a String encoding of a JSON object containing request details.
	* @throws Exception 
	*/
	public String toEncodedString(String mappedString) throws Exception 
	{
		String encodedRequest = null;
		JSONObject jRequest = new JSONObject();
			
		try
		{		
			JSONObject jHeader = new JSONObject();
			jRequest.put("header",jHeader);
			
			Method method = request.getMethod();
			jHeader.put("method", method!=null?method.toString():"GET");//default to GET
			
			Protocol protocol = request.getProtocol();
			jHeader.put("protocol",protocol!=null?protocol.getName():"");
			
			Reference resourceRef = request.getOriginalRef();

			//Full original reference
			jHeader.put("url",resourceRef!=null?resourceRef.toString():"");

			//Path only
			jHeader.put("urlPath",resourceRef!=null?resourceRef.getPath():"");
		    
			// The entity is read once here and the text reused for parameters, body and
			// stringBody; getBody and getParameters take it rather than reading the entity again.
			String strRep = request.getEntity()!=null?request.getEntity().getText():null;

			// Query-string parameters go in first, and form fields from a form-encoded body are
			// added after, so a form field replaces a query parameter of the same name.
			jHeader.put("parameters",this.getParameters(strRep));
			
		    // Every raw HTTP header becomes a key of the header object, so a request header named
		    // "method", "url", "cookies" and so on replaces the value set above it.
		    Series<Header> requestHeaders = (Series<Header>) request.getAttributes().get("org.restlet.http.headers");
		    if (requestHeaders!=null)
		    {
	            for (Header h : requestHeaders) 
	            {
	            	jHeader.put(h.getName(), h.getValue());
	            }
		    }
		    
		    //Fall back to the client info agent if no User-Agent header was present
		    try
		    {
		    	// This lookup is only a presence test: a missing key throws, and the catch fills
		    	// in the agent from the client info. Header names are matched case-sensitively
		    	// here, so a "user-agent" header does not count.
		    	jHeader.get("User-Agent");
		    }
		    catch(JSONException e)
		    {
		    	//Set the user agent
			    ClientInfo ci = request.getClientInfo();
		    	jHeader.put("User-Agent",ci!=null?ci.getAgent():"");
		    }
		    
		    Reference refRef = request.getReferrerRef();
	    	jHeader.put("referrer",refRef!=null?refRef.toString():"");
	    	
	    	jHeader.put("cookies",this.getCookies());
	    	// getBody may add a DRADERA-Restful-Error entry to jHeader, so it has to run while
	    	// jHeader is still being built.
	    	jRequest.put("body",this.getBody(strRep,jHeader));
	    	jRequest.put("stringBody",strRep==null?"":strRep);
	    	
	    	MediaType mediaType = request.getEntity()!=null?request.getEntity().getMediaType():null;
	    	// This is set after the raw headers, so the lower-cased entity media type replaces any
	    	// Content-Type header copied above.
	    	if (mediaType!=null)
	    		jHeader.put("Content-Type",mediaType.toString().toLowerCase());
	    	
	    	//leave mapped string attribute in the request JSON
	    	jHeader.put("mappedString", mappedString==null?"":mappedString);

		    encodedRequest = jRequest.toString();
		}
		catch(Exception e)
		{
			Log4jSupport.logException(logger, "error", "Request encode exception", e);
			
			// Only the message of the cause is carried on; the full exception is logged just
			// above.
			throw new Exception(ENCODE_ERROR_MSG + e.getMessage());
		}

		Log4jSupport.log(logger, "trace", LOG_CATEGORY, CLASS_NAME, "", "Request as jSON:" + encodedRequest);
		
		return encodedRequest;
	}

	/**
	* Encodes the incoming web service request body into a JSON object for adding to the request JSON object
	* @param strRep - string representation of the request body
	* @param jHeader - JSONObject containing the request header
	* @return a JSONObject containing the request body as JSON
	* @throws Exception 
	*/
	public JSONObject getBody(String strRep, JSONObject jHeader) throws Exception
	{
		JSONObject jBody = new JSONObject();
		
		// A null body text gives an empty object whatever the media type.
		if (strRep!=null)
		{
	        Representation entity = request.getEntity();
	        MediaType mediaType = entity.getMediaType();
	        if (mediaType!=null) 
	        {
	        	// The media type is matched exactly, so JSON or XML sent under any other type ends
	        	// up as an empty body, and the raw text is found only in stringBody.
	        	if (mediaType.equals(MediaType.APPLICATION_JSON))
	        	{
	        		try
	        		{	        			
	        			jBody = new JSONObject(strRep);
	        		}
	        		catch(JSONException e)
	        		{
	        			jBody = new JSONObject();
	        			// Bad JSON does not fail the request: the body is left empty and the parse
	        			// message goes into the header object for the service task to check.
	        			jHeader.put("DRADERA-Restful-Error", "Request body is not valid JSON: " + e.getMessage());
	    				Log4jSupport.logException(logger, "error", "Request body is not valid JSON: " + strRep, e);
	        		}
	        	}
	        	else if (mediaType.equals(MediaType.APPLICATION_XML))
	        	{
		        	try
		        	{
		            	jBody = XML.toJSONObject(strRep);
		        	}
		        	catch (JSONException e)
		        	{
	        			jBody = new JSONObject();
	        			jHeader.put("DRADERA-Restful-Error", "Request body is not valid XML: " + e.getMessage());		        		
	    				Log4jSupport.logException(logger, "error", "Request body is not valid XML: " + strRep, e);
	    	        }
	        	}
	        	else
	        	{
	    			jBody = new JSONObject();
	        	}
	        }
		}
		return jBody;
	}

	/**
	* Gets the parameter from the request as a JSON Object
	* @param strRep - string representation of the request body
	* @return a JSONObject containing the request parameters
	* @throws Exception 
	*/
	public JSONObject getParameters(String strRep) throws Exception
	{
		// This is made as the inner subclass so the query-string helper can be called on it; the
		// casts below depend on that.
		JSONObject jParameters = new ParametersJSONObject();
		
        //url parameters
		Method method = request.getMethod();
        Reference refRef = request.getOriginalRef();
        if (refRef!=null)
        {
    		// A reference with no query gives null, which the helper treats as no parameters.
    		String strQueryString = refRef.getQuery();
    		
    		((ParametersJSONObject)jParameters).addParametersFromQueryString(strQueryString);
        }    		

        //form parameters
		if (method!=null)
		{
	        Representation entity = request.getEntity();
	        if (entity!=null)
	        {
		        MediaType mediaType = entity.getMediaType();
		        if (mediaType!=null)
		        {
		        	// Only form-encoded bodies give parameters; multipart bodies give none.
		        	if (mediaType.equals(MediaType.APPLICATION_WWW_FORM))
		        	{
		        		//need to reformat to a jSON Object so the submitted form can be read easily
		        		((ParametersJSONObject)jParameters).addParametersFromQueryString(strRep);
		            			
		            }
		        	else if (mediaType.equals(MediaType.MULTIPART_FORM_DATA))
		        	{
    					// multipart form data is not handled
        			}
		        }
	        }
		}
		
        return jParameters;
	}

	/**
	* Gets the cookies from the request as a JSON Object
	* @return a JSONObject containing the request cookies
	* @throws Exception 
	*/
	public JSONObject getCookies() throws Exception
	{
		JSONObject retVal = new JSONObject();
		    	
		Series<Cookie> cookies = request.getCookies();
		if (cookies!=null)
		{
			for (Iterator<Cookie> iterator = cookies.iterator(); iterator.hasNext();) 
			{
				Cookie cookie = iterator.next();
				if (cookie!=null)
				{
					JSONObject cookieObject = new JSONObject();
					String cookieName = cookie.getName();
					// Cookies with no name are skipped. A repeated name keeps only its last value,
					// since put replaces the earlier entry.
					if (cookieName!=null && cookieName.length()>0)
					{
						String cookiePath = cookie.getPath();
						String cookieValue = cookie.getValue();
						cookieObject.put("path", cookiePath!=null?cookiePath:"");
						cookieObject.put("value", cookieValue!=null?cookieValue:"");
						retVal.put(cookieName, cookieObject);
					}
				}
			}			
		}	
		return retVal;
	}

	/**
	 * Used to store request parameters as a JSON Object.
	 *
	 */
	public class ParametersJSONObject extends JSONObject
	{
		/**
		* Adds JSON elements to the object, based on a String passed into the method.
		* Used to populate the object with parameters from the request
		* @param strQueryString - A parameter string 
		*/
		public void addParametersFromQueryString(String strQueryString) throws UnsupportedEncodingException, JSONException
		{
			String[] parameters;
			String[] parameter;
			
			if (strQueryString!=null)
			{
				// Example: "a=1&b&c=x%20y" gives a="1", b="" and c="x y". Only the text up to the
				// second "=" is used, so "k=1=2" gives k="1".
				parameters = strQueryString.split("&");
				for (int i=0; i<parameters.length; i++)
				{
					parameter = parameters[i].split("=");
					if (parameter.length>0 && parameter[0]!=null)
					{
						String name = URLDecoder.decode(parameter[0],"UTF-8");
						String value = "";
						if (parameter.length>1 && parameter[1]!=null)			            	
							value = URLDecoder.decode(parameter[1],"UTF-8");
						// A name that appears more than once keeps its last value.
						this.put(name, value);
					}
				}			
			}	
		}
	}
}
