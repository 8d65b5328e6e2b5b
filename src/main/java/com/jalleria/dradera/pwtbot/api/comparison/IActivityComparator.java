package com.jalleria.dradera.pwtbot.api.comparison;

import com.jalleria.dradera.pwtbot.comparison.IModelComparator;

/**
 * Extension of the generic model comparator specifically designed to work on the logs of changes which were requested and submitted
 * to an activity.
 */
public interface IActivityComparator extends IModelComparator {
	/**
	 * Sets the source of the logs to perform comparisons on, both the expected and actual values must be provided. The comparator
	 * should be designed to use the regular expression rules attached to the entities used by the comparator. This is not a job of
	 * the surrounding script.
	 * 
	 * @param log
	 */
	void setLogsSource( IEventSource log );
}
