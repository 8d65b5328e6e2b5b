/*
 * Builds a multi-state query command for an id, carrying a message and its list of prompts.
 */
package com.jalleria.dradera.openclient.events.response;

import java.util.List;

public class MultiStateQuery extends CommandWithId {
	public MultiStateQuery(final String id, final String message, final List<String> prompts) {
		super(MULTI_STATE_QUERY, id);
		put("message", message);
		put("prompts", prompts);
	}
}
