/*
 * Base hint visitor that holds a logger and reports any hint it does not handle as not
 * implemented.
 */
package com.jalleria.dradera.openclient.statemachine;

import com.jalleria.dradera.openclient.enumerations.ILogger;
import com.jalleria.dradera.openclient.hints.AbstractHintProcessor;
import com.jalleria.dradera.openclient.hints.IHint;
import com.jalleria.dradera.openclient.hints.IHintVisitor;
import com.jalleria.dradera.openclient.util.NullLogger;

public class BaseHintProcessor 
extends AbstractHintProcessor
implements IHintVisitor  {
	
	protected ILogger logger;
	
	public BaseHintProcessor() {
		setLogger(null);
	}
	
	public void setLogger(ILogger logger)
	{
		// A null argument is replaced with NullLogger's shared instance, which is what the
		// constructor relies on by passing null, so notImplemented can call the logger without a
		// null check.
		this.logger = logger==null?NullLogger.STATIC_INSTANCE:logger;
	}

	/**
	 * Default behaviour for unimplemented hints.
	 * Output is sent through the logger.
	 */
	protected void notImplemented(IHint o)
	{
		// The message names the hint's fully qualified class.
		logger.message(o.getClass().getName()+" not implemented");
	}
}
