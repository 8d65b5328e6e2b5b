package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

import com.jalleria.dradera.openclient.util.NonNullArrayList;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;
import com.jalleria.dradera.openclient.util.byteprocessing.IProcessor;

/**
 * <code>ReverseHintStateTransitionDetector</code> is a decorator which looks at the state returned from
 * a wrapped processor and decides whether the state has changed, notifying the listeners if so.
 */

public class ReverseHintStateTransitionDetector implements IProcessor
{
	/**
	 * this is the base reverse hint deserialiser actually processing and returning the current and next states.
	 */
	IProcessor des;
	/**
	 * a listener
	 */
	IRHintDeserialiserStateTransitionListener listener;
	/**
	 * old state before any processing.
	 */
	IVisitableState oldState;
	
	/**
	 * Only this list is notified. The single listener field is never assigned in this class.
	 */
	NonNullArrayList<IRHintDeserialiserStateTransitionListener> listeners;
	
	/**
	 * Construct the detector with the base reverse hint deserialiser. The old state of the base deserialiser
	 * is saved so a check can be performed when checking for a change of state.
	 * @param des base reverse hint deserialiser
	 */
	public ReverseHintStateTransitionDetector(IProcessor des)
	{
		this.des = des;
		listeners = new NonNullArrayList<IRHintDeserialiserStateTransitionListener>();
		
		// save the old state before the process.
		oldState = (IVisitableState) des.getCurrentReceiver();
	}
	
	/**
	 * Process the current input and return the next state transition to determine
	 * if a change of state has occurred. All listeners are notified of the change of state.
	 */
	public IByteReceiver process(byte b)
	{
		IVisitableState newState = (IVisitableState) des.process(b);
		
		// This compares identity, not equality. Staying in the same object, even across many
		// bytes, fires no event.
		if(newState != oldState)
		{
			// have a change of state
			for (IRHintDeserialiserStateTransitionListener listener : listeners)
			{
				listener.transition(oldState, newState);				
			}
		}

		// set the old state for future processing
		oldState = newState;
		
		return oldState;
	}

	/**
	 * Method lets the base deserialiser process the input and return a next state transition then
	 * checks to see if a change of state has occurred by comparing the old state with the new state, notifying
	 * all the listeners. Only the last state transition is return from this method.  
	 */
	public IByteReceiver process(byte[] buffer, int offset, int len)
	{
		// Each byte goes through the single-byte path, so every intermediate transition is
		// reported, not just the final one. With a len of 0, the current state is returned
		// unchanged.
		for (int i=offset; i <offset + len; i++)
		{
			process(buffer[i]);
		}
		
		return oldState;
	}
	
	public IByteReceiver getCurrentReceiver() {
		return oldState;
	}
	
	public void addListener(IRHintDeserialiserStateTransitionListener listener)
	{
		listeners.add(listener);
	}
}
