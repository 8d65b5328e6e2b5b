package com.jalleria.dradera.openclient.comms;

import com.jalleria.dradera.openclient.interfaces.ITimeReferenceListener;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.IProcessor;
import com.jalleria.dradera.xml.XMLSchema;

/**
 * Provides functionality common to receiving incoming data from DRADERA
 * 
 *
 */

public abstract class Receiver 
implements ITimeReferenceListener, IProcessor, IByteFilter
{
	/** timestamp for principal time benchmarks. */
	private long timeReference;
	
	/** show timing. */
	private boolean showTiming = false;
	
	/** schema. */
	protected XMLSchema schema;
	
	/** processor. */
	protected IProcessor processor;

	/**
	 * Instantiates a new receiver.
	 *
	 * @param schema the schema
	 */
	public Receiver(XMLSchema schema)
	{
		this.schema = schema;
		// The schema must not be null; it sets whether timing is shown at construction.
		setShowTiming(schema.isShowTiming());
	}

	/*
	 * (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.interfaces.ITimeReferenceListener#getTimeReference()
	 */
	
	/**
	 * Gets the time reference.
	 *
	 * @return the time reference
	 */
	public long getTimeReference()
	{
		return timeReference;
	}

	/*
	 * (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.interfaces.ITimeReferenceListener#setTimeReference(long)
	 */
	
	/**
	 * Sets the time reference.
	 *
	 * @param value the new time reference
	 */
	public void setTimeReference(long value)
	{
		timeReference = value;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.interfaces.ITimeReferenceListener#isShowTiming()
	 */
	public boolean isShowTiming()
	{
		return showTiming;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.interfaces.ITimeReferenceListener#setShowTiming(boolean)
	 */
	public void setShowTiming(boolean state)
	{
		showTiming = state;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.comms.IByteFilter#filterBytes(byte[], int, int)
	 */
	public byte[] filterBytes(byte[] data, int offset, int len)
	{
		// Default filter passes the whole array through untouched, ignoring offset and len.
		return data;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.util.byteprocessing.IProcessor#process(byte[], int, int)
	 */
	public IByteReceiver process(byte[] buffer, int offset, int len) 
	{
		// With no processor set, input is silently discarded and null is returned. Callers must
		// handle a null receiver.
		IByteReceiver rvr = null;
		
		IProcessor psr = getProcessor();
		if (psr != null) {
			rvr = psr.process(buffer, offset, len);
		}
		return rvr;
	}

	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.util.byteprocessing.IProcessor#process(byte)
	 */
	public IByteReceiver process(byte b) 
	{
		IByteReceiver rvr = null;
		
		IProcessor psr = getProcessor();
		if (psr != null) {
			rvr = psr.process(b);
		}
		return rvr;
	}

	/**
	 * Gets the processor.
	 *
	 * @return the processor
	 */
	public IProcessor getProcessor() {
		return processor;
	}

	/**
	 * Sets the processor.
	 *
	 * @param value the new processor
	 */
	public void setProcessor(IProcessor value) {
		this.processor = value;
	}

	public XMLSchema getSchema() {
		return schema;
	}
	
	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.util.byteprocessing.IProcessor#getCurrentReceiver()
	 */
	@Override
	public IByteReceiver getCurrentReceiver() {
		// Null until setProcessor has been called.
		return processor != null ?
				processor.getCurrentReceiver() : null;
	}
}
