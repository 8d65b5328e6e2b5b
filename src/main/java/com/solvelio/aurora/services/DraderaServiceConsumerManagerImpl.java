package com.solvelio.aurora.services;

import com.solvelio.aurora.common.AbstractManagerImpl;
import com.solvelio.aurora.navigation.dto.OperatorDetailsDTO;
import com.solvelio.aurora.dradera.DraderaTaskManager;
import com.solvelio.aurora.service.dto.FeedDTO;
import com.solvelio.aurora.session.IdentityManager;
import com.solvelio.aurora.session.ServiceConsumerManager;
import com.jalleria.utils.Log4jSupport;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This manager allows access to RSS feeds.
 * 
 * It takes in a service identifier, and uses a backend task
 * to retrieve the URL to access and any additional parameters, 
 * it then calls into the DraderaRSSConsumer to process the call and 
 * populate the retrieve RSS data in a FeedDTO object
 * 
 *
 */
public class DraderaServiceConsumerManagerImpl extends AbstractManagerImpl
							implements ServiceConsumerManager, Serializable
{
	private static final long						serialVersionUID			= 8625348691094195794L;
	
	protected static final Logger					logger						= LogManager.getLogger(DraderaServiceConsumerManagerImpl.class.getCanonicalName());			
	protected static String							className					= "DraderaServiceConsumerManagerImpl";	
	
	private static final String						GET_URL_TASK				= "TK_AU_GetServiceURL";
	private static final String						SERVICE_ID_PARAM			= "sid";
	
	private static final String						SERVICE_USERNAME_PARAM		= "username";
	private static final String						SERVICE_PASSWORD_PARAM		= "password";
	private static final String						REQUIRE_PID_PARAM			= "requirePid";
	private static final String						REQUIRE_CODIV				= "requireCoDiv";

	private static final String						ERROR_PARAM					= "error";
	private static final String						URL_PARAM					= "url";

	private static final String						PROXY_HOST					= "proxyHost";
	private static final String						PROXY_PORT					= "proxyPort";
	private static final String						PROXY_USER					= "proxyUser";
	private static final String						PROXY_PASSWORD				= "proxyPassword";
	private static final String						PROXY_REALM					= "proxyRealm";
	
	private static final String						YES							= "Y";
	private static final String						MULTI_CODIV_PARAM			= "multiCoDivEnabled";
	private static final String						CODIV_PARAM					= "coDiv";
	private static final String						PID_PARAM					= "pid";
	
	private static final	String					PROTOCOL					= "http";
	private static final	String					URL_PATH_SEPARATOR			= "/";
	
	
	public DraderaServiceConsumerManagerImpl()
	{}
	
	/** {@inheritDoc} */
	@Override
	public FeedDTO getFeed(String serviceIdentifier, List<String> parameters)
	{
		FeedDTO feedData = null;
		
		// A null parameter list is treated as empty.
		if(parameters==null){
			parameters=new ArrayList<String>();
		}
		
		DraderaTaskManager ptm = getDraderaTaskManager();

		try
		{
			Hashtable<String, String> params = new Hashtable<String, String>(); 
			params.put(SERVICE_ID_PARAM, serviceIdentifier);
			
			HashMap<String, String> result = ptm.execUpdateTask(GET_URL_TASK, params);
		
			String error=result.get(ERROR_PARAM);
			
			if(error!=null && error.trim().length() > 0)
			{
				// A non-blank error from the backend task is turned into an exception and reported
				// through the common catch below.
				throw new Exception(error);
			}
			else
			{
				StringBuilder url = new StringBuilder();
				String returnedUrl = result.get(URL_PARAM);
				
				// A URL not starting with "http" (which also covers "https") is treated as
				// relative and prefixed with this server's URI and context path. A null URL throws
				// NullPointerException here.
				if(!returnedUrl.startsWith(PROTOCOL))
				{
					url.append(getSession().getServerURI());
					
					url.append(getSession().getServletContextPath());
					
					// Guarantees exactly one separator between the context path and a relative URL
					// that lacks a leading "/".
					if(!returnedUrl.startsWith(URL_PATH_SEPARATOR))
					{
						url.append(URL_PATH_SEPARATOR);
					}
					
					url.append(returnedUrl);
				}
				else
				{
					url.append(returnedUrl);
				}
				
				// check we have a url
				if(url.length()>0)
				{
					
					String username=result.get(SERVICE_USERNAME_PARAM);
					String password=result.get(SERVICE_PASSWORD_PARAM);
					String addUserDetails=result.get(REQUIRE_PID_PARAM);
					String addCoDiv = result.get(REQUIRE_CODIV);
					
					// Retrieve the proxy parameters
					String proxyHost = result.get(PROXY_HOST);
					String proxyPort = result.get(PROXY_PORT);
					String proxyUser = result.get(PROXY_USER);
					String proxyPassword = result.get(PROXY_PASSWORD);
					String proxyRealm = result.get(PROXY_REALM);
					DraderaProxyConfiguration proxyConfig = null;
					
					// A proxy is used only when the proxy host is non-blank. Port, user, password
					// and realm are passed as returned, and a bad port fails later when the feed
					// is fetched.
					if (proxyHost != null && proxyHost.trim().length() > 0)
					{
						proxyConfig = new DraderaProxyConfiguration(proxyHost, proxyPort, proxyUser, proxyPassword, proxyRealm);
					}
					
					// Identity parameters are appended to the URL builder itself; the UI parameter
					// list comes back unchanged.
					parameters = addToParameters(parameters, YES.equalsIgnoreCase(addUserDetails), YES.equalsIgnoreCase(addCoDiv), url);
					
					DraderaRSSConsumer consumer = getConsumer();

					feedData = consumer.getData(url.toString(), 
							username,
							password,
												parameters,
												proxyConfig);
				}
				else
				{
					throw new RuntimeException("Service URL not defined");
				}
			}
		}
		catch (Exception e)
		{ 
			Log4jSupport.log(logger, "error", "", className, "", "services", e.getMessage()+" - sid "+serviceIdentifier);
			// Only the message is kept; the original cause and its stack trace are dropped from
			// the rethrown exception.
			throw new RuntimeException(e.getMessage());
		}
		
		return feedData;
	}

	/**
	 * Gets the dradera task manager.  Subclasses may override this.
	 * 
	 * @return A dradera task manager
	 */
	protected DraderaTaskManager getDraderaTaskManager()
	{
		return getManager(DraderaTaskManager.class);
	}

	/**
	 * Creates the consumer used to fetch the feed.
	 * 
	 * Subclasses may override this to supply a consumer of their own.
	 */
	public DraderaRSSConsumer getConsumer()
	{
		return new DraderaRSSConsumer();
	}
	
	private List<String> addToParameters(List<String> UIParameters, boolean addUserDetails
		, boolean addCoDiv, StringBuilder url)
	{
		IdentityManager im = getManager(IdentityManager.class);
		
		
		
		// Determine the parameter separator - depends if any existing params on URL.
		// * No current parameters if there is no '?' on the URL
		// * Use the '?' if no current params
		// * Use the '&' if we have existing params
		
		if(addUserDetails)
		{
			// Uses "?" when the URL has no query yet and "&" otherwise, so appending to "a?x=1"
			// gives "a?x=1&pid=...".
			url.append((url.indexOf("?") == -1) ? "?" : "&");
			url.append(PID_PARAM).append("=").append(im.getId());
		}
		
		if(addCoDiv)
		{
			OperatorDetailsDTO od = im.getOperatorDetails();

			// Checked again because the pid block above may already have added "?".
			url.append((url.indexOf("?") == -1) ? "?" : "&");
			url.append(CODIV_PARAM).append("=").append(od.getCurrentCodiv());
			// Always "&", since the coDiv parameter just added guarantees a query is present.
			url.append("&").append(MULTI_CODIV_PARAM).append("=").append(od.isMultiCodiv() ? "Y" : "N");
		}
		
		return UIParameters;
	}
}
