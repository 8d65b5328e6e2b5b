package com.jalleria.dradera.ws.encodeDecode;

import com.zalbenix.restful.ssoSupport.JSONXML;
import com.jalleria.dradera.ws.parameters.ArrayParameter;
import com.jalleria.dradera.ws.parameters.ParameterInterface;
import com.jalleria.dradera.ws.parameters.StringParameter;
import com.jalleria.dradera.ws.parameters.ValueParameterInterface;
import com.jalleria.utils.Log4jSupport;

import java.util.Arrays;
import java.util.Iterator;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.restlet.Response;
import org.restlet.data.CookieSetting;
import org.restlet.data.Header;
import org.restlet.data.MediaType;
import org.restlet.data.Reference;
import org.restlet.data.Status;
import org.restlet.representation.EmptyRepresentation;
import org.restlet.representation.Representation;
import org.restlet.representation.StringRepresentation;
import org.restlet.util.Series;

/**
 * Decodes the JSON object returned from the synchronous service task into a Response for returning to the REST Client
 *
 */
public class ResponseDecoder 
{
  	public static final String DECODE_ERROR_MSG = "Error decoding the response: ";
  	public static final String NO_HEADER_ERROR_MSG= "No header object in encoded response: ";
  	public static final String NO_BODY_ERROR_MSG = "No body object in encoded response: ";

	public static int DEFAULT_STATUS = 200;
  	public static int ERROR_STATUS = 500;
  	/**
  	 * These header keys are handled elsewhere or are control fields, so they are never copied out
  	 * as HTTP headers.
  	 */
  	public static String KNOWN_HDR_PROPERIES[] = new String[] {"cookies","status","contentType","Content-Type","useReport"};
  	
  	public static boolean isKnownHdrProperty(String property)
  	{
  		return Arrays.asList(KNOWN_HDR_PROPERIES).contains(property);
  	}

  	public static final String JSON_CONTENT_TYPE = "application/json";
	public static final String XML_CONTENT_TYPE = "application/xml";
	
	protected static final Logger logger = LogManager.getLogger(ResponseDecoder.class.getCanonicalName());

  	protected String className = "ResponseDecoder";
  	protected static final String RESPONSE_LOG_GROUP="REST Service Response";	

  	protected Response response=null;

  	/**
	* Constructor
	* @param response - Response returned from the synchronous service task
	*/
	public ResponseDecoder(Response response)
	{
		this.response = response;
	}
	
	/**
	* Gets the decoder's Response
	* @return Response 
	* @category Getter
	*/
	public Response getResponse() 
	{
		return response;
	}
	
	/**
	* Sets the decoder's Response
	* @param response - Response returned from the synchronous service task
	* @category Setter
	*/
	public void setResponse(Response response) 
	{
		this.response = response;
	}

	/**
	* Decodes a JSON object in its string representation to a response
	* @param String jsonObjectString - a JSON object in its string representation
	* @throws Exception 
	*/
	public void fromEncodedString(String jsonObjectString) throws Exception 
	{
		try
		{
			JSONObject jObject = new JSONObject(jsonObjectString);
		
			setResponseHeader(jObject);
			
			setResponseBody(jObject);
		}
		catch(Exception e)
		{
			// The cause and its message are dropped, so the caller sees only the fixed prefix.
			throw new Exception(DECODE_ERROR_MSG);
		}
	}

	/**
	* Decodes the values returned from the synchronous service task to a response
	* @param vpi - returned values; the first holds the JSON object string, an optional second holds a report
	* @throws Exception 
	*/
	public void fromValueParameterInterface(ValueParameterInterface[] vpi) throws Exception 
	{		
		String jsonObjectString = "";
		
		// jsonObjectString will be returned in the first vpi parameter.........
		if (vpi.length>=1)
		{
			if (vpi[0] instanceof StringParameter)
			{
				jsonObjectString = (String)((StringParameter)vpi[0]).getValue();
				
				JSONObject jObject = new JSONObject(jsonObjectString);
				setResponseHeader(jObject);
				String useReport = "0";
				try
				{
					// A missing or non-string useReport leaves the "0" default, which means the
					// JSON body is used.
					useReport = jObject.getJSONObject("header").getString("useReport");
				}
				catch (JSONException ex)
				{
				}

				boolean usedReport = false;
				if (useReport!=null && !useReport.equals("0"))
				{
					// The report is used only when exactly two values came back. With more than
					// two the second one is ignored and the JSON body is sent.
					if (vpi.length==2)
					{
						if (vpi[1] instanceof ArrayParameter)
						{
							// report content is returned in the second vpi parameter
							String reportString = this.getContentFromArrayParameter((ArrayParameter)vpi[1]);
							
							// An empty report falls back to the JSON body.
							if (!reportString.isEmpty())
							{
								usedReport = true;
								// The report defaults to XML, unlike a normal body, which defaults
								// to text/plain.
								MediaType mt = new MediaType(this.getMimeType(jObject,MediaType.APPLICATION_XML.toString()));
								log("trace", "REST Response mimeType=" + mt);

								Representation body = new StringRepresentation(reportString,mt);
								response.setEntity(body);
								
								log("trace", "synchronous service task report put in response: " + reportString);
							}
						}
						else
						{
							String errorMsg = DECODE_ERROR_MSG + "Report parameter was of unexpected type"; 
							log("error", errorMsg);
							throw new Exception(errorMsg);
						}
					}
				}
				if (!usedReport)
					setResponseBody(jObject);
			}
			else
			{
				String errorMsg = DECODE_ERROR_MSG + "Unexpected return parameter type encountered"; 
	        	log("error", errorMsg);
				throw new Exception(errorMsg);
			}
		}
		else
		{
			String errorMsg = DECODE_ERROR_MSG + "No values were returned"; 
        	log("error", errorMsg);
			throw new Exception(errorMsg);
		}
	}
	
