package com.solvelio.aurora.session;

import com.solvelio.aurora.common.AbstractManager;
import com.solvelio.aurora.service.dto.FeedDTO;

import java.util.List;

/**
 * Session-scoped access to the services (RSS feeds) named by a service identifier.
 */
public interface ServiceConsumerManager extends AbstractManager {

	/**
	 * Reads the feed of a service.
	 *
	 * @param serviceIdentifier the service id
	 * @param parameters values for the placeholders of the service URL
	 * @return the feed
	 */
	public FeedDTO getFeed(String serviceIdentifier, List<String> parameters);
}
