/*
 * Builds hints that prompt for input through a message box, from a byte for the reply length,
 * title and prompt strings, and a word of edit-control flags.
 */
package com.jalleria.dradera.openclient.hints;

public class PromptForInputViaMessageBoxHintFactory extends HintWithDataFactory {

	PromptForInputViaMessageBoxHintFactory() {
		super(EHint.ePromptForInputViaMessageBox);
	}

	@Override
	protected IHint createHintFromExtractor(final HintElementExtractor extractor) throws HintFactoryException {
		// Arguments are evaluated left to right, so the stream order is length byte, title,
		// prompt, then flags word. Reordering these parameters would change what is read.
		return new PromptForInputViaMessageBoxHint(extractor.getByte(), extractor.getBString(), extractor.getBString(), extractor.getWord());
	}
	
	/* (non-Javadoc)
	 * @see com.jalleria.dradera.openclient.hints.IHintFactory#build(java.lang.Object[])
	 */
	@Override
	public IHint build(final Object... args) throws HintFactoryException {
		if(args == null || args.length == 0) {
			return new PromptForInputViaMessageBoxHint();
		}
		int i = 0;
		IHint hint = null;
		try {
			// The array must hold Integer, String, String and Integer. A wrong type, a null number
			// or a short array becomes HintFactoryException.
			hint = new PromptForInputViaMessageBoxHint((Integer)args[i++], (String)args[i++], (String)args[i++], (Integer)args[i++]);
		} catch(Exception e) {
			throw new HintFactoryException("Failed to build " + getHint() + " Hint");
		}
		return hint;
	}
}
