/*
 * Builds a FileWriteHint holding the data to write, parsed from a length-prefixed byte run or
 * taken as an int array passed to build.
 */
package com.jalleria.dradera.openclient.hints;

public class FileWriteHintFactory extends HintWithDataFactory {

	FileWriteHintFactory() {
		super(EHint.eFileWrite);
	}

	@Override
	protected IHint createHintFromExtractor(HintElementExtractor extractor)
			throws HintFactoryException {
		// The word gives the length and that many bytes follow, each stored in its own int slot: a
		// length of 3 reads three bytes, and 0 gives an empty array.
		int numberOfBytes = extractor.getWord(); 
		int data[] = new int[numberOfBytes];
		for (int i = 0; i < numberOfBytes; i++) {
			data[i] = extractor.getByte();
		}
		return new FileWriteHint(data);
	}

	@Override
	public IHint build(Object... args) throws HintFactoryException {
		if ((args == null) || (args.length == 0)) {
			return new FileWriteHint();
		} else {
			int i = 0;
			IHint hint = null;
			try {
				// The argument must be an int[]; a byte[] or Integer[] fails the cast and becomes
				// HintFactoryException.
				hint = new FileWriteHint((int[])args[i++]);
			} catch (Exception e) {
				throw new HintFactoryException("Failed to build " + this.getHint() + " Hint");
			}
			return hint;
		}
	}

}
