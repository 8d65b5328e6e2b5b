package com.jalleria.dradera.openclient.recording;

import com.jalleria.dradera.openclient.abstractmodel.IAbstractModel;
import com.jalleria.dradera.openclient.events.Events;

/**
 * Represents a recorded termination of a running calypso application.
 */
public class RecordingTerminated extends RecordingStep
{

	/**
	 * Constructs a recorded termination.
	 * @param events the events generated/created to terminate the application
	 * @param model the resulting entity model
	 */
	public RecordingTerminated(Events events, IAbstractModel model)
	{
		// A termination is a step whose events ended the application.
		super(events,model);
	}

	/**
	 * Without this override a termination would be visited as a plain RecordingStep, since it
	 * extends that class.
	 */
	@Override
	public Object accept(IRecordingElementVisitor visitor) throws Exception
	{
		return visitor.visit(this);
	}
}
