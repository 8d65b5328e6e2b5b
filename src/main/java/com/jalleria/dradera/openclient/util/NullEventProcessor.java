/*
 * An IEventProcessor whose start and end do nothing; Static_Instance is a shared instance, which
 * can be reused because the class holds no state.
 */
package com.jalleria.dradera.openclient.util;

import com.jalleria.dradera.openclient.IEventProcessor;
import com.jalleria.dradera.openclient.abstractmodel.IAbstractModel;

public class NullEventProcessor implements IEventProcessor {
	public static final NullEventProcessor Static_Instance = new NullEventProcessor();
	@Override
	public void start(IAbstractModel source) {
	}

	@Override
	public void end(IAbstractModel source) {
	}
}
