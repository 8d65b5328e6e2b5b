package com.jalleria.dradera.pwtbot;

import com.jalleria.dradera.openclient.config.IConnectionConfig;

import java.util.HashMap;

/**
 * Class to determine kernel version used at a live host, maintaining a cache of
 * host versions so that only a single access to the server is required per
 * distinct connection configuration.  ConnectionComparator is used to match
 * a config against the cached ones.
 *
 */
public class LiveConnectionKernelTypeFinder extends AbstractKernelTypeFinder {

	/**
	 * A lookup goes through a linear scan with ConnectionComparator, not through hashing, so
	 * equivalent configs are matched even without equals().
	 */
	HashMap<IConnectionConfig,Integer> hostVersions = new HashMap<IConnectionConfig,Integer>();
	
	public int getVersion(IConnectionConfig config) {
		// This value is returned only when a config is found, or otherwise gets overwritten by the
		// probe result.
		int version = DEFAULT_VERSION;
		ConnectionComparator comp = new ConnectionComparator();
		boolean configFound = false;
		for (IConnectionConfig knownConfig : hostVersions.keySet()) {
			if (comp.areEqual(knownConfig, config)) {
				version = hostVersions.get(knownConfig);
				configFound = true;
				break;
			}
		}
		if (!configFound) {
			// Connect to the host, and cache the results.
			ClientBot bot = new ClientBot();
			try {
				bot.setClientType(ClientBot.MFC_TYPE);
				bot.connect(config);
				version = getVersionFromAboutText(bot.getModel().getSessionInfo().getAboutBoxText());
			} catch (Exception e) {
				// Only the message is kept and the original exception becomes no cause.
				// disconnectAll still runs in the finally block.
				throw new BotRuntimeException(e.getMessage());
			} finally {
				bot.disconnectAll();
			}
			// The caller's config object is stored as the key, so changing it afterwards alters
			// what later comparisons see.
			hostVersions.put(config, version);
		}
		return version;
	}
}