	/**
	* Concatenates the lines of the first report held in an array parameter
	* @param avp - array parameter containing the report
	* @return String
	*/
	protected String getContentFromArrayParameter(ArrayParameter avp)
	{
		StringBuffer jsonObjectString = new StringBuffer();  
		String[][] array = (String[][])avp.getValue();
		
		if (array!=null)
		{		
			// Only the first row of the array is read; the lines are joined with no separator.
			String[] pArray = array[0];
			  
		    // Executing for Loop for retrieving the values   
			if (pArray!=null)
			{
			    for (int i=0; i<pArray.length; i++)  
			    {	
		        	String pValue = pArray[i];
		        	jsonObjectString.append(pValue);
			    }
			}
		}
		return jsonObjectString.toString();		
	}
	
	/**
	* Sets the header on the response back to the REST Client
	* @param JSONObject jObject - A JSON object containing an encoded response
	* @throws Exception 
	*/
	public void setResponseHeader(JSONObject jObject) throws Exception
	{
		JSONObject jHeader=null;
		
		try
		{			
			jHeader = jObject.getJSONObject("header");
		}
		catch (JSONException e)
		{
        	log("error", "no header in REST Response JSON object");
        	
        	//Default to error message if there was no JSON object header in the response from the CE service
			response.setStatus(new Status(ERROR_STATUS));
		}
    	if (jHeader!=null)
    	{
    		
	        // A missing or non-numeric status gives 200.
	        int httpStatus = jHeader.optInt("status", DEFAULT_STATUS);    		
    		//Set REST Response Status for response to REST Client
			response.setStatus(new Status(httpStatus));
			log("info", "set the REST Response status to " + httpStatus);
			
			//Set REST Response Cookies for response to REST Client
			setResponseCookies(jHeader);
			
			//Set REST Response Headers for response to REST CLient
			setResponseHeaderProperties(jHeader);
    	}
	}
	
	/**
	* Sets the body on the response back to the REST Client
	* @param JSONObject jObject - A JSON object containing an encoded response
	* @throws Exception 
	*/
	public void setResponseBody(JSONObject jObject) throws Exception
	{
		// This default is only sent when the body key holds JSON null, which gives an entity of
		// one space.
		String bodyText=" ";
		JSONObject jBody=null;
		MediaType mediaType = MediaType.TEXT_PLAIN;
		
		try
		{			
			jBody = jObject.getJSONObject("body");
		}
		catch (JSONException e)
		{
        	log("info", "no body in REST Response JSON object");
        	//Set an EmptyRepresentation as a body is not required
			response.setEntity(new EmptyRepresentation());
			return;
		}
		
    	if (jBody!=null)
    	{
			String mimeType = getMimeType(jObject);
    		mediaType = new MediaType(mimeType);

			// An empty body object means the service task did not build one, so the raw stringBody
			// text is sent unchanged.
			if (jBody.length()==0)
				bodyText = jObject.optString("stringBody","");
			else if (mimeType.toLowerCase().contains(ResponseDecoder.JSON_CONTENT_TYPE))
    			bodyText = jBody.toString();
			else if (mimeType.toLowerCase().contains(ResponseDecoder.XML_CONTENT_TYPE))  				
			{
				JSONXML jsonXml = new JSONXML(); 
				// The converted object is wrapped in a single <body> root element.
				bodyText = "<body>" + jsonXml.jsonToXml(jBody.toString()) + "</body>";				
			}
			else if (mimeType.toLowerCase().contains("text/plain"))
    			bodyText = jBody.toString();
			else
				bodyText = jObject.optString("stringBody","");
    	}
		log("trace", "synchronous service task body put in response: " + bodyText);

		//Set a StringRepresentation containing the body
		Representation body = new StringRepresentation(bodyText, mediaType);
		
		response.setEntity(body);
	}

	/**
	* Returns the MIME type for the response
	* @param JSONObject jObject - A JSON object containing an encoded request
	* @return String
	* @throws Exception 
	* @category Private
	*/
	private String getMimeType(JSONObject jObject) throws Exception
	{
	    return getMimeType(jObject,"text/plain");	    
	}
	
