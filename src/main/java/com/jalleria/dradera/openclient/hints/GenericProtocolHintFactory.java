/*
 * Builds GenericProtocolHint from a counted list of version bytes or from a Vector passed to
 * build.
 */
package com.jalleria.dradera.openclient.hints;

import java.util.Vector;

public class GenericProtocolHintFactory extends HintWithDataFactory {
	
	public GenericProtocolHintFactory() {
		super(EHint.eGenericProtocol);
	}
	
	/**
	 * Lets the same version-list parsing serve another EHint code.
	 */
	public GenericProtocolHintFactory(EHint hint) {
		super(hint);
	}

	@Override
	protected IHint createHintFromExtractor(HintElementExtractor extractor)
			throws HintFactoryException {
		Vector<Integer> versions = new Vector<Integer>();
		// Read the versioning data
		int numberOfVersions = extractor.getByte(); 
		for (int i = 0; i < numberOfVersions; i++) {
			versions.add(extractor.getByte());
		}
		
		return new GenericProtocolHint(versions);
	}

	@Override
	public IHint build(Object... args) throws HintFactoryException {
		if ((args == null) || (args.length == 0)) {
			return new GenericProtocolHint();
		} else {
			IHint hint = null;
			try {
				// Generic types are erased, so this cast checks only that args[0] is a Vector, not
				// its element type; a non-Vector becomes HintFactoryException, and a null first
				// argument gives an empty list through the constructor.
				Vector<Integer> versions = (Vector<Integer>)args[0];
				hint = new GenericProtocolHint(versions);
			} catch (Exception e) {
				throw new HintFactoryException("Failed to build " + this.getHint() + " Hint");
			}
			return hint;
		}
	}
}
