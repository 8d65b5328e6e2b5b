/*
 * Stores proxy host, port and login details, and hands them to the feed fetcher through two
 * callbacks. One callback fills a host configuration with the target host and the proxy address;
 * the other builds the proxy credentials. The constructor only stores its arguments, so nothing is
 * checked until the fetcher calls back.
 */
package com.solvelio.aurora.services;

import com.sun.syndication.fetcher.impl.HttpClientFeedFetcher;

import org.apache.commons.httpclient.HostConfiguration;
import org.apache.http.auth.Credentials;
import org.apache.http.auth.NTCredentials;

/**
 * 
 * Provides the additional properties required for configuring a 
 * proxy.
 * Passed in to the HttpClientFeedFetcher as both a HostConfigurationSupplier and
 * a ProxyCredentialSupplier
 *
 */

public class DraderaProxyConfiguration implements HttpClientFeedFetcher.HostConfigurationSupplier, HttpClientFeedFetcher.ProxyCredentialSupplier 
{

	private String hostname;
	private String port;
	private String username;
	private String password;
	private String realm;
	
	
	
	public DraderaProxyConfiguration( String hostname, String port, String username, String password, String realm )
	{
		super();
		this.hostname=hostname;
		this.port=port;
		this.username=username;
		this.password=password;
		this.realm=realm;
	}

	/* (non-Javadoc)
	 * @see com.sun.syndication.fetcher.impl.HttpClientFeedFetcher.HostConfigurationSupplier#getHostConfiguration(org.apache.commons.httpclient.HostConfiguration, java.lang.String, java.lang.String)
	 */
	@Override
	public HostConfiguration getHostConfiguration( HostConfiguration config, String realm, String host )
	{
		HostConfiguration hostConfig = config;
		if (hostConfig == null)
		{
			hostConfig = new HostConfiguration();
		}
		
		hostConfig.setHost(host);
		// The port string is parsed on every call, so a null or non-numeric port throws
		// NumberFormatException here rather than at construction; the realm argument is not used.
		hostConfig.setProxy(hostname, Integer.parseInt(port));
		return hostConfig;
	}

	/* (non-Javadoc)
	 * @see com.sun.syndication.fetcher.impl.HttpClientFeedFetcher.ProxyCredentialSupplier#getProxyCredentials(java.lang.String, java.lang.String)
	 */
	@Override
	public Credentials getProxyCredentials( String realm, String host )
	{
		// NTCredentials takes user, password, workstation and domain, so the requested host
		// becomes the workstation and the stored realm, not the realm argument, becomes the
		// domain.
		return new NTCredentials(username, password, host, this.realm);
	}
}
