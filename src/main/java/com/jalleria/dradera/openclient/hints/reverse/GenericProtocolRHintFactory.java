/*
 * Builds GenericProtocolRHint objects either from a caller-supplied Vector or by parsing a count
 * followed by that many version numbers from hint data. The superclass call binds it to
 * EReverseHint.eGenericProtocol.
 */
package com.jalleria.dradera.openclient.hints.reverse;

import com.jalleria.dradera.openclient.hints.HintElementExtractor;
import com.jalleria.dradera.openclient.hints.HintFactoryException;

import java.util.Vector;

public class GenericProtocolRHintFactory extends RHintFactoryWithExtractor {

	@Override
	protected IRHint createRHint(HintElementExtractor extractor) throws HintFactoryException {
		// Example: data "020305" gives a count of 2, then versions 3 and 5.
		int numberOfVersions = (int) extractor.getDecimalValue(2);	// 2 digit number of version IDs to follow


		Vector<Integer> versions = new Vector<Integer>();
		for(int i = 0; i < numberOfVersions; i++){
			versions.add((int)extractor.getDecimalValue(2)); // 2 digit int containing a supported version number.
		}
		return new GenericProtocolRHint(versions);
	}

	@Override
	public IRHint build(Object... args) {
		if(args == null || args.length == 0){
			return new GenericProtocolRHint();
		}
		// Unchecked cast that uses only the first argument. A null argument ends up as an empty
		// list through the constructor.
		Vector<Integer> versions =(Vector<Integer>)args[0];
		return new GenericProtocolRHint(versions);
	}

	public GenericProtocolRHintFactory() {
		super(EReverseHint.eGenericProtocol);
	}
}
