/*
 * Reads help-menu commands from the extractor into an ExtendedHelpMenuSet until it reaches a
 * COMMAND_END type word, then wraps the set in an ExtendedHelpMenuInfoHint. build instead wraps a
 * set passed as its first argument.
 */
package com.jalleria.dradera.openclient.hints;

public class ExtendedHelpMenuInfoHintFactory extends HintWithDataFactory {

    ExtendedHelpMenuInfoHintFactory() {
        super(EHint.eExtendedHelpMenuInfo);
    }

    @Override
    protected IHint createHintFromExtractor(HintElementExtractor extractor) throws HintFactoryException {

        EHelpCommandType helpCommandType = null;
        ExtendedHelpMenuSet extendedHelpMenuSet = new ExtendedHelpMenuSet();
        do {
            ExtendedHelpMenu extendedHelpMenu = null;
            int helpMenuIndex = 0;
            EHelpMenuType helpMenuType = null;
            // The about box strings, if sent, will not be wide. 
            String helpMenuItemDesc = null;
            String helpMenuItemURLDesc = null;

            helpCommandType = EHelpCommandType.convert(extractor.getWord());
            // Every command except the end marker carries an index word. Only ADD_ABOUT_BOX also
            // carries a menu-type word and two byte strings.
            if (helpCommandType != EHelpCommandType.COMMAND_END) {
                helpMenuIndex = extractor.getWord();
                if (helpCommandType == EHelpCommandType.ADD_ABOUT_BOX) {
                    helpMenuType = EHelpMenuType.convert(extractor.getWord());
                    helpMenuItemDesc = extractor.getBString();
                    helpMenuItemURLDesc = extractor.getBString();
                }
            }
            // The COMMAND_END entry is added too, with index 0 and null fields. For example, the
            // stream ADD_ABOUT_BOX, index, type, text, url, COMMAND_END yields two entries, and
            // the last one is the end marker.
            extendedHelpMenu = 
                new ExtendedHelpMenu(helpCommandType, helpMenuIndex, helpMenuType, helpMenuItemDesc, helpMenuItemURLDesc);
            extendedHelpMenuSet.add(extendedHelpMenu);
        } while (helpCommandType != EHelpCommandType.COMMAND_END);

        return new ExtendedHelpMenuInfoHint(extendedHelpMenuSet);
    }

	@Override
	public IHint build(Object... args) throws HintFactoryException {		
		if ((args != null) && (args.length != 0)) {
	        int i = 0;
			IHint hint = null;
	        try {
			// A first argument that is not an ExtendedHelpMenuSet is reported as a
			// HintFactoryException. A null argument, or no arguments at all, gives a hint with a
			// null set.
			hint = new ExtendedHelpMenuInfoHint((ExtendedHelpMenuSet) args[i++]);
	        } catch (Exception e) {
	            throw new HintFactoryException("Failed to build " + getHint() + " Hint");
	        }
			return hint;
		}
		return new ExtendedHelpMenuInfoHint();
	}
}
