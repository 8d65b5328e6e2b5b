/*
 * Stand-in under stubs/: a patched replacement of rome-fetcher 1.0's HttpClientFeedFetcher with the
 * members Aurora's feed reader calls and no served rome-fetcher has: a host configuration supplier
 * (proxy), a proxy credential supplier, and credential suppliers that give HttpClient 4 credentials.
 * It fetches the feed with commons-httpclient 3 and parses it with rome, without a feed cache.
 */
package com.sun.syndication.fetcher.impl;

import com.sun.syndication.feed.synd.SyndFeed;
import com.sun.syndication.fetcher.FetcherException;
import com.sun.syndication.io.FeedException;
import com.sun.syndication.io.SyndFeedInput;
import com.sun.syndication.io.XmlReader;

import java.io.IOException;
import java.net.URL;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HostConfiguration;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.auth.AuthScope;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.http.auth.Credentials;
import org.apache.http.auth.NTCredentials;

public class HttpClientFeedFetcher extends AbstractFeedFetcher {

	/** Supplies the credentials of the feed's host. */
	public interface CredentialSupplier {
		Credentials getCredentials(String realm, String host);
	}

	/** Supplies the host configuration (e.g. a proxy) used to reach the feed's host. */
	public interface HostConfigurationSupplier {
		HostConfiguration getHostConfiguration(HostConfiguration config, String realm, String host);
	}

	/** Supplies the credentials of the proxy. */
	public interface ProxyCredentialSupplier {
		Credentials getProxyCredentials(String realm, String host);
	}

	private CredentialSupplier credentialSupplier;
	private HostConfigurationSupplier hostConfigurationSupplier;
	private ProxyCredentialSupplier proxyCredentialSupplier;

	public HttpClientFeedFetcher(FeedFetcherCache cache) {
		this(cache, null);
	}

	/**
	 * The cache argument is dropped in this stub, so every call fetches and parses the feed
	 * afresh. The rome-fetcher class keeps the cache and uses it for conditional requests.
	 */
	public HttpClientFeedFetcher(FeedFetcherCache cache, CredentialSupplier credentialSupplier) {
		this.credentialSupplier = credentialSupplier;
	}

	public synchronized void setHostConfigurationSupplier(HostConfigurationSupplier supplier) {
		this.hostConfigurationSupplier = supplier;
	}

	public synchronized void setProxyCredentialSupplier(ProxyCredentialSupplier supplier) {
		this.proxyCredentialSupplier = supplier;
	}

	public SyndFeed retrieveFeed(URL feedUrl) throws IllegalArgumentException, IOException, FeedException, FetcherException {
		if (feedUrl == null) {
			throw new IllegalArgumentException("null is not a valid URL");
		}
		String host = feedUrl.getHost();
		HttpClient client = new HttpClient();
		if (hostConfigurationSupplier != null) {
			client.setHostConfiguration(hostConfigurationSupplier.getHostConfiguration(client.getHostConfiguration(), null, host));
		}
		if (proxyCredentialSupplier != null && client.getHostConfiguration().getProxyHost() != null) {
			Credentials credentials = proxyCredentialSupplier.getProxyCredentials(null, host);
			if (credentials != null) {
				client.getState().setProxyCredentials(AuthScope.ANY, toHttpClient3(credentials));
			}
		}
		if (credentialSupplier != null) {
			Credentials credentials = credentialSupplier.getCredentials(null, host);
			if (credentials != null) {
				client.getParams().setAuthenticationPreemptive(true);
				client.getState().setCredentials(new AuthScope(host, AuthScope.ANY_PORT), toHttpClient3(credentials));
			}
		}
		GetMethod method = new GetMethod(feedUrl.toString());
		method.setRequestHeader("User-Agent", getUserAgent());
		method.setFollowRedirects(true);
		try {
			handleErrorCodes(client.executeMethod(method));
			Header contentType = method.getResponseHeader("Content-Type");
			XmlReader reader = contentType != null
					? new XmlReader(method.getResponseBodyAsStream(), contentType.getValue(), true)
					: new XmlReader(method.getResponseBodyAsStream(), true);
			return new SyndFeedInput().build(reader);
		} finally {
			method.releaseConnection();
		}
	}

	private static org.apache.commons.httpclient.Credentials toHttpClient3(Credentials credentials) {
		if (credentials instanceof NTCredentials) {
			NTCredentials nt = (NTCredentials) credentials;
			return new org.apache.commons.httpclient.NTCredentials(nt.getUserName(), nt.getPassword(), nt.getWorkstation(), nt.getDomain());
		}
		return new org.apache.commons.httpclient.UsernamePasswordCredentials(credentials.getUserPrincipal().getName(), credentials.getPassword());
	}
}
