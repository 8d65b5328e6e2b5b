package com.jalleria.dradera.openclient.hints.reverse;

import com.jalleria.dradera.openclient.hints.HintFactoryException;
import com.jalleria.dradera.openclient.hints.IRawHintFactory;

public interface IRHintFactory extends IRawHintFactory {

	/**
	 * Construct the particular reverse hint
	 * @return created reverse hint
	 * @throws HintFactoryException
	 */
	 IRHint buildRHint(byte[] hintData) throws HintFactoryException;

	 /**
	  * Construct a reverse hint, given that the Factory specifies the reverse hint type
	  * @param args the data arguments
	  * @return created reverse hint
	  */
	 IRHint build(Object...args);

	 /**
	  * Used to determine what reverse hint this factory creates.
	  * @return The Reverse Hint type that this factory builds
	  */
	 EReverseHint getReverseHint();
}
