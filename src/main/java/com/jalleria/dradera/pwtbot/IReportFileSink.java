package com.jalleria.dradera.pwtbot;

import com.jalleria.dradera.openclient.enumerations.IReportListener;

/**
 * Report listener describing a target sink for report content, dispatched
 * through an IReportFileSinkVisitor.
 */
public interface IReportFileSink extends IReportListener {

	/**
	 * Use given visitor to determine the handler for this object.
	 *
	 * @param visitor the visitor that will respond.
     * @return the visitor object response
     */
	public Object accept(IReportFileSinkVisitor visitor);
}
