/*
 * Answers DLL function hints without running anything. Every reply is a failed
 * ExecuteDLLFunctionRHint, built through the reverse-hint factory with FALSE and the same fixed
 * code; only the number of return values differs.
 */
package com.jalleria.dradera.openclient.hints;

import com.jalleria.dradera.openclient.hints.reverse.EReverseHint;
import com.jalleria.dradera.openclient.hints.reverse.ExecuteDLLFunctionRHint;
import com.jalleria.dradera.openclient.hints.reverse.RHintFactoryProducer;

import java.util.ArrayList;

public class NullDLLHintProcessor implements IDLLHintProcessor {
	/**
	 * Built once when the class loads and returned for every plain ExecuteDLLFunctionHint, so its
	 * array of return values is always empty.
	 */
	final static ExecuteDLLFunctionRHint FAILED = (ExecuteDLLFunctionRHint) 
			EReverseHint.eExecuteDLLFunction.accept(RHintFactoryProducer.getInstance()).build(Boolean.FALSE, 0xDEADL, new String[0]);
	/**
	 * Returns a failed {@link ExecuteDLLFunctionRHint}
	 * @see IDLLHintProcessor#handle(ExecuteDLLFunctionHint)
	 */
	@Override
	public ExecuteDLLFunctionRHint handle(final ExecuteDLLFunctionHint h) {
		return FAILED;
	}

	/**
	 * Returns an array of empty strings of size equal to the
	 * out-params of h
	 * @see IDLLHintProcessor#handle(OptimizedDLLFunctionHint)
	 */
	@Override
	public ExecuteDLLFunctionRHint handle(final OptimizedDLLFunctionHint h) { 
		// Adds one empty string for each parameter whose type is not IN. For parameters IN, OUT
		// and INOUT this gives two values, so the reply still has a slot for each parameter that
		// can return data.
		ArrayList<String> returnParams = new ArrayList<String>();
		// getParamDefinitions substitutes an empty list when none was set, so this loop does not
		// need a null check.
		final ParamDefinitions defs = h.getParamDefinitions();
		for(int i = 0; i < defs.size(); ++i) {
			if(defs.get(i).getParamType() != EParamType.IN) {
				returnParams.add("");
			}
		}
		String[] returnValues = new String[returnParams.size()];
		return (ExecuteDLLFunctionRHint) 
				EReverseHint.eExecuteDLLFunction.accept(RHintFactoryProducer.getInstance()).build(Boolean.FALSE, 0xDEADL, returnParams.toArray(returnValues));
		
	}

}
