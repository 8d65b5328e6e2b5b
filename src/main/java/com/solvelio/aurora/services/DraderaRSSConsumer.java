/*
 * Turns a URL pattern with numbered placeholders plus a list of values into a fetched feed, and
 * then into a FeedDTO. getData drives the steps: the pattern is checked against the values, each
 * value is URL-encoded, and MessageFormat substitutes them. A fetcher is then built with optional
 * basic credentials and optional proxy callbacks, and the parsed feed is copied into DTOs. Any
 * failure reaches the caller as a RuntimeException wrapping the original cause.
 */
package com.solvelio.aurora.services;

import com.solvelio.aurora.service.dto.FeedDTO;
import com.solvelio.aurora.service.dto.FeedItemDTO;
import com.jalleria.utils.Log4jSupport;
import com.sun.syndication.feed.synd.SyndEntry;
import com.sun.syndication.feed.synd.SyndFeed;
import com.sun.syndication.fetcher.FetcherException;
import com.sun.syndication.fetcher.impl.HttpClientFeedFetcher;
import com.sun.syndication.io.FeedException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.auth.Credentials;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Fetches an RSS feed from a service URL built from a substitution pattern
 * and parameters, and translates the result into a FeedDTO.
 *
 */
public class DraderaRSSConsumer
{
	/**
	 * Matches a brace-enclosed run of digits such as {0} or {12}; validateSubstitutionPattern
	 * reads the digits as a parameter index.
	 */
	private static final Pattern	PLACEHOLDER	= Pattern.compile("\\{([0-9][0-9]*)\\}");
	
	protected static final Logger	logger		= LogManager.getLogger(DraderaRSSConsumer.class.getCanonicalName());			
	protected static String			className	= "DraderaRSSConsumer";
	
	public DraderaRSSConsumer()
	{

	}

