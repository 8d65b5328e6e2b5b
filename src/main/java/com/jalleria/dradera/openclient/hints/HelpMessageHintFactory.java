/*
 * Builds HelpMessageHint objects, either from a string read by the extractor with a two-byte
 * length prefix or from a single String parameter.
 */
package com.jalleria.dradera.openclient.hints;

public class HelpMessageHintFactory extends HintWithDataFactory {
    HelpMessageHintFactory() { super(EHint.eHelpMessage); }

    @Override
    protected IHint createHintFromExtractor(HintElementExtractor hee)
            throws HintFactoryException {
        return build(hee.getWString());
    }

    @Override
    public IHint build(Object... params) throws HintFactoryException {
        // No parameters gives a hint with a null message rather than an error.
        if (params == null || params.length == 0)
            return new HelpMessageHint();

        int i = 0;
        IHint hint = null;
        try {
            hint = new HelpMessageHint((String) params[i++]);
        } catch (Exception e) {
            throw new HintFactoryException("Failed to build " + getHint()
                    + " Hint");
        }
        return hint;
    }
}
