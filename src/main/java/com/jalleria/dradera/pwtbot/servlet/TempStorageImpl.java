/*
 * Keeps transfer requests in memory in a HashMap keyed by string; put comes from HashMap itself,
 * and get and remove delegate to it, returning null for an unknown key.
 */
package com.jalleria.dradera.pwtbot.servlet;

import com.jalleria.dradera.pwtbot.api.servlet.IModelViewerRequest;

import java.util.HashMap;

/**
 * Concrete ITempStorage
 */
public class TempStorageImpl extends HashMap<String, IModelViewerRequest> implements ITempStorage {

	/*
	 * (non-Javadoc)
	 *
	 * @see com.jalleria.dradera.pwtbot.servlet.ITempStorage#get(java.lang.String)
	 */
	@Override
	public IModelViewerRequest get(String id) {
		return super.get(id);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.jalleria.dradera.pwtbot.servlet.ITempStorage#remove(java.lang.String)
	 */
	@Override
	public IModelViewerRequest remove(String id) {
		return super.remove(id);
	}
}
