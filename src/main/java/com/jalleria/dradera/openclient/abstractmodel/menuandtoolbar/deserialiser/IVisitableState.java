package com.jalleria.dradera.openclient.abstractmodel.menuandtoolbar.deserialiser;

/**
 * Implemented by byte receiving states that a visitor such as the model builder must see when they
 * change direction.
 */
public interface IVisitableState {

	/**
	 * Method to allow type specific functionality to be invoked on the
	 * implementing state.
	 * 
	 * @param i - IStateVisitor to act on the concrete type of the implementing
	 * state
	 */
	void accept(IStateVisitor i);
}
