package com.jalleria.dradera.openclient.recording;

import com.jalleria.dradera.openclient.abstractmodel.IAbstractModel;

/**
 * A recording element representing an initialisation.
 */
public class RecordingInitialisation extends AbstractRecordingElement
{
	ConnectionParams connectionParams;

	/**
	 * Leaves connectionParams null and the model unset by this class; callers must fill the field
	 * before getConnectionParams is used.
	 */
	public RecordingInitialisation()
	{
	}

	/**
	 * Constructs a recording element representing an initialisation.
	 * @param params the connection parameters used for the initialisation.
	 * @param model the entity model the client part reached after initialisation.
	 */
	public RecordingInitialisation(ConnectionParams params, IAbstractModel model)
	{
		super(model);
		connectionParams = params;
	}

	public ConnectionParams getConnectionParams()
	{
		return this.connectionParams;
	}

	/**
	 * Double dispatch: the overload taken is visit(RecordingInitialisation), chosen by the static
	 * type of this.
	 */
	@Override
	public Object accept(IRecordingElementVisitor visitor) throws Exception
	{
		return visitor.visit(this);
	}
}
