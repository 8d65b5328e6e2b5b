/*
 * Handles reverse-direction traffic by feeding bytes to a reverse hint deserialiser wrapped in a
 * detector that reports state transitions. The deserialiser is built with this object twice and
 * the schema. Each transition visits the newly entered state: entering the base state or the
 * escape state flushes and restarts character accumulation, and the other states do nothing. The
 * starting state is visited once during construction, so accumulation is primed before any bytes
 * arrive.
 */
package com.jalleria.dradera.openclient.comms;

import com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse.BaseState;
import com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse.BeginProRHintState;
import com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse.EscapeState;
import com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse.HintDecodingState;
import com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse.IRHintDeserialiserStateTransitionListener;
import com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse.IStateVisitor;
import com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse.IVisitableState;
import com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse.ProRHintDeserialiser;
import com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse.ReverseHintStateTransitionDetector;
import com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse.SpecificHintState;
import com.jalleria.dradera.openclient.util.byteprocessing.IByteReceiver;
import com.jalleria.dradera.xml.DRADERASessionSchema;

/**
 * Hint receiver for reverse transactions
 * 
 *
 */
public class ClientHintReceiver 
extends HintReceiver  

implements IStateVisitor, IRHintDeserialiserStateTransitionListener {
	public ClientHintReceiver(DRADERASessionSchema schema) 
	{
		super(schema);

    	// Wrap a hint deserialiser in a detector that reports state transitions to us
    	ReverseHintStateTransitionDetector detector = new ReverseHintStateTransitionDetector(ProRHintDeserialiser.buildDeserialiser(
    			this, this, schema));
    	// Without this registration, only the initial visit would ever run and accumulation would
    	// never be flushed at state changes.
    	detector.addListener(this);
    	
        // Receiver.process routes all incoming bytes through this detector once it is the
        // processor.
        setProcessor(detector);
        
        ((IVisitableState)detector.getCurrentReceiver()).accept(this);

        setBinaryTelnet(true);		
	}

	public IByteReceiver process(byte[] buffer, int offset, int len) 
	{
		// Just delegates; the result is whatever the installed detector returns.
		IByteReceiver br = super.process(buffer, offset, len);
		return br;
	}
	
	public void transition(IVisitableState oldState, IVisitableState newState) 
	{
		// oldState is ignored; only the state being entered decides the action.
		newState.accept(this);
	}

	public Object visit(BaseState base) 
	{
		setAccumulate(false); //Stop capturing
		setAccumulate(true); //and start again
		// transition discards visit results, so returning null has no effect.
		return null;
	}

	public Object visit(EscapeState escape) 
	{
		// This has the same effect as visiting the base state, because endOfData performs the same
		// false-then-true pair of setAccumulate calls.
		endOfData();
		return null;
	}

	public Object visit(BeginProRHintState beginPro) 
	{
		return null;
	}

	public Object visit(SpecificHintState specific) 
	{
		return null;
	}

	public Object visit(HintDecodingState decoding) 
	{
		return null;
	}
}
