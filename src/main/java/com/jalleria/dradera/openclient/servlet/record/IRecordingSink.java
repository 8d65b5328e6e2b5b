package com.jalleria.dradera.openclient.servlet.record;

import com.jalleria.dradera.openclient.abstractmodel.IAbstractModel;
import com.jalleria.dradera.openclient.events.Events;

/**
 * Receives the life cycle of one recording: start once after the first page, record per posted
 * batch, stop at most once when the session ends.
 */
public interface IRecordingSink {

	/**
	 * Notify recording sink that is recording about to begin
	 * @param model the pre-first-get model
	 */
	void start(IAbstractModel model);
	
	/**
	 * Notify recording sink that an event has been posted to the server
	 * @param events the events posted to the server
	 * @param model the abstract model after processing events
	 */
	void record(Events events, IAbstractModel model);
	
	/**
	 * Notify recording sink that recording has stopped before the end of the log (not normally)
	 * @param events
	 * @param abstractModel
	 */
	void stop(Events events, IAbstractModel abstractModel);

	
}