	public FeedDTO getData( String serviceURL, String serviceUsername, String servicePassword, List<String> parameters,
			DraderaProxyConfiguration proxyConfig)
	{
		
		try
		{
			SyndFeed feed = getFeed(serviceURL, serviceUsername, servicePassword, parameters, proxyConfig);
			return populateFeedItems(feed);
		}
		catch (Exception e)
		{
			// Every checked or unchecked failure from fetching or translating ends up here and is
			// wrapped, keeping the original exception as the cause.
			Log4jSupport.log(logger, "error", "", className, "", "services", "");
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Returns a new list in the same order with each value UTF-8 form-encoded, so "a b&c" becomes
	 * "a+b%26c" and an ampersand or space in a value stays data inside its query parameter.
	 */
	private List<String> encodeParams(List<String> parameters){
		List<String> encParams = new ArrayList<String>();
		try{
			for (String param :  parameters){
				encParams.add( URLEncoder.encode(param, "UTF-8"));
			}
		}catch (UnsupportedEncodingException e){
			//Should not happen
		}
		return encParams;
	}

	private  SyndFeed getFeed( String serviceURL, String serviceUsername, String servicePassword,
			List<String> parameters, DraderaProxyConfiguration proxyConfig ) throws IOException,
			FeedException, FetcherException
	{
		Log4jSupport.log(logger, "debug", "", className, "", "services", 
				"Building the full RSS service URL from the substitution pattern and parameters provided");
		MessageFormat substitutionPattern = validateSubstitutionPattern(serviceURL, parameters);
		List<String> encParams = encodeParams(parameters);
		// Placeholders are filled by position: a pattern ending in ?q={0}&n={1} with the values "a
		// b" and "2" ends in ?q=a+b&n=2.
		String builtURLString = substitutionPattern.format(encParams.toArray());
		Log4jSupport.log(logger, "debug", "", className, "", "services", "URL post substitution and encoding - "+builtURLString);

		HttpClientFeedFetcher feedFetcher = setFeedFetcher(serviceUsername, servicePassword);
		
		// set the user agent
		feedFetcher.setUserAgent("SolveLio-Aurora/1.0");
		
		// Without a proxy configuration the fetcher keeps its own host setup; with one, the same
		// object acts as both host and proxy-credential supplier.
		if (proxyConfig != null)
		{
			feedFetcher.setHostConfigurationSupplier(proxyConfig);
			feedFetcher.setProxyCredentialSupplier(proxyConfig);
		}

		return feedFetcher.retrieveFeed(new URL(builtURLString));
	}
	
	public HttpClientFeedFetcher setFeedFetcher(String serviceUsername, String servicePassword ){
		final String username = serviceUsername;
		final String password = servicePassword;
		HttpClientFeedFetcher feedFetcher;
		// Credentials are attached only when both username and password are non-null and
		// non-empty; otherwise the fetcher gets no credential supplier. The values are held in
		// final locals so the anonymous supplier can capture them.
		if (username != null && username.length()>0 && password != null && password.length()> 0){
			feedFetcher = new HttpClientFeedFetcher(null, new HttpClientFeedFetcher.CredentialSupplier(){
				public Credentials getCredentials(String realm, String host)
			    {
			    	return new UsernamePasswordCredentials(username, password);
			    }
				});
		}
		else
		{
			feedFetcher = new HttpClientFeedFetcher(null);
		}
		
		return feedFetcher;
	}
	
	/**
	 * The annotation covers the raw entry list returned by the feed. Feed-level fields are copied
	 * as they are, while each item's link, title and author go through unescape. A missing item
	 * description becomes an empty string, and any exception during copying is rethrown as
	 * IOException.
	 */
	@SuppressWarnings("unchecked")
	private FeedDTO populateFeedItems(SyndFeed feed) throws IOException
	{
		FeedDTO feedDto = new FeedDTO();
		try
		{
			feedDto.setDescription(feed.getDescription());
			feedDto.setLastBuildDate(feed.getPublishedDate());
			feedDto.setUri(feed.getUri());
			feedDto.setManagingEditor(feed.getAuthor());
			feedDto.setTitle(feed.getTitle());
			for (Iterator<SyndEntry> iterator = feed.getEntries().iterator(); iterator.hasNext();)
			{
				SyndEntry entry = iterator.next();
				
				FeedItemDTO feedItemDto = new FeedItemDTO();
				feedItemDto.setDescription(entry.getDescription() != null ? unescape(entry.getDescription().getValue()) : "");
				feedItemDto.setLink(unescape(entry.getLink()));
				feedItemDto.setPublishedDate(entry.getPublishedDate());
				feedItemDto.setTitle(unescape(entry.getTitle()));
				feedItemDto.setAuthor(unescape(entry.getAuthor()));
				feedItemDto.setAuthors(entry.getAuthors());
				feedItemDto.setCategories(entry.getCategories());
				feedDto.addItem(feedItemDto);
			}
		}
		catch (Exception anyE)
		{
			String errorMessage = "Error translating RSS feed data to FeedDTO object";
			throw new IOException(errorMessage, anyE);
		}
		return feedDto;
	}

	/**
	 * Works in a single pass, so "&amp;amp;" becomes "&amp;"; null stays null.
	 */
	private String unescape(String text)
	{
		// Only "&amp;" is replaced; other entities stay as they are.
		return text != null ? text.replace("&amp;", "&") : text;
	}

	/**
	 * Makes two checks. First, every value index should appear as a {n} placeholder; this check
	 * only logs, so an unused value is left out of the URL. Second, a placeholder index above the
	 * value count throws IOException; for example, two values and a pattern containing {5} are
	 * rejected.
	 */
	protected MessageFormat validateSubstitutionPattern(String serviceURL, List<String> parameters)
	throws IOException
	{
		Log4jSupport.log(logger, "debug", "", className, "", "services","Validating the substitution pattern "+serviceURL);
		int paramCount = parameters.size();
		for(int loc=0; loc < paramCount; loc++){
			String placeholderString = "{"+Integer.toString(loc)+"}";
			if (serviceURL.indexOf(placeholderString) == -1){
				String errorMessage="Unable to build URL. Parameter number "+loc+" does not have a placeholder in the service URL pattern, "
				+"so will not be used  to amend the URL pattern applied: "+serviceURL;
				Log4jSupport.log(logger, "error", "", className, "", "services", errorMessage);
			}
		}
		Matcher pattern = PLACEHOLDER.matcher(serviceURL);
		while (pattern.find()){
			String gotValueWithDelims = pattern.group();
			// Strips the surrounding braces from the match, so "{12}" yields 12.
			int gotArrayPosition = Integer.parseInt(gotValueWithDelims.substring(1,gotValueWithDelims.length()-1));
			if (gotArrayPosition > paramCount ){
				String errorMessage="Unable to build URL. We have a placeholder that references parameter "+gotArrayPosition+" which has not been "
											+"provided in the parameter list, we only have "+paramCount
											+" parameters in total";
				Log4jSupport.log(logger, "error", "", className, "", "services", errorMessage);				
				throw new IOException(errorMessage);
			}
		}
		return new MessageFormat(serviceURL);
	}
}
