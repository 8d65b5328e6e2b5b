package com.jalleria.dradera.pwtbot.api.servlet.visitor;

import com.jalleria.dradera.pwtbot.api.servlet.IModelViewerRequest;
import com.jalleria.dradera.pwtbot.api.servlet.IModelViewerResponse;

/**
 * Visitor for model viewer requests and responses
 *
 */
public interface IModelViewerVisitor {

	/**
	 * Defines action to be taken by visitor when visiting IModelViewerRequest
	 *
	 * @param request
	 *
	 * @return Object defined by the case implementation
	 */
	Object visit(IModelViewerRequest request);
	
	/**
	 * Defines action to be taken by visitor when visiting IModelViewerResponse
	 *
	 * @param response
	 *
	 * @return Object defined by the case implementation
	 */
	Object visit(IModelViewerResponse response);
}
