package com.jalleria.dradera.pwtbot.api.comparison;

import com.jalleria.dradera.openclient.abstractmodel.change.ModelActivityLog;

/**
 * Source of a model, such that it may be changed and queried. A separate class provides for pushing the model to submit interface.
 */
public interface IEventSource {

	/**
	 * Provide the log of expected consequences
	 * @return
	 */
	ModelActivityLog getExpectedLog();

	/**
	 * Retrieve the actual log from the target
	 * @return
	 */
	ModelActivityLog getActualLog();
}
