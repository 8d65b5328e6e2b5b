/*
 * List of event processors that is itself a processor: start and end pass the same model to each
 * element in index order.
 */
package com.jalleria.dradera.pwtbot;

import com.jalleria.dradera.openclient.IEventProcessor;
import com.jalleria.dradera.openclient.abstractmodel.IAbstractModel;
import com.jalleria.dradera.openclient.util.NonNullArrayList;

/**
 * 
 * A list of event processors that notifies all sub processors.
 *
 */
public class EventProcessors extends NonNullArrayList<IEventProcessor> implements IEventProcessor {

	/**
	 * An exception from one processor stops the call, so the processors after it are not started.
	 */
	@Override
	public void start(IAbstractModel model) {
		for ( int i=0;i<size();++i ) {
			get(i).start(model);
		}
	}

	/**
	 * Processors are ended in the same order they were started, not reversed.
	 */
	@Override
	public void end(IAbstractModel model) {
		for ( int i=0;i<size();++i ) {
			get(i).end(model);
		}
	}

}
