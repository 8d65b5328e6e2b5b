package com.jalleria.dradera.openclient.recording;

import com.jalleria.dradera.openclient.abstractmodel.IAbstractModel;
import com.jalleria.dradera.openclient.events.Events;

/**
 * Represents a recorded step of an application.
 */
public class RecordingStep extends AbstractRecordingElement
{
	Events events;

	/**
	 * Creates a recorded step.
	 * @param events the events generated/created before the resulting entity model
	 * @param model the resulting entity model
	 */
	public RecordingStep(Events events, IAbstractModel model)
	{
		super(model);
		// The Events object is kept as given; later changes to it by the caller show here.
		this.events = events;
	}

	public Events getEvents()
	{
		return events;
	}

	/**
	 * Subclasses must override this so the visitor sees their own type rather than RecordingStep.
	 */
	@Override
	public Object accept(IRecordingElementVisitor visitor) throws Exception
	{
		return visitor.visit(this);
	}
}
