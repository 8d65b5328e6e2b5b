/*
 * Declares start and end callbacks, each receiving an IAbstractModel.
 */
package com.jalleria.dradera.openclient;

import com.jalleria.dradera.openclient.abstractmodel.IAbstractModel;

public interface IEventProcessor
{
	public void start(IAbstractModel model);

	public void end(IAbstractModel model);
}