	/**
	* Returns the MIME type for the response
	* @param JSONObject jObject - A JSON object containing an encoded request or response
	* @param defaultMimeType - String containing a default mime type to be used if non can be determined
	* @return String
	* @throws Exception 
	* @category Private
	*/
	private String getMimeType(JSONObject jObject, String defaultMimeType) throws Exception
	{
		String mimeType = "";
		
		if (defaultMimeType==null || defaultMimeType.isEmpty())
			mimeType = "text/plain";
		else
			mimeType = defaultMimeType;
				
		try
    	{
    		JSONObject jobj1 = jObject.getJSONObject("header");
		    Iterator<String> keysItr = jobj1.keys();
		    // The Content-Type key is found without regard to case, so both the encoder's
		    // lower-cased key and one set by the service task will match.
		    boolean foundContentType = false;
		    while(keysItr.hasNext()) 
		    {
		        String key = keysItr.next();
		        if (key.equalsIgnoreCase("Content-Type"))
		        {
		            mimeType = jobj1.getString(key);
    	    		foundContentType = true;
    	    		break;
		        }
    	    }
		    if (!foundContentType)
		    	throw new JSONException("Header does not contain parameter Content-Type");
    	}
    	catch (JSONException e)
    	{
    		try
        	{    				        		
        		// If the request was JSON or XML, the response is expected to be the same type.
        		// Any failure in this lookup leaves the default in place.
        		MediaType mediaType = this.getResponse().getRequest().getEntity().getMediaType();
        		if (mediaType!=null)
        		{
    		    	//If media type was JSON or XML then expect the response to match
        			if (mediaType.equals(MediaType.APPLICATION_JSON))
        				mimeType = ResponseDecoder.JSON_CONTENT_TYPE;
        			else if (mediaType.equals(MediaType.APPLICATION_XML))
        				mimeType = ResponseDecoder.XML_CONTENT_TYPE;
        		}
        	}
    		catch (Exception ex)
    		{
    			//Do nothing. Leave mime type as defaulted.
    		}
    	}
		
    	log("trace", "mime type: : " + mimeType);
    	
		// Example: "application/json" becomes "application/json; charset=utf-8". A Content-Type
		// that already has a charset gets a second one added.
		return mimeType + "; " + "charset=utf-8"; 
	}

	/**
	* Sets the properties on the Header that is sent back to the REST Client
	* excluding the cookies which also exist on the header, 
	* but have to be decoded, encoded and set differently
	* @param JSONObject jHeader - A JSON object containing an encoded header
	* @throws Exception 
	*/
	public void setResponseHeaderProperties(JSONObject jHeader) throws Exception
	{
		String pValue=null;

		String[] pKeys = JSONObject.getNames(jHeader);
        if (pKeys==null)
        {
        	log("trace", "no REST Response headers");
        	return;
        }
        
        Series<Header> rHeaders = response.getHeaders();
        for (int index=0; index<pKeys.length; index++)
        {
        	String pKey = pKeys[index];
        	
        	if (!ResponseDecoder.isKnownHdrProperty(pKey))
        	{
	        	// getString throws on a non-string value, and that fails the rest of the header
	        	// copy.
	        	pValue = jHeader.getString(pKey);
	        	// Location is set as the location reference rather than as a plain header.
	        	if (pKey.equalsIgnoreCase("location"))
	        		response.setLocationRef(new Reference(pValue));
	        	else
	        		rHeaders.add(new Header(pKey, pValue));
				log("trace", "set REST Response header " + pKey + "=" + pValue);
        	}
        }	
	}
	
	/**
	* Sets the cookies on the response that is sent back to the REST Client
	* @param JSONObject jHeader - A JSON object containing an encoded header
	* @throws Exception 
	*/
	public void setResponseCookies(JSONObject jHeader) throws Exception
	{
		JSONObject jCookie;
		JSONArray jCookies;
		try
		{
			jCookies = jHeader.getJSONArray("cookies");
		}
		catch (JSONException e)
		{
        	log("trace", "no REST Response cookies");
        	return;
        	
		}

        if (jCookies.length()>0)
        {
        	Series<CookieSetting> cookieSettings = new Series<CookieSetting>(CookieSetting.class);
        	for (int index=0; index<jCookies.length(); index++)
        	{
        		// Each entry must be a JSON object, or the cast throws. Entries with an empty name
        		// are skipped.
        		jCookie = (JSONObject)jCookies.get(index);
        		
        		String cName = jCookie.optString("name");
        		if (cName.length()>0)
        		{
        			String cValue = jCookie.optString("value");
        			String cPath = jCookie.optString("path");

		            CookieSetting cookieSetting = new CookieSetting(cName,cValue);
		            cookieSetting.setPath(cPath);
		            cookieSettings.add(cookieSetting);           
		        	log("trace", "set REST Response cookie " + cName + "=" + cValue);
        		}
        	}
        	// The cookies are set only when the array has at least one entry, so an empty array
        	// leaves the response cookies as they were.
        	response.setCookieSettings(cookieSettings);
        }
	}
  	
  	public void log(String logType, String logText)
	{
		Log4jSupport.log(logger, logType, "", className, "", RESPONSE_LOG_GROUP, logText);  		
	}
}
