package com.jalleria.dradera.openclient.testtool.hints.deserialiser.reverse;

/**
 * Do nothing more than end the current call to the specified IRHint Factory
 * and return to the predefined exit state
 * 
 */
public class AccumulateNoData extends AccumulateAndCallState {
	
	/**
	 * There are no parameters to read, so the inherited byte handling alone decides when the
	 * action is called.
	 */
	public AccumulateNoData(IRHintActioner actioner) {
		this.actioner = actioner;
	}
}
